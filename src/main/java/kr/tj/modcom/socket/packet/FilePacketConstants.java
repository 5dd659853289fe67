/*
 * Holds the storage paths and fixed sizes used for file transfer packets, and picks the app folder
 * by platform level from a path set at run time.
 */
package kr.tj.modcom.socket.packet;

import android.os.Build;
import android.os.Environment;

import kr.tj.modcom.util.TjLog;

public class FilePacketConstants {

	public static String APP_PACKAGE_NAME = "kr.tj.tjsmartplay_B";
	public static final String APP_FOLDER_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/android/data";
	public static final String APP_FOLDER_PATH_COMM = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TJMEDIA/";
	public static final String TEMP_FOLDER_PATH = "temp";
    public static final String RECORDING_FOLDER_PATH = "recordfiles";
    public static final String DATABASE_FOLDER_PATH = "databases";

	public static String strAppPath = null;

	public static void setNewAppPath(String strPath)
    {
        strAppPath = strPath;
		TjLog.d("########## setNewRecordPath : strPath:" + strPath);
        TjLog.d("########## setNewRecordPath : strAppPath:" + strAppPath);
    }

	/**
	 * On API levels above 28 the result is strAppPath plus a slash, so setNewAppPath must run
	 * first or the path comes out as "null/"; on older levels it is the external storage root,
	 * "/android/data/", the package name and a trailing slash.
	 */
	public static String getAPPFolderPath() {
		if (Build.VERSION.SDK_INT > 28)
		{
			return String.format("%s/", strAppPath);
		}
		else {
			return String.format("%s/%s/", APP_FOLDER_PATH, APP_PACKAGE_NAME);
		}

	}

	public static final int FILE_DATA_SIZE = 1048576;
	public static final int FILE_DEFAULT_BLOCK_SIZE = 4096;
	public static final int FILE_PACKET_HEADER_SIZE = 140;
	public static final int FILE_PACKET_FILE_COUNT_SIZE = 4;
	/**
	 * Equals FILE_DATA_SIZE plus FILE_PACKET_FILE_COUNT_SIZE: 1048576 + 4.
	 */
	public static final int FILE_PACKET_BODY_SIZE = 1048580;

	public static final int SONG_NUMB_SIZE = 4;
	public static final int SONG_TITLE_SIZE = 128;
	public static final int SONG_FILENAME_SIZE = 128;

}
