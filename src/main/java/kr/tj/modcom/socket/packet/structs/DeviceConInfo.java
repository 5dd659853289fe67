/*
 * Carries a password, an IP string and a port: byteToObject parses them from a raw byte array and
 * getByte writes them in the same order after a data-type request header for command 2000.
 */
package kr.tj.modcom.socket.packet.structs;

import java.nio.ByteBuffer;

import kr.tj.modcom.socket.packet.PacketManager;
import kr.tj.modcom.socket.packet.structs.i.IRequestPacket;
import kr.tj.modcom.util.TjLog;
import kr.tj.modcom.util.TypeUtil;

//receiver로부터 RCT장치의 ip와 port를 받는다.
public class DeviceConInfo implements IRequestPacket
{	
	private static final int IP_SIZE = 15;
	private int _password;
	private String _ip;
	private int _port;
	
	public String get_ip() {return _ip;}
	public int get_port() {return _port;}
	public DeviceConInfo()
	{
		this(0, "", 0);
	}
	
	public DeviceConInfo(int password, String ip, int port)
	{
		_password = password;
		_ip = ip;
		_port = port;
	}
	
	public int byteToObject(byte[] buffer)
	{	
		try 
		{
			// Layout: password at bytes 0..3, IP at 4..18, port at 19..22, 23 bytes in total.
			int startIdx = 0;
			
			//password
			_password = TypeUtil.byteArrayToInt(buffer, startIdx);
			startIdx += 4;
			TjLog.d("PW:" + _password);
			
			//ip
			_ip = TypeUtil.byteToString(buffer, startIdx, IP_SIZE);
			startIdx += IP_SIZE;
			TjLog.d("IP:" + _ip);
			
			//port
			_port = TypeUtil.byteArrayToInt(buffer, startIdx);
			TjLog.d("PORT:" + _port);
			
			return ResPacketCommon.PARSE_DATA_OK;
		} 
		catch (Exception e) 
		{
			
			// A short or malformed buffer ends up here and yields PARSE_DATA_ERR.
			TjLog.dw("Parsing Err:" + e.getMessage());
		}
		return ResPacketCommon.PARSE_DATA_ERR;
	}
	
	public byte[] getByte()
	{
		// The body size 23 must equal 4 + IP_SIZE + 4.
		ByteBuffer buffer = PacketManager.getInstance().createReqPacketHeaderForDataType(2000, (byte) 1, 23); //size 주의
		
		//password
		buffer.putInt(_password);
		
		//ip
		buffer.put(TypeUtil.cutStringByte(_ip, IP_SIZE));
		
		//port
		buffer.putInt(_port);
	
		return buffer.array();
	}
	
}
