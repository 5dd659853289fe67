/*
 * Holds a response packet header and fills it from the start of a buffer's backing array at fixed
 * offsets, returning PARSE_HEADER_OK or PARSE_HEADER_ERR. ResFilePacketHeader overrides the parse
 * with a shorter layout.
 */
package kr.tj.modcom.socket.packet.structs;

import java.nio.ByteBuffer;

import kr.tj.modcom.util.TypeUtil;

public class ResHeader
{
	protected int _cmd;
	protected byte _packetVer;
	protected int _comPw;
	protected byte _appType;
	
	//server response
	protected byte _packetType;
	protected byte _bodyType;
	protected int _bodyLength;
	
	public ResHeader() 
	{		
	}

	public int get_cmd() {
		return _cmd;
	}	
	
	public byte get_packetType() {
		return _packetType;
	}

	public byte get_packetVer() {
		return _packetVer;
	}

	public int get_comPw() {
		return _comPw;
	}

	public byte get_bodyType() {
		return _bodyType;
	}

	public int get_bodyLength() {
		return _bodyLength;
	}	
	
	public byte get_appType() {
		return _appType;
	}

	/**
	 * Layout, 16 bytes: cmd 0-3, packet version 4, comPw 5-8, app type 9, packet type 10, body
	 * type 11, body length 12-15.
	 */
	public int byteToObject(ByteBuffer buff) 
	{		
		try
		{
			byte[] data = buff.array();
			
			int idx = 0;
			
			_cmd = TypeUtil.byteArrayToInt(data, idx);
			idx += 4;
			_packetVer = data[idx];
			idx += 1;
			
			_comPw = TypeUtil.byteArrayToInt(data, idx);
			idx += 4;
			
			_appType = data[idx];
			idx += 1;
			

			//server response
			_packetType = data[idx];
			idx += 1;
			
			_bodyType = data[idx];
			idx += 1;
			
			_bodyLength = TypeUtil.byteArrayToInt(data, idx);
			idx += 4;	
			
			return ResPacketCommon.PARSE_HEADER_OK;
		}
		catch (Exception e) 
		{
			// Any exception during the reads yields PARSE_HEADER_ERR, and the fields assigned
			// before it keep their new values.
			return ResPacketCommon.PARSE_HEADER_ERR;
		}		
	}
}
