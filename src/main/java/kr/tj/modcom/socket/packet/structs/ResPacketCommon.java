/*
 * Result codes shared by the parsers; header, body and inner-record parses each have their own OK
 * and error pair.
 */
package kr.tj.modcom.socket.packet.structs;

public class ResPacketCommon 
{	
	public static final int PARSE_HEADER_OK = 0;
	public static final int PARSE_HEADER_ERR = 1;
	
	public static final int PARSE_DATA_OK = 2;
	//파싱에러 Body과 맞지 않아 생긴 에러도 포함
	public static final int PARSE_DATA_ERR = 3;
	
	public static final int PARSE_INNER_DATA_OK = 4;
	public static final int PARSE_INNER_DATA_ERR = 5;
}
