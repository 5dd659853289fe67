package kr.tj.modcom.socket.struct;

// Local data kept with a request until the reply of the same cmd comes back.
public class SocketUserData {

	protected int _cmd;

	public SocketUserData(int cmd) {
		_cmd = cmd;
	}

	public int get_cmd() {
		return _cmd;
	}
}
