/*
 * Holds the integer page indexes for each tabbed screen and the fixed string keys for the
 * popular-chart and TSONG pages; it contains constants only. Indexes restart at zero in every
 * group, so the same number names different pages in different tabs and only has meaning together
 * with its group. The string keys are written out by hand and often differ from the constant
 * names, so renaming a constant leaves its key unchanged.
 */
package kr.tj.tjsmartplay_B.common;

/**
 * Declared final, so it cannot be subclassed; every member is a static final constant read through
 * the class name.
 */
public final class TabCONST {

	/*****************************************************************
	 * PAD MODE 페이지 
	*****************************************************************/
	
	/**< FRAGMENT PAGE - 기본 */
	public static final int FRAGMENT_PAGE_PAD_CONTROL 	= 0x00000000;	/**< 페이지 - 탬플릿 */
	/**
	 * The pad-mode indexes 0 to 2 hold the same values as the first phone-mode pages, so
	 * FRAGMENT_PAGE_PAD_NUMBER equals FRAGMENT_PAGE_POP. The number alone does not show which set
	 * it came from.
	 */
	public static final int FRAGMENT_PAGE_PAD_NUMBER 	= 0x00000001;	/**< 페이지 - 탬플릿 */
	public static final int FRAGMENT_PAGE_PAD_MENU 		= 0x00000002;	/**< 페이지 - 탬플릿 */

	
	/*****************************************************************
	 * 핸드폰 MODE 페이지 
	*****************************************************************/
	
	/**< FRAGMENT PAGE - 기본 */
	public static final int FRAGMENT_PAGE_KOR 		= 0x00000000;	/**< 페이지 - 한국가요 */
	/**
	 * Phone-mode indexes rise by one in declaration order from KOR at 0 to INDIA at 7.
	 */
	public static final int FRAGMENT_PAGE_POP 		= 0x00000001;	/**< 페이지 - POP가요 */
	public static final int FRAGMENT_PAGE_JPOP 		= 0x00000002;	/**< 페이지 - 일본가요 */
	public static final int FRAGMENT_PAGE_OST 		= 0x00000003;	/**< 페이지 - OST */
	public static final int FRAGMENT_PAGE_NKOR 		= 0x00000004;	/**< 페이지 - 북한가요 (우선 인도네시아) */	
	public static final int FRAGMENT_PAGE_PHL 		= 0x00000005;	/**< 페이지 - 필리핀 */
	public static final int FRAGMENT_PAGE_VTN 		= 0x00000006;	/**< 페이지 - 베트남 */
	public static final int FRAGMENT_PAGE_INDIA 	= 0x00000007;	/**< 페이지 - 인도 */
	/**
	 * FRAGMENT_PAGE_CHN has the value 3, the same as FRAGMENT_PAGE_OST, so comparing an index
	 * against either constant gives the same answer.
	 */
	public static final int FRAGMENT_PAGE_CHN 		= 0x00000003;	/**< 페이지 - 중국 */
	
	
	/*****************************************************************
	 * [ Tab ] - 반주곡 예약
	 *****************************************************************/
	
	/**< FRAGMENT PAGE - 반주곡 예약 */
	public static final int FRAGMENT_LOVESONG_PAGE_NEW		= 0x00000000;	/**< 페이지 - 최신곡 */
	/**
	 * This tab has two pages, so its valid indexes are 0 and 1.
	 */
	public static final int FRAGMENT_LOVESONG_PAGE_MY		= 0x00000001;	/**< 페이지 - MY반주곡 */
	

	/*****************************************************************
	 * [ Tab ] - T송
	 *****************************************************************/
	
	/**< FRAGMENT PAGE - T송 */
	public static final int FRAGMENT_TSONG_EXPSONG_PAGE_GAYO			= 0x00000000;	/**< 페이지 - GAYO */
	/**
	 * EXPSONG runs from 0 to 3. Each TSONG group below also counts up by one from 0: six pages for
	 * TOPIC, seven for THEME, four for LOVESONG, seven for GENRE, three for CHILD, eight for
	 * VMEDELY and seven for BMEDELY.
	 */
	public static final int FRAGMENT_TSONG_EXPSONG_PAGE_ADULT		= 0x00000001;	/**< 페이지 - ADULT */
	public static final int FRAGMENT_TSONG_EXPSONG_PAGE_POP			= 0x00000002;	/**< 페이지 - POP */
	public static final int FRAGMENT_TSONG_EXPSONG_PAGE_JPOP			= 0x00000003;	/**< 페이지 - JPOP */
	
