/*
 * Copies database files bundled under the assets db folder into the app's storage, and prepares
 * media files for the gallery and music library. Each path depends on the API level. Above 28 it
 * sits under the app data directory from getDataDir. At 28 or below it is built from the
 * external-storage constants in FilePathConst. isCheckDB copies a database only when it is
 * missing, isUpdateDB always replaces it, and both end in copyDB. copyPhoto hands the image work
 * to FileManagerExt. The MediaStore methods add or remove rows and send media-scanner broadcasts.
 */
package kr.tj.tjsmartplay_B.common;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import kr.tj.modcom.util.TjLog;

public class FileManager
{
    /**
     * Copies the database from assets through copyDB only when the target path does not exist yet.
     * A file already on disk is left as it is, even an outdated one.
     */
    public static void isCheckDB(Context cxt, String dbFileName)
	{
        File dbPathFile;

        // Above API 28 the target is <data dir>/databases/<name>. At 28 or below it is
        // DATABASE_PATH plus the name, which is the same folder layout under external storage.
        String strDBPath = Build.VERSION.SDK_INT > 28 ? cxt.getDataDir() + File.separator + FilePathConst.DATABASE_FOLDER_PATH + File.separator + dbFileName : FilePathConst.DATABASE_PATH + dbFileName;
        // The one special-cased file name gets an extra folder level in both branches. This must
        // match the paths copyDB builds for that name, or the existence check looks in a different
        // place than the copy writes to.
        if (dbFileName.equals("TJUserFavorite.db")) strDBPath = Build.VERSION.SDK_INT > 28 ? cxt.getDataDir() + File.separator + "TJMEDIA/" + FilePathConst.DATABASE_FOLDER_PATH + File.separator + dbFileName : FilePathConst.DATABASE_LOVESONGPATH + dbFileName;
        dbPathFile = new File(strDBPath);
		if(!dbPathFile.exists())
			copyDB(cxt, dbFileName);
	}

	/**
	 * Forces a fresh copy of the database from assets and discards whatever was on disk, so local
	 * changes to that file are lost.
	 */
	public static void isUpdateDB(Context cxt, String dbFileName)
	{
        String strDBPath = Build.VERSION.SDK_INT > 28 ? cxt.getDataDir() + "/" + FilePathConst.DATABASE_FOLDER_PATH + "/" + dbFileName : FilePathConst.DATABASE_PATH + dbFileName;
        File file = new File(strDBPath);
		// Both branches end in copyDB, so the result is always a new copy; the delete only clears
		// the old file first.
		if(file.exists())
		{
			file.delete();
			copyDB(cxt, dbFileName);
		} else
        {
            copyDB(cxt, dbFileName);
        }
	}

    /**
     * Streams assets/db/<name> into the database folder for the current API level, creating the
     * folder when needed and overwriting any file already there. Errors are logged and not thrown,
     * so a caller can only tell a failed copy by checking the file.
     */
    public static void copyDB(Context pCxt, String dbFileName)
    {
        AssetManager am = pCxt.getAssets();
        File dbFile;
        File dir;
        // strDirPath is the folder and strDBPath the file inside it. Both are built for the same
        // API level, so mkdirs on the folder lets the file be created.
        String strDirPath = Build.VERSION.SDK_INT <= 28 ? FilePathConst.FILE_PATH + FilePathConst.PACKEGE + File.separator+ FilePathConst.DATABASE_FOLDER_PATH : pCxt.getDataDir() + File.separator+ FilePathConst.DATABASE_FOLDER_PATH;
        String strDBPath = Build.VERSION.SDK_INT <= 28 ? FilePathConst.DATABASE_PATH + dbFileName : pCxt.getDataDir() + File.separator + FilePathConst.DATABASE_FOLDER_PATH + File.separator + dbFileName;

        if (dbFileName.equals("TJUserFavorite.db"))
        {
            // Overrides both paths for the special-cased name with the same extra folder level
            // that isCheckDB uses.
            strDirPath = Build.VERSION.SDK_INT > 28 ? pCxt.getDataDir() + "/TJMEDIA/" + FilePathConst.DATABASE_FOLDER_PATH : FilePathConst.FILE_LOVESONGPATH + "/" + FilePathConst.DATABASE_FOLDER_PATH;
            strDBPath = Build.VERSION.SDK_INT > 28 ? pCxt.getDataDir() + "/TJMEDIA/" + FilePathConst.DATABASE_FOLDER_PATH + "/" + dbFileName : FilePathConst.DATABASE_LOVESONGPATH + dbFileName;
        }
        dir = new File(strDirPath);
        dbFile = new File(strDBPath);
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        try
        {
            // The asset is opened before any folder or file is touched, so a missing asset throws
            // here and leaves the disk unchanged.
            InputStream is = am.open("db/" + dbFileName);
            bis = new BufferedInputStream(is);

            if(!dir.exists())
                dir.mkdirs();

            // Deleting and recreating leaves an empty file; the FileOutputStream below would
            // truncate it as well.
            if (dbFile.exists())
            {
            	dbFile.delete();
            	dbFile.createNewFile();
            }

          FileOutputStream fos = new FileOutputStream(dbFile);

          bos = new BufferedOutputStream(fos);

          int read = -1;
          byte[] buffer = new byte[1024];
          // Copies in 1024-byte chunks and writes only the count actually read, so the last
          // partial chunk is not padded.
          while ((read = bis.read(buffer, 0, 1024)) != -1)
          {
            bos.write(buffer, 0, read);
          }

          bos.flush();

          bos.close();
          fos.close();
          bis.close();
          is.close();
        } catch (IOException e) {
        	Log.e("ErrorMessage : ", e.getMessage());
        	// bos is set only after the output file has been opened, so a non-null bos means a
        	// partial file may exist. It is closed and deleted so that isCheckDB does not later
        	// accept a half-written database.
        	if (bos != null)
        	{
        		try { bos.close(); } catch (IOException ignored) {}
        		dbFile.delete();
        	}
        } finally {
        	// Closes both streams again on every path. Closing an already-closed stream has no
        	// effect here, and any close error is ignored.
        	try { if (bis != null) bis.close(); } catch (IOException ignored) {}
        	try { if (bos != null) bos.close(); } catch (IOException ignored) {}
        }
    }


