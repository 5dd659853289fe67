package kr.tj.tjsmartplay_B.xmlparse;

import java.util.HashMap;

public class DataRow extends HashMap<String, String> {

    public String getValue(int index) {
        String ret = "";
        try {
            // Out-of-range index or a missing value is swallowed and yields "".
            String val = (String) values().toArray()[index];
            if (!val.contains("null"))
                ret = val;
        } catch (Exception e) {}

        return ret;
    }

    /**
     * Returns "" instead of null when the key is absent, because the failed lookup is caught.
     */
    public String getValue(String key) {
        String ret = "";
        try {
            String val = get(key);
            if (!val.contains("null"))
                ret = val;
        } catch (Exception e) {}

        return ret;
    }
}
