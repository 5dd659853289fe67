/*
 * Parses a file-transfer header that adds a file count to the response header fields inherited
 * from ResHeader.
 */
package kr.tj.modcom.socket.packet.structs;

import java.nio.ByteBuffer;

import kr.tj.modcom.util.TypeUtil;

public class ResFilePacketHeader extends ResHeader 
{
	private int _fileCnt = 0;

	/**
	 * This layout is 14 bytes: cmd (4), packet type (1), body type (1), body length (4), file
	 * count (4). The packet version, comPw and app type are not read. Success is reported as
	 * PARSE_DATA_OK rather than PARSE_HEADER_OK.
	 */
	@Override
	public int byteToObject(ByteBuffer buff) {
		try
		{
			byte[] data = buff.array();
			int idx = 0;
			
			_cmd = TypeUtil.byteArrayToInt(data, idx);
			idx += 4;
			
			_packetType = data[idx];
			idx += 1;
			
			_bodyType = data[idx];
			idx += 1;
			
			_bodyLength = TypeUtil.byteArrayToInt(data, idx);
			idx += 4;	
			
			_fileCnt = TypeUtil.byteArrayToInt(data, idx);
			idx += 4;

			return ResPacketCommon.PARSE_DATA_OK;
		}
		catch (Exception e)
		{
			return ResPacketCommon.PARSE_DATA_ERR;
		}		
	}

	public int get_fileCnt() {
		return _fileCnt;
	}
}
