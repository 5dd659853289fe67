/*
 * Record list used in both directions. byteToObject parses a count and fixed-size RecordInfoExt
 * entries. getByte writes the count and each RecordInfo's data after a command 6100 header from
 * createReqPacketHeaderForDataTypeAddColor.
 */
package kr.tj.modcom.socket.packet.structs;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import kr.tj.modcom.socket.packet.PacketManager;
import kr.tj.modcom.socket.packet.structs.i.IRequestPacket;
import kr.tj.modcom.socket.packet.structs.i.IResponsePacket;
import kr.tj.modcom.socket.packet.structs.innerobj.RecordInfo;
import kr.tj.modcom.socket.packet.structs.innerobj.RecordInfoExt;

public class RecordList implements IRequestPacket, IResponsePacket
{
	int _songCnt = 0;
	List<RecordInfo> _recordList;
	
	public RecordList()
	{
		_recordList = null;
	}
	
	/**
	 * recordList must not be null; the count is taken from its size here, so later changes to the
	 * list don't update _songCnt.
	 */
	public RecordList(List<RecordInfo> recordList)
	{
		_recordList = recordList;
		_songCnt = recordList.size();
	}
	
	public List<RecordInfo> get_recordList() {
		return _recordList;
	}


	@Override
	public int byteToObject(ByteBuffer buffer)
	{
		try
		{
			_songCnt = buffer.getInt();

			RecordInfoExt tempRI;
			
			// 정보가 완전한지 체크
			int entryCount = buffer.remaining() / RecordInfoExt.SIZE;
			
			if(_songCnt == entryCount)
			{
				_recordList = new ArrayList<RecordInfo>();
				
				// Scratch array reused for every entry, so each RecordInfoExt must copy out what
				// it keeps.
				byte[] temp = new byte[RecordInfoExt.SIZE];
				for(int i=0; i<_songCnt; i++)
				{
					tempRI = new RecordInfoExt();
					buffer.get(temp);
					// Entries are parsed as RecordInfoExt but stored in the RecordInfo list.
					tempRI.byteToObject(temp);
					_recordList.add(tempRI);
				}
				
				return ResPacketCommon.PARSE_DATA_OK;
			}
		}  
		catch (Exception e)
		{
			
		}
		return ResPacketCommon.PARSE_DATA_ERR;
	}
	@Override
	public byte[] getByte()
	{
		// 4-byte count plus 260 bytes per record, e.g. 2 records give 524; each getByteOnlyData
		// result must be 260 bytes.
		int totalByteSize = 4 + (_songCnt * 260); //size
		ByteBuffer buffer = PacketManager.getInstance().createReqPacketHeaderForDataTypeAddColor(6100, (byte) 1, totalByteSize);
		buffer.putInt(_songCnt);
		
		for(RecordInfo temp : _recordList) 
		{
			buffer.put(temp.getByteOnlyData());
		}
	
		return buffer.array();
	}
}
