package kr.tj.modcom.socket.struct;

import java.util.List;

// The file names or paths a request is about (upload, delete).
public class SocketUserListData extends SocketUserData {

	private List<String> _userData;

	public SocketUserListData(int cmd, List<String> userData) {
		super(cmd);
		_userData = userData;
	}

	public List<String> get_userData() {
		return _userData;
	}
}
