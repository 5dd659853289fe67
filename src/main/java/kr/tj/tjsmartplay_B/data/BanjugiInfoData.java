/*
 * Holds a read-only copy of four fields from a ResBanjugiInfo response. The two integer fields can
 * also be read as decimal strings.
 */
package kr.tj.tjsmartplay_B.data;

import kr.tj.modcom.socket.packet.structs.ResBanjugiInfo;

public class BanjugiInfoData {
    private String _serialNumb              = null;
    private int _comVer              = 0;
    private int _newSongDate        = 0;
    private int _authDate           = 0;

    public BanjugiInfoData(ResBanjugiInfo data)
    {
        super();

        // All four values are copied once here, and there are no setters, so later changes to the
        // response are not reflected.
        _serialNumb             = data.get_serialNumb();
        _comVer             = data.get_comVer();
        _newSongDate       = data.get_newSongDate();
        _authDate          = data.get_authDate();
    }

    public String get_serialNumb() {
        return _serialNumb;
    }

    public int get_newSongDate() {
        return _newSongDate;
    }

    public String get_newSongDataStr() {

        // Plain decimal text with no padding; for example, 123 becomes "123".
        String strSngDt = Integer.toString(_newSongDate);

        return strSngDt;
    }

    public int get_authDate() {
        return _authDate;
    }

    public String get_authDateStr() {


        // Same conversion as get_newSongDataStr, applied to the auth value.
        String strAthDt = Integer.toString(_authDate);

        return strAthDt;
    }

    public int get_comVer() {
        return _comVer;
    }
}
