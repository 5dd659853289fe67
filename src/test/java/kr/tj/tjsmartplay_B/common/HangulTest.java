package kr.tj.tjsmartplay_B.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Two-set keyboard keys typed in Latin mode, as commonquery retries a search with them. */
public class HangulTest {

    @Test
    public void keysBecomeSyllables() {
        Hangul h = new Hangul();
        assertEquals("안녕하세요", h.engToKor("dkssudgktpdy"));  // final consonant moves on before a vowel
        assertEquals("과", h.engToKor("rhk"));                  // compound vowel
        assertEquals("읽어", h.engToKor("dlfrdj"));              // double final
        assertEquals("일거", h.engToKor("dlfrj"));               // double final split by a vowel
        assertEquals("빵 2", h.engToKor("Qkd 2"));               // shifted key, other chars pass through
        assertEquals("ㄱ가ㅏ", h.engToKor("rrKk"));              // lone jamo, capital of a plain key
    }
}
