/*
 * Bound Android service that owns the app's link to a karaoke machine and tells registered
 * listeners how it is going. A connection is reached in one of two ways. In the first, a Wi-Fi
 * Direct manager thread supplies the group owner's address. In the second, a TCP listening server
 * is started, UDP announcements are broadcast, and the machine's reply supplies an address. Either
 * way the control socket is then connected and the data socket is given the same host with port
 * 7071. Worker callbacks are posted through Handlers, so _comStatus, the listener list and socket
 * teardown are handled on the thread that built the service, while clients act through the binder
 * returned by onBind.
 */
package kr.tj.tjsmartplay_B.net;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pInfo;
import android.os.Binder;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.socket.BroadCastSocketManager;
import kr.tj.modcom.socket.ControlSocketManager;
import kr.tj.modcom.socket.DataSocketThreadPoolManager;
import kr.tj.modcom.socket.ISocketToServiceListener;
import kr.tj.modcom.socket.MP4LocalHTTPServer;
import kr.tj.modcom.socket.TCPSocketServer;
import kr.tj.modcom.socket.packet.PacketCMDList;
import kr.tj.modcom.socket.packet.structs.DeviceConInfo;
import kr.tj.modcom.socket.packet.structs.i.IRequestPacket;
import kr.tj.modcom.socket.struct.SocketUserData;
import kr.tj.modcom.socket.struct.UploadFileInfo;
import kr.tj.modcom.util.TjLog;
import kr.tj.modcom.wifip2p.IWifiToServiceListener;
import kr.tj.modcom.wifip2p.WifiDirectMgrThread;
import kr.tj.tjsmartplay_B.common.GlobalVar;

public class WifiP2pManagerService extends Service {
    private static final String TAG = "WifiP2pManagerService";

    /**
     * Connection stages in rising order. The Wi-Fi and Wi-Fi Direct names share 2 (in progress)
     * and 3 (up), so a test such as _comStatus > COM_STATUS_WIFI_ON selects the socket stages 4 to
     * 7. For example, a status of 7 drops to 3 on a control-socket close, while a status of 2 is
     * left as it is.
     */
    public static final int COM_STATUS_UNKNOWN = 0;
    public static final int COM_STATUS_ALL_OFF = 1;
    public static final int COM_STATUS_WIFI_ING = 2;
    public static final int COM_STATUS_WIFIP2P_ING = 2;

    public static final int COM_STATUS_WIFI_ON = 3;
    public static final int COM_STATUS_WIFIP2P_ON = 3;
    public static final int COM_STATUS_SOCKET_ING = 4;
    public static final int COM_STATUS_SOCKET_ON = 5;

    public static final int COM_STATUS_BANJUGI_ING = 6;
    public static final int COM_STATUS_BANJUGI_ON = 7;

    /**
     * The Wi-Fi Direct manager, listening server and streaming server are null whenever they are
     * not running, and the close helpers check for that before use.
     */
    private WifiDirectMgrThread _wifiMgr = null;
    private ControlSocketManager _controlSocketMgr = null;
    private DataSocketThreadPoolManager _dataSocketMgr = null;
    private BroadCastSocketManager _broadcastSocketMgr = null;
    private TCPSocketServer _listeningServer = null;
    private MP4LocalHTTPServer _streamingServer = null;
    private WifiP2pManagerServiceBinder _binder = null;

    /**
     * Current stage, taken from the COM_STATUS_ constants; a change is usually followed by a
     * listener message of type 0 that carries the new value.
     */
    private int _comStatus;
    /**
     * Held from a control-socket status of 1 until the next stopAliveChecktimer call; see
     * enableLock.
     */
    private WifiManager.WifiLock _wifiLock;

    /**
     * Listeners kept in registration order without duplicates; the last entry is the only target
     * of reverse delivery.
     */
    private ArrayList<IWifiP2pManagerToActivityListener> _callBackToActivitys = new ArrayList<IWifiP2pManagerToActivityListener>();

    /**
     * Reason codes, several of which are sent as data with listener message type 3 when the
     * control socket reports a close; the first and fifth names share the value 0.
     */
    public static final int TOACTIVITY_MSG_WIFIP2P_NORMAL_DISCONECTED = 0;
    public static final int TOACTIVITY_MSG_WIFIP2P_CLOSED_REQ_ANOTHER_DEVICE = 1;
    public static final int TOACTIVITY_MSG_WIFIP2P_CLOSED_UNAVAILABLE_APP = 2;
    public static final int TOACTIVITY_MSG_WIFIP2P_CLOSED_UNAVAILABLE_DEVICE = 3;
    public static final int TOACTIVITY_MSG_WIFIP2P_PEER_SELECT = 0;
    public static final int TOACTIVITY_MSG_WIFIP2P_CLOSED_NOT_EQUAL_PW = 5;
    public static final int TOACTIVITY_MSG_WIFIP2P_CLOSED_RESTART = 6;
    public static final int TOACTIVITY_MSG_WIFIP2P_CLOSED_START_BS = 7;

