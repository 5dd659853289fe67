package kr.tj.tjsmartplay_B.common;

/**
 * Turns text typed in Latin mode on the Korean two-set keyboard into Hangul, e.g. "rkskek" gives
 * "가나다". Keys that are no jamo pass through and end the syllable in progress.
 */
public class Hangul {
	private static final String KEYS = "rRseEfaqQtTdwWczxvgkoiOjpuPhynbml";
	private static final String JAMO = "ㄱㄲㄴㄷㄸㄹㅁㅂㅃㅅㅆㅇㅈㅉㅊㅋㅌㅍㅎㅏㅐㅑㅒㅓㅔㅕㅖㅗㅛㅜㅠㅡㅣ";
	private static final String CHO = "ㄱㄲㄴㄷㄸㄹㅁㅂㅃㅅㅆㅇㅈㅉㅊㅋㅌㅍㅎ";
	private static final String JUNG = "ㅏㅐㅑㅒㅓㅔㅕㅖㅗㅘㅙㅚㅛㅜㅝㅞㅟㅠㅡㅢㅣ";
	private static final String JONG = " ㄱㄲㄳㄴㄵㄶㄷㄹㄺㄻㄼㄽㄾㄿㅀㅁㅂㅄㅅㅆㅇㅈㅊㅋㅌㅍㅎ";
	// pairs that join: first two chars give the third
	private static final String[] VOWEL_PAIRS = {"ㅗㅏㅘ", "ㅗㅐㅙ", "ㅗㅣㅚ", "ㅜㅓㅝ", "ㅜㅔㅞ", "ㅜㅣㅟ", "ㅡㅣㅢ"};
	private static final String[] FINAL_PAIRS = {"ㄱㅅㄳ", "ㄴㅈㄵ", "ㄴㅎㄶ", "ㄹㄱㄺ", "ㄹㅁㄻ", "ㄹㅂㄼ", "ㄹㅅㄽ",
			"ㄹㅌㄾ", "ㄹㅍㄿ", "ㄹㅎㅀ", "ㅂㅅㅄ"};

	private StringBuilder _out;
	private char _cho, _jung, _jong;

	public String engToKor(String eng) {
		_out = new StringBuilder();
		_cho = _jung = _jong = 0;
		for (int i = 0; i < eng.length(); i++) {
			char c = eng.charAt(i);
			int k = KEYS.indexOf(c);
			if (k < 0) k = KEYS.indexOf(Character.toLowerCase(c));
			if (k < 0) {
				flush();
				_out.append(c);
			} else if (CHO.indexOf(JAMO.charAt(k)) >= 0) {
				consonant(JAMO.charAt(k));
			} else {
				vowel(JAMO.charAt(k));
			}
		}
		flush();
		return _out.toString();
	}

	private void consonant(char c) {
		if (_cho != 0 && _jung != 0 && _jong == 0 && JONG.indexOf(c) > 0) {
			_jong = c;
		} else if (_jong != 0 && join(FINAL_PAIRS, _jong, c) != 0) {
			_jong = join(FINAL_PAIRS, _jong, c);
		} else {
			flush();
			_cho = c;
		}
	}

	private void vowel(char v) {
		if (_jong != 0) {
			// the final consonant (or the second half of a double final) starts the next syllable
			char next = _jong;
			for (String p : FINAL_PAIRS) {
				if (p.charAt(2) == _jong) {
					_jong = p.charAt(0);
					next = p.charAt(1);
				}
			}
			if (next == _jong) _jong = 0;
			flush();
			_cho = next;
			_jung = v;
		} else if (_jung != 0 && join(VOWEL_PAIRS, _jung, v) != 0) {
			_jung = join(VOWEL_PAIRS, _jung, v);
		} else if (_jung != 0) {
			flush();
			_jung = v;
		} else {
			_jung = v;
		}
	}

	private static char join(String[] pairs, char a, char b) {
		for (String p : pairs) {
			if (p.charAt(0) == a && p.charAt(1) == b) return p.charAt(2);
		}
		return 0;
	}

	private void flush() {
		if (_cho != 0 && _jung != 0) {
			_out.append((char) (0xAC00 + (CHO.indexOf(_cho) * 21 + JUNG.indexOf(_jung)) * 28 + Math.max(JONG.indexOf(_jong), 0)));
		} else {
			if (_cho != 0) _out.append(_cho);
			if (_jung != 0) _out.append(_jung);
		}
		_cho = _jung = _jong = 0;
	}
}
