package kr.tj.modcom.wifip2p;

// Events of WifiDirectMgrThread: msgType is one of WifiP2pConstants' CALLBACK_MSG_* codes.
public interface IWifiToServiceListener {
	void onCallback(int msgType, Object result);
}
