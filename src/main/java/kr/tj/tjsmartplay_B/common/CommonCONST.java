package kr.tj.tjsmartplay_B.common;

/**
 * Option and event types of the song lists and searches. querystring.strQuery switches on
 * SearchEvent.ordinal() for the pop/J-pop codes, so the SearchEvent order below is fixed.
 */
public final class CommonCONST {

	/** Kind of song list, or the tutorial scope (_ALL / _SEL). */
	public enum ListEvent {
		_ALL, _SEL, _SINGLE, _MULTI, _ONLYT, _ONLYS, _ONLYTSUB, _BOTHTS, _ONLYE
	}

	/** Result list, suggestions while typing, or the favourites list. */
	public enum ListOption {
		_LIST, _AUTO, _LSONG
	}

	/** Heart icon of a song row: not shown, favourite, not a favourite. */
	public enum LoveFlagOption {
		_NONE, _USE, _NOTUSE
	}

	/**
	 * Suggestion query kinds. Ordinals used by querystring: _AUTO_SING=2, _AUTO_CNT=4,
	 * _AUTO_CNTS=5, _AUTO_CNTB=6, _AUTO_CNTE=7, _AUTO_CNTSUB=8, _AUTO_A=9.
	 */
	public enum SearchEvent {
		_NONE, _AUTO_S, _AUTO_SING, _AUTO_T, _AUTO_CNT, _AUTO_CNTS, _AUTO_CNTB, _AUTO_CNTE,
		_AUTO_CNTSUB, _AUTO_A, _AUTO_ST, _AUTO_SCNT
	}
}