	public static final int FRAGMENT_TSONG_TOPIC_PAGE_F01			= 0x00000000;	/**< 페이지 - F01 */
	public static final int FRAGMENT_TSONG_TOPIC_PAGE_F02			= 0x00000001;	/**< 페이지 - F02 */
	public static final int FRAGMENT_TSONG_TOPIC_PAGE_F03			= 0x00000002;	/**< 페이지 - F03 */
	public static final int FRAGMENT_TSONG_TOPIC_PAGE_F04			= 0x00000003;	/**< 페이지 - F04 */
	public static final int FRAGMENT_TSONG_TOPIC_PAGE_F05			= 0x00000004;	/**< 페이지 - F05 */
	public static final int FRAGMENT_TSONG_TOPIC_PAGE_F06			= 0x00000005;	/**< 페이지 - F06 */
	
	public static final int FRAGMENT_TSONG_THEME_PAGE_CELEBRATION			= 0x00000000;	/**< 페이지 - Celebration */
	public static final int FRAGMENT_TSONG_THEME_PAGE_PARTYTIME				= 0x00000001;	/**< 페이지 - PartyTime */
	public static final int FRAGMENT_TSONG_THEME_PAGE_SADSONG					= 0x00000002;	/**< 페이지 - SadSong */
	public static final int FRAGMENT_TSONG_THEME_PAGE_LOVESONG				= 0x00000003;	/**< 페이지 - LoveSong */
	public static final int FRAGMENT_TSONG_THEME_PAGE_BACANCE					= 0x00000004;	/**< 페이지 - BACANCE */
	public static final int FRAGMENT_TSONG_THEME_PAGE_SNOWDAY	= 0x00000005;	/**< 페이지 - SNOWDAY */
	public static final int FRAGMENT_TSONG_THEME_PAGE_CHRISTMAS			= 0x00000006;	/**< 페이지 - CHRISTMAS */	
	
	public static final int FRAGMENT_TSONG_LOVESONG_PAGE_LOVE100SONG		= 0x00000000;	/**< 페이지 - 러브100SONG */
	public static final int FRAGMENT_TSONG_LOVESONG_PAGE_PERIODSONG			= 0x00000001;	/**< 페이지 - 추억의 연대가 */
	public static final int FRAGMENT_TSONG_LOVESONG_PAGE_SESIBONG			= 0x00000002;	/**< 페이지 - 세시 봉 */	
	public static final int FRAGMENT_TSONG_LOVESONG_PAGE_3040 = 0x00000003;			/**< 페이지 - 3040 */
	
	public static final int FRAGMENT_TSONG_GENRE_PAGE_ADMUSIC				= 0x00000000;	/**< 페이지 - 광고음악 */	
	public static final int FRAGMENT_TSONG_GENRE_PAGE_JAZZ			= 0x00000001;	/**< 페이지 - 재즈 */	
	public static final int FRAGMENT_TSONG_GENRE_PAGE_ROCK			= 0x00000002;	/**< 페이지 - 락 */
	public static final int FRAGMENT_TSONG_GENRE_PAGE_FOLKSONG			= 0x00000003;	/**< 페이지 - 국악 */
	public static final int FRAGMENT_TSONG_GENRE_PAGE_WARSONG			= 0x00000004;	/**< 페이지 - 군가 */
	public static final int FRAGMENT_TSONG_GENRE_PAGE_CCM			= 0x00000005;	/**< 페이지 - CCM */
	public static final int FRAGMENT_TSONG_GENRE_PAGE_DUET			= 0x00000006;	/**< 페이지 - 듀엣 */
	
	public static final int FRAGMENT_TSONG_CHILD_PAGE_ANI			= 0x00000000;	/**< 페이지 - ANI */	
	public static final int FRAGMENT_TSONG_CHILD_PAGE_CHILD			= 0x00000001;	/**< 페이지 - CHILD */	
	public static final int FRAGMENT_TSONG_CHILD_PAGE_CHARACTER			= 0x00000002;	/**< 페이지 - CHARACTER */	
	
