/*
 * Parses the reserved song list: a one-byte count followed by 9-byte ReserveSongInfo records, read
 * through the buffer's position.
 */
package kr.tj.modcom.socket.packet.structs;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import kr.tj.modcom.socket.packet.structs.i.IResponsePacket;
import kr.tj.modcom.socket.packet.structs.innerobj.ReserveSongInfo;

public class ResReservSongList implements IResponsePacket
{
	byte _songCnt=0;
	ArrayList<ReserveSongInfo> _reserveSongList=null;
	
	public byte get_songCnt() 
	{
		return _songCnt;
	}

	public ArrayList<ReserveSongInfo> get_reserveSongList() 
	{
		return _reserveSongList;
	}

	@Override
	public int byteToObject(ByteBuffer body)
	{
		try
		{
			// The count is a signed byte, so values from 0x80 upward read as negative.
			_songCnt = body.get();
			
			// The count must equal the number of whole 9-byte records left. For example, 27
			// remaining bytes allow exactly a count of 3, and any mismatch returns PARSE_DATA_ERR.
			int rest = body.remaining() / 9;
			
			if (_songCnt == rest) 
			{
				_reserveSongList = new ArrayList<ReserveSongInfo>();
				
				byte[] data = new byte[9];
				for (int i=0; i<_songCnt; ++i)
				{							
					ReserveSongInfo si = new ReserveSongInfo();									
					body.get(data);
					si.byteToObject(data);
					_reserveSongList.add(si);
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
