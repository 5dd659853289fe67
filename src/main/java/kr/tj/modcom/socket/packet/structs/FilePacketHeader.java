/*
 * Header sent ahead of a file transfer: sending order, a 128-byte file name, the byte count still
 * to send and the byte count already received. The sending side builds it from a local path and a
 * resume offset and serializes it little-endian. The receiving side parses it with byteToObject
 * and rebuilds the total length from the two counts.
 */
package kr.tj.modcom.socket.packet.structs;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import kr.tj.modcom.socket.packet.FilePacketConstants;
import kr.tj.modcom.socket.packet.structs.i.IRequestPacket;
import kr.tj.modcom.util.TjLog;
import kr.tj.modcom.util.TypeUtil;

public class FilePacketHeader implements IRequestPacket
{
	int _sendOrder;
	String _fileName;
	int _fileLen;
	/**
	 * Bytes the peer already holds; acts as the resume offset.
	 */
	int _revSize;
	File _file;
	int _sendSize;
	
	public String get_fileName() {
		return _fileName;
	}
	public int get_sendOrder() {
		return _sendOrder;
	}
	public File get_file() {
		return _file;
	}
	public int get_fileLen() {
		return _fileLen;
	}
	public int get_sendSize() {
		return _sendSize;
	}
	public int get_revSize() {
		return _revSize;
	}

	public FilePacketHeader()
	{
		_sendOrder = 0;
		_fileName = "";
		_fileLen = 0;
		_revSize = 0;
		
		_file = null;
		_sendSize = 0;
	}
	
	public FilePacketHeader(int sendOrder, String filePath)
	{
		this(sendOrder, filePath, 0);
	}
	
	public FilePacketHeader(int sendOrder, String filePath ,int revSize)
	{
		_sendOrder = sendOrder;
	
		TjLog.d("Path: " + filePath);
		_file = new File(filePath);
		
		// When the path does not exist, the name stays null and the length 0, so _sendSize becomes
		// -revSize.
		if (_file.exists())
		{
			TjLog.d("send exist!!");
			_fileName = _file.getName();
			// Lengths above Integer.MAX_VALUE overflow this cast.
			_fileLen = (int)_file.length();
		}
		
		_revSize = revSize;
		TjLog.d("send FileName: " + _fileName + " revSize:" + _revSize);
		// Example: a 1000-byte file with 400 bytes already received sends 600.
		_sendSize = _fileLen - _revSize;
		
	}
	
	@Override
	public byte[] getByte() 
	{
		ByteBuffer buffer = ByteBuffer.allocate(FilePacketConstants.FILE_PACKET_HEADER_SIZE);
		// Little-endian, unlike ByteBuffer's big-endian default.
		buffer.order(ByteOrder.LITTLE_ENDIAN);
		
		buffer.putInt(_sendOrder);
		buffer.put(TypeUtil.cutStringByte(_fileName, 128));
		buffer.putInt(_sendSize);
		buffer.putInt(_revSize);
		
		return buffer.array();
	}

	public int byteToObject(ByteBuffer buffer)
	{
		try 
		{
			_sendOrder = buffer.getInt();
			
			byte[] fileNameBytes = new byte[128];
			buffer.get(fileNameBytes);
			_fileName = TypeUtil.byteToString(fileNameBytes, 0, 128);
			
			// Absolute reads at 132 (4 + 128) and 136 assume the header starts at index 0 of the
			// buffer.
			_sendSize = buffer.getInt(132);
			_revSize = buffer.getInt(136);
			
			// Total length restored as sendSize + revSize, e.g. 600 + 400 = 1000.
			_fileLen = _sendSize + _revSize;
			return ResPacketCommon.PARSE_DATA_OK;
		} 
		catch (Exception e) 
		{
			
		}
		return ResPacketCommon.PARSE_DATA_ERR;
	}
	
}
