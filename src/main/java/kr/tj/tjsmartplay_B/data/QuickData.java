/*
 * Holds one quick-search entry: a country, a key, a value and a category string. The default
 * constructor sets all four to empty strings, and toString returns the value.
 */
package kr.tj.tjsmartplay_B.data;

/**
 * 빠른검색 정보 Key-Value
 * 
 */
public class QuickData {
    /**국가*/
    private String _country;
    /**빠른검색 Key*/
    private String _key;
    /**빠른검색 Value*/
    private String _value;
    /**빠른검색 구분*/
    private String _gubun;

    public QuickData() {
        _country = "";
        _key = "";
        _value = "";
        _gubun = "";
    }

    public QuickData(String country, String keyStr, String valueStr, String gubunStr) {
        _country = country;
        _key = keyStr;
        _value = valueStr;
        _gubun = gubunStr;
    }

    /**국가
     * @return
     */
    public String get_country() {
        return _country;
    }

    public void set_country(String _country) {
        this._country = _country;
    }

    /**빠른검색 Key
     * @param key
     */
    public void setKey(String key) {
        _key = key;
    }

    public String getKey() {
        return _key;
    }

    /**빠른검색 Value
     * @param value
     */
    public void setValue(String value) {
        _value = value;
    }

    public String getValue() {
        return _value;
    }

    /**구분
     * @param gubun
     */
    public void set_gubun(String gubun) {
        _gubun = gubun;
    }

    public String get_gubun() {
        return _gubun;
    }

    /**
     * Anything that renders items with toString shows the value, not the key; a value set to null
     * yields null here.
     */
    @Override
    public String toString() {
        return _value;
    }

}
