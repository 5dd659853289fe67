package kr.tj.modcom.socket.thread;

import kr.tj.modcom.socket.AbsSocketClient;
import kr.tj.modcom.socket.TCPSocketClient;
import kr.tj.modcom.util.TjLog;

/**
 * A thread that sends one request on its own TCP connection. startSend creates the client for
 * ip:port and starts the thread; _killThread asks a running transfer to stop.
 */
public abstract class AbsSendPacketThread extends Thread {

	protected AbsSocketClient _socketClient = null;
	protected volatile boolean _killThread = false;

	public void startSend(String ip, int port) {
		_socketClient = new TCPSocketClient(ip, port);
		start();
	}

	public void set_killThread(boolean killThread) {
		_killThread = killThread;
	}

	// closes the connection under the thread, which then ends its receive or send
	public void disconnectSocket() {
		AbsSocketClient client = _socketClient;
		try {
			if (client != null) {
				client.disconnect();
			}
		} catch (Exception ex) {
			TjLog.d("disconnectSocket: " + ex.getMessage());
		}
	}
}
