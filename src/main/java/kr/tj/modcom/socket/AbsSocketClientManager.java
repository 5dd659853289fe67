package kr.tj.modcom.socket;

import kr.tj.modcom.socket.struct.SocketUserData;

/**
 * Base of the socket managers: holds the manager's kind, the server address and the listener
 * that every result goes to as onCallback(kind, msgType, obj).
 */
public abstract class AbsSocketClientManager {

	protected int _socketKind;
	protected String _serverIp = null;
	protected int _serverPort = 0;
	protected ISocketToServiceListener _socketToServiceListener = null;

	// no kind: the broadcast manager reports nothing to the listener
	public AbsSocketClientManager() {
		this(-1);
	}

	public AbsSocketClientManager(int socketKind) {
		_socketKind = socketKind;
	}

	public void setServiceListener(ISocketToServiceListener listener) {
		_socketToServiceListener = listener;
	}

	/**
	 * castType is 1 for a single host and 0 for a broadcast address; each client class knows its
	 * own cast, so only the address is kept.
	 */
	public void setSocketInfo(int castType, String ip, int port) {
		_serverIp = ip;
		_serverPort = port;
	}

	public abstract void disconnect();

	/**
	 * A reply or progress report: cmd, subCode (the body type, or a progress/error step), the
	 * parsed data and the user data of the request it answers.
	 */
	public static class CallBackData {
		private int _cmd;
		private int _subCode;
		private Object _data;
		private SocketUserData _userData;

		public CallBackData(int cmd, int subCode) {
			this(cmd, subCode, null, null);
		}

		public CallBackData(int cmd, int subCode, Object data) {
			this(cmd, subCode, data, null);
		}

		public CallBackData(int cmd, int subCode, Object data, SocketUserData userData) {
			_cmd = cmd;
			_subCode = subCode;
			_data = data;
			_userData = userData;
		}

		public int get_cmd() {
			return _cmd;
		}

		public int get_subCode() {
			return _subCode;
		}

		public Object get_data() {
			return _data;
		}

		public SocketUserData get_userData() {
			return _userData;
		}
	}

	// An event outside the request/reply flow, such as a close forced by the machine (code 3).
	public static class ExtData {
		private int _code;
		private Object _data;

		public ExtData(int code, Object data) {
			_code = code;
			_data = data;
		}

		public int get_code() {
			return _code;
		}

		public Object get_data() {
			return _data;
		}
	}
}
