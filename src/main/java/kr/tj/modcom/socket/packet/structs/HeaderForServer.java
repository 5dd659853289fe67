/*
 * Parses the fixed server header from a buffer's backing array: a 1-byte gb, command and length
 * ints, serial fields of 9 and 15 bytes, and a 3-byte gb2, 36 bytes in all.
 */
package kr.tj.modcom.socket.packet.structs;

import java.nio.ByteBuffer;

import kr.tj.modcom.util.TypeUtil;

public class HeaderForServer
{
	String _gb;
	int _cmd;
	int _leng;
	String _serialNo1;
	String _serialNo2;
	String _gb2;
	
	public String get_gb() {
		return _gb;
	}
	public int get_cmd() {
		return _cmd;
	}
	public int get_leng() {
		return _leng;
	}
	public String get_serialNo1() {
		return _serialNo1;
	}
	public String get_serialNo2() {
		return _serialNo2;
	}
	public String get_gb2() {
		return _gb2;
	}
	public int byteToObject(ByteBuffer buffer)
	{
		try 
		{
			byte[] byteArr = buffer.array();
			// Offsets: gb 0, cmd 1, leng 5, serialNo1 9, serialNo2 18, gb2 33.
			int peer = 0;
			
			_gb = TypeUtil.byteToString(byteArr, peer, 1	);
			peer += 1;
			_cmd = TypeUtil.byteArrayToInt(byteArr, peer);
			peer += 4;
			_leng = TypeUtil.byteArrayToInt(byteArr, peer);
			peer += 4;
			_serialNo1 = TypeUtil.byteToString(byteArr, peer, 9	);
			peer += 9;
			_serialNo2 = TypeUtil.byteToString(byteArr, peer, 15);
			peer += 15;
			_gb2 = TypeUtil.byteToString(byteArr, peer, 3);
			
			// Returns 0 on success and 1 on any exception, not the ResPacketCommon codes.
			return 0;
		} 
		catch (Exception e) 
		{
			
		}
		return 1;
	}
}
