/*
 * Holds the fixed storage paths and web addresses the app uses. The absolute storage paths are
 * built once, when the class loads, from the external storage root, with the layout
 * <root>/android/data/<package>/<folder>. FileManager also joins the bare folder names to the app
 * data directory on newer API levels, so one folder name serves both layouts.
 */
package kr.tj.tjsmartplay_B.common;

import android.os.Environment;

import java.io.File;

public final class FilePathConst {
    /**
     * Read once at class load. Every absolute path below is derived from it and does not follow
     * later changes to this field.
     */
    public static File SD_FATH = Environment.getExternalStorageDirectory();
    /**
     * Each endpoint comes in three variants with the suffixes R, B and T, and several variants
     * hold the same address.
     */
    public static final String HTTP_SOAP_URL_R  ="https://service.example";
    public static final String HTTP_SOAP_URL_B  ="https://service.example";
    public static final String HTTP_SOAP_URL_T  ="https://service-test.example";

    public static final String HTTP_CDN_URL_R   ="https://cdn-real.example";
    public static final String HTTP_CDN_URL_B   ="https://cdn-beta.example";
    public static final String HTTP_CDN_URL_T   ="https://cdn-test.example";


    public static final String HTTP_LISTDB_SUB_URL = "DownFiles";
    /**
     * A folder name only, joined to either storage root by FileManager.
     */
    public static final String DATABASE_FOLDER_PATH = "databases";

    public static final String HTTP_AD_SUB_URL	= "TJmedia_AD.asp?appgubun=";
    public static final String HTTPS_WEBSERVICE_URL_R    ="https://service.example";
    public static final String HTTPS_WEBSERVICE_URL_T    ="https://service.example";
    public static final String HTTPS_WEBSERVICE_URL_B    ="https://service.example";
    public static final String HTTP_WEBSERVICE_URL_R = "https://service.example";
    public static final String HTTP_WEBSERVICE_URL_T = "https://service.example";
    public static final String HTTP_WEBSERVICE_URL_B = "https://service.example";
    public static final String HTTP_WEBSERVICE_NAMESPACE_R = "https://service.example/";
    public static final String HTTP_WEBSERVICE_NAMESPACE_T = "https://service-test.example/";
    public static final String HTTP_WEBSERVICE_NAMESPACE_B = "https://service.example/";

    /**
     * Used as the folder name under FILE_PATH in every app-owned external path below.
     */
    public static final String PACKEGE = "kr.tj.tjsmartplay_B";
    public static final String FILE_PATH   = SD_FATH.getAbsolutePath() + "/android/data/";
    public static final String FILE_LOVESONGPATH   = SD_FATH.getAbsolutePath() + "/TJMEDIA";
    /**
     * For a root <root> this gives <root>/android/data/<package>/databases/. The trailing slash
     * lets a file name be appended directly.
     */
    public static final String DATABASE_PATH   =  FILE_PATH + PACKEGE + "/" + DATABASE_FOLDER_PATH + "/";
    public static final String DATABASE_LOVESONGPATH   =  FILE_LOVESONGPATH + "/" + DATABASE_FOLDER_PATH + "/";
    public static final String SUPPLY_VOL_PATH = FILE_PATH + PACKEGE + "/volums";
    public static final String MOVIE_FOLDER_PATH = "movies";
    public static final String RECORDING_FOLDER_PATH = "recordfiles";
    /**
     * MY_PHOTO_PATH and DATABASE_PATH end in a slash, while SUPPLY_VOL_PATH and MY_MOVIE_PATH do
     * not, so callers must add the separator before a file name for those two.
     */
    public static final String MY_MOVIE_PATH = FILE_PATH + PACKEGE + "/" + MOVIE_FOLDER_PATH;
    public static final String MULTIMEDIA_IMAGE_PATH = "imgfiles";
    public static final String MY_PHOTO_PATH = FILE_PATH + PACKEGE + "/" + MULTIMEDIA_IMAGE_PATH + "/";

    /**
     * Banner and karaoke base addresses end in a slash so a file name can be appended directly.
     */
    public static final String HTTP_BANNER_URL_R = "https://www.vendor.example/web_common_file/TJSmartPlay/kor/banner/";
    public static final String HTTP_BANNER_URL_T = "https://files-test.example/web_common_file/TJSmartPlay/kor/banner/";
    public static final String HTTP_BANNER_URL_B = "https://files-test.example/web_common_file/TJSmartPlay/kor/banner/";
    public static final String HTTP_KARAOKE_URL_R = "https://www.vendor.example/web_common_file/TJSmartPlay/kor/karaoke/";
    public static final String HTTP_KARAOKE_URL_T = "https://files-test.example/web_common_file/TJSmartPlay/kor/karaoke/";
    public static final String HTTP_KARAOKE_URL_B = "https://files-test.example/web_common_file/TJSmartPlay/kor/karaoke/";

    public static final String MOVIE_SERVER_PATH = "/Save_Video";
}
