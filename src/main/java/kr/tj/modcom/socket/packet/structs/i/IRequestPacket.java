package kr.tj.modcom.socket.packet.structs.i;

// A request: getByte gives the whole packet, 16-byte header included.
public interface IRequestPacket 
{
	byte[] getByte();
}
