/*
 * A request's user data that carries one arbitrary object alongside its cmd.
 */
package kr.tj.modcom.socket.struct;

public class SocketUserObjectData extends SocketUserData {

	private Object _userData;

	public SocketUserObjectData(int cmd, Object userData) {
		super(cmd);
		_userData = userData;
	}

	public Object get_userData() {
		return _userData;
	}
}
