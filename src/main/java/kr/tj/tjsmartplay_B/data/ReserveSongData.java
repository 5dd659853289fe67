package kr.tj.tjsmartplay_B.data;

/**
 * 예약 데이터    
 */
public class ReserveSongData {
    /**예약곡 제거 구분   */
    private byte _myflag;

    /**No*/
    private String _no;

    /** 가수*/
    private String _songsinger;

    /** 제목*/
    private String _songtitle;

    /** 곡구분 */
    private String _songtype;
    
    /**
     * @param myflag 예약 추가or제거 플래그
     * @param no 예약번호
     * @param songsinger 곡의 가수명
     * @param songtitle 곡/mp3/차차차 제목
     * @param songtype 예약 종류
     */
    public ReserveSongData(byte myflag, String no, String songsinger, String songtitle, String songtype) {
    	// myflag has no setter, so the add-or-remove flag cannot change after construction. The
    	// other fields can.
    	_myflag = myflag; 
        _no = no;
        _songsinger = songsinger;
        _songtitle = songtitle;
        _songtype = songtype;
    }

    /**예약정보의 추가 or 삭제 구분
     * @return 추가 or 삭제 구분 플래그값
     */
    public byte get_Myflag() {
    	// Returns the raw byte. Its meaning is not interpreted in this class.
    	return _myflag;
    }
    
    /**예약번호
     * @return 예약번호
     */
    public String get_no() {
        return _no;
    }

    public void set_no(String _no) {
        this._no = _no;
    }

    /**가수명
     * @return 가수명
     */
    public String get_songsinger() {
        return _songsinger;
    }

    public void set_songsinger(String _songsinger) {
        this._songsinger = _songsinger;
    }

    /**곡/mp3/차차차제목
     * @return 곡/mp3/차차차제목
     */
    public String get_songtitle() {
        return _songtitle;
    }

    public void set_songtitle(String _songtitle) {
        this._songtitle = _songtitle;
    }

    /**예약 종류
     * @return 예약종류
     */
    public String get_songtype() {
        return _songtype;
    }

    public void set_songtype(String _songtype) {
        this._songtype = _songtype;
    }
}
