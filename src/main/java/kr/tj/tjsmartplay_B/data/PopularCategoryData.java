/*
 * Holds one popular-chart category entry: an index number, a chart code, a chart name and a
 * selection flag that callers toggle through set_blCheck.
 */
package kr.tj.tjsmartplay_B.data;

/**
 * 인기차트 > 카테고리 데이터
 *
 */
public class PopularCategoryData {
    /**순번*/
    private String _indexno;
    /**차트코드*/
    private String _chart_code; 
    /**차트명*/
    private String _chart_name;
    /**선택여부*/
    private boolean _blCheck;

    /**
     * Assigns every field through its setter rather than directly, so construction and later
     * updates take the same path for each value.
     */
    public PopularCategoryData(String indexno, String chart_code, String chart_name, boolean blCheck) {
        set_indexno(indexno);
        set_chart_code(chart_code);
        set_chart_name(chart_name);
        set_blCheck(blCheck);
    }

    /**순번
     * @return
     */
    public String get_indexno() {
        return _indexno;
    }
    
    public void set_indexno(String _indexno) {
        this._indexno = _indexno;
    }
    
    /**차트코드
     * @return
     */
    public String get_chart_code() {
        return _chart_code;
    }

    public void set_chart_code(String _chart_code) {
        this._chart_code =_chart_code;
    }

    /**차트명
     * @return
     */
    public String get_chart_name() {
        return _chart_name;
    }

    public void set_chart_name(String _chart_name) {
        this._chart_name =_chart_name;
    }

    /**선택여부
     * @return
     */
    public boolean is_blCheck() {
        // Holds only the flag given at construction or by the last set_blCheck call.
        return _blCheck;
    }

    public void set_blCheck(boolean _blCheck) {
        this._blCheck =_blCheck;
    }
}
