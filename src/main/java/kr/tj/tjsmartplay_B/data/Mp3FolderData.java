/*
 * Holds one MP3 entry for a folder or file list: an id, artist, title, album Uri, path, file name
 * and a check flag. Each constructor fills a different subset of fields and always clears the
 * check flag. Fields a constructor skips stay null, and only the no-argument constructor sets the
 * id, artist, title and path to empty strings. Setters and getters then read and replace single
 * fields.
 */
package kr.tj.tjsmartplay_B.data;

import android.net.Uri;

/**
 * MP3데이터
 *
 */
public class Mp3FolderData {
    /**아이디*/
    private String _ID;
    /**가수명*/
    private String _Artist;
    private String _Title;
    private Uri _Album;
    private String _path;
    private String _pathname;
    /**체크여부*/
    private boolean _blcheck;

    /**
     * Leaves _Album and _pathname null, so callers reading them from a default instance must
     * handle null.
     */
    public Mp3FolderData() {
        _ID = "";
        _Artist = "";
        _Title = "";
        _path = "";
        _blcheck = false;
    }

    /**
     * Only the path and check flag are set; id, artist, title, album and file name stay null.
     */
    public Mp3FolderData(String mPath) {
        _path = mPath;
        _blcheck = false;
    }

    /**
     * mp3폴더 데이터
     * @param mPath 경로
     * @param mPathName 파일이름
     */
    public Mp3FolderData(String mPath, String mPathName) {
        _path = mPath;
        _pathname = mPathName;
        _blcheck = false;
    }

    public Mp3FolderData(String mTitle, String mPath, String mPathName) {
        _Title = mTitle;
        _path = mPath;
        _pathname = mPathName;
        _blcheck = false;
    }

    public Mp3FolderData(String mTitle, String mPath, String mPathName, Uri mAlbum) {
        _Title = mTitle;
        _path = mPath;
        _pathname = mPathName;
        _Album = mAlbum;
        _blcheck = false;
    }

    /**
     * @param id
     */
    public void setID(String id) {
        _ID = id;
    }

    public String getID() {
        return _ID;
    }

    /**
     * @param artist 가수
     */
    public void setArtist(String artist) {
        _Artist = artist;
    }

    public String getArtist() {
        return _Artist;
    }

    /**
     * @param title 제목
     */
    public void setTitle(String title) {
        _Title = title;
    }

    public String getTitle() {
        return _Title;
    }

    /**
     * @param album 앨범경로
     */
    public void setAlbum(Uri album) {
        _Album = album;
    }

    public Uri getAlbum() {
        return _Album;
    }

    /**
     * @param path 경로
     */
    public void setPath(String path) {
        _path = path;
    }

    public String getPath() {
        return _path;
    }

    /**
     * @param pathname 파일명
     */
    public void setPathName(String  pathname) {
        _pathname = pathname;
    }

    public String getPathName() {
        return _pathname;
    }

    /**체크여부
     * @return
     */
    public boolean is_blcheck() {
        return _blcheck;
    }

    public void set_blcheck(boolean _blcheck) {
        this._blcheck = _blcheck;
    }

    /**
     * Returns the path, so anything that shows this object through toString shows the path, and a
     * null path yields null.
     */
    @Override
    public String toString() {
        return _path;
    }

}
