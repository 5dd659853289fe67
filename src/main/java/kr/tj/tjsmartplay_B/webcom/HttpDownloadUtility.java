/*
 * Downloads a file over HTTP into a directory, resuming at a given byte offset through a Range
 * request. It writes to a name.temp file that is renamed to the final name once the stream ends.
 * Both downloadFile overloads handle replies the same way: 200 restarts at offset zero, 206
 * continues at the offset, and any other code is logged and reported as WEB_MSG_ERR with
 * WEB_ERR_HTTP. The first overload also reports start, per-chunk progress and end through
 * IHttpDownloadCallBack as CallBackData carrying a ProcessingFileInfo, and it polls isStop between
 * chunks. File names come from Content-Disposition or the URL, cut down to a base name.
 */
package kr.tj.tjsmartplay_B.webcom;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

import kr.tj.modcom.socket.struct.ProcessingFileInfo;
import kr.tj.modcom.util.TjLog;

public class HttpDownloadUtility {

	/**
	 * The WEB_CMD_* values are passed in as cmd, echoed in every CallBackData, and decide how
	 * getDispText builds a display name.
	 */
	public static final int WEB_CMD_REQ_SONGFILE	= 0;	
	public static final int WEB_CMD_REQ_LISTDB		= 1;		
	public static final int WEB_CMD_REQ_MOVIEFILE	= 2;	
	
	/**
	 * The WEB_SUB_* values are the phase put in the sub code of WEB_MSG_FILEDOWN messages; this
	 * class sends START, PROCESS and END.
	 */
	public static final int WEB_SUB_START_ALL = 0;
	public static final int WEB_SUB_START = 1;
	public static final int WEB_SUB_PROCESS = 2;
	public static final int WEB_SUB_END = 3;
	public static final int WEB_SUB_END_ALL = 4;
	
	/**
	 * WEB_MSG_* is the msgcode given as the first argument of IHttpDownloadCallBack.callBack.
	 */
	public static final int WEB_MSG_FILEDOWN = 0;
	public static final int WEB_MSG_ERR = 1;
	
	/**
	 * WEB_ERR_* fills the sub code of a WEB_MSG_ERR message: HTTP comes with the response code as
	 * data, INTERRUPT with no data.
	 */
	public static final int WEB_ERR_UNKNOWN = 0;
	public static final int WEB_ERR_HTTP = 1;
	public static final int WEB_ERR_INTERRUPT = 2;
	
    /**
     * Bytes read from the stream per loop turn, so there is at most one progress callback per 4096
     * bytes.
     */
    private static final int BUFFER_SIZE = 4096;
    
    /**
     * Bytes in the temp file so far. It is set to the resume offset when a download starts, zeroed
     * on a full 200 reply, then raised by each chunk written. Both download methods use this one
     * field.
     */
    private int _totalRevSize = 0;
    
    private IHttpDownloadCallBack _callBackProc = null;
    
    /**
     * One callback message. _data holds the ProcessingFileInfo for START and PROCESS, the Integer
     * response code for WEB_ERR_HTTP, and null otherwise; the shorter constructors leave _userData
     * null.
     */
    public static class CallBackData
	{
		int _cmd;
		int _subCode;
		Object _data;
		Object _userData;		
		
		public CallBackData(int cmd, int subcode)
		{
			this(cmd, subcode, null, null);
		}
		
		public CallBackData(int cmd, int subcode, Object data)
		{
			this(cmd, subcode, data, null);
		}

		public CallBackData(int cmd, int subcode, Object data, Object userData)
		{
			_cmd = cmd;
			_subCode = subcode;
			_data = data;
			_userData = userData;
		}

		public int get_cmd() {
			return _cmd;
		}

		/**
		 * Returns the sub code, which is a WEB_SUB_* phase or, for error messages, a WEB_ERR_*
		 * code.
		 */
		public int get_bodytype() {
			return _subCode;
		}
		
		public Object get_data() {
			return _data;
		}

		public Object get_userData() {
			return _userData;
		}
	}
    
	public HttpDownloadUtility()
	{
		// Without a callback, the null checks skip every report and isStop is never asked, so the
		// download runs to its end.
		this(null);
	}
	
	public HttpDownloadUtility(IHttpDownloadCallBack callback)
	{
	    _callBackProc = callback;
	}
	
