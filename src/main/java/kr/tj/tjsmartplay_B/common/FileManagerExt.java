/*
 * Static helpers over java.io.File: listing folders, checking, creating, copying, moving and
 * deleting files, and searching a folder tree by name. They also turn a photo into a downscaled,
 * rotated JPEG and format byte counts as text. None of them keeps state; each works only on the
 * paths passed in. Errors are mostly printed or swallowed instead of thrown, and the listing
 * helpers return null when the path is not a directory, so callers must check results rather than
 * catch exceptions.
 */
package kr.tj.tjsmartplay_B.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

public class FileManagerExt
{
    /**
     * Returns the entry names of a directory, or null when the path is missing or is a plain file.
     */
    public static String[] getFilesName(String strPath)
    {
        File dirFile = new File(strPath);
        if (dirFile.isDirectory())
            return dirFile.list();
        else
        	return null;
    }

    /**
     * Like getFilesName, but returns File objects kept by the filter, or null for a non-directory.
     */
    public static File[] getFileList(String strPath, FilenameFilter filter)
    {
        File dirFile = new File(strPath);
        if (dirFile.isDirectory())
            return dirFile.listFiles(filter);
        else
            return null;
    }

    public static String[] getFilesName(String strPath, FilenameFilter filter)
    {
        File dirFile = new File(strPath);
        if (dirFile.isDirectory())
            return dirFile.list(filter);
        else
            return null;
    }


    /**
     * True when anything exists at the path, whether file or folder.
     */
    public static Boolean fileIsLive(String strPath)
    {
    	File file = new File(strPath);

	    if(file.exists())
	        return true;
	    else
	    	return false;
    }

