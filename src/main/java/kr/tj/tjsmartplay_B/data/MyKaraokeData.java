/*
 * Holds one saved karaoke venue record keyed by a phone number: name, three phone numbers, area
 * code, road and detail address, x/y coordinates, intro text and a deletion marker, all as
 * Strings. The no-argument constructor sets every field to an empty string, and the full
 * constructor copies all thirteen values in order. The location constructor fills only the id and
 * the two coordinates, leaving the rest null. Access is through plain getters and setters that
 * neither validate nor convert values.
 */
package kr.tj.tjsmartplay_B.data;

/**
 * 내노래방정보
 * 
 */
public class MyKaraokeData {
    /**핸드폰번호(키값)*/
    private String _phonNo;
    /**식별자*/
    private String _idx;
    /**업체명*/
    private String _karaoke_nm;
    /**업체 전화번호 1*/
    private String _karaoke_tel1;
    /**업체 전화번호 2 */
    private String _karaoke_tel2;
    /**업체 전화번호 3 */
    private String _karaoke_tel3;
    /**지역번호*/
    private String _karaoke_areano;
    /**도로명주소*/
    private String _karaoke_doroaddr;
    /**상세주소*/
    private String _karaoke_detailaddr;
    /**좌표(경도(x좌표))*/
    private String _karaoke_geocode_x;
    /**좌표(위도(y좌표))*/
    private String _karaoke_geocode_y;
    /**업체소개*/
    private String _karaoke_intro;
    /**삭제여부*/
    private String _isDel_Div;
    
	/**
	 * With every field an empty string, calling equals or length on any getter result does not
	 * throw.
	 */
	public MyKaraokeData() {
		_phonNo = "";
		_idx = "";
		_karaoke_nm = "";
		_karaoke_tel1 = "";
		_karaoke_tel2 = "";
		_karaoke_tel3 = "";
		_karaoke_areano = "";
		_karaoke_doroaddr = "";
		_karaoke_detailaddr = "";
		_karaoke_geocode_x = "";
		_karaoke_geocode_y = "";
		_karaoke_intro = "";
		_isDel_Div = "";
	}

	/**
	 * Arguments are taken by position in field order, phone number first and deletion marker last,
	 * so swapping two adjacent String arguments compiles but stores them in the wrong fields.
	 */
	public MyKaraokeData(String phonno, String idx, String karaoke_nm, String karaoke_tel1, String karaoke_tel2, String karaoke_tel3, String karaoke_areano, String karaoke_doroaddr,
			String karaoke_detailaddr, String karaoke_geocode_x, String karaoke_geocode_y, String karaoke_intro, String isdel_div) {
		_phonNo = phonno;
		_idx = idx;
		_karaoke_nm = karaoke_nm;
		_karaoke_tel1 = karaoke_tel1;
		_karaoke_tel2 = karaoke_tel2;
		_karaoke_tel3 = karaoke_tel3;
		_karaoke_areano = karaoke_areano;
		_karaoke_doroaddr = karaoke_doroaddr;
		_karaoke_detailaddr = karaoke_detailaddr;
		_karaoke_geocode_x = karaoke_geocode_x;
		_karaoke_geocode_y = karaoke_geocode_y;
		_karaoke_intro = karaoke_intro;
		_isDel_Div = isdel_div;
	}
	
	/**
	 * 노래방 위치
	 * @param idx
	 * @param karaoke_geocode_x
	 * @param karaoke_geocode_y
	 */
	public MyKaraokeData(String idx, String karaoke_geocode_x, String karaoke_geocode_y) {
		// Only these three fields are set, so get_phonNo, get_karaoke_nm and the other getters
		// return null on an instance built here.
		_idx = idx;
		_karaoke_geocode_x = karaoke_geocode_x;
		_karaoke_geocode_y = karaoke_geocode_y;
	}

	/**핸드폰번호
	 * @return
	 */
	public String get_phonNo() {
		return _phonNo;
	}

	public void set_phonNo(String _phonNo) {
		this._phonNo = _phonNo;
	}

	/**식별자
	 * @return
	 */
	public String get_idx() {
		return _idx;
	}

	public void set_idx(String _idx) {
		this._idx = _idx;
	}

	/**업체명
	 * @return
	 */
	public String get_karaoke_nm() {
		return _karaoke_nm;
	}

	public void set_karaoke_nm(String _karaoke_nm) {
		this._karaoke_nm = _karaoke_nm;
	}

	/**업체 전화번호 1
	 * @return
	 */
	public String get_karaoke_tel1() {
		// The three phone numbers are kept as separate strings; nothing here joins them.
		return _karaoke_tel1;
	}

	public void set_karaoke_tel1(String _karaoke_tel1) {
		this._karaoke_tel1 = _karaoke_tel1;
	}

	/**업체 전화번호 2
	 * @return
	 */
	public String get_karaoke_tel2() {
		return _karaoke_tel2;
	}

	public void set_karaoke_tel2(String _karaoke_tel2) {
		this._karaoke_tel2 = _karaoke_tel2;
	}

	/**업체 전화번호 3
	 * @return
	 */
	public String get_karaoke_tel3() {
		return _karaoke_tel3;
	}

	public void set_karaoke_tel3(String _karaoke_tel3) {
		this._karaoke_tel3 = _karaoke_tel3;
	}
	
	/**지역번호
	 * @return
	 */
	public String get_karaoke_areano() {
		return _karaoke_areano;
	}

	public void set_karaoke_areano(String _karaoke_areano) {
		this._karaoke_areano = _karaoke_areano;
	}

	/**도로명주소
	 * @return
	 */
	public String get_karaoke_doroaddr() {
		return _karaoke_doroaddr;
	}

	public void set_karaoke_doroaddr(String _karaoke_doroaddr) {
		this._karaoke_doroaddr = _karaoke_doroaddr;
	}

	/**상세주소
	 * @return
	 */
	public String get_karaoke_detailaddr() {
		return _karaoke_detailaddr;
	}

	public void set_karaoke_detailaddr(String _karaoke_detailaddr) {
		this._karaoke_detailaddr = _karaoke_detailaddr;
	}

	/**좌표(경도(x좌표))
	 * @return
	 */
	public String get_karaoke_geocode_x() {
		// The coordinate is kept as text; numeric use needs parsing, which throws
		// NumberFormatException for an empty string such as the default constructor leaves.
		return _karaoke_geocode_x;
	}

	public void set_karaoke_geocode_x(String _karaoke_geocode_x) {
		this._karaoke_geocode_x = _karaoke_geocode_x;
	}

	/**좌표(위도(y좌표))
	 * @return
	 */
	public String get_karaoke_geocode_y() {
		return _karaoke_geocode_y;
	}

	public void set_karaoke_geocode_y(String _karaoke_geocode_y) {
		this._karaoke_geocode_y = _karaoke_geocode_y;
	}

	/**업체소개
	 * @return
	 */
	public String get_karaoke_intro() {
		return _karaoke_intro;
	}

	public void set_karaoke_intro(String _karaoke_intro) {
		this._karaoke_intro = _karaoke_intro;
	}

	/**삭제구분
	 * @return
	 */
	public String get_isDel_Div() {
		// Returns the marker exactly as stored; this class gives its values no meaning and
		// performs no deletion itself.
		return _isDel_Div;
	}

	public void set_isDel_Div(String _isDel_Div) {
		this._isDel_Div = _isDel_Div;
	}
}
