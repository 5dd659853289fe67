/*
 * A mutable list-row model for one song: number, title, singer, type, lyrics text and a love-flag
 * option. Both constructors assign the fields through the public setters.
 */
package kr.tj.tjsmartplay_B.data;

import kr.tj.tjsmartplay_B.common.CommonCONST;

/**
 * List view model for a songinfo object.
 */

public class ListSongData {

    private String _songno;
    private String _songtitle;
    private String _singer;
    private String _songtype;
    private String _gasa;
    /**
     * Holds the love-flag option passed in, which may be null if the caller passes null.
     */
    private CommonCONST.LoveFlagOption _loveflag;

    /**
     * This form leaves the lyrics field null, so getgasa returns null for rows built this way.
     */
    public ListSongData(String songno, String songtitle, String singer, String songtype, CommonCONST.LoveFlagOption loveflag){
        this.setSongno(songno);
        this.setSongtitle(songtitle);
        this.setSinger(singer);
        this.setsongtype(songtype);
        this.setLoveFlag(loveflag);
    }

    /**
     * Same as the five-argument form, except that the lyrics text is also stored.
     */
    public ListSongData(String songno, String songtitle, String singer, String songtype, String gasa, CommonCONST.LoveFlagOption loveflag){
        this.setSongno(songno);
        this.setSongtitle(songtitle);
        this.setSinger(singer);
        this.setsongtype(songtype);
        this.setgasa(gasa);
        this.setLoveFlag(loveflag);
    }

    public String getSongno(){
        return _songno;
    }
    public void   setSongno(String songno){
        this._songno = songno;
    }

    public String getSongtitle(){
        return _songtitle;
    }
    public void   setSongtitle(String songtitle){
        this._songtitle = songtitle;
    }

    public String getSinger(){
        return _singer;
    }
    public void   setSinger(String singer){
        this._singer = singer;
    }

    /**
     * Returns exactly what was set; the value is not checked or changed.
     */
    public String getsongtype(){
        return _songtype;
    }
    public void   setsongtype(String songtype){
        this._songtype = songtype;
    }

    public String getgasa() {
        return _gasa;
    }

    public void setgasa(String _gasa) {
        this._gasa = _gasa;
    }

    public CommonCONST.LoveFlagOption getLoveFlag() {
        return _loveflag;
    }

    /**
     * Replaces the option in place; no other field changes.
     */
    public void setLoveFlag(CommonCONST.LoveFlagOption _loveflag) {
        this._loveflag = _loveflag;
    }
}
