/*
 * Runs a Wi-Fi Direct connection attempt as a state machine on its own thread: once a second,
 * run() calls manageWifiWork(), which acts on _status and moves it to the next value. The
 * WifiP2pManager listener classes below run on the main looper and also write _status, as can
 * outside callers through setStatus() and selectDevice(). _status is volatile because it is the
 * handoff between those callbacks and this loop. Discovered peers are filtered by device type and,
 * optionally, by name; then either one is connected directly or the service listener is asked to
 * pick one. Timed waits compare the clock with _delayTime, which setCurrentTime() stamps when a
 * step succeeds.
 */
package kr.tj.modcom.wifip2p;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.net.wifi.WpsInfo;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kr.tj.modcom.util.TjLog;
import kr.tj.modcom.util.TypeUtil;

public class WifiDirectMgrThread extends Thread {
    private static final String TAG = "WifiMgrThread";
    /**
     * With COMPARE_WAY_CONTAIN a peer name matches a wanted entry if it contains it as a
     * substring; with COMPARE_WAY_EQUAL it must equal it exactly.
     */
    public static final int COMPARE_WAY_CONTAIN = 0;
    public static final int COMPARE_WAY_EQUAL = 1;
    /**
     * A peer is kept only if its primaryDeviceType string equals DEVICE_TYPE or DEVICE_TYPE2
     * exactly; no other form is accepted.
     */
    final public String DEVICE_TYPE = "8-0050F204-5";
    final public String DEVICE_TYPE2 = "00080050F2040005";
    private WifiP2pManager _wifiMgr;
    private WifiMgrChanelListener _channelListener;
    private WifiP2pManager.Channel _channel;
    private Context _context;
    private IntentFilter _wifiDirectReceiverIntentFilter;
    private BroadcastReceiver _wifiDirectReceiver;
    /**
     * onPeersAvailable fills this list, getWifiP2pDeviceByName filters it in place, and the same
     * list object is passed to the service and searched by selectDevice.
     */
    private List<WifiP2pDevice> _peers;

    /**
     * Millisecond timestamp from setCurrentTime(); each timeout case subtracts it from the current
     * time, so a timeout counts from whichever success stamped it last.
     */
    private long _delayTime = 0;
    private volatile int _status;
    /**
     * Read only after each one-second sleep, so a stop request takes effect at the end of the
     * current tick.
     */
    private boolean _killSign = false;
    private WifiMgrDiscoverActionListener _wifiMgrDiscoverActionListener;
    private WifiMgrRequestPeerListener _requestPeersListener;
    private WifiMgrConnectionInfoListener _connetionInfoListener;
    private WifiMgrPeerConnectActionListener _peerConnectActionListener;
    private WifiMgrPeerRemoveActionListener _peerRemoveActionListener;
    /**
     * An empty list turns off name filtering, leaving only the device-type check.
     */
    private ArrayList<String> _wantConnectionList;

    private WifiP2pDevice _selectedWifiDevice = null;
    private WifiP2pDevice _myDevice = null;
    private WifiP2pInfo _connInfo = null;
    private IWifiToServiceListener _serviceListener = null;
    private boolean _bfConnState = false;

    /**
     * Counts connect failures so that exactly one retry from STATUS_INITIALIZING is made; it is
     * reset only in the constructor and at the start of run().
     */
    private int _tryCount = 0;
    private int _compareWay;

    public void setServiceListener(IWifiToServiceListener _serviceListener) {
        this._serviceListener = _serviceListener;
    }

    /**
     * Passes an empty wanted list and compare way 0 (COMPARE_WAY_CONTAIN), so only the device-type
     * filter applies.
     */
    public WifiDirectMgrThread(Context context) {
        this(context, new ArrayList<String>(), 0);
    }

