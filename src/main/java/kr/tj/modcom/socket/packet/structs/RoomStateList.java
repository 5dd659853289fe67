/*
 * Parses a room state list: an int count followed by 26-byte RoomState records. Each record is
 * copied into one reused array and decoded by RoomState.byteToObject.
 */
package kr.tj.modcom.socket.packet.structs;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import kr.tj.modcom.socket.packet.structs.i.IResponsePacket;
import kr.tj.modcom.socket.packet.structs.innerobj.RoomState;

public class RoomStateList implements IResponsePacket 
{
	int _RoomStateCnt;
	List<RoomState> _RoomStateList;
	
	public int get_RoomStateCnt() 
	{
		return _RoomStateCnt;
	}

	public List<RoomState> get_RoomStateList() 
	{
		return _RoomStateList;
	}

	@Override
	public int byteToObject(ByteBuffer body)
	{
		try
		{
			_RoomStateCnt = body.getInt();
			
			// For example, 52 remaining bytes give 2 records. The list is built only when this
			// number equals the count; otherwise the parse returns PARSE_DATA_ERR.
			int rest = body.remaining() / 26;
			
			if (_RoomStateCnt == rest){
				_RoomStateList = new ArrayList<RoomState>();
				
				byte[] data = new byte[26];
				for (int i=0; i<_RoomStateCnt; ++i)
				{		

					RoomState rs = new RoomState();
					body.get(data);
					rs.byteToObject(data);
					_RoomStateList.add(rs);
				}				
			} 
			else
			{
				return ResPacketCommon.PARSE_DATA_ERR;
			}
						
			return ResPacketCommon.PARSE_DATA_OK;
		}
		catch (Exception e)
		{
			return ResPacketCommon.PARSE_DATA_ERR;
		}		
	}	
}
