/*
 * Serializes a photo entry into a 132-byte little-endian record: an int order first, then the file
 * name in a 128-byte field. Nothing here parses the record back.
 */
package kr.tj.modcom.socket.packet.structs.innerobj;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import kr.tj.modcom.socket.packet.structs.i.IRequestPacketInnerData;
import kr.tj.modcom.util.TypeUtil;

public class PhotoFileInfo implements IRequestPacketInnerData {
	public static final int SIZE = 128 + 4;
	int _order;
	String _fileName;

	public PhotoFileInfo(final int order, final String fileName) {
		super();
		this._order = order;
		this._fileName = fileName;
	}

	@Override
	public byte[] getByteOnlyData() {
		ByteBuffer buff = ByteBuffer.allocate(SIZE);
		buff.order(ByteOrder.LITTLE_ENDIAN);
		buff.putInt(_order);
		buff.put(TypeUtil.cutStringByte(_fileName, 128));
		return buff.array();
	}

	public String get_fileName() {
		return _fileName;
	}

}
