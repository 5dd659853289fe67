/*
 * Carries one MP3 play entry: a removal flag byte, a play state int and the MP3 name, with two
 * shorter constructors chaining to the full one.
 */
package kr.tj.tjsmartplay_B.data;

public class Mp3PlayData {
    /**mp3 파일 제거 구분   */
    private byte _myflag;

    /** 재생상태 (기본값 7109)*/
    private int _playstat;

    /** mp3 명*/
    private String _mp3name;

    /**
     * Chains to the full constructor with flag 0 and an empty name, so the name is not null on a
     * default instance.
     */
    public Mp3PlayData() {
        this((byte)0, 7109, "");
    }

    public Mp3PlayData(byte myflag, String mp3name) {
        this(myflag, 7109, mp3name);
    }

    public Mp3PlayData(byte myflag, int playstat, String mp3name) {
        _myflag = myflag;
        _playstat = playstat;
        _mp3name = mp3name;
    }

    public byte get_myflag() {
        return _myflag;
    }

    public void set_myflag(byte _myflag) {
        this._myflag = _myflag;
    }

    public int get_playstat() {
        return _playstat;
    }

    public void set_playstat(int _playstat) {
        this._playstat = _playstat;
    }

    public String get_mp3name() {
        return _mp3name;
    }

    public void set_mp3name(String _mp3name) {
        this._mp3name = _mp3name;
    }

    /**
     * Gives the MP3 name, or null if one was set.
     */
    @Override
    public String toString() {
        return _mp3name;
    }

}
