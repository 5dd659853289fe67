/*
 * Builds the command 7230 request naming photos to delete: a file count followed by each
 * PhotoFileInfo's data.
 */
package kr.tj.modcom.socket.packet.structs;

import java.nio.ByteBuffer;
import java.util.List;

import kr.tj.modcom.socket.packet.PacketManager;
import kr.tj.modcom.socket.packet.structs.i.IRequestPacket;
import kr.tj.modcom.socket.packet.structs.innerobj.PhotoFileInfo;

public class ReqDelPhotoList implements IRequestPacket
{
	private int _fileCnt = 0;
	List<PhotoFileInfo> _photoFileInfos;
	
	public ReqDelPhotoList(List<PhotoFileInfo> photoFileInfos)
	{
		_photoFileInfos = photoFileInfos;
		// The list must not be null; the count is fixed here from its size.
		_fileCnt = photoFileInfos.size();
	}

	@Override
	public byte[] getByte()
	{
		// 4-byte count plus 132 bytes per file, e.g. 5 files give 664; each entry's data must be
		// 132 bytes.
		int totalByteSize = 4 + (_fileCnt * 132); //size
		ByteBuffer buffer = PacketManager.getInstance().createReqPacketHeaderForDataType(7230, (byte) 1,totalByteSize);
		
		buffer.putInt(_fileCnt);
		
		for(PhotoFileInfo temp : _photoFileInfos) 
		{
			buffer.put(temp.getByteOnlyData());
		}
	
		return buffer.array();
	}
}
