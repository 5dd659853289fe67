package kr.tj.modcom.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kr.tj.modcom.socket.packet.structs.ReqDeviceInfo;
import kr.tj.modcom.socket.packet.structs.ResReservSongList;
import kr.tj.modcom.socket.struct.SocketUserObjectData;

// The control socket against a local server that plays the machine on 127.0.0.1.
@RunWith(RobolectricTestRunner.class)
public class ControlSocketManagerTest {

	/**
	 * Each entry is {kind, msgType, obj} as passed to the service listener, and the blocking queue
	 * lets next wait with a timeout.
	 */
	private final LinkedBlockingQueue<Object[]> _events = new LinkedBlockingQueue<>();
	private ServerSocket _server;
	private Socket _machine;
	private DataInputStream _in;
	private OutputStream _out;
	private ControlSocketManager _control;

	@Before
	public void connect() throws Exception {
		// Port 0 takes a free port, binding to loopback keeps the fake machine local, and the
		// backlog of 1 holds the client's connection until accept.
		_server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		_server.setSoTimeout(5000);
		_control = new ControlSocketManager();
		_control.setServiceListener((kind, msgType, obj) -> _events.add(new Object[] { kind, msgType, obj }));
		_control.setSocketInfo(1, "127.0.0.1", _server.getLocalPort());
		_control.createSocket();
		_control.connect(0);
		_machine = _server.accept();
		// With these 5 s timeouts, a missing connection or packet fails the test rather than
		// hanging it.
		_machine.setSoTimeout(5000);
		_in = new DataInputStream(_machine.getInputStream());
		_out = _machine.getOutputStream();
		assertEquals(1, next(101));
	}

	@After
	public void close() throws Exception {
		_control.disconnect();
		_machine.close();
		_server.close();
	}

	@Test
	public void repliesAreDispatchedByBodyType() throws Exception {
		SocketUserObjectData pending = new SocketUserObjectData(3000, "pending");
		_control.writeCMDToStream(3000, new ReqDeviceInfo("01012345678", "AA:BB"), pending);
		// 63 bytes: the 16-byte header, then a 47-byte body whose length the header holds at
		// offset 12.
		ByteBuffer req = read(16 + 47);
		assertEquals(3000, req.getInt(0));
		assertEquals(47, req.getInt(12));
		assertEquals("AA", new String(req.array(), 16, 2, StandardCharsets.UTF_8));
		assertEquals("TJSMTPLY\0\0", new String(req.array(), 18, 10, StandardCharsets.UTF_8));
		assertTrue(_control.isBusy());

		// body type 1 of 3000: one byte, handed back with the request's user data
		send(3000, 1, new byte[] { 3 });
		AbsSocketClientManager.CallBackData data = nextReply();
		assertEquals(3000, data.get_cmd());
		assertEquals(1, data.get_subCode());
		assertEquals(Byte.valueOf((byte) 3), data.get_data());
		// The user data given with the request comes back as the same object with its reply.
		assertSame(pending, data.get_userData());
		assertFalse(_control.isBusy());

		// body type 9 (message) and 3 (code): an int
		send(4100, 9, le(100));
		data = nextReply();
		assertEquals(9, data.get_subCode());
		assertEquals(100, data.get_data());
		send(4130, 3, le(4134));
		data = nextReply();
		assertEquals(4130, data.get_cmd());
		assertEquals(3, data.get_subCode());
		assertEquals(4134, data.get_data());

		// body type 1 of 4200: the reserved queue, one song
		send(4200, 1, new byte[] { 1, 0x39, 0x30, 0, 0, 1, 'a', 'b', 'c', 'd' });
		data = nextReply();
		ResReservSongList list = (ResReservSongList) data.get_data();
		assertEquals(12345, list.get_reserveSongList().get(0).get_songNo());
	}

	@Test
	public void keepAliveIsAnsweredAndForcedCloseReported() throws Exception {
		send(1000, 0, new byte[0]);
		assertEquals(1000, nextReply().get_cmd());
		// The client's answer: a header with body type 9 at offset 11 and length 4, then the int
		// 100.
		ByteBuffer ack = read(20);
		assertEquals(1000, ack.getInt(0));
		assertEquals(9, ack.get(11));
		assertEquals(4, ack.getInt(12));
		assertEquals(100, ack.getInt(16));

		// 3900 with reason 3901: the machine closes the app (restart)
		send(3900, 1, le(3901));
		AbsSocketClientManager.ExtData ext = (AbsSocketClientManager.ExtData) next(110);
		assertEquals(3, ext.get_code());
		assertEquals(35, ext.get_data());
		// -1 means end of stream: the client has closed its socket after the forced close.
		assertEquals(-1, _in.read());
	}

	private Object next(int msgType) throws Exception {
		Object[] ev = _events.poll(5, TimeUnit.SECONDS);
		assertNotNull("no callback " + msgType, ev);
		assertEquals(0, ev[0]);
		assertEquals(msgType, ev[1]);
		return ev[2];
	}

	private AbsSocketClientManager.CallBackData nextReply() throws Exception {
		return (AbsSocketClientManager.CallBackData) next(102);
	}

	private ByteBuffer read(int len) throws Exception {
		byte[] buf = new byte[len];
		_in.readFully(buf);
		return ByteBuffer.wrap(buf).order(ByteOrder.LITTLE_ENDIAN);
	}

	private void send(int cmd, int bodyType, byte[] body) throws Exception {
		ByteBuffer p = ByteBuffer.allocate(16 + body.length).order(ByteOrder.LITTLE_ENDIAN);
		// Header: cmd (4 bytes), 1, int 0, 2, 1, body type, body length (4 bytes) = 16 bytes, then
		// the body.
		p.putInt(cmd).put((byte) 1).putInt(0).put((byte) 2).put((byte) 1).put((byte) bodyType).putInt(body.length).put(body);
		_out.write(p.array());
		_out.flush();
	}

	/**
	 * Little-endian bytes of v, so le(100) gives 100,0,0,0.
	 */
	private static byte[] le(int v) {
		return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(v).array();
	}
}
