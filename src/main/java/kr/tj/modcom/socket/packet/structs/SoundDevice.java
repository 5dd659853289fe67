/*
 * Carries the amp, speaker and mic codes as three ints. They are read from a response buffer, or
 * written into a request packet of data type 5120 with a 12-byte body. Reading uses the byte order
 * of the buffer passed in.
 */
package kr.tj.modcom.socket.packet.structs;

import java.nio.ByteBuffer;

import kr.tj.modcom.socket.packet.PacketManager;
import kr.tj.modcom.socket.packet.structs.i.IRequestPacket;
import kr.tj.modcom.socket.packet.structs.i.IResponsePacket;

public class SoundDevice implements IRequestPacket, IResponsePacket {

	private int _ampCode;
	private int _speakerCode;
	private int _micCode;

	public SoundDevice() {
		this(0, 0, 0);
	}

	public SoundDevice(int ampCode, int speakerCode, int micCode) {
		super();
		this._ampCode = ampCode;
		this._speakerCode = speakerCode;
		this._micCode = micCode;
	}

	@Override
	public int byteToObject(ByteBuffer buff) {
		// Any exception, such as a buffer with fewer than 12 bytes left, yields PARSE_DATA_ERR,
		// and codes read before the failure keep their new values.
		try {
			_ampCode = buff.getInt();
			_speakerCode = buff.getInt();
			_micCode = buff.getInt();
			return ResPacketCommon.PARSE_DATA_OK;
		} catch (Exception e) {
			return ResPacketCommon.PARSE_DATA_ERR;
		}
	}

	@Override
	public byte[] getByte() {
		ByteBuffer buff = PacketManager.getInstance().createPacketHeader(5120, (byte) 1, (byte) 0x00, (byte) 1, (12));

		buff.putInt(_ampCode);
		buff.putInt(_speakerCode);
		buff.putInt(_micCode);

		return buff.array();
	}

	public int get_ampCode() {
		return _ampCode;
	}

	public int get_speakerCode() {
		return _speakerCode;
	}

	public int get_micCode() {
		return _micCode;
	}

}
