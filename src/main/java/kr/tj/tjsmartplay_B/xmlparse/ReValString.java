/*
 * Pairs a check value with a raw text result; WebService.requestToWebService fills them from the
 * first two properties of a SOAP response.
 */
package kr.tj.tjsmartplay_B.xmlparse;

public class ReValString {
    private String _reChkVal;
    private String _reVal;

    /**
     * Both fields start as "", so a call that throws returns "" for each instead of null.
     */
    public ReValString() {
        this("", "");
    }

    public ReValString(String reChkVal, String reVal) {
        _reChkVal = reChkVal;
        _reVal = reVal;
    }

    public void set_reChkVal(String _reChkVal) {
        this._reChkVal = _reChkVal;
    }

    public void set_reVal(String _reVal) {
        this._reVal = _reVal;
    }

    public String get_reChkVal() {
        return _reChkVal;
    }

    public String get_reVal() {
        return _reVal;
    }

}