    /**
     * Copies a photo into the imgfiles folder for the current API level as a JPEG, downscaled and
     * rotated by iAngle through FileManagerExt.imagefilecopy. When the source file does not exist
     * it returns without doing anything.
     */
    public static void copyPhoto(Context pCxt, String strSrcPath, int iAngle)
    {
        File srcFile = new File(strSrcPath);
        // The extension is the text after the last dot, lower-cased with a fixed locale so the
        // result does not depend on the device language.
        String strExt = srcFile.getName().substring(srcFile.getName().lastIndexOf(".") + 1,srcFile.getName().length()).toLowerCase(Locale.KOREA);
        // The output is always JPEG-encoded, so the extension is swapped; a.png becomes a.jpg.
        String strFileName = srcFile.getName().replace(strExt, "jpg");
        String strDirPath = Build.VERSION.SDK_INT <= 28 ? FilePathConst.FILE_PATH + FilePathConst.PACKEGE + "/" + FilePathConst.MULTIMEDIA_IMAGE_PATH : pCxt.getDataDir() + File.separator+ FilePathConst.MULTIMEDIA_IMAGE_PATH;
        String strDstPath = Build.VERSION.SDK_INT <= 28 ? FilePathConst.FILE_PATH + FilePathConst.PACKEGE + "/" + FilePathConst.MULTIMEDIA_IMAGE_PATH + "/" + strFileName : pCxt.getDataDir() + File.separator + FilePathConst.MULTIMEDIA_IMAGE_PATH + File.separator + strFileName;
        File Dir = new File(strDirPath);

        if(!FileManagerExt.fileIsLive(strSrcPath))
        	return;

        if(!Dir.exists())
        	Dir.mkdirs();

        // An existing file with the same name is removed first, so a later photo with that name
        // replaces the earlier one.
        if(FileManagerExt.fileIsLive(strDstPath))
        	FileManagerExt.fileDelete(strDstPath);

        FileManagerExt.imagefilecopy(strSrcPath, strDstPath, iAngle);
    }

