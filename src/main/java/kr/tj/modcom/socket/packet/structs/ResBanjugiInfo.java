/*
 * Parses a 32-byte device information body into a serial number, a communication version and two
 * date integers. The fields are read at fixed offsets from the start of the buffer's backing
 * array. Subclasses continue reading from offset 32.
 */
package kr.tj.modcom.socket.packet.structs;

import java.nio.ByteBuffer;

import kr.tj.modcom.socket.packet.structs.i.IResponsePacket;
import kr.tj.modcom.util.TjLog;
import kr.tj.modcom.util.TypeUtil;

public class ResBanjugiInfo implements IResponsePacket
{
	protected String _serialNumb;
	protected int _comVer;
	protected int _newSongDate;
	protected int _authDate;
	
	@Override
	public int byteToObject(ByteBuffer body) 
	{
		try
		{
			// Reading starts at index 0 of the backing array, ignoring the buffer's position. Any
			// exception during the reads returns PARSE_DATA_ERR.
			byte[] datas = body.array();
			int idx = 0;
			
			_serialNumb = TypeUtil.byteToString(datas, idx, 20);
			idx += 20;
			
			// ResBanjugiInfoExtPw checks this value to decide whether a password field follows.
			_comVer = TypeUtil.byteArrayToInt(datas, idx);
			idx += 4;			
			
			_newSongDate = TypeUtil.byteArrayToInt(datas, idx);
			idx += 4;			
			
			_authDate = TypeUtil.byteArrayToInt(datas, idx);
			idx += 4;
			
			TjLog.d("ResBanjugiInfo", "ResBanInfo-"+_serialNumb+":"+_comVer+":"+_newSongDate+":"+_authDate);
			
			return ResPacketCommon.PARSE_DATA_OK;
		}
		catch (Exception e) 
		{
			return ResPacketCommon.PARSE_DATA_ERR;
		}
	}

	public String get_serialNumb() 
	{
		return _serialNumb;
	}

	public int get_comVer() 
	{
		return _comVer;
	}

	public int get_newSongDate() 
	{
		return _newSongDate;
	}

	public int get_authDate() 
	{
		return _authDate;
	}

	
}
