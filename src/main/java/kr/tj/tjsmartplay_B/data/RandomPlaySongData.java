/*
 * Holds one randomly chosen song as its number, title and singer, all Strings.
 */
package kr.tj.tjsmartplay_B.data;

/**
 * 랜덤선곡 데이터
 * 
 */
public class RandomPlaySongData {
    /**곡번호*/
    private String _songno;
    /**곡명*/
    private String _songtitle;
    /**가수명*/
    private String _singer;
    
	/**
	 * Routes each argument through its setter; the title parameter is stored as the song title
	 * returned by getSongtitle.
	 */
	public RandomPlaySongData(String songno, String title, String singer) {
		setSongno(songno);
		setSongtitle(title);
		setSinger(singer);
	}

	/**곡번호
	 * @return
	 */
	public String getSongno() {
		return _songno;
	}

	public void setSongno(String _songno) {
		this._songno = _songno;
	}

	/**곡명
	 * @return
	 */
	public String getSongtitle() {
		return _songtitle;
	}

	public void setSongtitle(String _songtitle) {
		this._songtitle = _songtitle;
	}

	/**가수명
	 * @return
	 */
	public String getSinger() {
		return _singer;
	}

	public void setSinger(String _singer) {
		this._singer = _singer;
	}

}
