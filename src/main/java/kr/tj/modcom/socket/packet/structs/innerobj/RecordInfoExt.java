/*
 * Extends the recording record by 5 bytes, a color byte at offset 260 and a 4-byte code string at
 * 261–264, for a 265-byte record.
 */
package kr.tj.modcom.socket.packet.structs.innerobj;

import kr.tj.modcom.util.TypeUtil;

public class RecordInfoExt extends RecordInfo {
	public static final int SIZE = RecordInfo.SIZE + 1 + 4;
	byte _colorCode;
	String _idSimpleCode;

	public RecordInfoExt() {
		super();
	}

	@Override
	public int byteToObject(byte[] obj) {
		try {
			// Parent fields are parsed first, from the same array.
			super.byteToObject(obj);
			_colorCode = obj[RecordInfo.SIZE];
			_idSimpleCode = TypeUtil.byteToString(obj, RecordInfo.SIZE + 1, 4);
			return 4;
		} catch (Exception e) {
			return 5;
		}
	}

	public byte get_colorCode() {
		return _colorCode;
	}

	public String get_idSimpleCode() {
		return _idSimpleCode;
	}

}
