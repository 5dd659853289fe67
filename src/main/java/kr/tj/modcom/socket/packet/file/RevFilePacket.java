/*
 * Receives a file in chunks into a folder. openFile creates or reopens a temporary
 * "<name><extension>.temp" file, write appends chunks through a buffered stream, and closeFile
 * flushes and closes it, then renames or deletes the temp file. Calls must go openFile, then any
 * number of write, then closeFile with the same name and resume flag. A failed write is remembered
 * so the rename is skipped, and both the temp name and the final name pass through
 * resolveInFolder, which rejects paths outside the folder.
 */
package kr.tj.modcom.socket.packet.file;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kr.tj.modcom.util.TjLog;

public class RevFilePacket 
{
	File _file;
	BufferedOutputStream _bos;
	FileOutputStream _fos;
	
	/**
	 * Reset on each openFile and set by any write exception, so closeFile leaves the partial temp
	 * file unrenamed.
	 */
	boolean _writeFailed;
	
	String _folderPath;
	
	String _extention;
	
	public RevFilePacket(String folderPath)
	{
		this(folderPath, "");
	}
	
	public RevFilePacket(String folderPath, String extention)
	{
		_folderPath = folderPath;
		_extention = extention;
	}
	
	/**
	 * 파일을 오픈한다.
	 * @param fileName
	 * @param isResume
	 * @return
	 */
	public boolean openFile(String fileName, boolean isResume)
	{
		try
		{
			_writeFailed = false;
			
			// For fileName "song" and extension ".mp3" this gives "song.mp3.temp".
			String tempFileName = String.format("%s%s.temp", fileName, _extention);
			
			File folderFile = new File(_folderPath);
			
			_file = resolveInFolder(tempFileName);
			TjLog.d("fileName :" + _folderPath + "/" + fileName);
			
			// resolveInFolder returns null when the name leads outside the folder, for example
			// "../x", and its IOException falls to the catch below; both cases return false.
			if(_file == null)
				return false;
			
			if(folderFile.exists() == false)
			{
				folderFile.mkdirs();
			}
			
			// Resume appends to an existing temp file and fails if there is none; otherwise any
			// old temp file is replaced by an empty one.
			if(isResume)
			{
				if(_file.exists() == false)
					return false;
			}
			else
			{
				if(_file.exists())
					_file.delete();
				_file.createNewFile();
			}
			
			// The second argument opens in append mode when resuming, so new chunks follow the
			// bytes already received.
			_fos = new FileOutputStream(_file, isResume);
			
			_bos = new BufferedOutputStream(_fos);
			
			return true;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
		return false;
	}
	
	public void write(byte[] buff , int len)
	{
		try
		{
			// If openFile failed, _bos is null; the resulting exception is caught here and marks
			// the write as failed.
			_bos.write(buff, 0, len);
		}
		catch(Exception ex)
		{
			_writeFailed = true;
			ex.printStackTrace();
		}
	}
	
	/**
	 * 파일을 닫는다.
	 * @param fileName
	 * @param isResume
	 */
	public void closeFile(String fileName, boolean isResume)
	{
		try
		{
			fileName = String.format("%s%s", fileName, _extention);
			
			try
			{
				_bos.flush();
			}
			finally
			{
				_bos.close();
				_fos.close();
			}
			
			if(_file != null)
			{
				// With isResume false the temp file is renamed to name plus extension when every
				// write succeeded; with isResume true it is deleted instead.
				if(isResume == false)
				{
					File target = resolveInFolder(fileName);
					if(target != null && !_writeFailed)
					{
						_file.renameTo(target);
					}
				}
				else
				{
					_file.delete();
				}
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	private File resolveInFolder(String name) throws IOException
	{
		// Both paths are canonicalized so ".." segments resolve before the prefix check, and the
		// added separator keeps "/data/in" from matching "/data/inbox/x".
		File folder = new File(_folderPath + "/").getCanonicalFile();
		File target = new File(_folderPath + "/" + name).getCanonicalFile();
		String base = folder.getPath();
		if(!base.endsWith(File.separator))
			base += File.separator;
		return target.getPath().startsWith(base) ? target : null;
	}
}
