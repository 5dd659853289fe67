/*
 * Resolves the host at connect, opens a socket on a local port the system picks, and uses it both
 * to send datagrams to ip:port and to receive replies.
 */
package kr.tj.modcom.socket;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

// Datagram client: each sendTo is one datagram to ip:port.
public class UDPSocketClient extends AbsSocketClient {

	private boolean _broadcast;
	private DatagramSocket _socket = null;
	private InetAddress _address = null;

	public UDPSocketClient(String ip, int port, boolean broadcast) {
		super(ip, port);
		_broadcast = broadcast;
	}

	@Override
	public boolean connect(int type) throws Exception {
		// A name that cannot be resolved throws here, so connect returns true whenever it returns.
		_address = InetAddress.getByName(_ip);
		_socket = new DatagramSocket();
		// Broadcast is enabled only when the constructor was asked for it.
		_socket.setBroadcast(_broadcast);
		return true;
	}

	@Override
	public void disconnect() throws Exception {
		if (_socket != null) {
			_socket.close();
		}
	}

	@Override
	public void sendTo(byte[] data, int len) throws Exception {
		_socket.send(new DatagramPacket(data, len, _address, _port));
	}

	@Override
	public int receive(byte[] buf, int off, int len) throws Exception {
		DatagramPacket packet = new DatagramPacket(buf, off, len);
		_socket.receive(packet);
		// This is the datagram's length, at most len; any bytes beyond len are cut off.
		return packet.getLength();
	}
}
