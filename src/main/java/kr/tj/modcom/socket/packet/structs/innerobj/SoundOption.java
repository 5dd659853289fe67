/*
 * Serializes one sound option as a 5-byte little-endian record of a code byte followed by an int
 * value. Both fields are fixed at construction, and nothing here parses the record back.
 */
package kr.tj.modcom.socket.packet.structs.innerobj;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import kr.tj.modcom.socket.packet.structs.i.IRequestPacketInnerData;

public class SoundOption implements IRequestPacketInnerData {
	private byte _soundOptCode;
	private int _soundOptVal;
	public static final int SIZE = 1 + 4;

	public SoundOption(byte soundOptCode, int soundOptVal) {
		this._soundOptCode = soundOptCode;
		this._soundOptVal = soundOptVal;
	}

	@Override
	public byte[] getByteOnlyData() {
		ByteBuffer buff = ByteBuffer.allocate(SIZE);
		buff.order(ByteOrder.LITTLE_ENDIAN);
		buff.put(_soundOptCode);
		buff.putInt(_soundOptVal);
		return buff.array();

	}
}
