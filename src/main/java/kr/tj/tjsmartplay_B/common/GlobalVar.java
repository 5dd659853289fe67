/*
 * Holds app-wide state in one shared instance made on the first getInstance call: server type,
 * peer MAC, color code, banjugi and connection data, and several flags. The setters for banjugi
 * info, connection info and color code also push values into PacketManager's static settings, so
 * those settings follow whichever setter ran last. The constructor fixes the server type at "R",
 * while initialize clears most fields and then rereads the server type from a marker file in the
 * app folder.
 */
package kr.tj.tjsmartplay_B.common;

import java.io.File;
import java.io.FilenameFilter;

import kr.tj.modcom.socket.packet.PacketManager;
import kr.tj.modcom.util.TjLog;
import kr.tj.tjsmartplay_B.data.BanjugiInfoData;
import kr.tj.tjsmartplay_B.data.ConnectionInfoData;

public class GlobalVar {

    private static GlobalVar _instance;
    private final String SERVER_TYPE = "R";

    private String _serverType;
    private String _wifiP2pMac;
    /**
     * -1 means no color code has been set; initialize restores the same value.
     */
    private byte _colorCode;
    private BanjugiInfoData _banjugiInfo;
    private ConnectionInfoData _connectionInfo;
    private boolean _ingNfcTag;
    private String _phonenumber;
    private String _private_no;

    private String _GCM_ID;
    private boolean _gcmflag;   //GCM메세지 처리 (false:처리안됨, true:처리)

    //영상 소켓 다운로드 연결 강제 flag변수
    private boolean _moviedownflag;


    public GlobalVar() {
        this._serverType = SERVER_TYPE;
        this._wifiP2pMac = "";
        this._colorCode = -1;
        this._banjugiInfo = null;
        this._connectionInfo = null;
        this._ingNfcTag = false;
        this._phonenumber = "";
        this._private_no = "";
        this._GCM_ID = "";
        this._gcmflag = false;
        // Only the constructor sets this flag true; initialize leaves it alone, so a value set
        // later survives a reset.
        this._moviedownflag =true;
    }

    /**
     * Fields are assigned directly rather than through their setters, so PacketManager keeps
     * whatever password, appType, comVer and color code it last received. The server type is
     * recomputed last, from the app folder.
     */
    public void initialize() {
        this._banjugiInfo = null;
        this._connectionInfo = null;
        this._wifiP2pMac = "";
        this._colorCode = -1;
        this._ingNfcTag = false;
        this._private_no = "";
        this._GCM_ID = "";
        this._phonenumber ="";
        this._gcmflag = false;
        setServerType();
    }

    public static GlobalVar getInstance() {

        if(_instance == null) {
            _instance = new GlobalVar();
        }

        return _instance;
    }

    /**
     * 앱 폴더의 .svtype 파일을 읽어서 동적으로 서버타입 설정
     */
    private void setServerType() {
        String [] file;
        // The filter matches the extension in any case, so "beta.svtype" is listed, yet the
        // exact-name switch below sends it to the default "R".
        file = FileManagerExt.getFilesName(FilePathConst.FILE_PATH + "kr.tj.tjsmartplay_B/", new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.toLowerCase().endsWith(".svtype");
            }
        });

        if (file != null && file.length > 0) {
            // Only the first returned name is examined, so with several marker files the one
            // listed first decides.
            switch (file[0]) {
                case "BETA.svtype":
                    _serverType = "B";
                    break;

                case "REAL.svtype":
                    _serverType = "R";
                    break;

                case "TEST.svtype":
                    _serverType = "T";
                    break;

                default:
                    _serverType = "R";
                    break;
            }
        } else {
            _serverType = "R";
        }
    }

    public String get_serverType() {
        return _serverType;
    }

    /**
     * Any code other than T, B or R falls through to "REAL"; for example, a code of "X" stored
     * through set_serverType reports "REAL".
     */
    public String get_serverTypeFull() {
        if (_serverType.equals("T"))
            return "TEST";
        else if (_serverType.equals("B"))
            return "BETA";
        else if (_serverType.equals("R"))
            return "REAL";

        return "REAL";
    }

    public void set_serverType(String _serverType) {
        this._serverType = _serverType;
    }

    public void set_wifiP2pMac(String p2p_mac) {
        TjLog.d("set_wifiP2pMac", "[set_wifiP2pMac] p2p_mac : " + p2p_mac);
        this._wifiP2pMac = p2p_mac;
    }

    public String get_wifiP2pMac() {
        TjLog.d("[get_wifiP2pMac] p2p_mac : " + this._wifiP2pMac);
        return this._wifiP2pMac;
    }

    public BanjugiInfoData get_banjugiInfo() {
        return _banjugiInfo;
    }

    /**
     * Also pushes the device's comVer into PacketManager, or 1 when cleared with null.
     * set_connectionInfo writes comVer too, so the later call wins: connection info with comVer 3
     * followed by banjugi info with comVer 2 leaves 2.
     */
    public void set_banjugiInfo(BanjugiInfoData _banjugiInfo) {
        this._banjugiInfo = _banjugiInfo;
        if (_banjugiInfo != null)
            PacketManager.set_comVer(_banjugiInfo.get_comVer());
        else
            PacketManager.set_comVer(1);
    }

    public ConnectionInfoData get_connectionInfo() {
        return _connectionInfo;
    }

    /**
     * A non-null value copies its password and comVer into PacketManager and fixes appType at 2.
     * Null resets the password to 0, appType to 0 and comVer to 1.
     */
    public void set_connectionInfo(ConnectionInfoData _connectionInfo) {
        this._connectionInfo = _connectionInfo;
        if (_connectionInfo != null) {
            PacketManager.set_conPw(_connectionInfo.get_conPw());
            PacketManager.set_appType((byte) 2);
            PacketManager.set_comVer(_connectionInfo.get_comVer());
        } else {
            PacketManager.set_conPw(0);
            PacketManager.set_appType((byte) 0);
            PacketManager.set_comVer(1);
        }
    }

    public byte get_colorCode() {
        return _colorCode;
    }

    /**
     * Keeps PacketManager's color code in step with this field; initialize bypasses this, so after
     * a reset PacketManager can still hold the old code.
     */
    public void set_colorCode(byte _colorCode) {
        this._colorCode = _colorCode;
        PacketManager.set_colorCode(_colorCode);
    }

    public boolean is_ingNfcTag() {
        return _ingNfcTag;
    }

    public void set_ingNfcTag(boolean _ingNfcTag) {
        this._ingNfcTag = _ingNfcTag;
    }

    public String get_phonenumber() {
        return _phonenumber;
    }

    public void set_phonenumber(String _phonenumber) {
        this._phonenumber = _phonenumber;
    }

    public String get_private_no() {
        return _private_no;
    }

    public void set_private_no(String _private_no) {
        this._private_no = _private_no;
    }

    public void set_GCM_ID(String _GCM_ID) {
        this._GCM_ID = _GCM_ID;
    }

    public String get_GCM_id() {
        return _GCM_ID;
    }

    public boolean is_gcmflag() {
        return _gcmflag;
    }

    public void set_gcmflag(boolean _gcmflag) {
        this._gcmflag = _gcmflag;
    }

    public boolean is_moviedownflag() {
        return _moviedownflag;
    }

    public void set_moviedownflag(boolean _moviedownflag) {
        this._moviedownflag = _moviedownflag;
    }
}
