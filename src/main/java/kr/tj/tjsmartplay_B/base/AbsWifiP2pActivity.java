/*
 * Binds to WifiP2pManagerService when created and forwards the service's command and socket
 * callbacks to four abstract hooks that subclasses implement. When the saved connection is in "AP"
 * mode, a connectivity broadcast receiver either starts pairing once the phone is on the expected
 * Wi-Fi network or asks to join that network. The public connect, close, stream and request
 * methods delegate to the held binder. Each request method first asks the service whether the slot
 * is busy, then requires net status 3 or higher, and otherwise shows a reconnect dialog. The
 * _pairing flag is shared by the receiver and connectMode.
 */
package kr.tj.tjsmartplay_B.base;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.Toast;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.socket.packet.structs.i.IRequestPacket;
import kr.tj.modcom.socket.struct.SocketUserData;
import kr.tj.modcom.socket.struct.UploadFileInfo;
import kr.tj.modcom.util.TjLog;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.common.GlobalVar;
import kr.tj.tjsmartplay_B.data.ConnectionInfoData;
import kr.tj.tjsmartplay_B.dialog.CustomAlertDialog;
import kr.tj.tjsmartplay_B.net.IWifiP2pManagerToActivityListener;
import kr.tj.tjsmartplay_B.net.TJWifiManager;
import kr.tj.tjsmartplay_B.net.WifiP2pManagerService;

public abstract class AbsWifiP2pActivity extends BaseActivity {
	private static final String TAG = "AbsWifiP2pActivity";
	
	/**
	 * Null until onServiceConnected runs after the asynchronous bind, and null again after
	 * onServiceDisconnected. Most wrappers skip their call while it is null, but checkBusy,
	 * startStreaming and the request methods use it directly, so they need the service to be
	 * bound.
	 */
	protected WifiP2pManagerService.WifiP2pManagerServiceBinder _wifiP2pServiceBinder = null;
	/**
	 * Once-only guard for pairingKaraoke: getAndSet(true) lets the first caller through and makes
	 * later callers return. Only connectMode sets it back to false, so a repeated
	 * CONNECTIVITY_ACTION broadcast cannot start a second pairing.
	 */
	private AtomicBoolean _pairing = new AtomicBoolean();
		
	
	
	/**
	 * Receives true after the binder is stored and the listener is registered, and false when the
	 * service disconnects.
	 */
	abstract protected void callBackServiceConStatus(boolean conStatus);
	abstract protected void receiverFromService(int cmdId, Object obj);
	abstract protected void receiverFromSocket(int cmdId, AbsSocketClientManager.CallBackData callBackData);
	/**
	 * Called with 2000 when the user presses the right button of the dialog built in showDialog.
	 */
	abstract public void refreshAfterComCheck(int refreshId);
	