    /**
     * Downloads fileURL into saveDir, resuming at byte filesize, the length already in the temp
     * file. Returns true once the stream is written and renamed, and false on a reply other than
     * 200 or 206 or when isStop stops it; I/O failures are thrown after cleanup.
     */
    public boolean downloadFile(int cmd, int fileid, int myorder, String fileURL, String saveDir, int filesize)
            throws IOException {
    	
    	_totalRevSize = filesize;
    	
        RandomAccessFile outputFile = null;
        InputStream inputStream = null;
        HttpURLConnection httpConn = null;
        
        try
        {
            URL url = new URL(fileURL);
           
            httpConn = (HttpURLConnection) url.openConnection();
            // Asks for the rest of the file from the offset on: filesize 1000 sends Range:
            // bytes=1000-. With 0, no Range is sent and the whole file is asked for.
            if (filesize > 0)
            {
                String byteRange = String.valueOf(filesize) + "-";
                
                httpConn.setRequestProperty("Range", "bytes=" + byteRange);
            }
                
            // always check HTTP response code first
            int responseCode = httpConn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_PARTIAL) 
            {
                String disposition = httpConn.getHeaderField("Content-Disposition");
                // contentLength counts only the bytes in this reply; for a 206 it is the
                // remainder, so the full size is the offset plus it.
                int contentLength = httpConn.getContentLength();
                if (responseCode == HttpURLConnection.HTTP_OK)
                {
                	// The whole file is sent, so writing starts again at the beginning.
                	filesize = 0;
                	// The progress count restarts as well, so myProcessSize follows the new write
                	// position.
                	_totalRevSize = 0;
                }
                
                String fileName = fileNameOf(disposition, fileURL);

                ProcessingFileInfo fileInfo = new ProcessingFileInfo(fileid);
                fileInfo.set_displayText(getDispText(cmd, fileName));
                fileInfo.set_myOrder(myorder);
                // Example: 1000 bytes kept and a 206 with Content-Length 3000 give a total of
                // 4000.
                fileInfo.set_myTotalSize(_totalRevSize + contentLength);
                
                if (_callBackProc != null)
                	_callBackProc.callBack(WEB_MSG_FILEDOWN, new CallBackData(cmd, HttpDownloadUtility.WEB_SUB_START, fileInfo));
                
                File dir = new File(saveDir);
                if (!dir.exists())
                {
                	dir.mkdirs();
                }
                
                // Data goes to name.temp first, so the final name appears only after the whole
                // stream has been written.
                String tempfile = saveDir + File.separator + fileName + ".temp";
                File temp = new File(tempfile);
                // createNewFile runs only when there is no temp file; an existing one keeps its
                // earlier bytes.
                if (temp.exists() == false)
                	temp.createNewFile();
                
                // opens input stream from the HTTP connection
                inputStream = httpConn.getInputStream();

                outputFile = new RandomAccessFile(temp, "rw");

                // Writing starts after the bytes kept from earlier; after a 200 this is 0 and the
                // file is overwritten from its start.
                outputFile.seek(filesize);
                
                byte[] buffer = new byte[BUFFER_SIZE];
                int bytesRead = -1;
                while ((bytesRead = inputStream.read(buffer)) != -1)
                {
                	// Stop is checked after each read and before the write, so the chunk just read
                	// is dropped. The temp file keeps its .temp name, and the finally block still
                	// closes everything.
                	if (_callBackProc != null && _callBackProc.isStop())
                	{
                        _callBackProc.callBack(WEB_MSG_ERR, new CallBackData(cmd, HttpDownloadUtility.WEB_ERR_INTERRUPT));
                        
                		return false;
                	}
                	
                    outputFile.write(buffer, 0, bytesRead);
                    _totalRevSize += bytesRead;
                    
                    // The same fileInfo object is updated and sent again for each chunk.
                    fileInfo.set_myProcessSize(_totalRevSize);
                    
                    if (_callBackProc != null)
                    	_callBackProc.callBack(WEB_MSG_FILEDOWN, new CallBackData(cmd, HttpDownloadUtility.WEB_SUB_PROCESS, fileInfo));
                }
                
                // The rename to the final name happens only after read returns -1.
                temp.renameTo(new File(saveDir + File.separator + fileName));
                
                if (_callBackProc != null)
                	_callBackProc.callBack(WEB_MSG_FILEDOWN, new CallBackData(cmd, HttpDownloadUtility.WEB_SUB_END));
            } 
            else
            {
                // Any status other than 200 or 206 ends here with false; the response code is both
                // logged and sent as the error data.
                TjLog.d("No file to download. Server replied HTTP code: " + responseCode);
                
                if (_callBackProc != null)
                	_callBackProc.callBack(WEB_MSG_ERR, new CallBackData(cmd, HttpDownloadUtility.WEB_ERR_HTTP, responseCode));
               
                return false;
            }
        } 
        finally
        {
        	// Runs on every exit, including the early false returns and thrown IOExceptions,
        	// releasing the file, the stream and the connection.
        	if (outputFile != null)
        		outputFile.close();
        	
            if (inputStream != null)
                inputStream.close();
            
        	if (httpConn != null)
        		httpConn.disconnect();
        }
        