	public static final int FRAGMENT_TSONG_VMEDELY_PAGE_DISCO			= 0x00000000;	/**< 페이지 - DISCO */	
	public static final int FRAGMENT_TSONG_VMEDELY_PAGE_FORK			= 0x00000001;	/**< 페이지 - FORK */
	public static final int FRAGMENT_TSONG_VMEDELY_PAGE_CLUBDANCE			= 0x00000002;	/**< 페이지 - CLUBDANCE */
	public static final int FRAGMENT_TSONG_VMEDELY_PAGE_SINGER			= 0x00000003;	/**< 페이지 - SINGER */
	public static final int FRAGMENT_TSONG_VMEDELY_PAGE_SAMTAEGI			= 0x00000004;	/**< 페이지 - SAMAEGI */
	public static final int FRAGMENT_TSONG_VMEDELY_PAGE_NIGHT			= 0x00000005;	/**< 페이지 - NIGHT */
	public static final int FRAGMENT_TSONG_VMEDELY_PAGE_GAYO			= 0x00000006;	/**< 페이지 - GAYO */
	public static final int FRAGMENT_TSONG_VMEDELY_PAGE_3040			= 0x00000007;	/**< 페이지 - 3040 */
	
	public static final int FRAGMENT_TSONG_BMEDELY_PAGE_386DANCE			= 0x00000000;	/**< 페이지 - 386DANCE */	
	public static final int FRAGMENT_TSONG_BMEDELY_PAGE_386BALLAD			= 0x00000001;	/**< 페이지 - 386BALLAD */
	public static final int FRAGMENT_TSONG_BMEDELY_PAGE_BBONGJJAK			= 0x00000002;	/**< 페이지 - BBONGJJAK */
	public static final int FRAGMENT_TSONG_BMEDELY_PAGE_DISCO			= 0x00000003;	/**< 페이지 - DISCO */
	public static final int FRAGMENT_TSONG_BMEDELY_PAGE_BLUES			= 0x00000004;	/**< 페이지 - BLUES */
	public static final int FRAGMENT_TSONG_BMEDELY_PAGE_NEWAGE			= 0x00000005;	/**< 페이지 - NEWAGE */
	public static final int FRAGMENT_TSONG_BMEDELY_PAGE_SONGFESTIVAL			= 0x00000006;	/**< 페이지 - SONGFESTIVAL */

	/*****************************************************************
	 * [ Tab ] - multi 재생.
	 *****************************************************************/
	
	/**< FRAGMENT PAGE - 멀티 */
	public static final int FRAGMENT_MULTI_PAGE_MP3	= 0x00000000;	/**< 페이지 - MP3/KOK */
	public static final int FRAGMENT_MULTI_PAGE_IMAGE	= 0x00000001;	/**< 페이지 - 사진 */
	public static final int FRAGMENT_MULTI_PAGE_MOVIE	= 0x00000002;	/**< 페이지 - 동영상 */	
	
	
	/*****************************************************************
	 * [ Tab ] - 인기곡
	 *****************************************************************/
	public static final int FRAGMENT_POPULAR_PAGE_KOR		= 0x00000000;	/**< 페이지 - 한국가요순위 */
	/**
	 * POPULAR indexes 0 to 9 are listed in the same order as the POPULAR_VALUE keys further down,
	 * so index 4 lines up with "F01" and index 9 with "F06".
	 */
	public static final int FRAGMENT_POPULAR_PAGE_POP		= 0x00000001;	/**< 페이지 - POP가요순위 */
	public static final int FRAGMENT_POPULAR_PAGE_JPOP		= 0x00000002;	/**< 페이지 - 일본가요순위 */
	public static final int FRAGMENT_POPULAR_PAGE_OST		= 0x00000003;	/**< 페이지 - OST순위 */
	public static final int FRAGMENT_POPULAR_PAGE_F01		= 0x00000004;	/**< 페이지 - FOLDER01 */
	public static final int FRAGMENT_POPULAR_PAGE_F02		= 0x00000005;	/**< 페이지 - FOLDER02 */
	public static final int FRAGMENT_POPULAR_PAGE_F03		= 0x00000006;	/**< 페이지 - FOLDER03 */
	public static final int FRAGMENT_POPULAR_PAGE_F04		= 0x00000007;	/**< 페이지 - FOLDER04 */
	public static final int FRAGMENT_POPULAR_PAGE_F05		= 0x00000008;	/**< 페이지 - FOLDER05 */
	public static final int FRAGMENT_POPULAR_PAGE_F06		= 0x00000009;	/**< 페이지 - FOLDER06 */

