/*
 * Describes one photo in a selectable list: id, check state, sent state, file name, Bitmap and an
 * order number. Two shorter constructors chain to the six-argument one, filling order 0 where it
 * is omitted and sent state false. set_order also writes a debug log line with the current file
 * name, sent state and new order.
 */
package kr.tj.tjsmartplay_B.data;

import android.graphics.Bitmap;

import kr.tj.modcom.util.Path;
import kr.tj.modcom.util.TjLog;

/**
 * Photo데이터
 *
 */
public class PhotoData {
    /**아이디*/
    private String _Id;
    /**체크여부*/
    private boolean _blCheck;
    /**파일명*/
    private String _fileName;
    /**전송여부*/
    private boolean _sendOk;
    /**Bitmap*/
    private Bitmap _bitmap;
    /**순번*/
    private int _order;
    
    public PhotoData(String id, boolean bCheck, String fileName, Bitmap bitmap) {
    	this(0, id, bCheck, false, fileName, bitmap);    	
    }

    public PhotoData(int order, String id, boolean bCheck, String fileName, Bitmap bitmap) {
    	this(order, id, bCheck, false, fileName, bitmap);
    }
    
    public PhotoData(int order, String id, boolean bCheck, boolean bSendOk, String fileName, Bitmap bitmap) {
    	_order = order;
    	_Id = id;
    	_blCheck = bCheck;
    	_sendOk = bSendOk;
    	// Stores the result of Path.getFileName for the argument, while set_fileName stores its
    	// argument unchanged, so the two routes can leave different values.
    	_fileName = Path.getFileName(fileName);
    	_bitmap = bitmap;
    }

    /**
     *  사진아이디
     * @param id
     */
    public void setID(String id) {
        _Id = id;
    }
    
    public String getID() {
        return _Id;
    }
    
    /**
     *  체크여부
     * @param bCheck
     */
    public void setChecked(boolean bCheck) {
        _blCheck = bCheck;
    }

	/**
	 * Returns a boxed Boolean built from the primitive field, so it is never null.
	 */
	public Boolean getChecked() {
		return _blCheck;
	}

    /**
     *  Bitmap
     * @return
     */
    public Bitmap getBitmap() {
        return _bitmap;
    }
    
    /**
     * 전송여부
     * @return
     */
    public boolean is_sendOk() {
		return _sendOk;
	}

	public void set_sendOk(boolean _sendOk) {
		this._sendOk = _sendOk;
	}

    /**
     * 파일명
     * @return
     */
	public String get_fileName() {
		return _fileName;
	}

	public void set_fileName(String _fileName) {
		this._fileName = _fileName;
	}


	/**
	 *  순번
	 * @return int
	 */
	public int get_order() {
		return _order;
	}

	public void set_order(int _order) {
		this._order = _order;
		// Logs after the assignment, so the message shows the new order.
		TjLog.d("PhotoData", String.format("filname:%s, send:%b, order:%d", _fileName, _sendOk, _order));
	}
	
}
