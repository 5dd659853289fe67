/*
 * Serializes a phone-number request whose whole body is one 15-byte string field after the
 * PacketManager header.
 */
package kr.tj.modcom.socket.packet.structs;

import java.nio.ByteBuffer;

import kr.tj.modcom.socket.packet.PacketManager;
import kr.tj.modcom.socket.packet.structs.i.IRequestPacket;
import kr.tj.modcom.util.TypeUtil;

public class ReqInputPhoneNo implements IRequestPacket
{
	private String _phoneNo;
	
	private static final int PHONE_SIZE = 15;
	
	public ReqInputPhoneNo(String phoneNo) 
	{
		_phoneNo = phoneNo;
	}

	@Override
	public byte[] getByte() 
	{
		// The header's length argument reuses PHONE_SIZE because the phone field is the entire
		// body.
		ByteBuffer req = PacketManager.getInstance().createReqPacketHeaderForDataType(4130, (byte)1, PHONE_SIZE);		
		req.put(TypeUtil.cutStringByte(_phoneNo, PHONE_SIZE));		
		
		return req.array();
	}
	
	
}
