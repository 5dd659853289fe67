/*
 * Wraps an opaque byte array as a packet: getByte puts a PacketManager header carrying command,
 * type, body type and payload length in front of it, and byteToObject takes the incoming buffer's
 * bytes as the payload.
 */
package kr.tj.modcom.socket.packet.structs;

import java.nio.ByteBuffer;

import kr.tj.modcom.socket.packet.PacketManager;
import kr.tj.modcom.socket.packet.structs.i.IRequestPacket;
import kr.tj.modcom.socket.packet.structs.i.IResponsePacket;

public class ByteDataPacket implements IRequestPacket, IResponsePacket
{
	byte[] _bytedata;
	private int _cmd;
	private byte _type;
	private byte _bodytype;
	
	public ByteDataPacket(int cmd, byte type, byte bodyType )
	{
		this(cmd, type, bodyType, null);
	}
	
	public ByteDataPacket(int cmd, byte[] bytedata)
	{
		// Defaults to type 0 and body type 1.
		this(cmd, (byte) 0, (byte) 1, bytedata);
	}
	
	public ByteDataPacket(int cmd, byte type, byte bodyType , byte[] byteData)
	{
		_cmd = cmd;
		_type = type;
		_bodytype = bodyType;
		_bytedata = byteData;
	}

	@Override
	public int byteToObject(ByteBuffer buffer)
	{
		try
		{
			// Takes the whole backing array, regardless of the buffer's position or limit.
			_bytedata = buffer.array();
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
		// _bytedata must be set; its length is passed to the header as the body length before the
		// payload is put after it.
		int byteLen = _bytedata.length;
		ByteBuffer buff = PacketManager.getInstance().createPacketHeader(_cmd, (byte) 1 , _type, _bodytype , byteLen);
		buff.put(_bytedata);
		return buff.array();
	}
	public byte[] get_bytedata()
	{
		return _bytedata;
	}
}