	/*****************************************************************
	 * [ Page ] - Page Number
	 *****************************************************************/		
	
	public static final int NUM_PAGE_2		= 0x00000002;	/**< 2 page */
	/**
	 * Each NUM_PAGE constant equals the page count in its name, written in hex: 0x0a is 10 and
	 * 0x10 is 16.
	 */
	public static final int NUM_PAGE_3		= 0x00000003;	/**< 3 page */
	public static final int NUM_PAGE_4		= 0x00000004;	/**< 4 page */
	public static final int NUM_PAGE_5		= 0x00000005;	/**< 5 page */
	public static final int NUM_PAGE_6		= 0x00000006;	/**< 6 page */
	public static final int NUM_PAGE_7		= 0x00000007;	/**< 7 page */
	public static final int NUM_PAGE_8		= 0x00000008;	/**< 8 page */
	public static final int NUM_PAGE_9		= 0x00000009;	/**< 9 page */
	public static final int NUM_PAGE_10		= 0x0000000a;	/**< 10 page */
	public static final int NUM_PAGE_11		= 0x0000000b;	/**< 11 page */
	public static final int NUM_PAGE_12		= 0x0000000c;	/**< 12 page */
	public static final int NUM_PAGE_13		= 0x0000000d;	/**< 13 page */
	public static final int NUM_PAGE_14		= 0x0000000e;	/**< 14 page */
	public static final int NUM_PAGE_15		= 0x0000000f;	/**< 15 page */
	public static final int NUM_PAGE_16		= 0x00000010;	/**< 16 page */
	
	/*****************************************************************
	 * [ Popular Key ] - 고정키 
	 *****************************************************************/
	public static final String POPULAR_VALUE_KOR			= "KOR";
	/**
	 * The popular keys spell out their own names exactly, and "KOR" is also the value of
	 * TSONG_EXPSONG_VALUE_GAYO below.
	 */
	public static final String POPULAR_VALUE_POP			= "POP";
	public static final String POPULAR_VALUE_JPOP			= "JPOP";
	public static final String POPULAR_VALUE_OST			= "OST";
	public static final String POPULAR_VALUE_F01			= "F01";
	public static final String POPULAR_VALUE_F02			= "F02";
	public static final String POPULAR_VALUE_F03			= "F03";
	public static final String POPULAR_VALUE_F04			= "F04";
	public static final String POPULAR_VALUE_F05			= "F05";
	public static final String POPULAR_VALUE_F06			= "F06";
	
	/*****************************************************************
	 * [ TSONG Key ] - 고정키 
	 *****************************************************************/
	
	public static final String TSONG_EXPSONG_VALUE_GAYO				= "KOR";
	/**
	 * TSONG_EXPSONG_VALUE_GAYO above holds "KOR", not "GAYO", while TSONG_VMEDELY_VALUE_GAYO holds
	 * "GAYO", so the two GAYO constants carry different keys.
	 */
	public static final String TSONG_EXPSONG_VALUE_ADULT			= "ADULT";
	public static final String TSONG_EXPSONG_VALUE_POP				= "POP";
	public static final String TSONG_EXPSONG_VALUE_JPOP				= "JPOP";
	
	public static final String TSONG_TOPIC_VALUE_F01				= "F01";
	public static final String TSONG_TOPIC_VALUE_F02				= "F02";
	public static final String TSONG_TOPIC_VALUE_F03				= "F03";
	public static final String TSONG_TOPIC_VALUE_F04				= "F04";
	public static final String TSONG_TOPIC_VALUE_F05				= "F05";
	public static final String TSONG_TOPIC_VALUE_F06				= "F06";
	
