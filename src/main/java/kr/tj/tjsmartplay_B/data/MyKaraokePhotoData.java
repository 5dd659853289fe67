/*
 * Pairs one karaoke photo Bitmap with three string keys: a phone-number key, a record id and a
 * photo id. The default constructor sets the keys to empty strings and the bitmap to null.
 */
package kr.tj.tjsmartplay_B.data;

import android.graphics.Bitmap;

/**
 * 내노래방 사진정보
 * 
 */
public class MyKaraokePhotoData {
    /**키값 전화번호 식별자*/
    private String _keyidx;
    /**식별자*/
    private String _idx;
    /**사진 식별자*/
    private String _photo_idx;
    /**이미지*/
    private Bitmap _karaoke_photo;
    
	/**
	 * The bitmap starts null, so get_karaoke_photo can return null.
	 */
	public MyKaraokePhotoData() {
		_keyidx = "";
		_idx = "";
		_photo_idx = "";
		_karaoke_photo = null;
	}

	public MyKaraokePhotoData(String keyidx, String idx, String photo_idx, Bitmap karaoke_photo) {
		_keyidx = keyidx;
		_idx = idx;
		_photo_idx = photo_idx;
		_karaoke_photo = karaoke_photo;
	}

	/**키값 전화번호 식별자
	 * @return
	 */
	public String get_keyidx() {
		return _keyidx;
	}

	public void set_keyidx(String _keyidx) {
		this._keyidx = _keyidx;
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

	/**사진 식별자
	 * @return
	 */
	public String get_photo_idx() {
		return _photo_idx;
	}

	public void set_photo_idx(String _photo_idx) {
		this._photo_idx = _photo_idx;
	}
	
	/**이미지
	 * @return
	 */
	public Bitmap get_karaoke_photo() {
		return _karaoke_photo;
	}

	/**
	 * Replaces the Bitmap returned by get_karaoke_photo; none of the id fields change.
	 */
	public void set_karaoke_photoidx(Bitmap _karaoke_photo) {
		this._karaoke_photo = _karaoke_photo;
	}
}
