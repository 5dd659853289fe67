package kr.tj.modcom.socket;

/**
 * Results of a socket manager: socketType is the manager's kind (0 control, 1 data, 2 pairing
 * server), msgType what happened (101 connection state, 102 reply, 104/105 file progress, ...).
 */
public interface ISocketToServiceListener {
	void onCallback(int socketType, int msgType, Object result);
}
