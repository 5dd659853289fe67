/*
 * Extends the device information parse. The base fields occupy bytes 0-31, and this class then
 * reads a one-character flag, a 20-byte firm ID, a room number byte, a 2-byte field and a 6-byte
 * MAC, ending at offset 62.
 */
package kr.tj.modcom.socket.packet.structs;

import java.nio.ByteBuffer;

import kr.tj.modcom.util.TjLog;
import kr.tj.modcom.util.TypeUtil;

public class ResBanjugiInfoExt extends ResBanjugiInfo
{
	protected String _openSvcYN;
	protected String _firmID;
	protected byte _roomNo;
	protected String _gb;
	protected String _mac;
	
	@Override
	public int byteToObject(ByteBuffer body)
	{
		// The base parse runs first, and any failure there is returned without reading the
		// extended fields.
		int parentResult = super.byteToObject(body);
		if(parentResult != ResPacketCommon.PARSE_DATA_OK)
		{
			return parentResult;
		}
		try
		{
			byte[] datas = body.array();
			// Starts where ResBanjugiInfo stops: 20 + 4 + 4 + 4 = 32.
			int idx = 32;
			
			_openSvcYN = TypeUtil.byteToString(datas, idx, 1);
			idx += 1;

			_firmID = TypeUtil.byteToString(datas, idx, 20);
			idx += 20;

			_roomNo = datas[idx];
			idx += 1;	
			
			_gb = TypeUtil.byteToString(datas, idx, 2);
			idx += 2;
			
			StringBuilder mac = new StringBuilder(12);
			for (int i=0; i<6; ++i)
			{				
				// Masking with 0xFF keeps a byte such as -1 from sign-extending, so it prints as
				// FF. The six bytes give 12 uppercase hex digits with no separators.
				mac.append(String.format("%02X", 0xFF & datas[i+idx]));
			}
			_mac = mac.toString();
			idx += 6;
			
			TjLog.d("ResBanjugiInfoExt", "ResBanInfo-"+_openSvcYN+":"+_firmID+":"+_roomNo+":"+_gb+":"+_mac);
			
			return ResPacketCommon.PARSE_DATA_OK;
		}
		catch (Exception e)
		{
			return ResPacketCommon.PARSE_DATA_ERR;
		}
	}

	public String get_openSvcYN() {
		return _openSvcYN;
	}

	public String get_firmID() {
		return _firmID;
	}

	public byte get_roomNo() {
		return _roomNo;
	}

	public String get_gb() {
		return _gb;
	}

	public String get_mac() {
		return _mac;
	}
}
