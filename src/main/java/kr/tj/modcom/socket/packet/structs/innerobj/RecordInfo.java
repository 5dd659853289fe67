/*
 * Represents a recording as a 260-byte record: an int song number, a 128-byte title field at
 * offset 4 and a 128-byte file name field at offset 132. getByteOnlyData writes it little-endian.
 * byteToObject reads the same offsets from an array that starts at the record, returning 4 on
 * success and 5 on any exception.
 */
package kr.tj.modcom.socket.packet.structs.innerobj;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import kr.tj.modcom.socket.packet.structs.i.IRequestPacketInnerData;
import kr.tj.modcom.util.TypeUtil;

public class RecordInfo implements IRequestPacketInnerData {

	public static final int SIZE = 4 + 128 * 2;
	int _songNo;
	String _title;
	String _fileName;

	public RecordInfo() {
		super();
	}

	public RecordInfo(int songNo, String title, String fileName) {
		super();
		this._songNo = songNo;
		this._title = title;
		this._fileName = fileName;
	}

	@Override
	public byte[] getByteOnlyData() {
		ByteBuffer buff = ByteBuffer.allocate(SIZE);
		buff.order(ByteOrder.LITTLE_ENDIAN);
		buff.putInt(_songNo);
		buff.put(TypeUtil.cutStringByte(_title, 128));
		buff.put(TypeUtil.cutStringByte(_fileName, 128));
		return buff.array();
	}

	public int byteToObject(byte[] obj) {
		try {
			_songNo = TypeUtil.byteArrayToInt(obj, 0);
			_title = TypeUtil.byteToString(obj, 4, 128);
			_fileName = TypeUtil.byteToString(obj, 4 + 128, 128);
			return 4;
		} catch (Exception e) {
			return 5;
		}
	}

	public int get_songNo() {
		return _songNo;
	}

	public String get_title() {
		return _title;
	}

	public String get_fileName() {
		return _fileName;
	}

}
