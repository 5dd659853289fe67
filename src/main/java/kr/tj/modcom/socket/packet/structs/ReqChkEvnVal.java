/*
 * Builds the command 5900 request whose 4-byte body is the password string.
 */
package kr.tj.modcom.socket.packet.structs;

import java.nio.ByteBuffer;

import kr.tj.modcom.socket.packet.PacketManager;
import kr.tj.modcom.socket.packet.structs.i.IRequestPacket;
import kr.tj.modcom.util.TypeUtil;

public class ReqChkEvnVal implements IRequestPacket
{
	public static final int SIZE = 4; //size
	
	String _pw;
	
	public ReqChkEvnVal(String password)
	{
		_pw = password;
	}
	
	@Override
	public byte[] getByte()
	{
		ByteBuffer buffer = PacketManager.getInstance().createReqPacketHeaderForDataType(5900, (byte) 1, SIZE);
		// Uses the same width as SIZE so the written body and the declared length agree.
		buffer.put(TypeUtil.cutStringByte(_pw, 4));

		return buffer.array();
	}

}
