/*
 * Builds a display-alarm request for command 7600 whose body is one text field of SIZE bytes.
 */
package kr.tj.modcom.socket.packet.structs;

import java.nio.ByteBuffer;

import kr.tj.modcom.socket.packet.PacketManager;
import kr.tj.modcom.socket.packet.structs.i.IRequestPacket;
import kr.tj.modcom.util.TypeUtil;

public class DispAlarm implements IRequestPacket
{
	/**
	 * 2 * 36 + 3 = 75 bytes, all of them text.
	 */
	public static final int SIZE = 2 * 36 + 3; //size
	
	private String _dispCont1;
	
	public DispAlarm(String dispCont1)
	{
		_dispCont1 = dispCont1;
	}

	public byte[] getByte()
	{
		ByteBuffer buffer = PacketManager.getInstance().createReqPacketHeaderForDataType(7600, (byte) 1, SIZE);
		
		// Uses the same SIZE as the header so the written text and the declared body length agree.
		buffer.put(TypeUtil.cutStringByte(_dispCont1, SIZE));
		
		return buffer.array();
	}
}
