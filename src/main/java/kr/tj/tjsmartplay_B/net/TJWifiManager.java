package kr.tj.tjsmartplay_B.net;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.net.UnknownHostException;

import kr.tj.modcom.util.TjLog;

/**
 * The phone's Wi-Fi (station) side over Android's WifiManager: radio state, the access point it
 * is on, joining the machine's access point (AP mode) and the phone's own addresses.
 */
public class TJWifiManager {
    private static final String TAG = "TJWifiManager";

    private WifiManager _wifiManager;

    public TJWifiManager(Context context) {
        _wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public boolean isOnlyWifiEnabled() {
        return _wifiManager.isWifiEnabled();
    }

    // WifiInfo gives the SSID in quotes
    public boolean isMyWifi(String ssid) {
        WifiInfo info = _wifiManager.getConnectionInfo();
        if (info == null || info.getSSID() == null || ssid == null) {
            return false;
        }
        return info.getSSID().replace("\"", "").equals(ssid);
    }

    /**
     * Joins the access point ssid (bssid narrows it to one station when not empty); an empty
     * password means an open network.
     */
    public boolean setWifiEnabled(String ssid, String bssid, String pwd) {
        WifiConfiguration conf = new WifiConfiguration();
        conf.SSID = "\"" + ssid + "\"";
        if (bssid != null && bssid.length() > 0) {
            conf.BSSID = bssid;
        }
        if (pwd == null || pwd.length() == 0) {
            conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            conf.preSharedKey = "\"" + pwd + "\"";
        }
        int netId = _wifiManager.addNetwork(conf);
        TjLog.d(TAG, "join " + ssid + " netId:" + netId);
        if (netId < 0) {
            return false;
        }
        _wifiManager.disconnect();
        return _wifiManager.enableNetwork(netId, true) && _wifiManager.reconnect();
    }

    public boolean setWifiEnabled(boolean enabled) {
        return _wifiManager.setWifiEnabled(enabled);
    }

    // dotted IPv4 of the Wi-Fi interface (WifiInfo holds it little-endian)
    public String getIPAddress() {
        return intToIp(_wifiManager.getConnectionInfo().getIpAddress());
    }

    public InetAddress getBroadcastAddress() {
        DhcpInfo dhcp = _wifiManager.getDhcpInfo();
        int broadcast = (dhcp.ipAddress & dhcp.netmask) | ~dhcp.netmask;
        byte[] quads = new byte[4];
        for (int i = 0; i < 4; i++) {
            quads[i] = (byte) ((broadcast >> (i * 8)) & 0xFF);
        }
        try {
            return InetAddress.getByAddress(quads);
        } catch (UnknownHostException e) {
            // only for an address of the wrong length
            throw new IllegalStateException(e);
        }
    }

    private static String intToIp(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }
}
