/*
 * Holds the version strings of six databases: the three song databases, the list, the advertising
 * and the model information. The default constructor sets each to an empty string, and the other
 * constructor copies them in that order. Getters return them without comparing or parsing.
 */
package kr.tj.tjsmartplay_B.data;

/**
 * songkor, songpop, songetc, list DB 버전
 * 
 */
public class VersionData {
    /**songkor DB버전*/
    private String _songkorVersion;
    /**songpop DB버전*/
    private String _songpopVersion;
    /**songetc DB버전*/
    private String _songetcVersion;
    /**리스트 DB버전*/
    private String _listVersion;
    /**광고정보 DB버전*/
    private String _adVersion;
    /**모델정보 DB버전*/
    private String _modelVersion;

    public VersionData() {
        _songkorVersion = "";
        _songpopVersion = "";
        _songetcVersion = "";
        _listVersion = "";
        _adVersion = "";
        _modelVersion = "";
    }
    
    public VersionData(String song_korea, String song_pop, String song_etc, String list, String ad, String model) {
        _songkorVersion = song_korea;
        _songpopVersion = song_pop;
        _songetcVersion = song_etc;
        _listVersion = list;
        _adVersion = ad;
        _modelVersion = model;
    }

    public String getSongkorVer() {
        return _songkorVersion;
    }

    public String getSongpopVer() {
        return _songpopVersion;
    }

    public String getSongetcVer() {
        return _songetcVersion;
    }

    public String getListVer() {
        return _listVersion;
    }

    /**
     * Overwrites only the list version with a fixed string, so getListVer afterwards ignores the
     * value passed to the constructor.
     */
    public void settestListVer() {
        _listVersion = "20140505";
    }

    public String getAdVer() {
        return _adVersion;
    }

    public String getModelVer() {
        return _modelVersion;
    }
}
