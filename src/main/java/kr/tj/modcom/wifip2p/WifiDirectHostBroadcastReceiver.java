/*
 * Turns Wi-Fi P2P broadcasts into numeric status codes on the WifiDirectMgrThread passed in at
 * construction. Each action is matched in turn, and the new code often depends on the current one,
 * so the receiver reads getStatus before calling setStatus. The device-changed action also stores
 * the latest local device on the manager.
 */
package kr.tj.modcom.wifip2p;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pManager;

import kr.tj.modcom.util.TjLog;

public class WifiDirectHostBroadcastReceiver extends BroadcastReceiver {
	private final static String TAG = "WifiDirectHostBroadcastReceiver";

	private WifiDirectMgrThread _wifiMgr = null;

	public WifiDirectHostBroadcastReceiver(WifiDirectMgrThread wifiMgr) {
		_wifiMgr = wifiMgr;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		String action = intent.getAction();
		TjLog.d(TAG, action);

		if (WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION.equals(action)) {
			TjLog.d("########## WIFI_P2P_STATE_CHANGED_ACTION");
			// A missing extra yields -1, which takes the disabled branch like any state other than
			// enabled.
			int state = intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, -1);
			if (state == WifiP2pManager.WIFI_P2P_STATE_ENABLED) {
				TjLog.d("# WIFI_P2P_STATE_ENABLED");
				_wifiMgr.setStatus(4);
			}
			else {
				TjLog.d("# WIFI_P2P_STATE_DISABLED");
				// Status 1 becomes 102, 101 and 102 stay as they are, and any other status becomes
				// 2.
				if(_wifiMgr.getStatus() == 1) {
					_wifiMgr.setStatus(102);
				}
				else if(_wifiMgr.getStatus() == 101 ||
						_wifiMgr.getStatus() == 102) {					
				} else {
					_wifiMgr.setStatus(2);
				}
				
				
			}
		}
		else if (WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION.equals(action)) {
			TjLog.d("########## WIFI_P2P_PEERS_CHANGED_ACTION");
			TjLog.d("########## _wifiMgr.getStatus() " + _wifiMgr.getStatus());

			// A peer change advances only status 14, to 21; 31, 34, 52 and all other codes are
			// left unchanged.
			if(_wifiMgr.getStatus() == 14) {
				_wifiMgr.setStatus(21);
			}
			else if(_wifiMgr.getStatus() == 31) {
			}
			else if(_wifiMgr.getStatus() == 34) {
			}
			else if(_wifiMgr.getStatus() == 52) {
			}
			else {
				_wifiMgr.getStatus();
			}
		}
		else if (WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION.equals(action)) {
			TjLog.d("########## WIFI_P2P_CONNECTION_CHANGED_ACTION");

			NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra(WifiP2pManager.EXTRA_NETWORK_INFO);

			// A connected network sets 41; otherwise 49 is set only when is_bfConnState is true,
			// and a missing extra changes nothing.
			if (networkInfo != null && networkInfo.isConnected()) {
				// we are connected with the other device, request connection
				// info to find group owner IP

				TjLog.d("Connected to p2p network. Requesting Connection Info");
				_wifiMgr.setStatus(41);				
			}
			else if(networkInfo != null && _wifiMgr.is_bfConnState() == true) {
				_wifiMgr.setStatus(49);
			}
		}
		else if (WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION.equals(action)) {
			TjLog.d("# received WIFI_P2P_THIS_DEVICE_CHANGED_ACTION");
			// Respond to this device's wifi state changing

			WifiP2pDevice device = (WifiP2pDevice) intent.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_DEVICE);
			// Only in status 4 does a null or empty device address move the status to 5; the
			// device is stored in every case.
			if(_wifiMgr.getStatus() == 4){
				if(device.deviceAddress == null || device.deviceAddress.equals("")) {
					_wifiMgr.setStatus(5);
				}
			}

			TjLog.d("Name = " + device.deviceName);
			TjLog.d("Address = " + device.deviceAddress);
			TjLog.d("Primary type = " + device.primaryDeviceType);
			TjLog.d("Device status -" + device.status);
			_wifiMgr.set_myDevice(device);
		}
	}
}
