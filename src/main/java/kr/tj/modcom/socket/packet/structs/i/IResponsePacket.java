package kr.tj.modcom.socket.packet.structs.i;

import java.nio.ByteBuffer;

// A reply body: byteToObject parses it and returns ResPacketCommon's codes (2 OK, 3 error).
public interface IResponsePacket 
{
	int byteToObject(ByteBuffer buffer);
}
