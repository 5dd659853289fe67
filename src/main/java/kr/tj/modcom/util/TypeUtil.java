/*
 * Static conversions between strings, ints and bytes: fixed-length UTF-8 fields, little-endian
 * 4-byte integers, block counts for chunked lengths, string padding, date formatting, MAC and IP
 * string shaping, and Java serialization of objects to bytes.
 */
package kr.tj.modcom.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TypeUtil {
	public static byte[] cutStringByte(String inputstr, int length){
		// The result is always exactly length bytes: longer encodings are cut, shorter ones end in
		// zero bytes, so "abc" with length 5 gives 61 62 63 00 00.
		byte[] buf = new byte[length];

		byte[] arr = inputstr.getBytes(Charset.forName("UTF-8"));
		if(arr.length >= length) {
			System.arraycopy(arr, 0, buf, 0, length);
		}
		else {
			System.arraycopy(arr, 0, buf, 0, arr.length);			
		}
		return buf;		
	}

	public static boolean checkStringByteLength(String inputstr, int length){
		boolean retvalue = false;
		byte[] arr = inputstr.getBytes(Charset.forName("UTF-8"));
		
		if(arr.length > length) {
			retvalue = false;
		}
		else {
			retvalue = true;
		}
		return retvalue;		
	}
	
	public static byte[] intToByteArray(int a) {
		ByteBuffer padded = ByteBuffer.allocate(4);
		// Little-endian, so 1 becomes 01 00 00 00, the order byteArrayToInt reads back.
		padded.order(ByteOrder.LITTLE_ENDIAN);
		padded.putInt(a);
		return padded.array();
	}

	public static String byteToString(byte[] b, int offset, int size) {
		// Removing NUL characters drops the zero fill that cutStringByte adds.
		return new String(b, offset, size,Charset.forName("UTF-8")).replace("\0", "");
	}

	public static int byteArrayToInt(byte[] b, int beginindex) {
		ByteBuffer padded = ByteBuffer.allocate(4);
		byte[] tmparr = new byte[4];

		// With 4 or more bytes in b, this copies b[beginindex] through b[beginindex+3] in order.
		for(int i=0; i<4; i++)
			if(b.length+i < 4)
				tmparr[i] = 0x00;
			else
				tmparr[i] = b[i+beginindex];

		ByteBuffer byteBuffer = ByteBuffer.wrap(tmparr);
		byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
		return byteBuffer.getInt();
	}

	public static int getBlockCnt(int filelen, int chunksize) {
		// Ceiling division: a length of 10 with chunks of 4 gives 2 plus 1 for the remainder of 2,
		// so 3; a chunksize of 0 throws ArithmeticException.
		int blockcnt = filelen / chunksize;
		int rem = filelen % chunksize;
		if(rem > 0) {
			blockcnt += 1;
		}
		
		return blockcnt;
	}

	public static int StringToInt(String tmpstr) {
		int retval = 0;
		try {
			// Empty, unparsable and null input all give 0; the null case ends in a caught
			// exception.
			if(!tmpstr.equals(""))
				retval = Integer.parseInt(tmpstr);
		}catch(Exception e) {}
		return retval;
	}

	public  static String pad(String srcStr, String padStr, int nlen, int padPos)
	{
		String padString = "";

		String retStr;

		retStr = srcStr;

		if(retStr == null)
			return "";

		int srcLen = retStr.length();
		// The source is returned unchanged when nlen is below 1 or already reached; otherwise
		// padStr is repeated nlen - srcLen times, placed in front when padPos is 0 and behind for
		// any other value, so pad("7", "0", 3, 0) gives "007".
		if(nlen < 1 || srcLen >= nlen)
			return retStr;

		for(int i = 0; i < (nlen-srcLen); i++)
			padString += padStr;

		if(padPos==0)
			retStr = padString + retStr;
		else
			retStr = retStr + padString;

		return retStr;

	}

	public  static String pad(int srcNum, String padStr, int nlen, int padPos)
	{
		// The minus sign counts toward the length, so -5 padded to 3 with "0" in front gives
		// "0-5".
		String srcStr = Integer.toString(srcNum);

		String padString = "";

		String retStr;

		retStr = srcStr;

		if(retStr == null)
			return "";

		int srcLen = retStr.length();
		if(nlen < 1 || srcLen >= nlen)
			return retStr;

		for(int i = 0; i < (nlen-srcLen); i++)
			padString += padStr;

		if(padPos==0)
			retStr = padString + retStr;
		else
			retStr = retStr + padString;

		return retStr;

	}

	public static String getCurrentDate(String format){		
	    Calendar cal = Calendar.getInstance();
	    SimpleDateFormat sdf = new SimpleDateFormat(format);
	    return sdf.format(cal.getTime());		
		
	}
	
	public static String byteArrayToMacAddress(byte[] mybyte) {
		if(mybyte == null)
			return "";
		
		try {
			StringBuilder sb = new StringBuilder();

			for (int i = 0; i < mybyte.length; i++) {
				// Each byte gives two uppercase hex digits and a colon, and the trailing colon is
				// then removed; an empty array gives "".
				sb.append(String.format("%02X:", mybyte[i]));
			}

			if (sb.length() > 0) {
				sb.deleteCharAt(sb.length() - 1);
			}
			return sb.toString();
		}
		catch(Exception e) {}
		
		return "";
	}
	
	public static String getSubIp(String myip, int cnt) {
		StringBuilder retsb = new StringBuilder();
		String[] strarr = myip.split("\\.");
		
		if(strarr.length < cnt) {
		}
		else {
			for(int i=0; i<cnt; i++) {
				retsb.append(strarr[i]);
				retsb.append(".");
			}
		}
		
		return retsb.toString();
	}
	
	public static byte[] objectToByteArray(Object obj) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream() ;
		ObjectOutputStream oos;
		try {
			oos = new ObjectOutputStream(bos);
			// An object that is not Serializable raises an IOException here, so the method returns
			// null.
			oos.writeObject(obj);
			oos.flush() ;
			oos.close() ;
			bos.close() ;
		
			return bos.toByteArray();
		} catch (IOException e) {}

		return null;
	}
}
