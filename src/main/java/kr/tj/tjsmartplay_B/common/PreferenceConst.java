/*
 * Names SharedPreferences files and keys; the PRIVATENO pair holds the UUID that
 * NetworkUtil.getDeviceNumber creates and reuses.
 */
package kr.tj.tjsmartplay_B.common;

public class PreferenceConst {
    public static final String CONINFO_PRIVATENO = "uuid_tjmedia_tjkaraokeremocon";
    public static final String KEY_PRIVATENO = "tjmedia_private_no";
    public static final String RANDOM_CATEGORY_SAVE = "random_category_save_config";
    public static final String KEY_CATEGORY = "key_gaterogy";
}
