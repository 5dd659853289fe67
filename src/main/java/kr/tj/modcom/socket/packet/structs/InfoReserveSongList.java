/*
 * Parses a response made of a change record followed by a reserved-song list, both read in turn
 * from the same buffer.
 */
package kr.tj.modcom.socket.packet.structs;

import java.nio.ByteBuffer;

import kr.tj.modcom.socket.packet.structs.i.IResponsePacket;
import kr.tj.modcom.socket.packet.structs.innerobj.ChangeRsvSongInfo;

public class InfoReserveSongList implements IResponsePacket
{
	ChangeRsvSongInfo _changeRsvSongInfo = null;
	ResReservSongList _resReservSongList = null;
	
	@Override
	public int byteToObject(ByteBuffer buffer)
	{
		try
		{
			int peer = 0;
			_changeRsvSongInfo = new ChangeRsvSongInfo();
			// This read advances the buffer position so the list parse starts where it stops; the
			// code goes on only when the call returns 4.
			peer = _changeRsvSongInfo.byteToObjectIncreasePosi(buffer);
			
			if(peer == 4)
			{
				_resReservSongList = new ResReservSongList();
				peer = _resReservSongList.byteToObject(buffer);
			
				// Success only when the list parse returns 2; any other value or an exception
				// gives PARSE_DATA_ERR.
				if(peer == 2)
				{
					return ResPacketCommon.PARSE_DATA_OK;
				}
			}
		}  
		catch (Exception e)
		{
			
		}
		return ResPacketCommon.PARSE_DATA_ERR;
	}
	
	public ChangeRsvSongInfo get_changeRsvSongInfo() {
		return _changeRsvSongInfo;
	}
	public ResReservSongList get_resReservSongList() {
		return _resReservSongList;
	}
}