	/**
	 * THEME keys differ from the page names: LOVESONG holds "Propose", CELEBRATION holds
	 * "Celebrate", and BACANCE holds "Vacance".
	 */
	public static final String TSONG_THEME_VALUE_CELEBRATION		= "Celebrate";
	public static final String TSONG_THEME_VALUE_PARTYTIME			= "Party";
	public static final String TSONG_THEME_VALUE_SADSONG			= "SadSong";
	public static final String TSONG_THEME_VALUE_LOVESONG			= "Propose";
	public static final String TSONG_THEME_VALUE_BACANCE			= "Vacance";
	public static final String TSONG_THEME_VALUE_SNOWDAY			= "Snow";
	public static final String TSONG_THEME_VALUE_CHRISTMAS			= "Xmas";

	public static final String TSONG_LOVESONG_VALUE_LOVE100SONG		= "F100Song";
	/**
	 * "Year_" ends in an underscore, which no other key in this class does.
	 */
	public static final String TSONG_LOVESONG_VALUE_PERIODSONG		= "Year_";			/**< 추억의 연대가 */
	public static final String TSONG_LOVESONG_VALUE_SESIBONG		= "CestSiBon";		/**< 세시 봉 */	
	/**
	 * Keys mix letter case, such as "Club3040" here and upper case in the medley groups, and
	 * String.equals treats a change of case as a different key.
	 */
	public static final String TSONG_LOVESONG_VALUE_3040 = "Club3040";
	
	public static final String TSONG_GENRE_VALUE_ADMUSIC			= "AD";
	public static final String TSONG_GENRE_VALUE_JAZZ				= "Jazz";
	public static final String TSONG_GENRE_VALUE_ROCK 				= "Rock";
	/**
	 * Keys need not follow the names: FOLKSONG holds "KorFork" and WARSONG holds "Army".
	 */
	public static final String TSONG_GENRE_VALUE_FOLKSONG			= "KorFork";
	public static final String TSONG_GENRE_VALUE_WARSONG			= "Army";
	public static final String TSONG_GENRE_VALUE_CCM				= "CCM";
	public static final String TSONG_GENRE_VALUE_DUET				= "Duet";

	public static final String TSONG_CHILD_VALUE_ANI				= "Ani";
	public static final String TSONG_CHILD_VALUE_CHILD				= "ChildSong";
	public static final String TSONG_CHILD_VALUE_CHAR 				= "Char";
	
	/**
	 * "DISCO" is both a VMEDELY key and a BMEDELY key, so the string alone does not identify its
	 * group.
	 */
	public static final String TSONG_VMEDELY_VALUE_DISCO			= "DISCO";
	public static final String TSONG_VMEDELY_VALUE_FORK				= "FORK";
	public static final String TSONG_VMEDELY_VALUE_CLUBDANCE		= "CLUBDANCE";
	public static final String TSONG_VMEDELY_VALUE_SINGER			= "SINGER";
	public static final String TSONG_VMEDELY_VALUE_SAMTAEGI			= "SAMTAEGI";
	public static final String TSONG_VMEDELY_VALUE_NIGHT			= "NIGHT";
	public static final String TSONG_VMEDELY_VALUE_GAYO				= "GAYO";
	/**
	 * This "3040" differs from the LOVESONG key "Club3040", even though both constants end in
	 * 3040.
	 */
	public static final String TSONG_VMEDELY_VALUE_3040 = "3040";

	public static final String TSONG_BMEDELY_VALUE_386DANCE			= "386DANCE";
	public static final String TSONG_BMEDELY_VALUE_386BALLAD		= "386BALLAD";
	public static final String TSONG_BMEDELY_VALUE_BBONGJJAK		= "BBONGJJAK";
	public static final String TSONG_BMEDELY_VALUE_DISCO			= "DISCO";
	public static final String TSONG_BMEDELY_VALUE_BLUES			= "BLUES";
	public static final String TSONG_BMEDELY_VALUE_NEWAGE			= "NEWAGE";
	/**
	 * Last BMEDELY key, in the same position as FRAGMENT_TSONG_BMEDELY_PAGE_SONGFESTIVAL, which is
	 * index 6.
	 */
	public static final String TSONG_BMEDELY_VALUE_SONGFESTIVAL		= "SONGFESTIVAL";
}
