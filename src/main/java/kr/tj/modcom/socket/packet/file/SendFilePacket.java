/*
 * Reads a local file for sending: openFile opens a stream on the given path, readBuff fills a
 * caller buffer, and closeFile releases the stream; folderPath is stored but not read here.
 */
package kr.tj.modcom.socket.packet.file;

import java.io.File;
import java.io.FileInputStream;

public class SendFilePacket 
{
	File _file;
	FileInputStream _fis;
	
	String _folderPath;
	
	public SendFilePacket(String folderPath)
	{
		_folderPath = folderPath;
	}
	
	public boolean openFile(String filePath)
	{
		boolean result = false;
		try
		{
			_file = new File(filePath);
			_fis = new FileInputStream(_file);
			
			return true;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return result;
	}
	
	public int readBuff(byte[] buff)
	{
		try
		{
			// Returns the byte count read, or -1 at end of file; any exception yields 0 instead.
			return _fis.read(buff);
		}
		catch(Exception ex)
		{
		}
		
		return 0;
	}
	
	public void closeFile()
	{
		try
		{
			_fis.close();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
}
