/*
 * Holds three 36-byte text lines and works in both directions. getByte writes them after a command
 * 5300 header, byteToObject reads them back at the same offsets, and the getters expose the
 * result.
 */
package kr.tj.modcom.socket.packet.structs;

import java.nio.ByteBuffer;

import kr.tj.modcom.socket.packet.PacketManager;
import kr.tj.modcom.socket.packet.structs.i.IRequestPacket;
import kr.tj.modcom.socket.packet.structs.i.IResponsePacket;
import kr.tj.modcom.util.TypeUtil;

public class DispIntro implements IRequestPacket, IResponsePacket
{
	/**
	 * Three lines of 36 bytes, 108 in total.
	 */
	public static final int SIZE = 36 * 3; //size
	
	private String _dispCont1;
	private String _dispCont2;
	private String _dispCont3;
	
	public DispIntro()
	{
		this("", "", "");
	}
	
	public DispIntro(String dispCont1, String dispCont2, String dispCont3)
	{
		_dispCont1 = dispCont1;
		_dispCont2 = dispCont2;
		_dispCont3 = dispCont3;
	}

	public byte[] getByte()
	{
		ByteBuffer buffer = PacketManager.getInstance().createReqPacketHeaderForDataType(5300, (byte) 1, SIZE);
		
		buffer.put(TypeUtil.cutStringByte(_dispCont1, 36));
		buffer.put(TypeUtil.cutStringByte(_dispCont2, 36));
		buffer.put(TypeUtil.cutStringByte(_dispCont3, 36));
		
		return buffer.array();
	}

	@Override
	public int byteToObject(ByteBuffer buffer)
	{
		try
		{
			byte[] buff = buffer.array();
			int stride = 0;
			
			_dispCont1 = TypeUtil.byteToString(buff, 0 , 36 );
			stride += 36;
			
			_dispCont2 = TypeUtil.byteToString(buff, stride , 36 );
			stride += 36;
			
			_dispCont3 = TypeUtil.byteToString(buff, stride , 36 );
			
			return ResPacketCommon.PARSE_DATA_OK;
		}catch(Exception e)
		{
			
		}
		// Reached when the array is too short; lines parsed before the failure keep their new
		// values.
		return ResPacketCommon.PARSE_DATA_ERR;
	}
	public String get_dispCont1() {
		return _dispCont1;
	}
	public String get_dispCont2() {
		return _dispCont2;
	}
	public String get_dispCont3() {
		return _dispCont3;
	}
	
}
