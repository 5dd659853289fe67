/*
 * Parses a command result body: the request command and the result code, as two ints at offsets 0
 * and 4 of the backing array.
 */
package kr.tj.modcom.socket.packet.structs;

import java.nio.ByteBuffer;

import kr.tj.modcom.socket.packet.structs.i.IResponsePacket;
import kr.tj.modcom.util.TypeUtil;

public class ResStartCMD implements IResponsePacket 
{
	private int _reqcmd; //요청커맨드
	private int _code; //결과코드
	
	
	
	public int get_reqcmd() {
		return _reqcmd;
	}

	public int get_code() {
		return _code;
	}

	@Override
	public int byteToObject(ByteBuffer body)
	{		
		try
		{
			// Reads from index 0 of the backing array, not from the buffer position.
			byte[] datas = body.array();
			int idx = 0;
			
			_reqcmd = TypeUtil.byteArrayToInt(datas, idx);
			idx += 4;
			
			_code = TypeUtil.byteArrayToInt(datas, idx);
			idx += 4;
						
			return ResPacketCommon.PARSE_DATA_OK;
		}
		catch (Exception e)
		{
			return ResPacketCommon.PARSE_DATA_ERR;
		}
	}
}
