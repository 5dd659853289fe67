/*
 * Serializes an email entry request: an id string and a domain string written after the
 * PacketManager header in fields 20 and 30 bytes wide.
 */
package kr.tj.modcom.socket.packet.structs;

import java.nio.ByteBuffer;

import kr.tj.modcom.socket.packet.PacketManager;
import kr.tj.modcom.socket.packet.structs.i.IRequestPacket;
import kr.tj.modcom.util.TypeUtil;

//이메일 응모
public class ReqInputEmail implements IRequestPacket
{
	private String _id;
	private String _domain;
	
	private static final int ID_SIZE = 20;
	private static final int DOMAIN_SIZE = 30;	
	
	public ReqInputEmail(String id, String domain)
	{
		_id = id;
		_domain = domain;		
	}

	@Override
	public byte[] getByte()
	{
		// 0x32 is 50, the sum of ID_SIZE and DOMAIN_SIZE, so the length given to the header agrees
		// with the two fields written next.
		ByteBuffer req = PacketManager.getInstance().createReqPacketHeaderForDataType(4131, (byte)1, 0x32);		
		req.put(TypeUtil.cutStringByte(_id, ID_SIZE));
		req.put(TypeUtil.cutStringByte(_domain, DOMAIN_SIZE));		
		
		return req.array();		
	}
}
