package kr.tj.tjsmartplay_B.common;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Locale;

import kr.tj.modcom.util.TjLog;
import kr.tj.modcom.util.TypeUtil;

/**
 * Static helpers shared by the screens and the queries.
 */
public class Utilities {

	/**
	 * Cutoff of the song-table filter PublishDate <= value: today as yyyyMMdd, the format of
	 * PublishDate, so songs dated later stay hidden.
	 */
	public static String getPublishDate() {
		return TypeUtil.getCurrentDate("yyyyMMdd");
	}

	/**
	 * True while the karaoke machine is connected: its info is set on reply 3100 and cleared on
	 * disconnection.
	 */
	public static boolean getBanConnect() {
		return GlobalVar.getInstance().get_banjugiInfo() != null;
	}

	/**
	 * Uri of a local file. Above API 28 the MediaStore row of the file (found by its path) is
	 * used, so the read grant, sharing and ContentResolver.delete work, or for a file of the app's
	 * data folder with no row a FileProvider Uri; otherwise a file Uri.
	 */
	public static Uri changeUri(Context context, String path) {
		File file = new File(path);
		if (Build.VERSION.SDK_INT > 28) {
			// movies are video, recordings audio
			Uri table = file.getName().toLowerCase(Locale.US).endsWith(".mp4") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
					: MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
			Cursor cursor = null;
			try {
				cursor = context.getContentResolver().query(table, new String[]{MediaStore.MediaColumns._ID},
						MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()}, null);
				if (cursor != null && cursor.moveToFirst())
					return ContentUris.withAppendedId(table, cursor.getLong(0));
			} catch (Exception e) {
				TjLog.d("changeUri", String.valueOf(e.getMessage()));
			} finally {
				if (cursor != null) cursor.close();
			}
			// a file of the app's own folders (the movies) goes to a viewer through FileProvider
			if (file.getAbsolutePath().startsWith(context.getDataDir().getAbsolutePath()))
				return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
		}
		return Uri.fromFile(file);
	}

	/**
	 * Applies the app font to a view tree. The app ships no font file, so views keep the system
	 * font.
	 */
	public static void setGlobalFont(View view) {
	}

	/** Size in bytes as text, e.g. 1536 gives "1.5 KB". */
	public static String convertToStringRepresentation(long bytes) {
		String[] units = {"B", "KB", "MB", "GB", "TB"};
		double value = bytes;
		int unit = 0;
		while (value >= 1024 && unit < units.length - 1) {
			value /= 1024;
			unit++;
		}
		return unit == 0 ? bytes + " B" : String.format(Locale.US, "%.1f %s", value, units[unit]);
	}
}