    /**
     * Registers a saved audio file with MediaStore as music, ringtone, notification and alarm
     * sound. Above API 28 it creates a new entry under Music/recordfiles and copies the file's
     * bytes into it. At 28 or below it adds a row pointing at the file's own path, after removing
     * any older row for that path.
     */
    public static void insertmediastore(Context pCxt, String strSavePath, String strType)
    {
        Uri uri =  Utilities.changeUri(pCxt, strSavePath);
        TjLog.d("[ insertmediastore ] filepath : " + strSavePath);
        TjLog.d("[ insertmediastore ] mType : " + strType);
        // A first scan request for the file's own URI, sent before any row is written.
        pCxt.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));

        File dstpath = new File(strSavePath);
        ContentValues values = new ContentValues();
        // The title comes from the file name and the MIME type from the caller. The flags that
        // follow mark the track as usable for every sound type.
        values.put(MediaStore.MediaColumns.TITLE, dstpath.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, strType);
        values.put(MediaStore.Audio.Media.ARTIST, "karaoke");
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, true);
        values.put(MediaStore.Audio.Media.IS_MUSIC, true);
        // Above API 28 files are placed by RELATIVE_PATH instead of an absolute DATA path, so the
        // entry gets its own copy of the data under Music/recordfiles.
        if (Build.VERSION.SDK_INT > 28) values.put(MediaStore.Audio.Media.RELATIVE_PATH, "Music/recordfiles");
        else values.put(MediaStore.Audio.Media.DATA, dstpath.getAbsolutePath() );
        // Picks the internal or external audio table from the path. Only the branch for API 28 and
        // below inserts into it.
        Uri urimusic = MediaStore.Audio.Media.getContentUriForPath(dstpath.getAbsolutePath());

        TjLog.d("[ insertmediastore ] uri : " + urimusic);
        TjLog.d("[ insertmediastore ] DATA : _data=\"" + dstpath.getAbsolutePath() + "\"");
        Uri newUri;
        if (Build.VERSION.SDK_INT > 28)
        {
            TjLog.d("[ insertmediastore ] getContentResolver().delete PASS" + urimusic);
            ContentResolver resolver = pCxt.getContentResolver();

            // Inserts into the primary external volume. insert can return null, which is checked
            // before a descriptor is opened.
            Uri volumeUri = MediaStore.Audio.Media.getContentUri("external_primary");
            newUri = resolver.insert(volumeUri, values);

            try {
                // Opens the new entry for writing. A null descriptor, from a failed insert or
                // open, is only logged.
                ParcelFileDescriptor fileDescriptor = newUri == null ? null : resolver
                        .openFileDescriptor(newUri, "w", null);

                if (fileDescriptor == null) {
                    TjLog.d("########## write fail....");
                } else {
                    // copy the file contents into the new media entry
                    FileInputStream inputStream = null;
                    FileOutputStream localFileOutputStream = null;
                    boolean copied = false;

                    try {
                        inputStream = new FileInputStream(strSavePath);
                        localFileOutputStream = new FileOutputStream(fileDescriptor.getFileDescriptor());
                        byte[] buf = new byte[1024];
                        int len;

                        while ((len = inputStream.read(buf, 0, buf.length)) != -1) {
                            localFileOutputStream.write(buf, 0, len);
                        }
                        inputStream.close();
                        localFileOutputStream.close();
                        copied = true;
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try { if (inputStream != null) inputStream.close(); } catch (IOException ignored) {}
                        try { if (localFileOutputStream != null) localFileOutputStream.close(); } catch (IOException ignored) {}
                        try { fileDescriptor.close(); } catch (IOException ignored) {}
                    }
                    // After a full copy the row is marked no longer pending so other apps can see
                    // it. After a failed copy the half-made row is deleted, so no empty track is
                    // left.
                    if (copied) {
                        values.clear();
                        values.put(MediaStore.Images.Media.IS_PENDING, 0);
                        resolver.update(newUri, values, null, null);
                    } else {
                        resolver.delete(newUri, null, null);
                    }

                }
            } catch (IOException e) {
                e.printStackTrace();
            }        }
        else
        {
            // if already exist
            pCxt.getContentResolver().delete(urimusic, MediaStore.Audio.Media.DATA + "=?",
                    new String[]{dstpath.getAbsolutePath()});
            // The insert runs after deleting any row with the same DATA path, so repeated calls
            // for one file leave a single row.
            newUri = pCxt.getContentResolver().insert(urimusic, values);
            TjLog.d("[ insertmediastore ] newUri : " + newUri);
        }

        // Requests a scan of the new entry; newUri is null when the insert failed.
        pCxt.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",newUri));
    }

    /**
     * Removes the MediaStore audio row whose DATA column equals the file's absolute path. The file
     * on disk is not touched.
     */
    public static void deletemediastore(Context pCxt, String strSavePath)
    {
        File dstpath = new File(strSavePath);
        Uri urimusic = MediaStore.Audio.Media.getContentUriForPath(dstpath.getAbsolutePath());
        Utilities.changeUri(pCxt, dstpath.getAbsolutePath());

        pCxt.getContentResolver().delete(urimusic, MediaStore.Audio.Media.DATA + "=?",
                new String[]{dstpath.getAbsolutePath()});
    }

    public static void deleteFromMediaScanner(Context context, String filePath) {

        // Deletes rows matching the path from the external video table. delete returns the number
        // of removed rows, and the rescan broadcast is sent only when at least one row went away.
        int file = context.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Audio.Media.DATA + "=?", new String[]{filePath});
        // if file is deleted
            if (file > 0) context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, filePath)));
    }
}
