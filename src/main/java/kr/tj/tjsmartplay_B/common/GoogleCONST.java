/*
 * Supplies string constants in three groups, marked by the prefixes GA_CATEGORY_, GA_ACTION_ and
 * GA_LABEL_. Nothing in the class ties an action to a category, so callers must pair them
 * themselves. The values are the Korean text that is passed on, so changing one changes what is
 * sent rather than just a name in code. GA_CATEGORY_GETSERIALNO and GA_ACTION_CONNECT_SERIALNO
 * hold identical text.
 */
package kr.tj.tjsmartplay_B.common;

/**
 * Holds only static constants, so nothing needs an instance.
 */
public final class GoogleCONST {

    public final static String GA_CATEGORY_BANCONNECT = "반주기 연결";
    public final static String GA_ACTION_CONNECT_SUCCESS = "연결성공";
    public final static String GA_ACTION_CANCEL = "취소";
    public final static String GA_ACTION_FAIL = "실패";
    public final static String GA_ACTION_CONNECT_CUT = "연결끊김";
    /**
     * The two CONNECT_FAIL values share a Korean prefix and differ only in their notfound and
     * connfailed suffixes.
     */
    public final static String GA_ACTION_CONNECT_FAIL_NFC = "연결실패_notfound";
    public final static String GA_ACTION_CONNECT_FAIL_CONNECT = "연결실패_connfailed";

    public final static String GA_CATEGORY_GETSERIALNO = "제조번호 수집";
    public final static String GA_ACTION_CONNECT_SERIALNO = "제조번호 수집";

    public final static String GA_CATEGORY_FILE_UPDOWN = "파일 송수신 속도";
    public final static String GA_ACTION_FILEUPLOAD_SUCCESS = "파일 송신 성공";
    public final static String GA_ACTION_FILEUPLOAD_FAIL = "파일 송신 실패";
    public final static String GA_ACTION_FILEDOWN_SUCCESS = "파일 수신 성공";
    public final static String GA_ACTION_FILEDOWN_FAIL = "파일 수신 실패";
    /**
     * A generic success action, separate from the upload and download success values just above
     * it.
     */
    public final static String GA_ACTION_SUCCESS = "성공";

    public final static String GA_CATEGORY_BANCONNECTION_USECNT = "반주기연동 기능 사용빈도";
    public final static String GA_ACTION_MENU_NEWSONG = "최신곡";
    public final static String GA_ACTION_MENU_PSONG = "인기곡";
    public final static String GA_ACTION_MENU_THEME = "테마";
    public final static String GA_ACTION_MENU_SONGSEARCH = "곡검색";
    public final static String GA_ACTION_MENU_SONGBOOK = "노래방책";

    public final static String GA_CATEGORY_SONGINFO_USECNT = "곡정보 기능 사용빈도";
    public final static String GA_ACTION_SONGINFO_START = "곡정보_시작";
    public final static String GA_ACTION_SONGINFO_RESERVE = "곡정보_예약";
    public final static String GA_ACTION_SONGINFO_FIRSTREV = "곡정보_우선예약";
    public final static String GA_ACTION_SONGINFO_REVCANCEL = "곡정보_예약취소";

    /**
     * These record actions, and the image and MP3 actions further down, have no category constant
     * placed beside them.
     */
    public final static String GA_ACTION_RECORD_SHARE = "녹음곡_공유";
    public final static String GA_ACTION_RECORD_DOWN = "녹음곡_수신";

    public final static String GA_CATEGORY_APPINFO_UPDATE = "APP 정보 업데이트";
    public final static String GA_ACTION_RESERVESONG = "예약곡";
    public final static String GA_ACTION_BOARDTRAN = "전광판_전송";

    public final static String GA_ACTION_IMAGE_START = "이미지_배경시작";
    public final static String GA_ACTION_MP3_START = "MP3_시작";


    //라벨 ==============================================
    public final static String GA_LABEL_HOT = "화제집중";
    /**
     * The label group begins with GA_LABEL_HOT on the line above. Labels are a separate set and
     * are not tied to any category or action here.
     */
    public final static String GA_LABEL_NEWEXEC = "신곡연습";
    public final static String GA_LABEL_BM = "메들리(반주)";
    public final static String GA_LABEL_VM = "메들리(육성)";
    public final static String GA_LABEL_MR = "MR곡";
    public final static String GA_LABEL_TJLOVE = "TJ애창곡";
    public final static String GA_LABEL_CHILD = "어린이";
    public final static String GA_LABEL_THEME = "테마별";
    public final static String GA_LABEL_GENRE = "장르별";
}