        return true;
    }
    
    /**
     * For song files, a name split by '_' into four or more parts shows only its third and fourth
     * parts: a_b_c_d.mp3 gives c_d.mp3. With fewer parts, or any other cmd, the whole name is
     * shown.
     */
    private String getDispText(int cmd, String filename)
    {
    	String displaytext = filename;
    	
    	if (cmd == WEB_CMD_REQ_SONGFILE)
    	{
    		String[] splitdata = filename.split("_");
			if (splitdata.length >= 4)
			{
				displaytext = splitdata[2] + "_" + splitdata[3];
			}
    	}
    	
    	return displaytext;
    }
    
    /**
     * The name after "filename=" in a Content-Disposition: a quoted name up to its closing quote,
     * an unquoted one up to the next ";". For attachment; filename="a.mp3" it is a.mp3. Without
     * one, the URL's last part. Only the part after the last slash or backslash is kept, so the
     * file is written directly in saveDir.
     */
    private static String fileNameOf(String disposition, String fileURL)
    {
    	String fileName = "";
    	int index = disposition == null ? -1 : disposition.indexOf("filename=");
    	if (index > 0)
    	{
    		// 9 is the length of "filename=", so startIndex points at the first character of the
    		// name.
    		int startIndex = index + 9;
    		int lastIndex;
    		if (startIndex < disposition.length() && disposition.charAt(startIndex) == '"')
    		{
    			startIndex++;
    			lastIndex = disposition.indexOf('"', startIndex);
    		}
    		else
    			lastIndex = disposition.indexOf(';', startIndex);
    		// With no closing quote or ';', the name runs to the end of the header.
    		if (lastIndex < 0)
    			lastIndex = disposition.length();
    		fileName = disposition.substring(startIndex, lastIndex).trim();
    	}
    	if (fileName.length() == 0)
    	{
    		// extracts file name from URL
    		fileName = fileURL.substring(fileURL.lastIndexOf("/") + 1, fileURL.length());
    	}
    	return baseName(fileName);
    }
    
    /**
     * Keeps the text after the last '/' or '\': "x/y\z.mp3" gives "z.mp3". The names "." and ".."
     * are turned into an empty name rather than standing for saveDir or its parent.
     */
    private static String baseName(String name)
    {
    	int cut = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
    	String base = name.substring(cut + 1);
    	if (base.equals(".") || base.equals(".."))
    		return "";
    	return base;
    }
    
    /**
     * Follows the same download and resume rules as the overload above, but without start,
     * progress or end callbacks and without isStop checks, so it runs until the stream ends or
     * fails. HTTP errors reach the callback only when backmsg is true.
     */
    public boolean downloadFile(int cmd, String fileURL, String saveDir, int filesize, boolean backmsg)
            throws IOException {
    	
    	_totalRevSize = filesize;
    	
        RandomAccessFile outputFile = null;
        InputStream inputStream = null;
        HttpURLConnection httpConn = null;
        
        try
        {
            URL url = new URL(fileURL);
           
            httpConn = (HttpURLConnection) url.openConnection();
            if (filesize > 0)
            {
                String byteRange = String.valueOf(filesize) + "-";
                
                httpConn.setRequestProperty("Range", "bytes=" + byteRange);
            }
                
            // always check HTTP response code first
            int responseCode = httpConn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_PARTIAL) 
            {
                String disposition = httpConn.getHeaderField("Content-Disposition");
                httpConn.getContentLength();
                if (responseCode == HttpURLConnection.HTTP_OK)
                {
                	// The whole file is sent, so writing starts again at the beginning.
                	filesize = 0;
                	_totalRevSize = 0;
                }
                
                String fileName = fileNameOf(disposition, fileURL);

                
                File dir = new File(saveDir);
                if (!dir.exists())
                {
                	dir.mkdirs();
                }
                
                String tempfile = saveDir + File.separator + fileName + ".temp";
                File temp = new File(tempfile);
                if (temp.exists() == false)
                	temp.createNewFile();
                
                // opens input stream from the HTTP connection
                inputStream = httpConn.getInputStream();

                outputFile = new RandomAccessFile(temp, "rw");

                // As in the other overload, this resumes at filesize after a 206, or at 0 after a
                // 200.
                outputFile.seek(filesize);
                
                byte[] buffer = new byte[BUFFER_SIZE];
                int bytesRead = -1;
                while ((bytesRead = inputStream.read(buffer)) != -1)
                {
                    outputFile.write(buffer, 0, bytesRead);
                    _totalRevSize += bytesRead;
                }
                
                temp.renameTo(new File(saveDir + File.separator + fileName));
            } 
            else
            {
                TjLog.d("No file to download. Server replied HTTP code: " + responseCode);
                
                if (_callBackProc != null && backmsg)
                	_callBackProc.callBack(WEB_MSG_ERR, new CallBackData(cmd, HttpDownloadUtility.WEB_ERR_HTTP, responseCode));
               
                return false;
            }
        } 
        finally
        {
        	// Cleanup on every exit, as in the other overload.
        	if (outputFile != null)
        		outputFile.close();
        	
            if (inputStream != null)
                inputStream.close();
            
        	if (httpConn != null)
        		httpConn.disconnect();
        }
        
        return true;
    }
}
