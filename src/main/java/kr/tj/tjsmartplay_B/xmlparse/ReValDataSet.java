/*
 * Pairs a check value with a parsed table; WebService.requestToWebServiceDs fills them from the
 * first and second properties of a SOAP response.
 */
package kr.tj.tjsmartplay_B.xmlparse;

public class ReValDataSet {
    private String _reChkVal;
    private DataTable _reVal;

    /**
     * Starts as "" and null, which stay unchanged when the call throws or the response is not a
     * SoapObject.
     */
    public ReValDataSet() {
        this("", null);
    }

    public ReValDataSet(String reChkVal, DataTable reVal) {
        _reChkVal = reChkVal;
        _reVal = reVal;
    }

    public String get_reChkVal() {
        return _reChkVal;
    }

    public void set_reChkVal(String _reChkVal) {
        this._reChkVal = _reChkVal;
    }

    public DataTable get_reVal() {
        return _reVal;
    }

    public void set_reVal(DataTable _reVal) {
        this._reVal = _reVal;
    }

}
