package kr.tj.tjsmartplay_B.net;

import kr.tj.modcom.socket.AbsSocketClientManager;

/**
 * What WifiP2pManagerService tells a screen: service events (0 status, 1 Wi-Fi error, 2 socket
 * error, 3 close reason, 4 peer select) and socket results (msgType 100-110 with their data).
 */
public interface IWifiP2pManagerToActivityListener {
    void callBackFromService(int cmdId, Object obj);

    void callBackFromSocket(int cmdId, AbsSocketClientManager.CallBackData data);
}
