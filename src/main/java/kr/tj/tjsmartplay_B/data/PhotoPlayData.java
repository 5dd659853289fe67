package kr.tj.tjsmartplay_B.data;

import android.graphics.Bitmap;

public class PhotoPlayData {
	/**사진번호*/
	private int _no;
	/**이미지*/
	private Bitmap _bitmap;
	/**사진이름*/
	private String _photoname;
	/**내 사진 플래그*/
	private boolean _myphotoflag;
	
	/**
	 * This leaves the number at 0, the flag false, and the bitmap and name null. _no has no
	 * setter, so it stays 0 for objects built here.
	 */
	public PhotoPlayData() {
		
	}
	
	/**사진플레이
	 * @param no 번호
	 * @param bitmap 이미지
	 * @param photoname 사진이름
	 * @param myphotoflag 내 사진 구분
	 */
	public PhotoPlayData(int no, Bitmap bitmap, String photoname, boolean myphotoflag) {
		_no = no;
		_bitmap = bitmap;
		_photoname = photoname;
		_myphotoflag = myphotoflag;
	}

	/**사진번호
	 * @return
	 */
	public int get_no() {
		return _no;
	}

	/**이미지
	 * @return
	 */
	public Bitmap get_bitmap() {
		return _bitmap;
	}

	public void set_bitmap(Bitmap _bitmap) {
		this._bitmap = _bitmap;
	}

	/**사진이름
	 * @return
	 */
	public String get_photoname() {
		return _photoname;
	}

	public void set_photoname(String _photoname) {
		this._photoname = _photoname;
	}

	/**내 사진 구분
	 * @return
	 */
	public boolean is_myphotoflag() {
		return _myphotoflag;
	}

	public void set_myphotoflag(boolean _myphotoflag) {
		this._myphotoflag = _myphotoflag;
	}
	
    /**
     * Returns the photo name, which is null for an object from the empty constructor.
     */
    @Override
    public String toString() {
        return _photoname;
    }
}
