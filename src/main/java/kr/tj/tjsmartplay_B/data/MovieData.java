/*
 * A mutable item model for a video entry: id, title, file path, a checked flag, and either a
 * content Uri or a thumbnail bitmap, depending on which constructor was used. Converting the
 * object to a string yields its path.
 */
package kr.tj.tjsmartplay_B.data;

import android.graphics.Bitmap;
import android.net.Uri;

public class MovieData {

    private String _ID;
    private String _Title;
    private String _path;
    /**
     * Starts as false in every constructor.
     */
    private boolean _blcheck;
    private Bitmap _thumbnail;
    private Uri _pathname;


    /**
     * Leaves the Uri and thumbnail null.
     */
    public MovieData(){
        this._ID = "";
        this._Title = "";
        this._path = "";
        this._blcheck = false;
    }

    /**
     * This form leaves the thumbnail null.
     */
    public MovieData(String id, String title, String path, Uri name){
        this._ID = id;
        this._Title = title;
        this._path = path;
        this._pathname = name;
        this._blcheck = false;
    }

    /**
     * This form leaves the Uri null, and there is no thumbnail setter, so this is the only way to
     * attach a thumbnail.
     */
    public MovieData(String id, String title, String path, Bitmap thumbnail){
        this._ID = id;
        this._Title = title;
        this._path = path;
        this._thumbnail = thumbnail;
        this._blcheck = false;
    }

    public void setID(String id){
        this._ID = id;
    }
    public String getID(){
        return _ID;
    }

    public void setTitle(String title){
        this._Title = title;
    }
    public String getTitle(){
        return _Title;
    }

    public void setPath(String path){
        this._path = path;
    }
    public String getPath(){
        return _path;
    }
    public void setPathName(Uri name){
        this._pathname = name;
    }
    public Uri getPathName(){
        return _pathname;
    }

    public  boolean is_blcheck(){
        return _blcheck;
    }

    public void set_blcheck(boolean _blcheck) {
        this._blcheck = _blcheck;
    }

    public Bitmap getThumbnail(){
        return _thumbnail;
    }

    /**
     * Gives the file path rather than the title wherever the object is turned into a string.
     */
    @Override
    public String toString(){
     return _path;
    }

}
