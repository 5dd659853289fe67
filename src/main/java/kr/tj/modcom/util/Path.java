/*
 * Static helpers that split a path string at its last platform separator into a folder part, a
 * file name or a name without extension, and that join chosen segments with slashes.
 */
package kr.tj.modcom.util;

import java.io.File;

public class Path {
	public static String getFileName(String path) {
		String folderpath = "";
		int lastIndex = path.lastIndexOf(File.separatorChar);
		
		// A separator at index 0, as in "/a.txt", or no separator at all, yields an empty name.
		if(lastIndex > 0)
			folderpath = path.substring(lastIndex+1, path.length());
		return folderpath;
	}
	
	public static String getFileNameWithoutExt(String path) {
		String folderpath = "";
		String filename = getFileName(path);
		folderpath = getFileNameWithoutExtFromFileName(filename);		
		return folderpath;
	}
	
	public static String getFileNameWithoutExtFromFileName(String filename) {
		String folderpath = filename;
		int lastIndex = filename.lastIndexOf(".");
		
		// An index above 0 keeps ".profile" whole, while "a.tar.gz" becomes "a.tar".
		if(lastIndex > 0)
			folderpath = filename.substring(0, lastIndex);

		return folderpath;
	}
	
	public static String getFolderpath(String path) {
		String folderpath = "";
		int lastIndex = path.lastIndexOf(File.separatorChar);
		
		if(lastIndex > 0)
			folderpath = path.substring(0, lastIndex+1);
		
		return folderpath;
	}
	
	public static String getSubFolder(String mFolder, int startindex, int depth) {
		String retstr = "";
		int lastIndex = startindex+depth;
		
		// For "/a/b/c", start 1 and depth 2 give "/a/b", because the leading slash yields an empty
		// first segment; too few segments give "".
		String[] paths = mFolder.split(File.separator);
		if(paths.length < lastIndex) {
		}
		else {
			for(int i=startindex; i<lastIndex; i++) {
				retstr += "/" + paths[i];
			}
		}
		return retstr;
	}
}
