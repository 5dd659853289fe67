package kr.tj.modcom.socket;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;

import org.junit.After;
import org.junit.Test;

import kr.tj.modcom.socket.packet.PacketManager;
import kr.tj.modcom.socket.packet.structs.ReqSetReserveSongList;
import kr.tj.modcom.socket.packet.structs.ResHeader;

// The 16-byte header, little-endian, as the app writes it and as it reads the machine's.
public class PacketHeaderTest {

	@After
	public void resetPacketManager() {
		PacketManager.set_conPw(0);
		PacketManager.set_appType((byte) 0);
	}

	@Test
	public void requestIsWrittenLittleEndian() {
		PacketManager.set_conPw(1234);
		PacketManager.set_appType((byte) 2);
		// 4210: move song 0x01020304 from 1 to 4 in a queue of 5
		byte[] packet = new ReqSetReserveSongList((byte) 5, 0x01020304, (byte) 3, (byte) 1, (byte) 4).getByte();
		assertArrayEquals(new byte[] {
				0x72, 0x10, 0, 0,			// cmd 4210
				1,
				(byte) 0xD2, 0x04, 0, 0,	// conPw 1234
				2, 0, 1,					// appType, packetType, bodyType data
				8, 0, 0, 0,					// body size
				5, 4, 3, 2, 1, 3, 1, 4 }, packet);
	}

	@Test
	public void responseIsReadLittleEndian() {
		byte[] head = { 0x68, 0x10, 0, 0, 1, (byte) 0xD2, 0x04, 0, 0, 2, 1, 9, 0x04, 0x01, 0, 0 };
		ResHeader header = new ResHeader();
		assertEquals(0, header.byteToObject(ByteBuffer.wrap(head)));
		assertEquals(4200, header.get_cmd());
		assertEquals(1234, header.get_comPw());
		assertEquals(9, header.get_bodyType());
		assertEquals(260, header.get_bodyLength());
	}
}
