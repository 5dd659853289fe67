/*
 * Describes how to connect to a device: a mode tag, a network name and password, a connection
 * identity, a numeric connection password and a version number. Several constructors chain into
 * the six-value constructor, and the string forms parse the two numbers with Integer.parseInt,
 * which throws NumberFormatException for text that is not a number. The static NFC factory splits
 * tag text on ";" and builds an instance in WiFi Direct mode. Some getters also write their value
 * to the debug log.
 */
package kr.tj.tjsmartplay_B.data;

import kr.tj.modcom.util.TjLog;

public class ConnectionInfoData {

    public static final String COM_MODE_WD = "WD"; // WiFiDirect Mode
    public static final String COM_MODE_AP = "AP"; // AccessPoint Mode

    private String _mode     = "";
    private String _ssid     = "";
    private String _ssidpwd     = "";
    private String _conIdentity     = "";
    private int _conPw = 0;
    private int _comVer      = 0;

    public ConnectionInfoData(ConnectionInfoData connectionInfoData)
    {
        // Builds the new object from the source object's getters, so those getters' debug log
        // lines are written during the copy.
        this(connectionInfoData.get_mode(),
                connectionInfoData.get_ssid(),
                connectionInfoData.get_ssidpwd(),
                Integer.toString(connectionInfoData.get_conPw()),
                connectionInfoData.get_conPw(),
                connectionInfoData.get_comVer());
    }

    public ConnectionInfoData(String mode, String ssid,
                              String conIdentity, String comVer)
    {
        // The network password is set to an empty string, and the given identity is used twice: as
        // the identity and, after parsing, as the numeric password.
        this(mode, ssid, "", conIdentity, conIdentity,  comVer);
    }

    public ConnectionInfoData(String mode, String ssid,
                              String ssidpwd, String conIdentity,
                              String conPw,
                              String comVer)
    {
        // Both numeric values must be decimal integer text.
        this(mode, ssid, ssidpwd, conIdentity,
                Integer.parseInt(conPw),
                Integer.parseInt(comVer));
    }

    public ConnectionInfoData(String mode, String ssid,
                              String ssidpwd,
                              String conIdentity
                              ,int conPw
            ,int comVer)
    {
        super();
        this._mode = mode;
        this._ssid = ssid;
        this._ssidpwd = ssidpwd;
        this._conIdentity = conIdentity;
        this._conPw = conPw;
        this._comVer = comVer;
    }

    public static ConnectionInfoData getInstanceFromNFCTag(String nfcTagData)
    {
        final String separator = ";";

        ConnectionInfoData connectionInfoData = null;

        // Splitting on ";" drops trailing empty fields, so tag text ending in ";" gives fewer than
        // four parts and the method returns null.
        String[] sepaTagData = nfcTagData.split(separator);

        // Any count other than exactly four fields gives null rather than an exception, so callers
        // must check for null.
        if( sepaTagData.length == 4)
        {
            sepaTagData[0].equals("0");

            // An empty third field is replaced by "0", so the later integer parse still succeeds.
            String ssid_pwd_Str = "0";
            if( !(sepaTagData[2].equals("")) )
            {
                ssid_pwd_Str = sepaTagData[2];
            }

            String serialNumbStr = "0";
            if( !(sepaTagData[3].isEmpty()) )
            {
                serialNumbStr = sepaTagData[3];
            }

            // Field 1 becomes the network name, field 2 both the identity and the parsed password,
            // and field 3 the parsed version. For example, "x;net;42;7" gives password 42 and
            // version 7, while a non-numeric field 2 or 3 throws NumberFormatException.
            connectionInfoData = new ConnectionInfoData(
                    COM_MODE_WD,
                    sepaTagData[1],
                    ssid_pwd_Str,
                    serialNumbStr);
        }

        return connectionInfoData;
    }

    /**
     * Writes the mode to the debug log on every call.
     */
    public String get_mode()
    {
        TjLog.d("Mode:" + _mode);

        return _mode;
    }

    public String get_ssid()
    {
        return _ssid;
    }

    public String get_ssidpwd()
    {
        return _ssidpwd;
    }

    public String get_conIdentity() {
        TjLog.d("get_conIdentity:" + _conIdentity);

        return _conIdentity;
    }

    public int get_conPw() {
        TjLog.d("get_conPw:" + _conPw);
        return _conPw;
    }

    public int get_comVer() {
        return _comVer;
    }
}
