/*
 * Connects to ip:port with a 5-second timeout, keeps the socket's input and output streams, writes
 * each send in full with a flush and reads whatever chunk the stream has.
 */
package kr.tj.modcom.socket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import kr.tj.modcom.util.TjLog;

// Blocking TCP client; sends may come from several threads, so they are serialized.
public class TCPSocketClient extends AbsSocketClient {

	private static final String TAG = "TCPSocketClient";
	private static final int CONNECT_TIMEOUT = 5000;

	private Socket _socket = null;
	private InputStream _in = null;
	private OutputStream _out = null;

	public TCPSocketClient(String ip, int port) {
		super(ip, port);
	}

	// false when the host cannot be reached; type (0 control, 1 data) connects the same way
	@Override
	public boolean connect(int type) throws Exception {
		Socket socket = new Socket();
		try {
			socket.connect(new InetSocketAddress(_ip, _port), CONNECT_TIMEOUT);
			// Small writes go out at once instead of waiting to merge, so a header sent on its own
			// by sendToTjServer is not held back.
			socket.setTcpNoDelay(true);
			_in = socket.getInputStream();
			_out = socket.getOutputStream();
			// The socket is stored only after both streams are obtained; a failed attempt closes
			// its own socket and leaves _socket as it was.
			_socket = socket;
			return true;
		} catch (IOException ex) {
			TjLog.d(TAG, "connect fail " + _ip + ":" + _port + " " + ex.getMessage());
			socket.close();
			return false;
		}
	}

	@Override
	public void disconnect() throws Exception {
		if (_socket != null) {
			_socket.close();
		}
	}

	@Override
	public synchronized void sendTo(byte[] data, int len) throws Exception {
		_out.write(data, 0, len);
		_out.flush();
	}

	@Override
	public int receive(byte[] buf, int off, int len) throws Exception {
		// Returns up to len bytes, or -1 once the peer has closed.
		return _in.read(buf, off, len);
	}
}
