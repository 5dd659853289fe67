/*
 * Static logging wrappers around android.util.Log, each gated by the constant _isEnabled. Every
 * overload logs under TAG except the two-argument i, which uses the caller's tag. All v, e and i
 * overloads except v(String, String) prefix the message with the calling class and method from
 * getCallerName. The d and dnw overloads also pass the text through dw to writeLog, which appends
 * it with a timestamp to a Log.txt file.
 */
package kr.tj.modcom.util;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;

import kr.tj.modcom.socket.packet.FilePacketConstants;

public class TjLog {
	public static final boolean _isEnabled = true;
	public static final String TAG = "TJLOG";
	public static final String TEMP_DB = "temp db";
	public static final String TEMP_MSG = "temp msg";
	public static final String TEMP_DIAL = "temp dial";

	//simple verbose
	final public static void v() {
		if(_isEnabled) v("");
	}

	//verbose - text message should be passed
	final public static void v(String msg) {
		// Depth 2 skips getCallerName and this method, so the stack entry named is this method's
		// caller; when reached through v(), that caller is v() itself.
		if(_isEnabled) Log.v(TAG, getCallerName(2) + msg);
	}

	//verbose with tag and text message
	final public static void v(String tag, String msg) {
		if(_isEnabled) Log.v(TAG, tag + "." + msg);
	}

	//simple error
	final public static void e() {
		if(_isEnabled) e("");
	}

	//error - text message should be passed
	final public static void e(String msg) {
		if(_isEnabled) Log.e(TAG, getCallerName(2) + msg);
	}

	//error with text message and exception
	final public static void e(String msg, Exception e) {
		if(_isEnabled) Log.e(TAG, getCallerName(2) + msg, e);
	}

	//error with tag and text message
	final public static void e(String tag, String msg) {
		if(_isEnabled) Log.e(TAG, tag + ":" + getCallerName(2) + msg);
	}

	//information - only text message should be passed
	final public static void i(String msg) {
		if(_isEnabled) Log.i(TAG, getCallerName(2) + msg);
	}

	
	final public static void i(String tag, String msg) {
		// Unlike the other overloads, the given tag replaces TAG as the logcat tag instead of
		// being folded into the message.
		if(_isEnabled) Log.i(tag, getCallerName(2) + msg);
	}

	//error - text message, tag and exception should be passed
	final public static void e(String tag, String msg, Exception e) {
		if(_isEnabled) Log.e(TAG, tag + ":" + getCallerName(2) + msg, e);
	}

	//simple debugging, called by tag
	public static void d(String tag,String strLog){
		if(_isEnabled) {
			android.util.Log.d(TAG,"["+tag+"]"+"-"+strLog);
			dw("["+tag+"]"+"-"+strLog);			
		}
	}


	//simple debugging, string a string to write
	public  static void d(String strLog){
		if(_isEnabled) {
			android.util.Log.d(TAG,strLog);
			dw(strLog);
		}
	}

	public  static void dnw(String tag,String strLog){
		if(_isEnabled) {
			android.util.Log.d(TAG,"["+tag+"]"+"-"+strLog);
			// Logcat gets the tagged text, but the file gets only strLog without the tag, unlike
			// d(tag, strLog).
			dw(strLog);
		}		
	}

	public  static void dnw(String strLog){
		if(_isEnabled) {
			android.util.Log.d(TAG,strLog);
			dw(strLog);
		}		
	}

	public  static void dw(String strLog){
		if(_isEnabled) {
			writeLog(strLog);
		}		
	}
	
	private static void writeLog(String strLog) {
		try {
			// Each entry is a yyMMddHHmmss stamp, a dash, the message and a newline, appended to
			// databases/Log.txt under the app folder path.
			String path = FilePacketConstants.getAPPFolderPath() + "databases/Log.txt";


				String tt = TypeUtil.getCurrentDate("yyMMddHHmmss") + "-";

				File f = new File(path);
				if(!f.exists()) {
					f.createNewFile();
				}
					try {
						// The true flag opens the file for appending, so earlier entries are kept;
						// IO failures are caught and never reach the caller.
						BufferedWriter bufWriter = new BufferedWriter(new FileWriter(path, true));
	
						bufWriter.write (tt);
						bufWriter.write (strLog);
						bufWriter.write ("\n");
						bufWriter.flush(); 
						bufWriter.close(); 
	
					} catch (FileNotFoundException e) {
	
	
					}
		}catch(IOException e) {}
	}
	
	public static String getCallerName(int depth) {
		// Index 0 is this method, 1 the TjLog wrapper and 2 its caller; only the simple class name
		// is kept, so "a.b.Foo" with method bar gives "Foo.bar() : ".
		StackTraceElement stack[] = (new Throwable()).fillInStackTrace()
				.getStackTrace();
		StackTraceElement st = stack[depth];
		String className = st.getClassName();
		String[] classNameArr = className.split("[.]");
		return classNameArr[classNameArr.length - 1] + "." + st.getMethodName() + "() : ";
	}

	public static void SSD_TEST() {}

}
