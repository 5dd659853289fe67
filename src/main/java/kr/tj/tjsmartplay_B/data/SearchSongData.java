/*
 * Holds one song search result: song number, title, sub title, singer, search category and count.
 * The constructors chain, and the one-argument constructor fills only the title.
 */
package kr.tj.tjsmartplay_B.data;

/**
 * 검색곡 정보
 * 
 */
public class SearchSongData {
    /**곡번호*/
    private String _SongNo;
    /**곡명*/
    private String _Title; 	
    /**가수*/
    private String _Singer;

    /** 가수명 */
    private String _TitleSub;
    /** 구분 */
    private String _searchgubun;
    
    /**검색 갯수*/
    private String _cnt;

    /**
     * Sets only number, title and singer to empty strings; sub title, category and count stay
     * null.
     */
    public SearchSongData() {
        _SongNo = "";
        _Title = "";
        _Singer = "";
    }

	public SearchSongData(String title, String songno) {
		this(title, "", songno, "");
	}
	   /**
	    * Passes the song number again as the count, so new SearchSongData("A", "B", "123", "G")
	    * gives getCnt() equal to "123".
	    */
	   public SearchSongData(String title, String subtt, String songno, String gubun) {
		   this(title, subtt, songno, gubun, songno);
	   }
    public SearchSongData(String title, String subtt, String songno, String gubun, String cnt) {
        _SongNo = songno;
        _Title = title;
        _TitleSub = subtt;
        _searchgubun = gubun;
        // This constructor always blanks the singer; only setSinger can fill it.
        _Singer = "";
        _cnt = cnt;
    }

    /**
     * Stores the argument through setTitle, so getTitle and toString return it while getSinger and
     * every other field stay null.
     */
    public SearchSongData(String singer) {
        setTitle(singer);
    }

    /**곡번호
     * @param songNo
     */
    public void setSongNo(String songNo) {
        _SongNo = songNo;
    }

    public String getSongNo() {
        return _SongNo;
    }
    
    /**곡명
     * @param title
     */
    public void setTitle(String title) {
        _Title = title;
    }

    public String getTitle() {
        return _Title;
    }

    /**가수명
     * @param title
     */
    public void setTitleSub(String title) {
        _TitleSub = title;
    }

    public String getTitleSub() {
        return _TitleSub;
    }
    
    /**가수
     * @param singer
     */
    public void setSinger(String singer) {
        _Singer = singer;
    }

    public String getSinger() {
        return _Singer;
    }

    /**구분
     * @param gubun
     */
	public void setGubun(String gubun) {
	    _searchgubun = gubun;
	}
	
	public String getGubun() {
	    return _searchgubun;
	}

	/**카운트 
	 * @return
	 */
	public String getCnt() {
		return _cnt;
	}
	
	@Override
    public String toString() {
        return _Title;
    }

}
