/*
 * Replacement for an outside library (com.mogua.localization) that no registry serves: only the
 * two members the app calls, one char out per char in.
 */
package com.mogua.localization;

public final class KoreanChar {
	private static final String CHOSEONG = "ㄱㄲㄴㄷㄸㄹㅁㅂㅃㅅㅆㅇㅈㅉㅊㅋㅌㅍㅎ";

	private KoreanChar() {
	}

	/** True for a compatibility jamo that can open a syllable (ㄱ … ㅎ). */
	public static boolean isCompatibilityChoseong(char c) {
		return CHOSEONG.indexOf(c) >= 0;
	}

	/** The initial consonant of a Hangul syllable as a compatibility jamo; '\0' for any other char. */
	public static char getCompatibilityChoseong(char c) {
		if (c < 0xAC00 || c > 0xD7A3)
			return '\0';
		return CHOSEONG.charAt((c - 0xAC00) / (21 * 28));
	}
}
