package kr.tj.modcom.socket;

import java.util.Arrays;

/**
 * One connection to ip:port. receive returns the bytes read, and 0 or less once the peer has
 * closed.
 */
public abstract class AbsSocketClient {

	protected String _ip;
	protected int _port;

	public AbsSocketClient(String ip, int port) {
		_ip = ip;
		_port = port;
	}

	public abstract boolean connect(int type) throws Exception;

	public abstract void disconnect() throws Exception;

	public abstract void sendTo(byte[] data, int len) throws Exception;

	public abstract int receive(byte[] buf, int off, int len) throws Exception;

	public void sendTo(byte[] data) throws Exception {
		sendTo(data, data.length);
	}

	// the server's header (headerLen bytes) goes out first, then the body
	public void sendToTjServer(byte[] data, int headerLen) throws Exception {
		int head = Math.min(headerLen, data.length);
		sendTo(data, head);
		if (data.length > head) {
			sendTo(Arrays.copyOfRange(data, head, data.length));
		}
	}
}
