/*
 * Builds an alarm request for command 9000 with an 8-byte body of two ints, option then code,
 * using the generic header with type 2 and body type 1.
 */
package kr.tj.modcom.socket.packet.structs;

import java.nio.ByteBuffer;

import kr.tj.modcom.socket.packet.PacketManager;
import kr.tj.modcom.socket.packet.structs.i.IRequestPacket;

public class ReqAlarm implements IRequestPacket
{
	private int _option;
	private int _code;
	
	public ReqAlarm(int option, int code)
	{
		_option = option;
		_code = code;
	}

	public byte[] getByte()
	{
		ByteBuffer buffer = PacketManager.getInstance().createPacketHeader(9000, (byte) 1, (byte) 2, (byte) 1, 8);
		buffer.putInt(_option);
		buffer.putInt(_code);
		
		return buffer.array();
	}
}
