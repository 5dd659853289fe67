/*
 * Describes an MP3 playback state as a 133-byte record: an order byte, a 128-byte file name field,
 * then an int state at offset 129. getByte wraps the record in a request of data type 7130, and
 * getByteOnlyData returns it alone in little-endian order. The two parse methods read it back
 * either from the start of a buffer's backing array or from the buffer's current position.
 */
package kr.tj.modcom.socket.packet.structs.innerobj;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import kr.tj.modcom.socket.packet.PacketManager;
import kr.tj.modcom.socket.packet.structs.ResPacketCommon;
import kr.tj.modcom.socket.packet.structs.i.IRequestPacket;
import kr.tj.modcom.socket.packet.structs.i.IRequestPacketInnerData;
import kr.tj.modcom.socket.packet.structs.i.IResponsePacket;
import kr.tj.modcom.util.TjLog;
import kr.tj.modcom.util.TypeUtil;

public class PlayMp3State implements IResponsePacket, IRequestPacket, IRequestPacketInnerData {
	byte _order;
	String _fileName;
	int _state;
	public static final int SIZE = 1 + 128 + 4;

	public PlayMp3State() {
	}

	public PlayMp3State(final byte order, final String fileName, final int state) {
		super();
		this._order = order;
		this._fileName = fileName;
		this._state = state;
	}

	@Override
	public byte[] getByte() {
		ByteBuffer buff = PacketManager.getInstance().createReqPacketHeaderForDataType(7130, (byte) 1, SIZE);
		buff.put(_order);
		buff.put(TypeUtil.cutStringByte(_fileName, 128));
		buff.putInt(_state);

		return buff.array();
	}

	@Override
	public int byteToObject(ByteBuffer buff) {
		try {
			// Reads from index 0 of the backing array whatever the buffer's position, so the body
			// must start the array. A buffer with no accessible array throws and returns
			// PARSE_DATA_ERR.
			byte[] obj = buff.array();
			this._order = obj[0];
			this._fileName = TypeUtil.byteToString(obj, 1, 128);
			_state = TypeUtil.byteArrayToInt(obj, 1 + 128);
			TjLog.d("playMp3State", String.format("order:%d filename:%s state:%d", _order, _fileName, _state));
			return ResPacketCommon.PARSE_DATA_OK;
		} catch (Exception e) {
			return ResPacketCommon.PARSE_DATA_ERR;
		}
	}

	@Override
	public byte[] getByteOnlyData() {
		ByteBuffer buff = ByteBuffer.allocate(SIZE);
		buff.order(ByteOrder.LITTLE_ENDIAN);
		buff.put(_order);
		buff.put(TypeUtil.cutStringByte(_fileName, 128));
		buff.putInt(_state);
		return buff.array();
	}

	public int byteToObjectIncreasePosi(ByteBuffer buff) {
		try {
			// Consumes exactly 133 bytes from the current position, so records can be read one
			// after another. Returns 4 on success and 5 on any exception.
			byte[] obj = new byte[SIZE];
			buff.get(obj);
			this._order = obj[0];
			this._fileName = TypeUtil.byteToString(obj, 1, 128);
			_state = TypeUtil.byteArrayToInt(obj, 1 + 128);
			TjLog.d("playMp3State", String.format("order:%d filename:%s state:%d", _order, _fileName, _state));
			return 4;
		} catch (Exception e) {
			return 5;
		}
	}

	public byte get_order() {
		return _order;
	}

	public String get_fileName() {
		return _fileName;
	}

	public int get_state() {
		return _state;
	}

}