	protected ServiceConnection _WifiP2pServiceConnection = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
			_wifiP2pServiceBinder = null;
			callBackServiceConStatus(false);
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			TjLog.d("is connected");
			// The cast assumes the bound service returns its own WifiP2pManagerServiceBinder.
			_wifiP2pServiceBinder = (WifiP2pManagerService.WifiP2pManagerServiceBinder) service;
			// The listener is registered before the subclass is told it is connected, so callbacks
			// caused by work the subclass starts in its hook already reach receiverFromService and
			// receiverFromSocket.
			_wifiP2pServiceBinder.registerCallBack(_fromServiceListener);
			callBackServiceConStatus(true);
		}

	};
	/**
	 * Adapter that passes each service callback unchanged to the matching abstract hook.
	 */
	private IWifiP2pManagerToActivityListener _fromServiceListener = new IWifiP2pManagerToActivityListener() {

		@Override
		public void callBackFromService(int cmdId, Object obj) {
			receiverFromService(cmdId, obj);
		}

		@Override
		public void callBackFromSocket(int cmdId, AbsSocketClientManager.CallBackData callBackData) {
			receiverFromSocket(cmdId, callBackData);	
		}
	};
	private BroadcastReceiver _wifiStateReciever  = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, final Intent intent) {
			String action = intent.getAction();
			TjLog.d("Wifi reciever Action :"+action);
			// Every broadcast is ignored unless connection info exists and its mode is "AP". Here
			// "WD" and other modes only log the action.
			if(GlobalVar.getInstance().get_connectionInfo() != null){
				if(GlobalVar.getInstance().get_connectionInfo().get_mode().equals("AP")){
					TJWifiManager tjWifi = new TJWifiManager(AbsWifiP2pActivity.this);
					ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
					// The Wi-Fi NetworkInfo is fetched once and shared by all three branches. It
					// can be null, so each use checks it first.
					NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
					
					// 연결 조절
					if(action.equals(ConnectivityManager.CONNECTIVITY_ACTION)){
        				if(networkInfo != null)
        					TjLog.d(TAG,networkInfo.getDetailedState().toString());
        				
        				// Once Wi-Fi reports connected, it pairs if the current network matches
        				// the saved SSID; otherwise it asks TJWifiManager to join the saved SSID.
        				// A successful join raises another CONNECTIVITY_ACTION, which then takes
        				// the pairing branch.
        				if(networkInfo != null && networkInfo.isConnected()){
        					TjLog.d("wifi connected!");
        					if(tjWifi.isMyWifi(GlobalVar.getInstance().get_connectionInfo().get_ssid())){
        						// getAndSet returns the previous value. The first match sees false
        						// and pairs, and every later match sees true and returns.
        						if(_pairing.getAndSet(true)){
        							return;
        						}
           						TjLog.d("wifi paring in network_changed_action");
           						pairingKaraoke(GlobalVar.getInstance().get_connectionInfo().get_conIdentity());
        					}else{
           						TjLog.d("wifi changed_action");
           						tjWifi.setWifiEnabled(GlobalVar.getInstance().get_connectionInfo().get_ssid(), "", GlobalVar.getInstance().get_connectionInfo().get_ssidpwd());
        					}
        				}
					}else if(action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)){
            			if(networkInfo != null)
            				TjLog.d(TAG,"wifi network state :"+networkInfo.getDetailedState().toString());
            		}else if(action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)){
            			// Defaults to 0 when the extra is missing. The value is only logged.
            			int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            			TjLog.d(TAG,"wifi state:"+state);
            		}
				}
			}
		}
	};
	
	/**
	 * @see android.app.Activity#onCreate(Bundle)
	 */
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    try{
	    	// BIND_AUTO_CREATE creates the service if it is not running. The bind completes later
	    	// through _WifiP2pServiceConnection.
	    	bindService(new Intent(this, WifiP2pManagerService.class), _WifiP2pServiceConnection, Context.BIND_AUTO_CREATE);
	    	TjLog.d(TAG," oncreate");
	    	IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
	    	intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
	        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
	        
	        // Receivers registered at runtime on API 34 and above must state whether they are
	        // exported, so that path passes RECEIVER_NOT_EXPORTED.
	        if(Build.VERSION.SDK_INT > 33)
	        	registerReceiver(_wifiStateReciever, intentFilter, Context.RECEIVER_NOT_EXPORTED);
			else
				registerReceiver(_wifiStateReciever, intentFilter);
	    } catch(Exception e) {
	        e.printStackTrace();
	    }
	}
        
	/**
	 * @see android.app.Activity#onDestroy()
	 */
    @Override
	protected void onDestroy() {
    	TjLog.d(TAG, "onDestroy");
    	// Unregistering the callback before unbinding stops the service from calling hooks on an
    	// activity that is being destroyed.
    	if(_wifiP2pServiceBinder != null)
    		_wifiP2pServiceBinder.unregisterCallBack(_fromServiceListener);
		unbindService(_WifiP2pServiceConnection);
		if(_wifiStateReciever != null)
			unregisterReceiver(_wifiStateReciever);
		super.onDestroy();
	}
    
    /**
     * Asks the service whether slot checkIdx is busy for cmdId. Returns true after showing a short
     * busy toast, so the caller can abandon the request.
     */
    private boolean checkBusy(int checkIdx, int cmdId) {
		boolean chk = _wifiP2pServiceBinder.isBusy(checkIdx, cmdId);
		if (chk) {
			Toast.makeText(this, getResources().getString(R.string.strtoast_common_busyerror), Toast.LENGTH_SHORT).show();
		}
		return chk;
	}
    
    /**
     * Starts a connection according to the mode. "WD" goes through the service's Wi-Fi P2P
     * connect. "AP" pairs, joins the network, or switches Wi-Fi on first. Other modes do nothing,
     * and a null argument throws inside the try and is only printed.
     */
    public void connectMode(ConnectionInfoData connInfoData) {
    	try{
    		// Cleared first so that each new attempt may pair once again, whether from this method
    		// or from the broadcast receiver.
    		_pairing.set(false);
    		if(connInfoData.get_mode().equals("WD")){
    			connectKaraoke(connInfoData.get_ssid());
    		}else if(connInfoData.get_mode().equals("AP")){
    			TJWifiManager tjWifi = new TJWifiManager(this);
    			if(tjWifi.isOnlyWifiEnabled()){
    				if(tjWifi.isMyWifi(connInfoData.get_ssid())){
    					if(_pairing.getAndSet(true)){
    						return;
    					}
    					pairingKaraoke(connInfoData.get_conIdentity());
    				}else{
    					TjLog.d("setMyWifiEnabled");
    					tjWifi.setWifiEnabled(connInfoData.get_ssid(), "", connInfoData.get_ssidpwd());
    				}
    			} else {
    				TjLog.d("setWifiEnabled");
    				Toast.makeText(this, "Wifi is Enabling", Toast.LENGTH_LONG).show();
    				// After Wi-Fi is switched on, nothing here continues the connection. The
    				// broadcast receiver joins or pairs later, but only if GlobalVar's connection
    				// info is in "AP" mode.
    				tjWifi.setWifiEnabled(Boolean.valueOf(true));
    			}
    		}
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }
    public void connectKaraoke() {
    	try{
    		if (_wifiP2pServiceBinder != null)
    			_wifiP2pServiceBinder.connectWifiP2p();		    	
	    }catch(Exception e){
	    	e.printStackTrace();
	    }
    }
    public void connectKaraoke(String ssid) {
    	try{
    		if (_wifiP2pServiceBinder != null)
    			_wifiP2pServiceBinder.connectWifiP2p(ssid);
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }
    
    public void pairingKaraoke(String deviceName){
    	try{
    		if (_wifiP2pServiceBinder != null)
    			_wifiP2pServiceBinder.pairingKaraoke(deviceName);
	    }catch(Exception e){
	    	e.printStackTrace();
	    }
    }
        
    /**
     * At status 5 or above, it sends command 3900 through requestToKaraoke with slot 0, which is
     * still subject to the busy check. Below 5, including 0 when unbound, it closes the local link
     * by mode and passes isInit through. For example, status 4 in "WD" mode calls
     * closeWifiP2p(isInit).
     */
    public void disconnectKaraoke(boolean isInit) {
    	if(getNetStatus() >= 5) {
    		TjLog.d("requestToKaraoke()");
			requestToKaraoke(0, 3900);
		} else {
			TjLog.d("disconnectKaraoke");
			if(GlobalVar.getInstance().get_connectionInfo() != null){
				if(GlobalVar.getInstance().get_connectionInfo().get_mode().equals("WD")){
					TjLog.d("closeWifiP2p");
					closeWifiP2p(isInit);
				}else{
					TjLog.d("closeWifiPairing");
					closeWifiPairing(isInit);
				}
			}
		}
    }
    
    /**
     * Same decision as the isInit overload, but closes through the parameterless service calls.
     */
    public void disconnectKaraoke(){
    	if(getNetStatus() >= 5) {
			requestToKaraoke(0, 3900);
		} else {
			if(GlobalVar.getInstance().get_connectionInfo() != null){
				if(GlobalVar.getInstance().get_connectionInfo().get_mode().equals("WD"))
					closeWifiP2p();
				else
					closeWifiPairing();
			}
		}
    }
    
    public void closeWifiP2p(){
    	try{
    		if (_wifiP2pServiceBinder != null)
    			_wifiP2pServiceBinder.closeWifiP2p();	    	
	    }catch(Exception e){
	    	e.printStackTrace();
	    }
    }
    
    /**
     * Same mode dispatch as the lower branch of disconnectKaraoke(isInit), but it never sends a
     * request, whatever the net status.
     */
    public void closeMode(boolean isInit){
    	
    	if(GlobalVar.getInstance().get_connectionInfo() != null){
			if(GlobalVar.getInstance().get_connectionInfo().get_mode().equals("WD")){
				TjLog.d("closeWifiP2p");
				closeWifiP2p(isInit);
			}else{
				TjLog.d("closeWifiPairing");
				closeWifiPairing(isInit);
			}
		}
    	
    }
    
  public void closeWifiP2p(boolean isInit){
    	
    	try{
    		if (_wifiP2pServiceBinder != null)
    			_wifiP2pServiceBinder.closeWifiP2p(isInit);	    	
	    }catch(Exception e){
	    	e.printStackTrace();
	    }
    }
    
    public void closeWifiPairing(){
    	try{
    		if (_wifiP2pServiceBinder != null)
    			_wifiP2pServiceBinder.closeWifiPairing();	    	
	    }catch(Exception e){
	    	e.printStackTrace();
	    }
    }
    
    public void closeWifiPairing(boolean isInit){
    	try{
    		if (_wifiP2pServiceBinder != null)
    			_wifiP2pServiceBinder.closeWifiPairing(isInit);	    	
	    }catch(Exception e){
	    	e.printStackTrace();
	    }
    }
    
    public void reconCtrSocket(){
    	try{
    		if (_wifiP2pServiceBinder != null)
    			_wifiP2pServiceBinder.reconCtrlSocket();	    	
	    }catch(Exception e){
	    	e.printStackTrace();
	    }
    }
    public void cancelFileThread(int threadNum){
    	try{
    		if (_wifiP2pServiceBinder != null)
    			_wifiP2pServiceBinder.cancelFileThread(threadNum);
	    }catch(Exception e){
	    	e.printStackTrace();
	    }
    }
        
    /**
     * An unbound service reads as status 0. Every status threshold check then fails, so the
     * disconnect methods take their local close branch.
     */
    public int getNetStatus(){		
		return (_wifiP2pServiceBinder != null) ? _wifiP2pServiceBinder.getNetStatus() : 0;
    }

	/**
	 * The status is forwarded only when the service is bound; otherwise it is dropped.
	 */
	public void setNetStatus(int status){
		if(status == WifiP2pManagerService.COM_STATUS_BANJUGI_ON){
			GlobalVar.getInstance().get_connectionInfo();
		}

		if (_wifiP2pServiceBinder != null)
			_wifiP2pServiceBinder.setNetStatus(status);
	}
	/**
	 * Non-cancelable dialog with a Cancel button and a connect button; the middle button is
	 * hidden. Only the right button has an action, refreshAfterComCheck(2000).
	 */
	public void showDialog() {
		CustomAlertDialog anyDlg = new CustomAlertDialog(new CustomAlertDialog.CallBackListener() {
			@Override
			public void onClick(View view, CustomAlertDialog.AlertOption option) {
				int viewId = view.getId();
				if (viewId == R.id.commonpopup_leftbtn) {
				} else if (viewId == R.id.commonpopup_midbtn) {
				} else if (viewId == R.id.commonpopup_rightbtn) {
					refreshAfterComCheck(2000);
				}
			}
		}, CustomAlertDialog.AlertOption.VERSION_ERR);
		anyDlg.setLeftBtn(View.VISIBLE, getResources().getString(R.string.strmsgbox_common_cancel));
		anyDlg.setMidBtn(View.GONE, "");
		anyDlg.setRightBtn(View.VISIBLE, getResources().getString(R.string.strmsgbox_common_banconnect));
		anyDlg.setMsgText(getResources().getString(R.string.strmsgbox_common_disban_connect));
		
		anyDlg.setCancelable(false);
		anyDlg.show(getSupportFragmentManager(), "start");		
	}
	/**
	 * Streaming needs status 7 or higher, which is stricter than the 3 required by
	 * requestToKaraoke; otherwise the reconnect dialog is shown. An unbound binder throws here,
	 * and the exception is only printed.
	 */
	public void startStreaming(String streamingInfo) {
		try{
			if (_wifiP2pServiceBinder.getNetStatus() >= 7) {
				_wifiP2pServiceBinder.startStreaming(streamingInfo);
			} else {
				showDialog();				
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	public void stopStreaming() {
		try{
			if (_wifiP2pServiceBinder != null) {
				_wifiP2pServiceBinder.stopStreaming();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Every requestToKaraoke overload follows this pattern: return silently if checkBusy reports
	 * busy, send when status is 3 or higher, otherwise show the dialog. The overloads differ only
	 * in the payload they pass, and those without SocketUserData pass null for it.
	 */
	public void requestToKaraoke(int checkIdx, int cmdId) {
		boolean chk = checkBusy(checkIdx, cmdId);
		if (chk) {
			return;
		}
		// For example, status 2 shows the dialog, while 3 sends the request.
		if (_wifiP2pServiceBinder.getNetStatus() >= 3) {
			_wifiP2pServiceBinder.requestToKaraoke(checkIdx, cmdId, null);
		} else {
			showDialog();
		}
	}
	public void requestToKaraoke(int checkIdx, int cmdId, int value) {
			boolean chk = checkBusy(checkIdx, cmdId);
		if (chk) {
			return;
		}
		if (_wifiP2pServiceBinder.getNetStatus() >= 3) {

			_wifiP2pServiceBinder.requestToKaraoke(checkIdx, cmdId, value, null);
		} else {
			showDialog();
		}
	}
	
	public void requestToKaraoke(int checkIdx, int cmdId, byte cmd1, int value) {
		boolean chk = checkBusy(checkIdx, cmdId);
		if (chk) {
			return;
		}
		if (_wifiP2pServiceBinder.getNetStatus() >= 3) {

			_wifiP2pServiceBinder.requestToKaraoke(checkIdx, cmdId, cmd1, value, null);
		} else {
			showDialog();
		}
	}
	
	public void requestToKaraoke(int checkIdx, int cmdId, byte cmd1, byte cmd2) {
		boolean chk = checkBusy(checkIdx, cmdId);
		if (chk) {
			return;
		}
		if (_wifiP2pServiceBinder.getNetStatus() >= 3) {

			_wifiP2pServiceBinder.requestToKaraoke(checkIdx, cmdId, cmd1, cmd2, null);
		} else {
			showDialog();
		}
	}
	
	public void requestToKaraoke(int checkIdx, int cmdId, IRequestPacket reqDataPacket) {
		boolean chk = checkBusy(checkIdx, cmdId);
		if (chk) {
			return;
		}
		if (_wifiP2pServiceBinder.getNetStatus() >= 3) {

			_wifiP2pServiceBinder.requestToKaraoke(checkIdx, cmdId, reqDataPacket, null);
		} else {
			showDialog();
		}
	}

	/**
	 * Passes socketDataObj straight through, so no trailing null is added.
	 */
	public void requestToKaraoke(int checkIdx, int cmdId, SocketUserData socketDataObj) {
		boolean chk = checkBusy(checkIdx, cmdId);
		if (chk) {
			return;
		}
		if (_wifiP2pServiceBinder.getNetStatus() >= 3) {

			_wifiP2pServiceBinder.requestToKaraoke(checkIdx, cmdId, socketDataObj);
		} else {
			showDialog();
		}
	}
	
	public void requestToKaraoke(int checkIdx, int cmdId, int value, SocketUserData socketDataObj) {
		boolean chk = checkBusy(checkIdx, cmdId);
		if (chk) {
			return;
		}
		if (_wifiP2pServiceBinder.getNetStatus() >= 3) {

			_wifiP2pServiceBinder.requestToKaraoke(checkIdx, cmdId, value, socketDataObj);
		} else {
			showDialog();
		}
	}
	
public void requestToKaraoke(int checkIdx, int cmdId, byte cmd1, int value, SocketUserData socketDataObj) {
		
		boolean chk = checkBusy(checkIdx, cmdId);
		if (chk) {
			return;
		}
		if (_wifiP2pServiceBinder.getNetStatus() >= 3) {

			_wifiP2pServiceBinder.requestToKaraoke(checkIdx, cmdId, cmd1, value, socketDataObj);
		} else {
			showDialog();
		}
	}
	
	public void requestToKaraoke(int checkIdx, int cmdId, byte cmd1, byte cmd2, int value, SocketUserData socketDataObj) {
		boolean chk = checkBusy(checkIdx, cmdId);
		if (chk) {
			return;
		}
		if (_wifiP2pServiceBinder.getNetStatus() >= 3) {

			_wifiP2pServiceBinder.requestToKaraoke(checkIdx, cmdId, cmd1, cmd2, value, socketDataObj);
		} else {
			showDialog();
		}
	}

	public void requestToKaraoke(int checkIdx, int cmdId, IRequestPacket reqDataPacket, SocketUserData socketDataObj) {
		boolean chk = checkBusy(checkIdx, cmdId);
		if (chk) {
			return;
		}
		if (_wifiP2pServiceBinder.getNetStatus() >= 3) {

			_wifiP2pServiceBinder.requestToKaraoke(checkIdx, cmdId, reqDataPacket, socketDataObj);
		} else {
			showDialog();
		}
	}
	
	/**
	 * Busy-checks and sends on the fixed slot 1, using the generic request call with a packet.
	 */
	public void requestDownloadFileFromKaraoke(int cmdId, IRequestPacket reqDataPacket, SocketUserData socketDataObj) {
		boolean chk = checkBusy(1, cmdId);
		if (chk) {
			return;
		}
		if (_wifiP2pServiceBinder.getNetStatus() >= 3) {

			_wifiP2pServiceBinder.requestToKaraoke(1, cmdId, reqDataPacket, socketDataObj);
		} else {
			showDialog();
		}
	}

	/**
	 * Busy-checks slot 1 as well, but sends the file list through the service's upload call, which
	 * takes no slot index.
	 */
	public void requestUploadFileToKaraoke(int cmdId, List<UploadFileInfo> list, SocketUserData socketDataObj) {
		boolean chk = checkBusy(1, cmdId);
		if (chk) {
			return;
		}
		if (_wifiP2pServiceBinder.getNetStatus() >= 3) {

			_wifiP2pServiceBinder.reqUploadFilesToKaraoke(cmdId, list, socketDataObj);
		} else {
			showDialog();
		}
	}

}
