/*
 * Wraps one record as column name to text value, keeping column insertion order so columns can
 * also be read by position; both readers turn missing values or the text "null" into "".
 */
package kr.tj.tjsmartplay_B.xmlparse;

import java.util.LinkedHashMap;

public class DataRow extends LinkedHashMap<String, String> {

    /**
     * Reads the index-th column in insertion order; an out-of-range index also yields "", e.g.
     * index 5 on a 3-column row.
     */
    public String getValue(int index) {
        String ret = "";
        try {
            String val = (String) values().toArray()[index];
            if (!val.equals("null"))
                ret = val;
        } catch (Exception e) {}

        return ret;
    }

    /**
     * An absent key gives null, whose equals call throws and is caught, so "" is returned.
     */
    public String getValue(String key) {
        String ret = "";
        try {
            String val = get(key);
            if (!val.equals("null"))
                ret = val;
        } catch (Exception e) {}

        return ret;
    }
}