    /**
     * These Handlers are built while the service is constructed, so they deliver on that thread's
     * looper and messages from worker threads are replayed there in order. The socket handlers
     * carry a tag (0 control, 1 data, 2 listening server) that selects a branch in
     * handleMsgFromSocket.
     */
    ServiceHandlerFromWifiP2p _handler = new ServiceHandlerFromWifiP2p(this);
    ServiceHandlerFromSocket _handlerFromCtrlSocket = new ServiceHandlerFromSocket(this);
    ServiceHandlerFromSocket _handlerFromDataSocket = new ServiceHandlerFromSocket(this, 1);
    ServiceHandlerFromSocket _handlerFromServerSocket = new ServiceHandlerFromSocket(this, 2);

    /**
     * Attempt count for the live Wi-Fi Direct manager: 1 when it is created, one more for each
     * repeated connect request, and 0 again once closeWifiMgr ends it.
     */
    private int _wifiRetryCnt = 0;
    /**
     * Identification passed to pairingKaraoke; each UDP announcement parses it with
     * Integer.parseInt, so it must be set before the announcement timer starts.
     */
    private String _conIdnetity = "";

    /**
     * Alive-check state. _timerHandler runs a 20-second check loop, and _aliveChk is set by any
     * non-error control-socket or data-socket message and cleared by each check that passes.
     */
    private Handler _timerHandler = null;
    private CountDownTimer _sendUdpPacketTimer = null;
    private boolean _aliveChk = false;
    /**
     * Time of the most recent MAC-targeted connect request, in epoch milliseconds.
     */
    private long _delayTime = 0;

