/*
 * Serializes an MP3 list management request: one order byte followed by a 128-byte file name field
 * after the header.
 */
package kr.tj.modcom.socket.packet.structs;

import java.nio.ByteBuffer;

import kr.tj.modcom.socket.packet.PacketManager;
import kr.tj.modcom.socket.packet.structs.i.IRequestPacket;
import kr.tj.modcom.util.TypeUtil;

public class ReqMngMp3List implements IRequestPacket 
{
	/**
	 * Body length is 1 byte of order plus 128 bytes of file name. It must change together with the
	 * width used in getByte.
	 */
	public static final int SIZE = 129;	
	private byte _order;
	private String _fileName;
	
	public ReqMngMp3List(byte order, String fileName) 
	{
		_order = order;
		_fileName = fileName;
	}	
	
	@Override
	public byte[] getByte() 
	{
		ByteBuffer req = PacketManager.getInstance().createReqPacketHeaderForDataType(7140, (byte) 1, SIZE);		
		req.put(_order);
		req.put(TypeUtil.cutStringByte(_fileName, 128));
		
		return req.array();
	}
}
