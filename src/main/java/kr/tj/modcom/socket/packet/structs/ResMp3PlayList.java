/*
 * Parses an MP3 play list body: a PlayMp3State record, then an int count, then that many FileInfo
 * records. Unlike the fixed-offset parsers, it reads through the buffer's relative get methods, so
 * it depends on the buffer's current position.
 */
package kr.tj.modcom.socket.packet.structs;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import kr.tj.modcom.socket.packet.structs.i.IResponsePacket;
import kr.tj.modcom.socket.packet.structs.innerobj.FileInfo;
import kr.tj.modcom.socket.packet.structs.innerobj.PlayMp3State;

public class ResMp3PlayList implements IResponsePacket 
{
	int _mp3Cnt;
	List<FileInfo> _fileInfos;
	PlayMp3State _playMp3State;
	
	public List<FileInfo> get_mp3List()
	{
		return _fileInfos;
	}	
	
	public PlayMp3State get_playMp3State() {
		return _playMp3State;
	}

	@Override
	public int byteToObject(ByteBuffer body) 
	{
		try
		{
			_playMp3State = new PlayMp3State();
			// The state record is parsed first, and any result other than PARSE_INNER_DATA_OK
			// stops the parse.
			int ppSize = _playMp3State.byteToObjectIncreasePosi(body);
			if (ppSize != ResPacketCommon.PARSE_INNER_DATA_OK)
				return ResPacketCommon.PARSE_DATA_ERR;
						
			_mp3Cnt = body.getInt();
			
			// 파일 정보 한 건은 133바이트
			int rest = body.remaining() / FileInfo.SIZE;
			
			if (_mp3Cnt == rest) {
				_fileInfos = new ArrayList<FileInfo>();
				
				byte[] data = new byte[FileInfo.SIZE];
				for (int i=0; i<_mp3Cnt; ++i)
				{		
					FileInfo fi = new FileInfo();
					body.get(data);
					fi.byteToObject(data);
					_fileInfos.add(fi);
				}				
			} 
			else
			{
				// A count that disagrees with the number of remaining whole records returns
				// PARSE_DATA_ERR without building the list.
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
