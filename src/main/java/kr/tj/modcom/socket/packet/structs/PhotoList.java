/*
 * Parses a photo list response: a type byte, a count, then that many fixed-size FileInfo entries,
 * each decoded from its own slice.
 */
package kr.tj.modcom.socket.packet.structs;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import kr.tj.modcom.socket.packet.structs.i.IResponsePacket;
import kr.tj.modcom.socket.packet.structs.innerobj.FileInfo;

public class PhotoList implements IResponsePacket
{
	byte _type = 0;
	int _photoCnt = 0;
	List<FileInfo> _photoList = null;
	
	public int get_photoCnt() {
		return _photoCnt;
	}
	public List<FileInfo> get_photoList() {
		return _photoList;
	}
	public byte get_type() {
		return _type;
	}

	@Override
	public int byteToObject(ByteBuffer buffer)
	{
		try
		{
			_type = buffer.get();
			_photoCnt = buffer.getInt();
	
			FileInfo dei;
			
			// 정보가 완전한지 체크
			int entryCount = buffer.remaining() / FileInfo.SIZE;
			
			if(_photoCnt == entryCount)
			{
				_photoList = new ArrayList<FileInfo>();
				
				// One scratch array is reused for every entry, so FileInfo.byteToObject must copy
				// out what it keeps.
				byte[] temp = new byte[FileInfo.SIZE];
				for(int i=0; i<_photoCnt; i++)
				{
					dei = new FileInfo();
					buffer.get(temp);
					dei.byteToObject(temp);
					_photoList.add(dei);
				}
				
				return ResPacketCommon.PARSE_DATA_OK;
			}
		}  
		catch (Exception e)
		{
			
		}
		return ResPacketCommon.PARSE_DATA_ERR;
	}
}