    /**
     * Each socket manager gets its own SocketToServiceListener, and each one routes by the socket
     * type it is called with. The broadcast manager gets no listener and is used only for sending.
     * The status starts at ALL_OFF.
     */
    @Override
    public void onCreate() {
        TjLog.d(TAG, " oncreate");
        _callBackToActivitys.clear();
        _controlSocketMgr = new ControlSocketManager();
        _controlSocketMgr.setServiceListener(new SocketToServiceListener());
        _dataSocketMgr = new DataSocketThreadPoolManager();
        _dataSocketMgr.setServiceListener(new SocketToServiceListener());
        _broadcastSocketMgr = new BroadCastSocketManager();

        _binder = new WifiP2pManagerServiceBinder();

        _comStatus = COM_STATUS_ALL_OFF;

        // Announcement timer lasting 3.5 s with 1 s ticks: it broadcasts about once a second for a
        // few ticks, then stops on its own unless the machine's reply cancels it first. It is
        // built once and started again for each listening phase.
        _sendUdpPacketTimer = new CountDownTimer(3500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                TjLog.d(TAG, "send udp!!" + millisUntilFinished);
                _broadcastSocketMgr.createSocket();
                // Each tick calls createSocket, then broadcasts a find request carrying the parsed
                // identification, this phone's Wi-Fi IP and the TCP listen port that the reply is
                // expected on.
                _broadcastSocketMgr.BroadCastData(PacketCMDList.REQ_FIND_KARAOKE, new DeviceConInfo(Integer.parseInt(_conIdnetity), new TJWifiManager(WifiP2pManagerService.this).getIPAddress(), TCPSocketServer.LISTEN_PORT));
            }

            @Override
            public void onFinish() {
                TjLog.d(TAG, "finish udp sending!!");
            }
        };

        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return _binder;
    }

    /**
     * Teardown can run from any state because each close helper checks for null;
     * stopAliveChecktimer also releases a held Wi-Fi lock.
     */
    @Override
    public void onDestroy() {
        TjLog.d(TAG, "WifiP2pService Destroy");

        _controlSocketMgr.disconnect();
        _dataSocketMgr.disconnect();
        closeWifiMgr();
        closeListeningSocket();
        if (_streamingServer != null) {
            _streamingServer.disconnect();
            _streamingServer = null;
        }
        if (_sendUdpPacketTimer != null) {
            _sendUdpPacketTimer.cancel();
        }
        stopAliveChecktimer();
        super.onDestroy();
    }

    /**
     * Forwards Wi-Fi Direct manager callbacks into _handler, with the callback type as what and
     * its result as obj, so handleMsgFromWifiP2p runs on the handler's thread rather than the
     * manager's.
     */
    public class WifiToServiceListener implements IWifiToServiceListener {
        @Override
        public void onCallback(int msgType, Object result) {
            Message msg = _handler.obtainMessage(msgType);
            msg.obj = result;
            _handler.sendMessage(msg);

        }
    }

    /**
     * Same hand-off for socket callbacks, with the handler chosen by socket type; a type other
     * than 0, 1 or 2 is dropped.
     */
    public class SocketToServiceListener implements ISocketToServiceListener {
        @Override
        public void onCallback(int socketType, int msgType, Object result) {
            if (socketType == 0) {
                Message msg = _handlerFromCtrlSocket.obtainMessage(msgType);
                msg.obj = result;
                _handlerFromCtrlSocket.sendMessage(msg);
            } else if (socketType == 1) {
                Message msg = _handlerFromDataSocket.obtainMessage(msgType);
                msg.obj = result;
                _handlerFromDataSocket.sendMessage(msg);
            } else if (socketType == 2) {
                Message msg = _handlerFromServerSocket.obtainMessage(msgType);
                msg.obj = result;
                _handlerFromServerSocket.sendMessage(msg);
            }
        }
    }

    // isReverse 이면 마지막에 등록된 리스너에게만 전달
    private void eachCallBackToActivityD(boolean isReverse, int msgType, Object data) {
        // Reverse delivery indexes size() - 1, so it expects at least one registered listener.
        if (isReverse == true) {
            _callBackToActivitys.get(_callBackToActivitys.size() - 1).callBackFromService(msgType, data);
        } else {
            for (IWifiP2pManagerToActivityListener listener : _callBackToActivitys) {
                listener.callBackFromService(msgType, data);
            }
        }
    }

    /**
     * Sends a notice to every listener through callBackFromService. The first argument is the
     * listener message type, for example 0 with a new status or 1 with a close code.
     */
    private void eachCallBackToActivityD(int msgType, Object data) {
        for (IWifiP2pManagerToActivityListener listener : _callBackToActivitys) {
            listener.callBackFromService(msgType, data);
        }
    }

    /**
     * Passes socket payloads through callBackFromSocket, whereas the two methods above use
     * callBackFromService.
     */
    private void eachCallBackToActivity(int msgType, AbsSocketClientManager.CallBackData data) {
        for (IWifiP2pManagerToActivityListener listener : _callBackToActivitys) {
            listener.callBackFromSocket(msgType, data);
        }
    }

    /**
     * Static handler that keeps a reference to the service and only forwards to
     * handleMsgFromWifiP2p.
     */
    private static class ServiceHandlerFromWifiP2p extends Handler {
        WifiP2pManagerService _service = null;

        public ServiceHandlerFromWifiP2p(WifiP2pManagerService service) {
            _service = service;
        }

        @Override
        public void handleMessage(Message msg) {
            _service.handleMsgFromWifiP2p(msg);
        }
    }

    /**
     * Maps a Wi-Fi Direct manager event (msg.what) to status changes, teardown and listener
     * notices. The alive-check handler also reaches it with what 2, which leads to the full
     * teardown below.
     */
    private void handleMsgFromWifiP2p(Message msg) {
        int msgType = msg.what;
        TjLog.d(TAG, "wifiP2p Type:" + msgType);
        WifiDirectMgrThread.WifiDirectInfo wifiDirectInfo = null;
        WifiP2pDevice myDevice = null;
        WifiP2pInfo targetConnectionInfo = null;
        switch (msgType) {
            // Full teardown: both sockets and the Wi-Fi Direct manager are closed, and listeners
            // get type 1 with the event code, for example (1, 2) after a failed alive check.
            case 0:
            case 2:
            case 10:
                _comStatus = COM_STATUS_ALL_OFF;
                _controlSocketMgr.disconnect();
                _dataSocketMgr.disconnect();
                closeWifiMgr();
                eachCallBackToActivityD(1, Integer.valueOf(msgType));
                break;
            // The Wi-Fi Direct link is up. msg.obj is a WifiDirectInfo holding this device and the
            // group connection info. The local P2P MAC is stored globally before the control
            // socket connects.
            case 3:
                _comStatus = COM_STATUS_SOCKET_ING;
                eachCallBackToActivityD(0, COM_STATUS_SOCKET_ING);

                wifiDirectInfo = (WifiDirectMgrThread.WifiDirectInfo) msg.obj;
                myDevice = wifiDirectInfo.getnMyDevice();

                TjLog.d("handleMsgFromWifiP2p", "[handleMsgFromWifiP2p] =================================");
                // From API 29 up, the MAC is read from the network interfaces; older versions take
                // WifiP2pDevice.deviceAddress directly.
                if (Build.VERSION.SDK_INT > 28) {
                    try {
                        List ifaces = Collections.list(NetworkInterface.getNetworkInterfaces());
                        for (Iterator iterator = ifaces.iterator(); iterator.hasNext(); ) {
                            NetworkInterface ni = (NetworkInterface) iterator.next();

                            TjLog.d("Network Interface = " + ni.getName());
                            TjLog.d("Network DisplayName = " + ni.getDisplayName());
                            TjLog.d("Network isLoopback = " + ni.isLoopback());
                            TjLog.d("Network getInetAddresses().hasMoreElements() = " + ni.getInetAddresses().hasMoreElements());
                            TjLog.d("Network isVirtual() = " + ni.isVirtual());

                            // This address is formatted for the log only and is not stored.
                            byte[] address = ni.getHardwareAddress();

                            if (address == null) {
                                TjLog.d("Address = NULL");
                            } else {
                                // %02X prints a byte as two upper-case hex digits, negative bytes
                                // included, so 0x0A and (byte)0xFF give "0A:FF:", and removing the
                                // trailing colon leaves "0A:FF".
                                StringBuilder buf = new StringBuilder();
                                for (int i = 0; i < address.length; i++) {
                                    String str = String.format("%02X:", address[i]);
                                    buf.append(str);

                                }
                                if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);

                                TjLog.d("Network Interface =  [" + ni.getName() + "]" + " New Address 1 = [" + buf.toString() + "]");
                            }

                            // p2p 인터페이스의 MAC 주소를 사용
                            if (ni.getName().contains("p2p") || ni.getName().contains("P2P")) {
                                // Only p2p interfaces with at least one address count. When
                                // several match, the last one visited wins; when none matches, the
                                // stored MAC keeps its previous value.
                                if (ni.getInetAddresses().hasMoreElements()) {
                                    byte[] address1 = ni.getHardwareAddress();

                                    // Without a readable hardware address, the device address
                                    // reported by the Wi-Fi Direct manager is stored instead and
                                    // the loop moves on.
                                    if (address1 == null) {
                                        TjLog.d("Address = NULL");
                                        GlobalVar.getInstance().set_wifiP2pMac(myDevice.deviceAddress);
                                        continue;
                                    }

                                    StringBuilder buf1 = new StringBuilder();
                                    for (int i = 0; i < address1.length; i++) {
                                        String str = String.format("%02X:", address1[i]);
                                        buf1.append(str);

                                    }
                                    if (buf1.length() > 0) buf1.deleteCharAt(buf1.length() - 1);

                                    TjLog.d("New Address 1 = " + buf1.toString());
                                    GlobalVar.getInstance().set_wifiP2pMac(buf1.toString());
                                } else {
                                    TjLog.d("No hasMoreElements.. PASS :" + ni.getName());
                                }
                            }
                        }

                    } catch (Exception e) {
                        // Any failure while enumerating interfaces falls back to the device
                        // address, so a MAC is still stored.
                        TjLog.d(TAG, e.getMessage());
                        GlobalVar.getInstance().set_wifiP2pMac(myDevice.deviceAddress);
                    }
                } else {
                    GlobalVar.getInstance().set_wifiP2pMac(myDevice.deviceAddress);
                }


                // The group owner's address is the peer for both sockets. The control socket on
                // 7070 is created and connected now; the data socket on 7071 only gets its address
                // here.
                targetConnectionInfo = wifiDirectInfo.getnConnInfo();

                _controlSocketMgr.setSocketInfo(1, targetConnectionInfo.groupOwnerAddress.getHostAddress(), 7070);
                _controlSocketMgr.createSocket();
                _controlSocketMgr.connect(0);

                _dataSocketMgr.setSocketInfo(1, targetConnectionInfo.groupOwnerAddress.getHostAddress(), 7071);

                break;
            // Wi-Fi Direct ended with one of these codes: status goes to ALL_OFF and listeners get
            // (1, code) before the manager is closed, while the sockets are left as they are.
            case 4:
            case 5:
            case 8:
            case 9:
            case 15:
            case 16:
            case 17:
                _comStatus = COM_STATUS_ALL_OFF;
                eachCallBackToActivityD(1, Integer.valueOf(msgType));
                closeWifiMgr();
                break;
            // Forwarded to listeners as type 4 with data 0, with no state change.
            case 6:
                eachCallBackToActivityD(4, 0);
                break;
            // Closes the manager without a notice or a status change.
            case 11:
                closeWifiMgr();
                break;
        }
    }


    /**
     * Static handler tagged with the socket type it serves; the one-argument constructor tags it 0
     * (control).
     */
    private static class ServiceHandlerFromSocket extends Handler {
        WifiP2pManagerService _service = null;
        private int _socketType = 0;

        public ServiceHandlerFromSocket(WifiP2pManagerService service) {
            this(service, 0);
        }

        public ServiceHandlerFromSocket(WifiP2pManagerService service, int socketType) {
            _service = service;
            _socketType = socketType;
        }

        @Override
        public void handleMessage(Message msg) {
            _service.handleMsgFromSocket(_socketType, msg);
        }
    }

    /**
     * Handles callbacks from the control (0), data (1) and listening-server (2) sockets. Control
     * and data messages mark the link alive and pass any CallBackData payload to listeners, after
     * status and pairing events are handled here.
     */
    private void handleMsgFromSocket(int socketType, Message msg) {
        // control socket
        if (socketType == 0) {
            int msgType = msg.what;
            switch (msgType) {
                // Status report from the control socket; msg.obj is an int that selects the branch
                // below.
                case 101:
                    int errType = (int) msg.obj;
                    switch (errType) {
                        // Status is lowered to 3 only if it was at a socket stage, and only in
                        // that case are listeners told; the data socket is closed and the alive
                        // check stops either way.
                        case 7:
                            TjLog.d(TAG, "UNKNOWN_ERR");
                            if (_comStatus > COM_STATUS_WIFI_ON) {
                                _comStatus = COM_STATUS_WIFI_ON;
                                eachCallBackToActivityD(0, COM_STATUS_WIFI_ON);
                            }
                            _dataSocketMgr.disconnect();
                            stopAliveChecktimer();
                            break;
                        // Takes the high-performance Wi-Fi lock, which stays held until the next
                        // stopAliveChecktimer.
                        case 1:
                            _comStatus = COM_STATUS_BANJUGI_ING;
                            enableLock();
                            eachCallBackToActivityD(0, _comStatus);
                            break;
                        case 3:
                            TjLog.d(TAG, "normal close");

                            _comStatus = COM_STATUS_ALL_OFF;
                            // Wi-Fi Direct is closed only for a connection whose mode is "WD"; a
                            // paired connection keeps it. Listeners then get type 3 with data 0.
                            if (GlobalVar.getInstance().get_connectionInfo() != null && GlobalVar.getInstance().get_connectionInfo().get_mode().equals("WD")) {
                                closeWifiMgr();
                            }
                            eachCallBackToActivityD(COM_STATUS_WIFI_ON, 0);

                            _dataSocketMgr.disconnect();
                            stopAliveChecktimer();
                            break;
                        case 0:
                            if (_comStatus > COM_STATUS_WIFI_ON) {
                                _comStatus = COM_STATUS_WIFI_ON;
                            }
                            // Unlike the other branches, this tells only the most recently
                            // registered listener; for example, status 5 becomes 3 and that
                            // listener gets (0, 3).
                            eachCallBackToActivityD(true, 0, _comStatus);

                            stopAliveChecktimer();
                            break;
                        // Listeners get (2, 0) after the same lowering of status; case 4 sends (2,
                        // 1) and leaves the status alone.
                        case 2:
                            if (_comStatus > COM_STATUS_WIFI_ON) {
                                _comStatus = COM_STATUS_WIFI_ON;
                            }
                            eachCallBackToActivityD(2, 0);
                            stopAliveChecktimer();
                            break;
                        case 4:
                            eachCallBackToActivityD(2, 1);
                            stopAliveChecktimer();
                            break;
                        case 5:
                            _comStatus = COM_STATUS_BANJUGI_ON;
                            eachCallBackToActivityD(0, COM_STATUS_BANJUGI_ON);
                            break;
                    }
                    // 오류 메시지는 alive 체크 및 전달 대상이 아님
                    return;
                // Extended event: msg.obj is an ExtData whose data is an Integer subcode, and code
                // 3 means a close. Subcodes 31, 32 and 34 to 37 each close a "WD" connection, send
                // listeners (3, reason) and stop the alive check; for example, 34 gives (3, 5).
                // Any other subcode with code 3 only sets ALL_OFF.
                case 110:
                    AbsSocketClientManager.ExtData extData = (AbsSocketClientManager.ExtData) msg.obj;
                    int code = extData.get_code();
                    int subCode = (Integer) extData.get_data();
                    if (code == 3) {
                        _comStatus = COM_STATUS_ALL_OFF;
                        TjLog.d(TAG, "SOCKET_STATUS_NORMAL_CLOSE:" + subCode);
                        switch (subCode) {
                            case 31:
                                if (GlobalVar.getInstance().get_connectionInfo() != null && GlobalVar.getInstance().get_connectionInfo().get_mode().equals("WD")) {
                                    closeWifiMgr();
                                }
                                eachCallBackToActivityD(COM_STATUS_WIFIP2P_ON, TOACTIVITY_MSG_WIFIP2P_CLOSED_UNAVAILABLE_APP);
                                stopAliveChecktimer();
                                break;
                            case 32:
                                if (GlobalVar.getInstance().get_connectionInfo() != null && GlobalVar.getInstance().get_connectionInfo().get_mode().equals("WD")) {
                                    closeWifiMgr();
                                }
                                eachCallBackToActivityD(COM_STATUS_WIFIP2P_ON, TOACTIVITY_MSG_WIFIP2P_CLOSED_UNAVAILABLE_DEVICE);
                                stopAliveChecktimer();
                                break;
                            case 34:
                                if (GlobalVar.getInstance().get_connectionInfo() != null && GlobalVar.getInstance().get_connectionInfo().get_mode().equals("WD")) {
                                    closeWifiMgr();
                                }
                                eachCallBackToActivityD(COM_STATUS_WIFIP2P_ON, TOACTIVITY_MSG_WIFIP2P_CLOSED_NOT_EQUAL_PW);
                                stopAliveChecktimer();
                                break;
                            case 35:
                                if (GlobalVar.getInstance().get_connectionInfo() != null && GlobalVar.getInstance().get_connectionInfo().get_mode().equals("WD")) {
                                    closeWifiMgr();
                                }
                                eachCallBackToActivityD(COM_STATUS_WIFIP2P_ON, TOACTIVITY_MSG_WIFIP2P_CLOSED_RESTART);
                                stopAliveChecktimer();
                                break;
                            case 36:
                                if (GlobalVar.getInstance().get_connectionInfo() != null && GlobalVar.getInstance().get_connectionInfo().get_mode().equals("WD")) {
                                    closeWifiMgr();
                                }
                                eachCallBackToActivityD(COM_STATUS_WIFIP2P_ON, TOACTIVITY_MSG_WIFIP2P_CLOSED_START_BS);
                                stopAliveChecktimer();
                                break;
                            case 37:
                                if (GlobalVar.getInstance().get_connectionInfo() != null && GlobalVar.getInstance().get_connectionInfo().get_mode().equals("WD")) {
                                    closeWifiMgr();
                                }
                                eachCallBackToActivityD(COM_STATUS_WIFIP2P_ON, TOACTIVITY_MSG_WIFIP2P_CLOSED_REQ_ANOTHER_DEVICE);
                                stopAliveChecktimer();
                                break;
                        }
                    }
                    break;
            }

            // Every control message except 101 reaches this point, so each one counts as traffic
            // for the alive check.
            _aliveChk = true;

            if (msg.obj instanceof AbsSocketClientManager.CallBackData) {
                eachCallBackToActivity(msg.what, (AbsSocketClientManager.CallBackData) msg.obj);
            }
        } else if (socketType == 1) {
            int msgType = msg.what;

            _aliveChk = true;
            if (msg.obj instanceof AbsSocketClientManager.CallBackData) {
                eachCallBackToActivity(msg.what, (AbsSocketClientManager.CallBackData) msg.obj);
            }
        }
        // server socket
        else if (socketType == 2) {
            int msgType = msg.what;

            switch (msgType) {
                // The machine's reply to the announcements. Announcing stops whatever the subcode;
                // subcode 1 carries a DeviceConInfo with the address and port for the control
                // socket.
                case 102:
                    CountDownTimer timer = _sendUdpPacketTimer;
                    if (timer != null)
                        timer.cancel();

                    AbsSocketClientManager.CallBackData data = (AbsSocketClientManager.CallBackData) msg.obj;
                    if (data.get_subCode() == 1) {
                        _comStatus = COM_STATUS_SOCKET_ING;
                        eachCallBackToActivityD(0, COM_STATUS_SOCKET_ING);

                        DeviceConInfo info = ((DeviceConInfo) data.get_data());

                        TjLog.d(TAG, info.get_ip() + ":" + info.get_port());

                        _controlSocketMgr.setSocketInfo(1, info.get_ip(), info.get_port());
                        _controlSocketMgr.createSocket();
                        _controlSocketMgr.connect(0);

                        // The data socket reuses the machine's IP with the fixed port 7071 and
                        // takes no port from the reply.
                        _dataSocketMgr.setSocketInfo(1, info.get_ip(), 7071);
                        // Only this pairing path starts the alive check; the Wi-Fi Direct path
                        // does not.
                        startAliveCheckTimer();
                    }
                    break;
                // Listening-server state, with msg.obj an int. Subcode 3 stops announcing, sets
                // ALL_OFF and sends listeners (1, 4); subcode 0 means the server is listening.
                case 109:
                    int subCode = (int) msg.obj;
                    TjLog.d(TAG, "msgType_pairing subCode :" + subCode);
                    switch (subCode) {
                        case 3:
                            if (_sendUdpPacketTimer != null) {
                                _sendUdpPacketTimer.cancel();
                            }
                            _comStatus = COM_STATUS_ALL_OFF;
                            eachCallBackToActivityD(TOACTIVITY_MSG_WIFIP2P_CLOSED_REQ_ANOTHER_DEVICE, 4);
                            break;
                        case 0:
                            TjLog.d(TAG, "Server listen");
                            // In listening state the broadcast socket is pointed at the broadcast
                            // address on port 7040 before the announcements start.
                            _broadcastSocketMgr.setSocketInfo(0, new TJWifiManager(this).getBroadcastAddress().getHostAddress(), 7040);
                            // Starting the timer begins the UDP ticks, which send to the target
                            // set just above.
                            if (_sendUdpPacketTimer != null) {
                                _sendUdpPacketTimer.start();
                            }
                            break;
                    }
                    break;
                // Other server events go to listeners only when they carry CallBackData; 102 and
                // 109 are not forwarded.
                default:
                    if (msg.obj instanceof AbsSocketClientManager.CallBackData) {
                        eachCallBackToActivity(msg.what, (AbsSocketClientManager.CallBackData) msg.obj);
                    }
                    break;
            }
        }
    }

    /**
     * Ends the Wi-Fi Direct manager and drops it, so the next connectWifiP2p builds a new one; a
     * call when nothing is running does nothing.
     */
    private void closeWifiMgr() {
        if (_wifiMgr != null) {
            _wifiRetryCnt = 0;
            _wifiMgr.endConnection();
            _wifiMgr = null;
        }
    }

    /**
     * Stops and drops the pairing listening server; does nothing when none is running.
     */
    private void closeListeningSocket() {
        if (_listeningServer != null) {
            _listeningServer.disconnect();
            _listeningServer = null;
        }
    }

    /**
     * Runs a repeating 20-second liveness check on message 2. A check that finds _aliveChk set
     * clears it and schedules the next one; a check that finds it clear treats the link as lost
     * and ends the loop. For example, traffic at 5 s lets the 20 s check pass, and if none arrives
     * before 40 s the second check tears everything down.
     */
    private void startAliveCheckTimer() {
        // Pending checks on the old handler are removed first; otherwise they would still fire
        // alongside the new loop.
        if (_timerHandler != null) {
            _timerHandler.removeMessages(2);
        }
        _timerHandler = new Handler() {
            @Override
            public void handleMessage(Message m) {
                if (!_aliveChk) {
                    TjLog.d(TAG, "alive false");
                    // The timer's own message, whose what is 2, goes to handleMsgFromWifiP2p; its
                    // case 2 closes both sockets and Wi-Fi Direct and sends listeners (1, 2).
                    handleMsgFromWifiP2p(m);
                } else {
                    TjLog.d(TAG, "alive true");
                    _aliveChk = false;
                    _timerHandler.sendEmptyMessageDelayed(2, 20000);
                }
            }
        };
        // _aliveChk is not cleared here, so traffic seen before this call counts toward the first
        // window.
        _timerHandler.sendEmptyMessageDelayed(2, 20000);
    }

    /**
     * Also releases the Wi-Fi lock, so each path that stops the alive check gives up the lock as
     * well.
     */
    private void stopAliveChecktimer() {
        releaseLock();
        if (_timerHandler != null) {
            _timerHandler.removeMessages(2);
            _timerHandler = null;
        }
    }

    /**
     * Client-facing handle returned by onBind; its methods act directly on the service's fields,
     * and most of them announce status changes through listener type 0.
     */
    public class WifiP2pManagerServiceBinder extends Binder {
        private static final String TAG = "WifiP2pManagerServiceBinder";

        /**
         * Reports WIFI_ING first. With no manager it starts a new WifiDirectMgrThread; with one
         * already present it sets that thread's status to 101 and counts a retry instead of
         * starting another.
         */
        public void connectWifiP2p() {
            TjLog.d(TAG, "connect");
            _comStatus = COM_STATUS_WIFI_ING;
            eachCallBackToActivityD(0, _comStatus);
            if (_wifiMgr == null) {
                _wifiRetryCnt = 1;
                _wifiMgr = new WifiDirectMgrThread(WifiP2pManagerService.this);
                _wifiMgr.setServiceListener(new WifiToServiceListener());
                _wifiMgr.start();
            } else {
                _wifiRetryCnt++;
                _wifiMgr.setStatus(101);
            }
        }

        public void connectWifiP2p(String mac) {
            _delayTime = System.currentTimeMillis();
            TjLog.d(TAG, "connect");
            _comStatus = COM_STATUS_WIFI_ING;
            eachCallBackToActivityD(0, _comStatus);
            if (_wifiMgr == null) {
                _wifiRetryCnt = 1;
                ArrayList<String> macList = new ArrayList<String>();
                macList.add(mac);
                // Same as the no-argument form, except the new manager gets a one-entry MAC list;
                // on a retry the mac argument is not passed on.
                _wifiMgr = new WifiDirectMgrThread(WifiP2pManagerService.this, macList, 1);
                _wifiMgr.setServiceListener(new WifiToServiceListener());
                _wifiMgr.start();
            } else {
                _wifiRetryCnt++;
                _wifiMgr.setStatus(101);
            }
        }

        /**
         * Starts the pairing path. The identification is stored before the listening server
         * starts, and any existing server is stopped and replaced first.
         */
        public void pairingKaraoke(String identification) {
            try {
                _comStatus = COM_STATUS_WIFI_ING;
                eachCallBackToActivityD(0, _comStatus);
                _conIdnetity = identification;
                if (_listeningServer != null) {
                    _listeningServer.disconnect();
                    _listeningServer = null;
                }
                _listeningServer = new TCPSocketServer(new SocketToServiceListener());
                _listeningServer.start();
            } catch (Exception e) {

            }
        }

        public void closeWifiP2p() {
            _comStatus = COM_STATUS_ALL_OFF;
            closeWifiMgr();
        }

        /**
         * Listeners get type 1 with 12 when a popup is wanted and 14 otherwise; the no-argument
         * form sends nothing.
         */
        public void closeWifiP2p(boolean showErrPopup) {
            _comStatus = COM_STATUS_ALL_OFF;
            closeWifiMgr();
            if (showErrPopup)
                eachCallBackToActivityD(1, 12);
            else
                eachCallBackToActivityD(1, 14);
        }

        /**
         * Stops the pairing side: the listening server, both sockets and any streaming server. The
         * Wi-Fi Direct manager is not touched.
         */
        public void closeWifiPairing() {
            _comStatus = COM_STATUS_ALL_OFF;
            closeListeningSocket();
            _controlSocketMgr.disconnect();
            _dataSocketMgr.disconnect();
            if (_streamingServer != null) {
                _streamingServer.disconnect();
            }
            _streamingServer = null;
        }

        /**
         * Sends (1, 12) only when a popup is wanted, and does so before the sockets are closed.
         */
        public void closeWifiPairing(boolean showErrPopup) {
            TjLog.d(TAG, "closeWifiPairing : " + showErrPopup);
            _comStatus = COM_STATUS_ALL_OFF;
            closeListeningSocket();
            if (showErrPopup)
                eachCallBackToActivityD(1, 12);
            _controlSocketMgr.disconnect();
            _dataSocketMgr.disconnect();
            if (_streamingServer != null) {
                _streamingServer.disconnect();
            }
            _streamingServer = null;
        }

        /**
         * Asks the manager to disconnect but keeps the reference, so a later connectWifiP2p takes
         * its retry branch.
         */
        public void disconnectWifiP2p() {
            if (_wifiMgr != null) {
                _wifiMgr.disconnect();
            }
        }

        /**
         * Reconnects the control socket using the address set by the last Wi-Fi Direct link or
         * pairing reply.
         */
        public void reconCtrlSocket() {
            _comStatus = COM_STATUS_SOCKET_ING;
            eachCallBackToActivityD(0, _comStatus);
            _controlSocketMgr.createSocket();
            _controlSocketMgr.connect(0);
        }

        public void cancelFileThread(int socketType) {
            _dataSocketMgr.cancelFileThread(socketType);
        }

        /**
         * A socket type other than 0 or 1 reports not busy; cmd is used only for the data socket.
         */
        public boolean isBusy(int socketType, int cmd) {
            boolean isBusyChk = false;

            switch (socketType) {
                case 0:
                    isBusyChk = _controlSocketMgr.isBusy();
                    break;
                case 1:
                    isBusyChk = _dataSocketMgr.isBusy(cmd);
                    break;
            }

            return isBusyChk;
        }

        /**
         * Replaces any running streaming server with a new one serving filePath.
         */
        public void startStreaming(String filePath) {
            try {
                if (_streamingServer != null) {
                    _streamingServer.disconnect();
                    _streamingServer = null;
                }
                // The address comes from the Wi-Fi Direct manager, or from Wi-Fi when the machine
                // was paired through the listening server and no such manager exists.
                _streamingServer = new MP4LocalHTTPServer(_wifiMgr != null ? _wifiMgr.getIpAddress()
                        : new TJWifiManager(WifiP2pManagerService.this).getIPAddress());
                _streamingServer.set_filePath(filePath);
                _streamingServer.start();

            } catch (Exception e) {

            }
        }

        /**
         * Does nothing when no streaming server is running.
         */
        public void stopStreaming() {
            try {
                if (_streamingServer != null) {
                    _streamingServer.disconnect();
                    _streamingServer = null;
                }
            } catch (Exception e) {

            }
        }

        /**
         * The requestToKaraoke overloads send a command to the control socket for type 0 or the
         * data socket for type 1 and drop any other type; they differ only in the packet fields
         * passed on to writeCMDToStream.
         */
        public void requestToKaraoke(int socketType, int cmd, SocketUserData socketConf) {
            if (socketType == 0) {
                _controlSocketMgr.writeCMDToStream(cmd, socketConf);
            } else if (socketType == 1) {
                _dataSocketMgr.writeCMDToStream(cmd, socketConf);
            }
        }

        public void requestToKaraoke(int socketType, int cmd, int packetIndex, SocketUserData socketConf) {
            if (socketType == 0) {
                _controlSocketMgr.writeCMDToStream(cmd, packetIndex, socketConf);
            } else if (socketType == 1) {
                _dataSocketMgr.writeCMDToStream(cmd, packetIndex, socketConf);
            }
        }

        public void requestToKaraoke(int socketType, int cmd, byte sendType, int packetIndex, SocketUserData socketConf) {
            if (socketType == 0) {
                _controlSocketMgr.writeCMDToStream(cmd, sendType, packetIndex, socketConf);
            } else if (socketType == 1) {
                _dataSocketMgr.writeCMDToStream(cmd, sendType, packetIndex, socketConf);
            }
        }

        public void requestToKaraoke(int socketType, int cmd, byte packetType, byte ctrlType, SocketUserData socketConf) {
            if (socketType == 0) {
                _controlSocketMgr.writeCMDToStream(cmd, packetType, ctrlType, socketConf);
            } else if (socketType == 1) {
                _dataSocketMgr.writeCMDToStream(cmd, packetType, ctrlType, socketConf);
            }
        }

        public void requestToKaraoke(int socketType, int cmd, byte packetType, byte ctrlType, int packetIndex, SocketUserData socketConf) {
            if (socketType == 0) {
                _controlSocketMgr.writeCMDToStream(cmd, packetType, ctrlType, packetIndex, socketConf);
            } else if (socketType == 1) {
                _dataSocketMgr.writeCMDToStream(cmd, packetType, ctrlType, packetIndex, socketConf);
            }
        }

        /**
         * @param cmd        송신할 커맨드
         * @param packet     송신할 패킷
         * @param socketConf 대상 커넥션 정보
         */
        public void requestToKaraoke(int socketType, int cmd, IRequestPacket packet, SocketUserData socketConf) {
            if (socketType == 0) {
                _controlSocketMgr.writeCMDToStream(cmd, packet, socketConf);
            } else if (socketType == 1) {
                _dataSocketMgr.writeCMDToStream(cmd, packet, socketConf);
            }
        }

        // 파일 목록을 데이터 소켓으로 업로드
        public void reqUploadFilesToKaraoke(int socketType, List<UploadFileInfo> fileList, SocketUserData socketConf) {
            // socketType is passed to the data socket manager as an argument; it does not choose a
            // manager.
            _dataSocketMgr.writeUploadFileToStream(socketType, fileList, socketConf);
        }

        public int getNetStatus() {
            return _comStatus;
        }

        /**
         * Sets the stage from outside and announces it the same way internal changes are
         * announced.
         */
        public void setNetStatus(int status) {
            _comStatus = status;
            eachCallBackToActivityD(0, _comStatus);
        }

        /**
         * contains compares with equals, so a listener is never added twice; registration order
         * matters because reverse delivery picks the last entry.
         */
        public void registerCallBack(IWifiP2pManagerToActivityListener subActivity) {
            if (!_callBackToActivitys.contains(subActivity)) {
                _callBackToActivitys.add(subActivity);
            }
        }

        /**
         * Removes the listener if it is present; otherwise does nothing.
         */
        public void unregisterCallBack(IWifiP2pManagerToActivityListener subActivity) {
            _callBackToActivitys.remove(subActivity);
        }
    }

    public static final int COM_ERR_SOCKET_CONNECT = 0;
    public static final int COM_ERR_SOCKET_RETRY_CONNECT = 1;

    /**
     * Creates and acquires the lock at most once while _wifiLock is set, so a second call before
     * releaseLock does nothing. Both methods are synchronized on the service, so they cannot
     * interleave.
     */
    private synchronized void enableLock() {
        if (_wifiLock == null) {
            WifiManager wManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            TjLog.d(TAG, "_wifiLock create");
            _wifiLock = wManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "tjsmartplay_b_wifilock");

            if (_wifiLock.isHeld()) {

            } else {
                _wifiLock.acquire();
                TjLog.d(TAG, "_wifiLock acquire");
            }
        }
    }

    /**
     * Releases the lock only if it is held, then clears the field so the next enableLock builds a
     * fresh lock.
     */
    private synchronized void releaseLock() {
        if (_wifiLock != null) {
            if (_wifiLock.isHeld()) {
                _wifiLock.release();
                TjLog.d(TAG, "_wifiLock release");
            }
            _wifiLock = null;
        }
    }
}
