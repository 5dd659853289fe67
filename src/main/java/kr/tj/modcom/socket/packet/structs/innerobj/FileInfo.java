/*
 * Holds a file name, a color code and a 4-byte code string in a fixed 133-byte record: the name at
 * bytes 0–127, the color at 128 and the code at 129–132. getByteOnlyData writes the record
 * little-endian. The two parse methods read the same offsets either from a ByteBuffer, consuming
 * 133 bytes, or from an array that starts at the record.
 */
package kr.tj.modcom.socket.packet.structs.innerobj;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import kr.tj.modcom.socket.packet.structs.i.IRequestPacketInnerData;
import kr.tj.modcom.util.TjLog;
import kr.tj.modcom.util.TypeUtil;

public class FileInfo implements IRequestPacketInnerData {

	String _fileName;
	byte _colorCode;
	String _idSimpleCode;
	/**
	 * The sum lists the fields in a different order from the layout: the color byte comes before
	 * the 4-byte code.
	 */
	public static final int SIZE = 128 + 4 + 1;

	public FileInfo() {
		super();
	}

	public FileInfo(String fileName, byte colorCode, String idSimpleCode) {
		super();
		this._fileName = fileName;
		this._colorCode = colorCode;
		this._idSimpleCode = idSimpleCode;
	}

	@Override
	public byte[] getByteOnlyData() {
		ByteBuffer buff = ByteBuffer.allocate(SIZE);
		buff.order(ByteOrder.LITTLE_ENDIAN);
		buff.put(TypeUtil.cutStringByte(_fileName, 128));
		buff.put(_colorCode);
		buff.put(TypeUtil.cutStringByte(_idSimpleCode, 4));
		return buff.array();
	}

	public int byteToObjectIncreasePosi(ByteBuffer buff) {
		try {
			// Copies the whole record out first so that fields are read by fixed offsets. Fewer
			// than 133 remaining bytes throws and returns 5.
			byte[] obj = new byte[SIZE];
			buff.get(obj);
			_fileName = TypeUtil.byteToString(obj, 0, 128);
			_colorCode = obj[128];
			_idSimpleCode = TypeUtil.byteToString(obj, 129, 4);
			TjLog.d("FileInfo", String.format("fileName:%s, colorCode:%d, idsimpleCode:%s", _fileName, _colorCode, _idSimpleCode));
			return 4;
		} catch (Exception e) {
			return 5;
		}
	}

	/**
	 * Uses the same offsets, but the caller supplies the slice; an array shorter than 133 bytes
	 * returns 5.
	 */
	public int byteToObject(byte[] obj) {
		try {
			this._fileName = TypeUtil.byteToString(obj, 0, 128);
			this._colorCode = obj[128];
			this._idSimpleCode = TypeUtil.byteToString(obj, 129, 4);
			TjLog.d("FileInfo", String.format("fileName:%s, colorCode:%d, idsipleCode:%s", _fileName, _colorCode, _idSimpleCode));
			return 4;
		} catch (Exception e) {
			return 5;
		}
	}

	public String get_fileName() {
		return _fileName;
	}

	public byte get_colorCode() {
		return _colorCode;
	}

	public String get_idSimpleCode() {
		return _idSimpleCode;
	}

}
