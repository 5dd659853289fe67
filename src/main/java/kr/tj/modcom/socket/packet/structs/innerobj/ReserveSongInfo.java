/*
 * Parses a 9-byte reserved-song record from an array: an int song number at offset 0, a color byte
 * at 4 and a 4-byte code string at 5–8. Returns 4 on success and 5 on any exception, such as an
 * array shorter than 9 bytes.
 */
package kr.tj.modcom.socket.packet.structs.innerobj;

import kr.tj.modcom.util.TjLog;
import kr.tj.modcom.util.TypeUtil;

public class ReserveSongInfo {

	int _songNo;
	byte _colorCode;
	String _idSimpleCode;
	public static final int SIZE = 4 + 1 + 4;

	public ReserveSongInfo() {
		super();
	}

	public int byteToObject(byte[] obj) {
		try {
			_songNo = TypeUtil.byteArrayToInt(obj, 0);
			_colorCode = obj[4];
			_idSimpleCode = TypeUtil.byteToString(obj, 5, 4);
			TjLog.d("reserve songNO:" + _songNo + " simpleCode:" + _idSimpleCode);
			return 4;
		} catch (Exception e) {
			return 5;
		}
	}

	public int get_songNo() {
		return _songNo;
	}

	public byte get_colorCode() {
		return _colorCode;
	}

	public String get_idSimpleCode() {
		return _idSimpleCode;
	}

}
