/*
 * Static helpers that read the network type, phone line number, Wi-Fi MAC address and a device
 * identifier from Android system services. After Android 9, getDeviceNumber swaps the platform ID
 * for a random UUID. The UUID is stored in SharedPreferences under the PreferenceConst keys, so
 * later calls return the same value.
 */
package kr.tj.tjsmartplay_B.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

import kr.tj.modcom.util.TjLog;

public class NetworkUtil {

    public static int TYPE_WIFI = 1;
    public static int TYPE_MOBILE = 2;
    public static int TYPE_NOT_CONNECTED = 0;

    /**
     * Only Wi-Fi and mobile are recognized. No active network, or any other type such as Ethernet,
     * yields TYPE_NOT_CONNECTED (0).
     */
    public static int getConnectivityStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        if (activeNetwork != null) {
            if(activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                return TYPE_WIFI;
            }

            if(activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                return TYPE_MOBILE;
            }
        }

        return TYPE_NOT_CONNECTED;
    }

    /**
     * 폰의 전화번호 리턴
     */
    public static String getPhonNumber(Context context) {
        String phonNumber = "";

        try {
            TelephonyManager systemService = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            phonNumber = systemService.getLine1Number();

            if (phonNumber != null && !phonNumber.equals("")) {
                // A number shorter than ten characters makes substring throw, and the catch turns
                // that into eleven zeros. It does the same for any other failure, such as a
                // missing phone permission.
                phonNumber = phonNumber.substring(phonNumber.length() - 10, phonNumber.length());
            } else {
                phonNumber = "0000000000";
            }

            phonNumber = "0" + phonNumber;
        } catch (Exception e) {
            e.printStackTrace();
            phonNumber = "00000000000";
        }

        return phonNumber;
    }

    //wifi macaddress 얻기
    public static String getMacAddress(Context context) {
        WifiManager wifiMan = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiMan.getConnectionInfo();
        String m_szMacAddress =  wifiInfo.getMacAddress();
        return m_szMacAddress;
    }

    /**
     * 디바이스 번호 가져오기
     */
    public static String getDeviceNumber(Context context) {
        String deviceId = "";

        // Above API 28, a UUID is generated on the first call and persisted, and every later call
        // reads it back.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            if (TextUtils.isEmpty(deviceId)) {
                SharedPreferences prefs = context.getSharedPreferences(PreferenceConst.CONINFO_PRIVATENO, Context.MODE_PRIVATE);
                String privateNo = prefs.getString(PreferenceConst.KEY_PRIVATENO, "");
                if (TextUtils.isEmpty(privateNo)) {
                    privateNo = UUID.randomUUID().toString();
                    SharedPreferences.Editor privateNoEdit = prefs.edit();
                    privateNoEdit.putString(PreferenceConst.KEY_PRIVATENO, privateNo);
                    // commit writes synchronously, so the stored ID is in place before this method
                    // returns.
                    privateNoEdit.commit();
                }

                deviceId = privateNo;
            }
        } else {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // On API 28 and below, the TelephonyManager ID is returned as is, and it can be null
            // when unavailable.
            deviceId = manager.getDeviceId();
        }

        TjLog.d("NetworkUtil", deviceId);

        return deviceId;
    }
}