    /**
     * Creates an empty file and leaves an existing one untouched. A missing parent folder makes it
     * fail, with the error only printed.
     */
    public static void fileMake(String strPath)
    {
    	File file = new File(strPath);

    	try {
    		file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
    }

    public static void fileDelete(String strPath)
    {
    	File delfile = new File(strPath);

        if(delfile.exists())
            delfile.delete();
    }

    /**
     * Deletes a folder and everything in it. Children go first because File.delete fails on a
     * non-empty folder. A null listing, as for a plain file or an unreadable folder, returns
     * without deleting anything.
     */
    public static void folderDelete(String strFolderName)
    {
        File delFolder = new File(strFolderName);

        if(delFolder.exists())
        {
            File[] tmpFile = delFolder.listFiles();
            if (tmpFile == null) return;
            for (File aTmpFile : tmpFile) {
                if (aTmpFile.isDirectory())
                    // delete sub folders recursively
                    folderDelete(aTmpFile.getAbsolutePath());
                else
                    aTmpFile.delete();
            }

            delFolder.delete();
        }
    }

    /**
     * Depth-first search for a file whose name matches strFileName, ignoring case. The first match
     * in listing order wins, folders themselves never match, and null means nothing was found.
     */
    public static File getFile(String strFolderName, String strFileName)
    {
        File delFolder = new File(strFolderName);

        if(delFolder.exists())
        {
            File[] tmpFile = delFolder.listFiles();
            if (tmpFile == null) return null;
            for (File aTmpFile : tmpFile) {
                if (aTmpFile.isDirectory()) {
                    // search sub folders recursively
                    File found = getFile(aTmpFile.getAbsolutePath(), strFileName);
                    // Only a hit ends the search; a miss in one subfolder moves on to the next
                    // entry.
                    if (found != null)
                        return found;
                }
                else {
                    if(aTmpFile.getName().equalsIgnoreCase(strFileName))
                        return aTmpFile;
                }
            }
        }

        return null;
    }



	/**
	 * True only when the folder exists and has at least one subfolder; plain files inside it do
	 * not count.
	 */
	public static boolean chkExistFolder(String strFolderName)
	{
    	boolean	bchk = false;
        File delFolder = new File(strFolderName);

        if(delFolder.exists())
        {
        	File[] tmpFile = delFolder.listFiles(new FileFilter() {
				@Override
				public boolean accept(File pathname) {
					return pathname.isDirectory();
				}
			});

            if (tmpFile == null) return bchk;
            if(tmpFile.length > 0)
            	bchk = true;
        }
        return bchk;
	}

	/**
	 * Returns the first subfolder name (bChk true) or the last (bChk false) in case-insensitive
	 * order, or an empty string when there is none. For subfolders b, A and c the order is A, b,
	 * c, so true gives A and false gives c.
	 */
	public static String getFOrLFileName(String strFolderName, boolean bChk)
	{
    	String	strName = "";
        File delFolder = new File(strFolderName);

        if(delFolder.exists())
        {
        	File[] tmpFile = delFolder.listFiles(new FileFilter() {
				@Override
				public boolean accept(File pathname) {
					return pathname.isDirectory();
				}
			});

			if (tmpFile == null) return strName;
			Arrays.sort(tmpFile, new Comparator<File>() {
				@Override
				public int compare(File object1, File object2) {
					String file1 = object1.getName();
					String file2 = object2.getName();

					return file1.compareToIgnoreCase(file2);
				}
			});

            if(tmpFile.length > 0)
            {
            	if(bChk) //first file name
            		strName = tmpFile[0].getName();
            	else //last file name
            		strName = tmpFile[tmpFile.length-1].getName();
            }
        }
        return strName;
	}

	/**
	 * Copies a file byte for byte in 1024-byte chunks, creating or overwriting the destination. On
	 * an IOException the trace is printed and the method returns normally.
	 */
	public static void fileCopy(String strSrcPath, String strDstPath)
	{
		try {
	        FileInputStream inputStream = new FileInputStream(strSrcPath);
	        FileOutputStream outputStream = new FileOutputStream(strDstPath);

	        int read = 0;
	        byte[] buffers = new byte[1024];
	        while((read = inputStream.read(buffers,0,1024)) != -1) //-1 means end of file
	        {
	            outputStream.write(buffers,0,read);
	        }

	        inputStream.close();
	        outputStream.close();

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies and then deletes. The source is deleted only after the whole copy ran without an
	 * exception, so a failed copy keeps the original.
	 */
	public static void fileMove(String strSrcPath, String strDstPath)
	{
		try {
	        FileInputStream inputStream = new FileInputStream(strSrcPath);
	        FileOutputStream outputStream = new FileOutputStream(strDstPath);

	        int read = 0;
	        byte[] buffers = new byte[1024];
	        while((read = inputStream.read(buffers,0,1024)) != -1) //-1 means end of file
	        {
	            outputStream.write(buffers,0,read);
	        }

	        inputStream.close();
	        outputStream.close();

	        fileDelete(strSrcPath);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes a JPEG whose longer side is exactly 1280 px, rotated through
	 * ExifManager.GetRotatedBitmap, so smaller pictures are enlarged. Any exception, including a
	 * null bitmap from an undecodable source, is caught and printed.
	 */
	public static void imagefilecopy(String strSrcPath,String strDstPath, int iAngle)
	{
		try {
			FileInputStream inputStream = new FileInputStream(strSrcPath);
			// The destination stream is opened before decoding, so the file is created or emptied
			// even when decoding fails later.
			FileOutputStream outputStream = new FileOutputStream(strDstPath);

            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels
            // are allocated. This read uses up the stream, so the real decode below reads the file
            // again by path.
            BitmapFactory.decodeStream(inputStream, null, options);

            int iResize = 1;

            // sample down so the longer side comes close to 1280 px
            if (options.outHeight > 1280 || options.outWidth > 1280)
            {
                // The sample size is the longer side divided by 1280, rounded up. A 4000x3000
                // image gives ceil(3.125) = 4, so the decoder returns about 1000x750.
                iResize = (int)Math.ceil(Math.max(options.outHeight, options.outWidth) / 1280.0);
            }

            options.inJustDecodeBounds = false;
            options.inPurgeable = true;

            final BitmapFactory.Options dstOptions = new BitmapFactory.Options();
            dstOptions.inPurgeable = true;
            dstOptions.inSampleSize = iResize;

            Bitmap bitmap = BitmapFactory.decodeFile(strSrcPath, dstOptions);
            int h, w;
            h = bitmap.getHeight();
            w = bitmap.getWidth();

            // The longer side is set to 1280 and the other side kept in proportion, rounded down;
            // 1000x750 becomes 1280x960, from floor(750 * 1.28).
            if (w > h)
            {
                int _w = 1280;
                int _h = (int) Math.floor(h * (_w / (float) w));
                bitmap = Bitmap.createScaledBitmap(bitmap, _w, _h, true);
            } else
            {
                int _h = 1280;
                int _w = (int) Math.floor(w * (_h / (float) h));
                bitmap = Bitmap.createScaledBitmap(bitmap, _w, _h, true);
            }
            bitmap = ExifManager.GetRotatedBitmap(bitmap, iAngle);
            // Quality 100 asks the encoder for its least lossy output. recycle frees the pixels
            // right away because the bitmap is not returned.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            bitmap.recycle();

			inputStream.close();
			outputStream.close();

		} catch (Exception e) {

			e.printStackTrace();
		}
	}

    /**
     * Parses a size string and formats it with one decimal digit. Text that is not a whole number
     * yields an empty string.
     */
    public static String getFileSize(String strSize)
    {
        long iSize;
        try
        {
            iSize = Long.parseLong(strSize);
        } catch (Exception e)
        {
            return "";
        }

        return getFileSize(iSize, 'N');
    }

    /**
     * Sizes below 1024 are shown in bytes, below 1048576 (1024 * 1024) in Kb, and otherwise in Mb.
     * The decimal text is cut, not rounded: cFlag 'Y' keeps only the whole part, and any other
     * flag keeps one digit after the dot. So 1600 bytes, which is 1.5625, show as 1 Kb or 1.5 Kb.
     */
    public static String getFileSize(long iSize, char cFlag)
    {
        // formats the size as Byte, Kb or Mb
        String strResult = "";
        long iTmp = iSize;
        String strTmp = "" + iSize;
        double dblTmp;

        int i;
        int iIndex = 0;

        i = cFlag == 'Y' ? 0 : 2;
        if (iTmp < 1024)
        {
            // bytes
            strResult = iTmp + " Byte";
        } else if (iTmp >= 1024 && iTmp < 1048576)
        {
            // kb
            dblTmp = (double)iTmp / 1024;
            strTmp = Double.toString(dblTmp);

            iIndex = strTmp.indexOf(".");
            strResult = Double.toString(dblTmp).substring(0, iIndex + i) + " Kb";
        } else if (iTmp >= 1048576)
        {
            // Mb
            dblTmp = (double)iTmp / (1024 * 1024);
            strTmp = Double.toString(dblTmp);

            iIndex = strTmp.indexOf(".");
            strResult = Double.toString(dblTmp).substring(0, iIndex + i) + " Mb";
        }

        return strResult;
    }
}
