/*
 * Stand-in for the Wi-Fi Direct radio (a device), as a Robolectric shadow of WifiP2pManager.
 * It shows the karaoke machine as one peer, named by the setting machine.name (system property,
 * default "KARAOKE-01") with the machine's primary device type, connects to it as a client, sends
 * the P2P broadcasts the app listens for, and reports the group owner address from the setting
 * machine.host (default 127.0.0.1), where the machine stand-in listens.
 */
package kr.tj.host;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiP2pManager;

import java.net.InetAddress;
import java.util.ArrayList;

@Implements(WifiP2pManager.class)
public class ShadowWifiP2pRadio extends ShadowWifiP2pManager {
    static final String MACHINE_ADDRESS = "02:00:00:00:70:70";
    private static boolean _connected = false;

    public static String machineName() {
        return System.getProperty("machine.name", "KARAOKE-01");
    }

    @Implementation
    protected WifiP2pManager.Channel initialize(Context ctx, Looper looper, WifiP2pManager.ChannelListener l) {
        WifiP2pManager.Channel ch = super.initialize(ctx, looper, l);
        // P2P is on, and this phone's own device: sticky broadcasts, as Android sends them
        Intent state = new Intent(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION);
        state.putExtra(WifiP2pManager.EXTRA_WIFI_STATE, WifiP2pManager.WIFI_P2P_STATE_ENABLED);
        WifiP2pDevice me = new WifiP2pDevice();
        me.deviceName = "Phone";
        me.deviceAddress = "02:00:00:00:00:01";
        Intent device = new Intent(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION);
        device.putExtra(WifiP2pManager.EXTRA_WIFI_P2P_DEVICE, me);
        post(() -> {
            RuntimeEnvironment.getApplication().sendStickyBroadcast(state);
            RuntimeEnvironment.getApplication().sendStickyBroadcast(device);
        });
        return ch;
    }

    @Implementation
    protected void discoverPeers(WifiP2pManager.Channel c, WifiP2pManager.ActionListener l) {
        post(() -> {
            l.onSuccess();
            broadcast(new Intent(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION));
        });
    }

    @Implementation
    protected void requestPeers(WifiP2pManager.Channel c, WifiP2pManager.PeerListListener l) {
        // The machine is listed every time, even before discoverPeers, unlike Android, which gives
        // only the peers found so far.
        WifiP2pDevice machine = new WifiP2pDevice();
        machine.deviceName = machineName();
        machine.deviceAddress = MACHINE_ADDRESS;
        machine.primaryDeviceType = "8-0050F204-5";
        machine.status = WifiP2pDevice.AVAILABLE;
        ArrayList<WifiP2pDevice> list = new ArrayList<>();
        list.add(machine);
        post(() -> l.onPeersAvailable(new WifiP2pDeviceList(list)));
    }

    @Implementation
    protected void connect(WifiP2pManager.Channel c, WifiP2pConfig config, WifiP2pManager.ActionListener l) {
        // Any address but the machine's fails with ERROR here, where Android would try to connect
        // to that peer.
        boolean ok = MACHINE_ADDRESS.equals(config.deviceAddress);
        post(() -> {
            if (!ok) {
                l.onFailure(WifiP2pManager.ERROR);
                return;
            }
            l.onSuccess();
            _connected = true;
            connectionChanged(true);
        });
    }

    @Implementation
    protected void cancelConnect(WifiP2pManager.Channel c, WifiP2pManager.ActionListener l) {
        if (l != null) post(l::onSuccess);
    }

    @Implementation
    protected void removeGroup(WifiP2pManager.Channel c, WifiP2pManager.ActionListener l) {
        post(() -> {
            if (l != null) l.onSuccess();
            if (_connected) {
                _connected = false;
                connectionChanged(false);
            }
        });
    }

    @Implementation
    protected void requestConnectionInfo(WifiP2pManager.Channel c, WifiP2pManager.ConnectionInfoListener l) {
        WifiP2pInfo info = new WifiP2pInfo();
        info.groupFormed = _connected;
        info.isGroupOwner = false;
        try {
            // The owner address is filled even when no group is formed, unlike Android, which
            // leaves it null then.
            info.groupOwnerAddress = InetAddress.getByName(System.getProperty("machine.host", "127.0.0.1"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        post(() -> l.onConnectionInfoAvailable(info));
    }

    private static void connectionChanged(boolean connected) {
        NetworkInfo ni = ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI_P2P, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        Intent i = new Intent(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);
        // Only the network info is attached; Android's broadcast also carries the WifiP2pInfo and
        // group extras, so receivers here have to call requestConnectionInfo.
        i.putExtra(WifiP2pManager.EXTRA_NETWORK_INFO, ni);
        broadcast(i);
    }

    private static void broadcast(Intent i) {
        RuntimeEnvironment.getApplication().sendBroadcast(i);
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** The channel to the radio: closing it releases nothing here (the test properties register it). */
    @Implements(WifiP2pManager.Channel.class)
    public static class ChannelStandIn {
        @Implementation
        protected void close() {
        }
    }
}