    public WifiDirectMgrThread(Context context, ArrayList<String> wanConnectionList, int compareWay) {
        _context = context;
        _status = WifiP2pConstants.STATUS_INITIALIZING;
        _peers = new ArrayList<>();
        _wantConnectionList = wanConnectionList;
        _compareWay = compareWay;
        _wifiDirectReceiverIntentFilter = new IntentFilter();
        _wifiDirectReceiverIntentFilter.addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION);
        _wifiDirectReceiverIntentFilter.addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION);
        _wifiDirectReceiverIntentFilter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);
        _wifiDirectReceiverIntentFilter.addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION);

        // The listeners are created before initialize() because the channel listener is passed in
        // there.
        _channelListener = new WifiMgrChanelListener();
        _wifiMgrDiscoverActionListener = new WifiMgrDiscoverActionListener();
        _requestPeersListener = new WifiMgrRequestPeerListener();
        _connetionInfoListener = new WifiMgrConnectionInfoListener();
        _peerConnectActionListener = new WifiMgrPeerConnectActionListener();
        _peerRemoveActionListener = new WifiMgrPeerRemoveActionListener();
        _wifiMgr = (WifiP2pManager) _context.getSystemService(Context.WIFI_P2P_SERVICE);
        // The channel uses the main looper, so every listener callback runs on the main thread,
        // not on this one.
        _channel = _wifiMgr.initialize(_context, _context.getMainLooper(), _channelListener);
        registerWifiBoradcastReceiver();
        // In STATUS_MAKING_CHANNEL a tick only checks Wi-Fi: if it is off, the state machine turns
        // it on; otherwise the status stays until set from outside, for example via setStatus().
        _status = WifiP2pConstants.STATUS_MAKING_CHANNEL;
        _tryCount = 0;
    }

    @Override
    public void run() {
        _tryCount = 0;
        // Thread.interrupted() clears the interrupt flag as it checks it; an interrupt that
        // arrives during sleep ends the loop through the catch instead.
        while (!Thread.interrupted()) {
            manageWifiWork();
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                TjLog.d("WifiDirectMgrThread interruptedException");
                return;
            }
            if (_killSign) {
                break;
            }
        }
    }

    private void registerWifiBoradcastReceiver() {
        _wifiDirectReceiver = new WifiDirectHostBroadcastReceiver(this);
        // The three-argument form with RECEIVER_NOT_EXPORTED is used only when SDK_INT is strictly
        // above TIRAMISU.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            _context.registerReceiver(_wifiDirectReceiver, _wifiDirectReceiverIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            _context.registerReceiver(_wifiDirectReceiver, _wifiDirectReceiverIntentFilter);
        }
    }

    /**
     * Each tick performs at most one step. Before starting an asynchronous request, the status is
     * set to an _ING value so the next tick does not issue it again, and the listener moves it on.
     * Example: CHANNEL_CONNECTED sets DISCOVER_PEERS_ING and calls discoverPeers; onSuccess stamps
     * the time and sets DISCOVER_PEERS_SUCCESS, and after 30000 ms with no further change that
     * becomes DISCOVER_PEERS_FAILED.
     */
    private void manageWifiWork() {
        TjLog.d(TAG, "status:" + Integer.toString(_status));
        switch (_status) {
            case WifiP2pConstants.STATUS_INITIALIZING:		// 지정되지 않은 경우는 초기화 하는 상태부터
                // Replaces the current channel with a new one and goes straight to peer discovery
                // on the next tick.
                _channel = _wifiMgr.initialize(_context, _context.getMainLooper(), _channelListener);
                _status = WifiP2pConstants.STATUS_CHANNEL_CONNECTED;
                break;
			case WifiP2pConstants.STATUS_MAKING_CHANNEL:	            //작업 상태 요청마다 실행되는 부분
                TjLog.d(TAG, "Making chanel");
			    if(!isWifiOn()){
			        _status = WifiP2pConstants.STATUS_CHECK_WIFI_STATUS;
                }
				break;
			case WifiP2pConstants.STATUS_CHANNEL_DISCONNECT:	// channel disconnected
				disconnect();
				if (_serviceListener != null) {
					_serviceListener.onCallback(WifiP2pConstants.CALLBACK_MSG_WIFIP2P_STATUS_OFF, null);
				}
				_status = WifiP2pConstants.STATUS_THREAD_END;
				break;
			case WifiP2pConstants.STATUS_CHANNEL_CONNECTED:	// start discovering peers
				_status = WifiP2pConstants.STATUS_DISCOVER_PEERS_ING;
				_wifiMgr.discoverPeers(_channel, _wifiMgrDiscoverActionListener);
				break;
			case WifiP2pConstants.STATUS_CHANNEL_MAC_IS_EMPTY:
				disconnect();
				_status = WifiP2pConstants.STATUS_THREAD_END;
				if (_serviceListener != null) {
					_serviceListener.onCallback(WifiP2pConstants.CALLBACK_MSG_REQUEST_MAC_ISEMPTY, null);
				}
				turnOffWifi();
				break;
			case WifiP2pConstants.STATUS_DISCOVER_PEERS_FAILED:	// discovering failed
				if (_serviceListener != null) {
					_serviceListener.onCallback(WifiP2pConstants.CALLBACK_MSG_WIFIP2P_PEER_NOT, null);
				}
				_status = WifiP2pConstants.STATUS_THREAD_END;
				break;
			case WifiP2pConstants.STATUS_DISCOVER_PEERS_SUCCESS:	// discovering started, give up after the timeout
				// Discovery is abandoned 30 s after it was reported started if nothing has moved
				// the status on.
				if(System.currentTimeMillis() - _delayTime > 30000){
					cancelConnectionRequest();
					_status = WifiP2pConstants.STATUS_DISCOVER_PEERS_FAILED;
				}
				break;
			case WifiP2pConstants.STATUS_FIRST_REQUEST_PEERS:	// request the peer list
				_status = WifiP2pConstants.STATUS_REQUEST_PEERS_ING;
				_wifiMgr.requestPeers(_channel, _requestPeersListener);
				break;
			case WifiP2pConstants.STATUS_PEER_LIST_RECEIVED://리스트 받은 후,검사와 디바이스이의 선택과정있음
				_status = WifiP2pConstants.STATUS_PEER_LIST_SELECT_ING;
				_selectedWifiDevice = null;
				// This call removes rejected peers from _peers, so the count and the list seen by
				// the service agree.
				int deviceNumber = getWifiP2pDeviceByName();
				if (deviceNumber <= 0) {//무조건 연결 실패
					// With zero matches, _selectedWifiDevice stays null, so the SELECTED case on
					// the next tick turns this into PEER_LIST_FAILED.
					_status = WifiP2pConstants.STATUS_PEER_LIST_SELECTED;
				} else if (deviceNumber == 1) {//연결 할 장치가 한개 일때
					if (_compareWay == COMPARE_WAY_CONTAIN) {//서비스에서 DEVICE의 선택과정을 하도록 함.
						if (_serviceListener != null) {
							_serviceListener.onCallback(WifiP2pConstants.CALLBACK_MSG_REQUEST_SELECT_WIFIP2P, _peers);
						}
					}else{	//아이디 비교 방식일 때만 무조건 연결하도록 설정함.
						_selectedWifiDevice = _peers.get(0);
						_status = WifiP2pConstants.STATUS_PEER_LIST_SELECTED;
					}
				}else{
					// With two or more matches the status stays SELECT_ING until selectDevice() is
					// called or the 20 s timeout below fires.
					if (_serviceListener != null) {
						_serviceListener.onCallback(WifiP2pConstants.CALLBACK_MSG_REQUEST_SELECT_WIFIP2P, _peers);
					}
				}
				break;
			case WifiP2pConstants.STATUS_PEER_LIST_SELECT_ING:	// waiting for the service to select a device
				// _delayTime here was stamped when the peer list arrived, so the 20 s covers
				// filtering plus the service's choice.
				if(System.currentTimeMillis() - _delayTime > 20000){
					disconnect();
					_status = WifiP2pConstants.STATUS_THREAD_END;
					if (_serviceListener != null) {
						_serviceListener.onCallback(WifiP2pConstants.CALLBACK_MSG_WIFIP2P_PEER_SELECT_TIMEOUT, null);
					}
				}
				break;
			case WifiP2pConstants.STATUS_PEER_LIST_SELECTED:	// connect to the selected device
                if (_selectedWifiDevice == null) {
                    _status = WifiP2pConstants.STATUS_PEER_LIST_FAILED;
                    // Returning leaves the rest of the case for the next tick, where
                    // PEER_LIST_FAILED reports and ends the attempt.
                    return;
                }
				if (_serviceListener != null) {
					_serviceListener.onCallback(WifiP2pConstants.CALLBACK_MSG_WIFIP2P_PEER_SELECT, null);
				}
				WifiP2pConfig config = new WifiP2pConfig();
				// An intent of 0 asks to be group owner as little as possible; if this device
				// still ends up owner, the connection-info handling treats that as unknown and
				// discovers again.
				config.groupOwnerIntent = 0;
				config.deviceAddress = _selectedWifiDevice.deviceAddress;
				// WPS push-button setup, so no PIN is exchanged.
				config.wps.setup = WpsInfo.PBC;
				TjLog.d("WifiDirectMgrThread", "wifi connect");
				_status = WifiP2pConstants.STATUS_CONNECT_PEER_ING;
				// removeGroup and connect are issued back to back; the connect call does not wait
				// for removeGroup's result.
				_wifiMgr.removeGroup(_channel, _peerRemoveActionListener);
				_wifiMgr.connect(_channel, config, _peerConnectActionListener);
			    break;
            case WifiP2pConstants.STATUS_PEER_LIST_CANCEL_SELECT:	// device selection canceled
				if (_serviceListener != null) {
					_serviceListener.onCallback(WifiP2pConstants.CALLBACK_MSG_WIFIP2P_PEER_SELECT_CANCEL, null);
				}
				_status = WifiP2pConstants.STATUS_THREAD_END;
                break;
            case WifiP2pConstants.STATUS_PEER_LIST_FAILED:	// no device found
				if (_serviceListener != null) {
					_serviceListener.onCallback(WifiP2pConstants.CALLBACK_MSG_WIFIP2P_PEER_NOT, null);
				}
				_peers.clear();
				cancelConnectionRequest();
                _status = WifiP2pConstants.STATUS_THREAD_END;
                break;
			case WifiP2pConstants.STATUS_CONNECT_PEER_FAILED:
			case WifiP2pConstants.STATUS_CONNECT_PEER_NEGOTIATION_FAILED:	// connection failed, retry once from the start
				// With _tryCount at 0 the first failure restarts from STATUS_INITIALIZING and
				// raises it to 1; any later failure disconnects, reports PEER_CONN_FAIL, and
				// switches Wi-Fi off.
				int tryCount = 0;
				tryCount = _tryCount;
				if(tryCount == 0){
					_status = WifiP2pConstants.STATUS_INITIALIZING;
					_tryCount++;
				}else{
					disconnect();
					if (_serviceListener != null) {
						_serviceListener.onCallback(WifiP2pConstants.CALLBACK_MSG_WIFIP2P_PEER_CONN_FAIL, null);
					}
					_status = WifiP2pConstants.STATUS_THREAD_END;
					turnOffWifi();
				}
				break;
			case WifiP2pConstants.STATUS_CONNECT_PEER_SUCCESS:	// connect request accepted, waiting for the connection
				// The connect request was accepted but no connection info has arrived within 30 s
				// of the stamp set in onSuccess.
				if(System.currentTimeMillis() - _delayTime > 30000){
					disconnect();
					if (_serviceListener != null) {
						_serviceListener.onCallback(WifiP2pConstants.CALLBACK_MSG_WIFIP2P_PEER_CONN_TIMEOUT, null);
					}
					_status = WifiP2pConstants.STATUS_THREAD_END;
				}
				break;
			case WifiP2pConstants.STATUS_REQUEST_CONNECTION_INFO:
				// Marks the connection as up before the info arrives; STATUS_DISCONNECTION_PEER
				// clears the flag again.
				_bfConnState = true;
				TjLog.d(TAG, "requestConnectionInfo");
				_status = WifiP2pConstants.STATUS_REQUEST_CONNECTION_INFO_ING;
				_wifiMgr.requestConnectionInfo(_channel, _connetionInfoListener);
                break;
			case WifiP2pConstants.STATUS_DISCONNECTION_PEER:	// group removed
				_bfConnState = false;
				_status = WifiP2pConstants.STATUS_THREAD_END;
				if (_serviceListener != null) {
					_serviceListener.onCallback(WifiP2pConstants.CALLBACK_MSG_WIFIP2P_CONN_OFF, null);
				}
				break;
			case WifiP2pConstants.STATUS_CONNECTED_GROUP_AS_OWNER:
				TjLog.d(TAG, "STATUS_CONNECTED_GROUP_AS_OWNER");
				// Being group owner is not the wanted role, so the next tick disconnects and
				// restarts discovery.
				_status = WifiP2pConstants.STATUS_CONNECTED_TO_UNKNOWN;
				break;
			case WifiP2pConstants.STATUS_CONNECTED_GROUP_AS_CLIENT:	// connected as a group client
				if (_serviceListener != null) {
					// _myDevice comes only from set_myDevice() and is null if that was never
					// called.
					_serviceListener.onCallback(WifiP2pConstants.CALLBACK_MSG_WIFIP2P_CONN_ON, new WifiDirectInfo(_myDevice, _connInfo));
				}
				_status = WifiP2pConstants.STATUS_P2P_CONNECTION_SUCCESS;
				break;
			case WifiP2pConstants.STATUS_CONNECTED_TO_UNKNOWN:
				TjLog.d(TAG, "# STATUS_CONNECTED_TO_UNKNOWN : Unknown peer. Discover peers again...");
				disconnect();
				_status = WifiP2pConstants.STATUS_CHANNEL_CONNECTED;
				break;
			case WifiP2pConstants.STATUS_RESET_WIFI:
				// A reset takes three steps: switch off; turn on on every tick until the state is
				// ENABLED; then wait 10 s before re-initializing the channel.
				turnOffWifi();
				_status = WifiP2pConstants.STATUS_CHECK_WIFI_STATUS;
				break;
			case WifiP2pConstants.STATUS_CHECK_WIFI_STATUS:
				turnOnWifi();
				if (isWifiOn()) {
					_status = WifiP2pConstants.STATUS_WAIT_AFTER_RESET_WIFI;
					setCurrentTime();
				}
				break;
			case WifiP2pConstants.STATUS_WAIT_AFTER_RESET_WIFI:
				if (System.currentTimeMillis() - _delayTime > 10000) {
					_status = WifiP2pConstants.STATUS_INITIALIZING;
				}
				break;
			case WifiP2pConstants.STATUS_THREAD_SKIP:
				// Measured from the last setCurrentTime() call; after 10 s the skip ends and the
				// service is told.
				if (System.currentTimeMillis() - _delayTime > 10000) {
					_status = WifiP2pConstants.STATUS_THREAD_END;
					if (_serviceListener != null) {
						_serviceListener.onCallback(WifiP2pConstants.CALLBACK_MSG_WIFIP2P_SKIP_TIMEOUT, null);
					}
				}
				break;
			// Any status without its own case only logs here; no status stops the loop, which ends
			// only through _killSign or an interrupt.
			default:
				TjLog.d(TAG, "WifiDirecMgrThread Else Status : " + _status);
				break;
		}
	}

	/**
	 * Enabling is skipped while Wi-Fi is enabling, enabled or disabling. Because this runs on
	 * every CHECK_WIFI_STATUS tick, a disabling radio is switched on once it has reached disabled.
	 */
	private void turnOnWifi() {
		WifiManager wifi = (WifiManager) _context.getSystemService(Context.WIFI_SERVICE);
		if (wifi.getWifiState() != WifiManager.WIFI_STATE_ENABLING && wifi.getWifiState() != WifiManager.WIFI_STATE_ENABLED && wifi.getWifiState() != WifiManager.WIFI_STATE_DISABLING) {
			wifi.setWifiEnabled(true);
			TjLog.d(TAG,"# Turn on WiFi.");
		}
	}
	
	private void turnOffWifi(){
		WifiManager wifi = (WifiManager) _context.getSystemService(Context.WIFI_SERVICE);
    	wifi.setWifiEnabled(false);
    	TjLog.d(TAG,"# Turn off WiFi.");
	}

	/**
	 * Only WIFI_STATE_ENABLED counts as on; ENABLING returns false.
	 */
	private boolean isWifiOn(){
		WifiManager wifi = (WifiManager) _context.getSystemService(Context.WIFI_SERVICE);
		if(wifi.getWifiState() == WifiManager.WIFI_STATE_ENABLED){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Example: with the wanted list ["Cam"], the name "Cam-01" matches under COMPARE_WAY_CONTAIN
	 * but not under COMPARE_WAY_EQUAL; an empty list never matches.
	 */
	private boolean checkWifiP2pDeviceByName(String name) {
		if (_compareWay == COMPARE_WAY_CONTAIN) {
			for (String machName : _wantConnectionList){
				if (name.contains(machName)) {
					return true;
				}
			}
			return false;
		} else {
			for (String machName : _wantConnectionList){
				if (name.equals(machName)) {
					return true;
				}
			}
			return false;
		}

	}

	// Removes unwanted peers from _peers and returns how many are left
	private int getWifiP2pDeviceByName() {
		// The loops walk backwards, so remove(i) shifts only entries that have already been
		// checked.
		if(_wantConnectionList.size() > 0){
			for (int i = _peers.size() - 1; i >= 0; i--) {
				TjLog.d(TAG, "Peer #" + i);
				TjLog.d(TAG, "Name = " + _peers.get(i).deviceName);
				TjLog.d(TAG, "Address = " + _peers.get(i).deviceAddress);
				TjLog.d(TAG, "Primary type = " + _peers.get(i).primaryDeviceType);
				TjLog.d(TAG, "secondaryDeviceType = " + _peers.get(i).secondaryDeviceType);
				// A peer is removed unless its name matches a wanted entry and its primary type
				// equals one of the two accepted types.
				if (checkWifiP2pDeviceByName(_peers.get(i).deviceName) == false || (_peers.get(i).primaryDeviceType.equals(DEVICE_TYPE) || _peers.get(i).primaryDeviceType.equals(DEVICE_TYPE2)) == false) {
					_peers.remove(i);
				}
			}
		}else{
			for(int i = _peers.size() - 1; i >= 0; i--){
				TjLog.d(TAG, "Peer #" + i);
				TjLog.d(TAG, "Name = " + _peers.get(i).deviceName);
				TjLog.d(TAG, "Address = " + _peers.get(i).deviceAddress);
				TjLog.dw("Peer Address = " + _peers.get(i).deviceAddress);
				TjLog.d(TAG, "Primary type = " + _peers.get(i).primaryDeviceType);
				TjLog.d(TAG, "secondaryDeviceType = " + _peers.get(i).secondaryDeviceType);
				if((_peers.get(i).primaryDeviceType.equals(DEVICE_TYPE)|| _peers.get(i).primaryDeviceType.equals(DEVICE_TYPE2)) == false){
					_peers.remove(i);
				}
			}
		}
		return _peers.size();
	}

	/**
	 * A null name is the service's cancel and leads to STATUS_PEER_LIST_CANCEL_SELECT. Otherwise
	 * the first peer whose name equals the argument exactly is chosen, whatever _compareWay is. If
	 * none equals it, nothing changes and the selection timeout ends the attempt.
	 */
	public void selectDevice(String deviceName) {
        if (deviceName == null) {
            _status = WifiP2pConstants.STATUS_PEER_LIST_CANCEL_SELECT;
            return;
        }

        for (WifiP2pDevice device : _peers) {
            if (device.deviceName.equals(deviceName)) {
                _selectedWifiDevice = device;
                _status = WifiP2pConstants.STATUS_PEER_LIST_SELECTED;
                return;
            }
        }
    }

	/**
	 * Both steps are asynchronous and their results are only logged, so the group may still exist
	 * when this returns.
	 */
	public void disconnect() {
		cancelConnectionRequest();
		removeGroup();
	}

	private void cancelConnectionRequest() {
		// The null checks let disconnect() run at any point without failing.
		if(_channel != null){
			if(_wifiMgr != null){
				_wifiMgr.cancelConnect(_channel, new WifiP2pManager.ActionListener() {
					@Override
					public void onSuccess() {
						TjLog.d(TAG, "cancel Connection");
					}
					
					@Override
					public void onFailure(int reason) {
						TjLog.d(TAG, "cancel Connection:"+reason);
					}
				});
	        }
		}
	}

	private void removeGroup() {
		if(_channel != null){
			if(_wifiMgr != null){
				_wifiMgr.removeGroup(_channel, new WifiP2pManager.ActionListener() {
		
			        @Override
			        public void onFailure(int reasonCode) {
			            TjLog.d(TAG, "removeGroup fail :" + reasonCode);
			        }
		
			        @Override
			        public void onSuccess() {
						TjLog.d(TAG, "removeGroup onSuccess!!");
			        }
		
			    });
			}
		}
	}

	/**
	 * Outside code steers the state machine through this; the new status is acted on at the next
	 * tick.
	 */
	public void setStatus(int status) {
		_status = status;
	}
	public int getStatus() {
		return _status;
	}
	private void setCurrentTime() {
		this._delayTime = System.currentTimeMillis();
	}

	/**
	 * The listener is cleared first so that no callback reaches the service during teardown.
	 * Setting _killSign and interrupting makes the loop exit either at its check or out of sleep.
	 */
	public void endConnection() {
		_serviceListener = null;
		_context.unregisterReceiver(_wifiDirectReceiver);
		disconnect();
		this._killSign = true;

		if (this.isAlive()) {
			this.interrupt();
		}
		// Channel.close() exists only from API O_MR1 on; on older versions the channel is left
		// open.
		if (_channel != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
			_channel.close();
		}
	}

	public boolean is_bfConnState() {
		return _bfConnState;
	}
	public void set_bfConnState(boolean state){
		_bfConnState = state;
	}
	/**
	 * The next tick sees CHANNEL_DISCONNECT, tears the connection down, reports that Wi-Fi P2P is
	 * off, and ends the attempt.
	 */
	public class WifiMgrChanelListener implements WifiP2pManager.ChannelListener {
		@Override
		public void onChannelDisconnected() {
			_status = WifiP2pConstants.STATUS_CHANNEL_DISCONNECT;
			TjLog.d("chanel disconnected");
		}
	}
    
    public class WifiMgrDiscoverActionListener implements WifiP2pManager.ActionListener {
		@Override
		public void onSuccess() {
			setCurrentTime();
			_status = WifiP2pConstants.STATUS_DISCOVER_PEERS_SUCCESS;
		}
		
		@Override
		public void onFailure(int reason) {
			setStatus(WifiP2pConstants.STATUS_DISCOVER_PEERS_FAILED);
		}
	}

    public class WifiMgrRequestPeerListener implements WifiP2pManager.PeerListListener {
		@Override
		public void onPeersAvailable(WifiP2pDeviceList peers) {
			_peers.clear();
			_peers.addAll(peers.getDeviceList());
			if(_peers.size() == 0){
				_status = WifiP2pConstants.STATUS_PEER_LIST_FAILED;
				return;
			}
			setCurrentTime();
			_status = WifiP2pConstants.STATUS_PEER_LIST_RECEIVED;
		}
	}
   
    public class WifiMgrConnectionInfoListener implements WifiP2pManager.ConnectionInfoListener {
		@Override
		public void onConnectionInfoAvailable(WifiP2pInfo info) {
			TjLog.d(TAG, "onConnectionInfoAvailable");
			_connInfo = info;
			String groupOwnerAddress = null;
			if (info.groupFormed && info.isGroupOwner) {
				TjLog.d(TAG, "# STATUS_CONNECTED_GROUP_AS_OWNER : ");
				_status = WifiP2pConstants.STATUS_CONNECTED_GROUP_AS_OWNER;
			} else if (info.groupFormed) {
				TjLog.d(TAG, "# STATUS_CONNECTED_GROUP_AS_CLIENT : ");
				_status = WifiP2pConstants.STATUS_CONNECTED_GROUP_AS_CLIENT;
				// The owner address is only logged here; getIpAddress() reads it again from
				// _connInfo later.
				groupOwnerAddress = info.groupOwnerAddress.getHostAddress();
	            String status = ", Group Owner : " + (info.isGroupOwner ? "yes" : "no");
				TjLog.d(TAG, "# Group Owner IP - " + groupOwnerAddress);
				TjLog.d(TAG, "# " + status);
			} else {
				TjLog.d(TAG, "else STATUS_CONNECTED_TO_UNKNOWN");
				_status = WifiP2pConstants.STATUS_CONNECTED_TO_UNKNOWN;
			}
		}
	}

	public class WifiMgrPeerRemoveActionListener implements WifiP2pManager.ActionListener{
		@Override
		public void onSuccess() {
			TjLog.d(TAG, "WifiMgrPeerRemoveActionListener : onSuccess");
		}

		@Override
		public void onFailure(int reason) {
			TjLog.d(TAG, "WifiMgrPeerRemoveActionListener : onFailure : " + reason);
		}
	}
    
    /**
     * Success means the framework accepted the connect request; the time stamp starts the 30 s
     * wait for connection info.
     */
    public class WifiMgrPeerConnectActionListener implements WifiP2pManager.ActionListener {
		@Override
		public void onSuccess() {
			TjLog.d(TAG, "STATUS_CONNECT_PEER_SUCCESS : Peer connection established !!");
			setCurrentTime();
			_status = WifiP2pConstants.STATUS_CONNECT_PEER_SUCCESS;
		}
		
		@Override
		public void onFailure(int reason) {
			TjLog.d(TAG, "STATUS_CONNECT_PEER_FAILED : Peer connection Failed : " + reason);
			_status = WifiP2pConstants.STATUS_CONNECT_PEER_FAILED;
		}
	}

	public void set_myDevice(WifiP2pDevice device) {
		_myDevice = device;
	}

	public void setKillSign(boolean killSign) {
		_killSign = killSign;
	}

	public int get_tryCount() {
		return _tryCount;
	}

	/**
	 * Scans interfaces whose name contains "p2p" for a non-loopback IPv4 address and returns the
	 * first one containing the string that TypeUtil.getSubIp(…, 3) derives from the group owner's
	 * address. It returns "" if none matches or if any exception is thrown, including when
	 * _connInfo has not been set yet.
	 */
	public String getIpAddress() {
		String result = "";
		try{
			List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface intf : interfaces) {
				if (intf.getName().contains("p2p")) {
					List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
					for (InetAddress addr : addrs) {
						if (!addr.isLoopbackAddress()) {
							if (addr instanceof Inet4Address) {
								String sAddr = addr.getHostAddress().toUpperCase();
								TjLog.d(TAG, "ip = " + sAddr);
								String groupOwnerAddress = _connInfo.groupOwnerAddress.getHostAddress();
								String localAddr = TypeUtil.getSubIp(groupOwnerAddress, 3);
								if(sAddr.contains(localAddr)) return sAddr;
							}
						}
					}
				}
			}
		}catch(Exception ignored){
			TjLog.e(TAG,"error in parsing");
		}
		return result;
	}

	/**
	 * Holds this device and the connection info together for the CALLBACK_MSG_WIFIP2P_CONN_ON
	 * callback.
	 */
	public static class WifiDirectInfo{
		private WifiP2pDevice nMyDevice;
		private WifiP2pInfo nConnInfo;
		public WifiDirectInfo(WifiP2pDevice device, WifiP2pInfo info) {
			this.nMyDevice = device;
			this.nConnInfo = info;
		}
		public WifiP2pDevice getnMyDevice() {
			return nMyDevice;
		}
		public WifiP2pInfo getnConnInfo() {
			return nConnInfo;
		}
	}
}
