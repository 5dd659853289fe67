/*
 * Adds a 4-byte event password after the extended device fields, read only when the communication
 * version is 3 or higher.
 */
package kr.tj.modcom.socket.packet.structs;

import java.nio.ByteBuffer;

import kr.tj.modcom.util.TypeUtil;

public class ResBanjugiInfoExtPw extends ResBanjugiInfoExt 
{
	private String _evPw;

	@Override
	public int byteToObject(ByteBuffer body)
	{
		int parentResult = super.byteToObject(body);
		if(parentResult != ResPacketCommon.PARSE_DATA_OK)
		{
			return parentResult;
		}
		try
		{
			byte[] datas = body.array();
			// Offset 62 is the 32 base bytes plus 1 + 20 + 1 + 2 + 6 read by ResBanjugiInfoExt.
			int idx = 62;
							
			// Below version 3, _evPw is not assigned and the parse still reports PARSE_DATA_OK.
			if(_comVer >= 3)
			{
				_evPw = TypeUtil.byteToString(datas, idx, 4);
				idx += 4;	
			}			
			
			return ResPacketCommon.PARSE_DATA_OK;
		}
		catch (Exception e)
		{
			return ResPacketCommon.PARSE_DATA_ERR;
		}
	}

	public String get_evPw() {
		return _evPw;
	}
}
