package kr.tj.tjsmartplay_B.common;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

import kr.tj.modcom.util.TjLog;

/**
 * Photo orientation from EXIF, in degrees, and a bitmap turned by that many degrees.
 */
public class ExifManager {

	/** 0, 90, 180 or 270 from the EXIF orientation tag; 0 when there is none. */
	public static int GetExifOrientation(String filepath) {
		try {
			ExifInterface exif = new ExifInterface(filepath);
			switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
			}
		} catch (IOException e) {
			TjLog.d("GetExifOrientation", String.valueOf(e.getMessage()));
			return 0;
		}
	}

	/** Rotated copy (the source is recycled), or the source itself for 0 degrees or null. */
	public static Bitmap GetRotatedBitmap(Bitmap bitmap, int degrees) {
		if (bitmap == null || degrees % 360 == 0)
			return bitmap;
		Matrix m = new Matrix();
		m.setRotate(degrees, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
		try {
			Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
			if (rotated != bitmap) bitmap.recycle();
			return rotated;
		} catch (OutOfMemoryError e) {
			TjLog.d("GetRotatedBitmap", "out of memory");
			return bitmap;
		}
	}
}
