/*
 * Parses a two-byte event body, with the event code at index 0 and its state at index 1. It
 * returns PARSE_DATA_OK or PARSE_DATA_ERR.
 */
package kr.tj.modcom.socket.packet.structs;

import java.nio.ByteBuffer;

import kr.tj.modcom.socket.packet.structs.i.IResponsePacket;

public class ResDispEvent implements IResponsePacket
{		
	private byte _eventCode;
	private byte _eventState;
	
	@Override
	public int byteToObject(ByteBuffer body)
	{
		try
		{
			// Reads from index 0 of the backing array regardless of the buffer position.
			byte[] datas = body.array();
			int idx = 0;
			
			_eventCode = datas[idx];
			idx += 1;
				
			_eventState = datas[idx];
			idx += 1;
								
			return ResPacketCommon.PARSE_DATA_OK;
		}
		catch (Exception e)
		{
			return ResPacketCommon.PARSE_DATA_ERR;
		}
	}

	public byte get_eventCode() {
		return _eventCode;
	}

	public byte get_eventState() {
		return _eventState;
	}		
}
