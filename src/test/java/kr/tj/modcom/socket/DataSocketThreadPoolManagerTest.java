package kr.tj.modcom.socket;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import java.io.DataInputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kr.tj.modcom.socket.packet.FilePacketConstants;
import kr.tj.modcom.socket.packet.structs.SongDBList;

// 3200 on the data socket: a local server on 127.0.0.1 streams one file as the machine would.
@RunWith(RobolectricTestRunner.class)
public class DataSocketThreadPoolManagerTest {

	@Rule
	public TemporaryFolder _appDir = new TemporaryFolder();

	private final LinkedBlockingQueue<Object[]> _events = new LinkedBlockingQueue<>();
	private ServerSocket _server;
	private DataSocketThreadPoolManager _data;

	@Before
	public void setUp() throws Exception {
		FilePacketConstants.setNewAppPath(_appDir.getRoot().getPath());
		_server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		_server.setSoTimeout(5000);
		_data = new DataSocketThreadPoolManager();
		_data.setServiceListener((kind, msgType, obj) -> _events.add(new Object[] { kind, msgType, obj }));
		_data.setSocketInfo(1, "127.0.0.1", _server.getLocalPort());
	}

	@After
	public void tearDown() throws Exception {
		_data.disconnect();
		_server.close();
	}

	@Test
	public void fileStreamIsSavedUnderItsName() throws Exception {
		byte[] content = "SQLite format 3\0 song list".getBytes(StandardCharsets.UTF_8);
		requestSongDb("TJListData.db", content);
		AbsSocketClientManager.CallBackData done = waitFor(104, 10);
		assertEquals(3200, done.get_cmd());
		File saved = new File(_appDir.getRoot(), "databases/BAN_TJListData.db");
		assertArrayEquals(content, Files.readAllBytes(saved.toPath()));
	}

	@Test
	public void badFileNameIsRefused() throws Exception {
		requestSongDb("../evil.db", new byte[] { 1, 2, 3 });
		AbsSocketClientManager.CallBackData refused = waitFor(104, 0);
		assertEquals("BAN_../evil.db", refused.get_data());
		assertFalse(new File(_appDir.getRoot(), "evil.db").exists());
		assertFalse(new File(_appDir.getRoot(), "databases/BAN_../evil.db").exists());
	}

	// the app asks for the song database; the machine answers with one file
	private void requestSongDb(String name, byte[] content) throws Exception {
		List<SongDBList.ReqSongDb> list = new ArrayList<>();
		list.add(new SongDBList.ReqSongDb((byte) 0, 0));
		_data.writeCMDToStream(3200, new SongDBList(list), null);
		try (Socket machine = _server.accept()) {
			machine.setSoTimeout(5000);
			DataInputStream in = new DataInputStream(machine.getInputStream());
			byte[] head = new byte[16];
			in.readFully(head);
			ByteBuffer req = ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN);
			assertEquals(3200, req.getInt(0));
			in.readFully(new byte[req.getInt(12)]);

			ByteBuffer reply = ByteBuffer.allocate(16 + 4 + 140 + content.length).order(ByteOrder.LITTLE_ENDIAN);
			reply.putInt(3200).put((byte) 1).putInt(0).put((byte) 2).put((byte) 1).put((byte) 2).putInt(0);
			reply.putInt(1);
			byte[] fileName = new byte[128];
			byte[] n = name.getBytes(StandardCharsets.UTF_8);
			System.arraycopy(n, 0, fileName, 0, n.length);
			reply.putInt(1).put(fileName).putInt(content.length).putInt(0);
			reply.put(content);
			OutputStream out = machine.getOutputStream();
			out.write(reply.array());
			out.flush();
		}
	}

	private AbsSocketClientManager.CallBackData waitFor(int msgType, int subCode) throws Exception {
		while (true) {
			Object[] ev = _events.poll(5, TimeUnit.SECONDS);
			assertNotNull("no callback " + msgType + "/" + subCode, ev);
			AbsSocketClientManager.CallBackData data = (AbsSocketClientManager.CallBackData) ev[2];
			if ((int) ev[1] == msgType && data.get_subCode() == subCode) {
				return data;
			}
		}
	}
}
