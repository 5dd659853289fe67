/*
 * Reads the app's version name and code once, at construction, through PackageManager. The phone
 * line number is fetched from TelephonyManager again on every request.
 */
package kr.tj.tjsmartplay_B.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

public class PhoneInfo {

    private Context _context;
    private String _versionName;
    private int _versionCode;
    private String _phoneNumber;

    public PhoneInfo(Context context) {
        this._context = context;
        _phoneNumber = "";
        _versionName = "";
        _versionCode = 1;

        try {
            PackageInfo packageInfo = _context.getPackageManager().getPackageInfo(_context.getPackageName(), PackageManager.GET_META_DATA);

            // 앱 버전
            _versionName = packageInfo.versionName;

            // 앱 버전코드
            _versionCode = packageInfo.versionCode;

        } catch (Exception e) {
            // If the package lookup throws, the version becomes "0.0" and the code 0, replacing
            // the initial "" and 1.
            _versionName = "0.0";
            _versionCode = 0;
        }
    }


    /**
     * Unlike NetworkUtil.getPhonNumber, this returns the raw line number with no trimming or
     * padding, and each call overwrites _phoneNumber.
     */
    public String getPhoneNumber() {
        TelephonyManager systemService = (TelephonyManager)_context.getSystemService(Context.TELEPHONY_SERVICE);
        _phoneNumber = systemService.getLine1Number();

        return _phoneNumber;
    }

    public String getVersionName() {
        return _versionName;
    }
    public int getVersionCode() {
        return _versionCode;
    }


}
