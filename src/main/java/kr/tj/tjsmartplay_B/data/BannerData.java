/*
 * A mutable holder for one banner entry: an image plus five text fields, each with a getter and a
 * setter.
 */
package kr.tj.tjsmartplay_B.data;

import android.graphics.Bitmap;

public class BannerData {
    private String      _idx;
    private Bitmap _banner_image;
    private String      _app_gubun;
    private String      _contents;
    private String      _reg_date;
    private String      _view_flag;

    /**
     * The no-argument form starts every text field as an empty string and the image as null, so
     * callers must check the image before drawing it.
     */
    public BannerData(){
        this._idx = "";
        this._banner_image = null;
        this._app_gubun = "";
        this._contents = "";
        this._reg_date = "";
        this._view_flag = "";
    }
    /**
     * Stores exactly what is passed, so any of these values may be null.
     */
    public BannerData(String idx, Bitmap banner_image, String app_gubun, String contents, String reg_date, String view_flag){
        this._idx = idx;
        this._banner_image = banner_image;
        this._app_gubun = app_gubun;
        this._contents = contents;
        this._reg_date = reg_date;
        this._view_flag = view_flag;
    }

    public String get_idx() {
        return _idx;
    }

    public void set_idx(String _idx) {
        this._idx = _idx;
    }

    public Bitmap get_banner_image() {
        return _banner_image;
    }

    /**
     * Stores the reference it is given; the bitmap is not copied.
     */
    public void set_banner_image(Bitmap _banner_image) {
        this._banner_image = _banner_image;
    }

    public String get_app_gubun() {
        return _app_gubun;
    }

    public void set_app_gubun(String _app_gubun) {
        this._app_gubun = _app_gubun;
    }

    public String get_contents() {
        return _contents;
    }

    public void set_contents(String _contents) {
        this._contents = _contents;
    }

    public String get_reg_date() {
        return _reg_date;
    }

    public void set_reg_date(String _reg_date) {
        this._reg_date = _reg_date;
    }

    public String get_view_flag() {
        return _view_flag;
    }

    public void set_view_flag(String _view_flag) {
        this._view_flag = _view_flag;
    }

}
