package kr.tj.modcom.socket.packet.structs.i;

// A record inside a request body: its bytes without a header.
public interface IRequestPacketInnerData 
{
	byte[] getByteOnlyData();
}
