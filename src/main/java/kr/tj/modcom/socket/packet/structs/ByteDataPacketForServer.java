/*
 * Same opaque-payload packet as ByteDataPacket but framed with the server header from
 * createHeaderForBanjugiServer, built from the command, serial number, gb value and payload
 * length.
 */
package kr.tj.modcom.socket.packet.structs;

import java.nio.ByteBuffer;

import kr.tj.modcom.socket.packet.PacketManager;
import kr.tj.modcom.socket.packet.structs.i.IRequestPacket;
import kr.tj.modcom.socket.packet.structs.i.IResponsePacket;

public class ByteDataPacketForServer implements IRequestPacket, IResponsePacket
{
	byte[] _byteData;

	private int _cmd;
	private String _serialNo;
	private String _gb;
	

	public ByteDataPacketForServer(int cmd, String serialNo, String gb, byte[] byteData)
	{
		_cmd = cmd;
		_serialNo = serialNo;
		_gb = gb;
		_byteData = byteData;
	}

	@Override
	public int byteToObject(ByteBuffer buffer)
	{
		try
		{
			// Keeps the full backing array of the incoming buffer as the payload.
			_byteData = buffer.array();

			return ResPacketCommon.PARSE_DATA_OK;
		}
		catch (Exception e)
		{
		}
		return ResPacketCommon.PARSE_DATA_ERR;
	}

	@Override
	public byte[] getByte()
	{
		// The body length given to the header is the payload length, so _byteData must not be
		// null.
		int byteLen = _byteData.length;
		ByteBuffer buff = PacketManager.getInstance().createHeaderForBanjugiServer(_cmd, _serialNo, 
				_gb, byteLen);
		buff.put(_byteData);

		return buff.array();
	}
}
