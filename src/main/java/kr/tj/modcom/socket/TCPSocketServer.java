package kr.tj.modcom.socket;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;

import kr.tj.modcom.socket.packet.structs.DeviceConInfo;
import kr.tj.modcom.socket.packet.structs.ResHeader;
import kr.tj.modcom.util.TjLog;

/**
 * Pairing server (AP mode, socket kind 2). It listens on the port the phone announces (9999),
 * reports 109/0, takes one connection from the karaoke machine, reads one packet (16-byte header,
 * then a DeviceConInfo body: pw, ip, port) and reports it as 102 with subCode 1. A failure or a
 * wait with no machine reports 109/3.
 */
public class TCPSocketServer extends Thread {

	private static final String TAG = "TCPSocketServer";
	public static final int LISTEN_PORT = 9999;
	private static final int ACCEPT_TIMEOUT = 30000;
	private static final int SOCKET_KIND = 2;

	private ISocketToServiceListener _socketToServiceListener;
	private ServerSocket _serverSocket = null;
	private Socket _clientSocket = null;
	private volatile boolean _closed = false;

	public TCPSocketServer(ISocketToServiceListener listener) {
		_socketToServiceListener = listener;
	}

	@Override
	public void run() {
		try {
			_serverSocket = new ServerSocket();
			_serverSocket.setReuseAddress(true);
			_serverSocket.bind(new InetSocketAddress(LISTEN_PORT));
			_serverSocket.setSoTimeout(ACCEPT_TIMEOUT);
			_socketToServiceListener.onCallback(SOCKET_KIND, 109, 0);

			_clientSocket = _serverSocket.accept();
			InputStream in = _clientSocket.getInputStream();

			byte[] head = readFully(in, 16);
			ResHeader header = new ResHeader();
			if (head == null || header.byteToObject(ByteBuffer.wrap(head)) != 0) {
				throw new Exception("bad header");
			}
			byte[] body = readFully(in, header.get_bodyLength());
			DeviceConInfo info = new DeviceConInfo();
			if (body == null || info.byteToObject(body) != 2) {
				throw new Exception("bad body");
			}
			_socketToServiceListener.onCallback(SOCKET_KIND, 102, new AbsSocketClientManager.CallBackData(header.get_cmd(), 1, info));
		} catch (Exception ex) {
			TjLog.d(TAG, "pairing end: " + ex.getMessage());
			if (!_closed) {
				_socketToServiceListener.onCallback(SOCKET_KIND, 109, 3);
			}
		} finally {
			close();
		}
	}

	// null when the peer closes first
	private byte[] readFully(InputStream in, int len) throws Exception {
		if (len < 0) {
			return null;
		}
		byte[] buf = new byte[len];
		int cnt = 0;
		while (cnt < len) {
			int read = in.read(buf, cnt, len - cnt);
			if (read <= 0) {
				return null;
			}
			cnt += read;
		}
		return buf;
	}

	private void close() {
		try {
			if (_clientSocket != null) {
				_clientSocket.close();
			}
			if (_serverSocket != null) {
				_serverSocket.close();
			}
		} catch (Exception ex) {
			TjLog.d(TAG, ex.getMessage());
		}
	}

	// stops listening without a 109/3 report: the service closed it itself
	public void disconnect() {
		_closed = true;
		close();
		interrupt();
	}
}
