/*
 * Parses the currently playing song: an int song number, a one-byte option count and that many
 * 5-byte options. Each option is decoded by the nested SongOption. Reads go through the buffer's
 * position.
 */
package kr.tj.modcom.socket.packet.structs;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import kr.tj.modcom.socket.packet.structs.i.IResponsePacket;
import kr.tj.modcom.util.TypeUtil;

public class ResPlaySongInfo implements IResponsePacket 
{
	int _songNo;		//곡번호
	byte _optionCnt;
	
	List<SongOption> _SongOptions = null;
		
	@Override
	public int byteToObject(ByteBuffer body)
	{	
		try
		{
			_songNo = body.getInt();
			_optionCnt = body.get();
			
			// Options are 5 bytes each. For example, 3 options leave 15 bytes, and 15 / 5 = 3 must
			// equal the count byte or the parse returns PARSE_DATA_ERR.
			int rest = body.remaining() / 5;
			
			if (_optionCnt == rest) {
				_SongOptions = new ArrayList<SongOption>();
				
				// One array is refilled for each option before it is decoded.
				byte[] data = new byte[5];
				for (int i=0; i<_optionCnt; ++i)
				{		
					SongOption fi = new SongOption();
					body.get(data);				
					fi.byteToObject(data);

					_SongOptions.add(fi);
				}				
			}
			else{
				return ResPacketCommon.PARSE_DATA_ERR;
			}
						
			return ResPacketCommon.PARSE_DATA_OK;
		}
		catch (Exception e)
		{
			return ResPacketCommon.PARSE_DATA_ERR;
		}		
	}
	
	public static class SongOption
	{
		public static final int SIZE = 5;
		byte _optionCode; //1Byte
		int _optionVal; //4Byte
		
		/**
		 * Takes the code from index 0 and the value from the 4 bytes starting at index 1. Any
		 * exception is reported as PARSE_INNER_DATA_ERR.
		 */
		public int byteToObject(byte[] data)
		{
			try 
			{
				int idx = 0;
				
				_optionCode = data[idx];
				idx += 1;	
				
				_optionVal = TypeUtil.byteArrayToInt(data, idx);
				idx += 4;
				
				return ResPacketCommon.PARSE_INNER_DATA_OK;
			}
			catch (Exception e)
			{
				return ResPacketCommon.PARSE_INNER_DATA_ERR;
			}			
		}		
	}
}
