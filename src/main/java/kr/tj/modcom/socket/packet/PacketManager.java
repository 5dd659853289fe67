/*
 * Builds little-endian byte packets for the socket protocol, most with a 16-byte header of message
 * ID, one type byte, connection password, app type, two flag bytes and body length, then an
 * optional body. The password, app type and color code live in static fields set through the
 * static setters and read by the 16-byte builders, so those setters must run before packets are
 * built or the zeros they start with are sent. Some builders return a finished array; others
 * return a ByteBuffer positioned after the header for the caller to fill.
 */
package kr.tj.modcom.socket.packet;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import kr.tj.modcom.util.TypeUtil;

public class PacketManager 
{
	public static final byte PACKET_TYPE_REQ				= 0;
	public static final byte PACKET_TYPE_RES				= 1;
	public static final byte PACKET_TYPE_INFO				= 2;

	public static final byte APPTYPE_COMM					= 0;
	public static final byte APPTYPE_F						= 1;
	public static final byte APPTYPE_BC						= 2;
	public static final byte APPTYPE_BD						= 3;
	public static final byte APPTYPE_U                      = 4;    //TjUMS

	public static final byte BODY_TYPE_NON					= 0;
	public static final byte BODY_TYPE_DATA					= 1;
	public static final byte BODY_TYPE_FILE_DATA			= 2;
	public static final byte BODY_TYPE_CODE					= 3;
	public static final byte BODY_TYPE_MESSAGE				= 9;
	
	public static final int PACKET_COLOR_CODE_SIZE			= 1;

	/**
	 * Sum of the header fields written below: 4 (msgID) + 1 + 4 (password) + 1 (app type) + 1 + 1
	 * + 4 (body length) = 16.
	 */
	public static final int PACKET_HEADER_SIZE				= 16;
	/**
	 * One lead byte + 4 msgID + 4 body size + 9 + 15 + 3 string fields = 36, as written by
	 * createHeaderForBanjugiServer.
	 */
	public static final int PACKET_HEADER_SIZE_FOR_BANJUGISERVER = 36;

	public static final int GB1_SIZE						= 1;
	public static final int GB2_SIZE						= 3;
	public static final int SERIALNO1_SIZE					= 9;
	public static final int SERIALNO2_SIZE					= 15;
	public static final int PACKET_ID_SIMPLE_CODE_SIZE		= 4;	//msgID

	public static final int PACKET_UNIT_DATA_BODY_SIZE		= 4;
	
	private static PacketManager _instance 					= null;
	private static int _comVer 							    = 1;
	private static int _conPw								= 0;
	private static byte _colorCode							= 0;
	private static byte _appType							= 0;

	/**
	 * Lazily creates the one instance; it carries no state of its own, since all settings are
	 * static.
	 */
	public static PacketManager getInstance()
	{
		if (_instance == null)
		{
			_instance = new PacketManager();
		}
		return _instance;
	}

	
	/**
	 * Header only: both flag bytes are 0 and putInt writes a 4-byte zero length, giving a 16-byte
	 * packet.
	 */
	public byte[] createReqNonBodyPacket(int msgID)
	{
	    ByteBuffer packet 	= ByteBuffer.allocate(PACKET_HEADER_SIZE);
	    packet.order(ByteOrder.LITTLE_ENDIAN);
	    packet.putInt(msgID);
	    packet.put((byte) 1);
	    packet.putInt(PacketManager._conPw);
	    packet.put(PacketManager._appType);
	    packet.put(BODY_TYPE_NON);
	    packet.put(BODY_TYPE_NON);
	    packet.putInt(BODY_TYPE_NON);

	    return packet.array();
	}
		
	/**
	 * 20 bytes: requestType goes in the second flag byte, the first stays 0, and the length field
	 * is 4, followed by data as a little-endian int.
	 */
	public byte[] createReqUnitDataPacket(int msgID, byte requestType, int data) 
	{
	    ByteBuffer packet 	= ByteBuffer.allocate(PACKET_HEADER_SIZE + PACKET_UNIT_DATA_BODY_SIZE);
	    packet.order(ByteOrder.LITTLE_ENDIAN);
	    packet.putInt(msgID);
	    packet.put((byte) 1);
	    packet.putInt(PacketManager._conPw);
	    packet.put(PacketManager._appType);
	    packet.put(BODY_TYPE_NON);
	    packet.put(requestType);
	    packet.putInt(PACKET_UNIT_DATA_BODY_SIZE);
	    packet.putInt(data);

	    return packet.array();
	}

	/**
	 * Same layout with a one-byte body, so the length field is 1 and the packet is 17 bytes.
	 */
	public byte[] createReqUnitDataPacket(int msgID, byte requestType, byte data) 
	{
	    ByteBuffer packet 	= ByteBuffer.allocate(PACKET_HEADER_SIZE + GB1_SIZE);
	    packet.order(ByteOrder.LITTLE_ENDIAN);
	    packet.putInt(msgID);
	    packet.put((byte) 1);
	    packet.putInt(PacketManager._conPw);
	    packet.put(PacketManager._appType);
	    packet.put(BODY_TYPE_NON);
	    packet.put(requestType);
	    packet.putInt(GB1_SIZE);
	    packet.put(data);

	    return packet.array();
	}
	
	/**
	 * Unlike the other overloads, both flag bytes come from the caller: requestType, then
	 * subRequestType.
	 */
	public byte[] createReqUnitDataPacket(int msgID, byte requestType, byte subRequestType, int data) 
	{
	    ByteBuffer packet 	= ByteBuffer.allocate(PACKET_HEADER_SIZE + PACKET_UNIT_DATA_BODY_SIZE);
	    packet.order(ByteOrder.LITTLE_ENDIAN);
	    packet.putInt(msgID);
	    packet.put((byte) 1);
	    packet.putInt(PacketManager._conPw);
	    packet.put(PacketManager._appType);
	    packet.put(requestType);
	    packet.put(subRequestType);
	    packet.putInt(PACKET_UNIT_DATA_BODY_SIZE);
	    packet.putInt(data);

	    return packet.array();
	}
	
	
    /**
     * The length passed on is buffer plus 1 and the color byte is written right after the header,
     * so the buffer returns at position 17 with buffer bytes left to fill; buffer 8 gives a
     * 25-byte array whose length field is 9.
     */
    public ByteBuffer createReqPacketHeaderForDataTypeAddColor(int msgID, byte body, int buffer)
    {
        ByteBuffer packet = createReqPacketHeaderForDataType(msgID, body, (buffer + PacketManager.PACKET_COLOR_CODE_SIZE));
        packet.put(PacketManager._colorCode);
        return packet;
    }

	
	/**
	 * The type byte at offset 4 comes from body, the flags are 0 and BODY_TYPE_DATA, and the
	 * buffer is left at position 16, so the caller must put exactly buffer bytes to fill it.
	 */
	public ByteBuffer createReqPacketHeaderForDataType(int msgID, byte body, int buffer)
	{
		ByteBuffer packet 	=  ByteBuffer.allocate(PACKET_HEADER_SIZE + buffer);
	    packet.order(ByteOrder.LITTLE_ENDIAN);
	    packet.putInt(msgID);
	    packet.put(body);
	    packet.putInt(PacketManager._conPw);
	    packet.put(PacketManager._appType);
	    packet.put(BODY_TYPE_NON);
	    packet.put(BODY_TYPE_DATA);
	    packet.putInt(buffer);

	    return packet;
	}
	
	public byte[] createReqPacketHeaderForFileType(int msgID, int fileCount, int fileSize)
	{
		// only the header, color code and file count; file headers and data are sent separately
		ByteBuffer packet 	= ByteBuffer.allocate(PACKET_HEADER_SIZE + PACKET_COLOR_CODE_SIZE + FilePacketConstants.FILE_PACKET_FILE_COUNT_SIZE);
	    
		packet.order(ByteOrder.LITTLE_ENDIAN);
	    packet.putInt(msgID);
	    packet.put((byte) 1);
	    packet.putInt(PacketManager._conPw);
	    packet.put(PacketManager._appType);
	    packet.put(BODY_TYPE_NON);
	    packet.put(BODY_TYPE_FILE_DATA);
	    // The declared length covers everything that follows the header: color byte, file count,
	    // one 140-byte file header per file and the file data; 2 files totalling 1000 bytes give 1
	    // + 4 + 280 + 1000 = 1285.
	    packet.putInt(PACKET_COLOR_CODE_SIZE + FilePacketConstants.FILE_PACKET_FILE_COUNT_SIZE + (FilePacketConstants.FILE_PACKET_HEADER_SIZE * fileCount) + fileSize);
	    packet.put(PacketManager._colorCode);
	    packet.putInt(fileCount);

	    return packet.array();
	}
	
	/**
	 * General form where the caller supplies the type byte and both flag bytes; the position is
	 * left at 16 for body_size bytes of body.
	 */
	public ByteBuffer createPacketHeader(int msgID, byte body, byte request_info, byte success_status, int body_size)
	{
	    ByteBuffer packet 	= ByteBuffer.allocate(PACKET_HEADER_SIZE + body_size);
	    packet.order(ByteOrder.LITTLE_ENDIAN);
	    packet.putInt(msgID);
	    packet.put(body);
	    packet.putInt(PacketManager._conPw);
	    packet.put(PacketManager._appType);
	    packet.put(request_info);
	    packet.put(success_status);
	    packet.putInt(body_size);
		return packet;
	}
	
	/**
	 * Response carrying a 4-byte status: type byte PACKET_TYPE_RES, flags BODY_TYPE_DATA and
	 * BODY_TYPE_MESSAGE, 20 bytes in all.
	 */
	public byte[] createResMsgTypePacket(int msgID, int stas)
	{
	    ByteBuffer packet 	= ByteBuffer.allocate(PacketManager.PACKET_HEADER_SIZE + PacketManager.PACKET_UNIT_DATA_BODY_SIZE);
	    packet.order(ByteOrder.LITTLE_ENDIAN);
	    packet.putInt(msgID);
	    packet.put(PacketManager.PACKET_TYPE_RES);
	    packet.putInt(PacketManager._conPw);
	    packet.put(PacketManager._appType);
	    packet.put(PacketManager.BODY_TYPE_DATA);
	    packet.put(PacketManager.BODY_TYPE_MESSAGE);
	    packet.putInt(PacketManager.PACKET_UNIT_DATA_BODY_SIZE);
	    packet.putInt(stas);
	    return packet.array();
	}
	
	/**
	 * Uses its own layout with no password or app type; the 36-byte header fits only if
	 * TypeUtil.cutStringByte returns exactly 9, 15 and 3 bytes, leaving the position at 36 for the
	 * body.
	 */
	public ByteBuffer createHeaderForBanjugiServer(int msgID, String serialNo1, String serialNo2, int body_size)
	{
	    ByteBuffer packet 	= ByteBuffer.allocate(PACKET_HEADER_SIZE_FOR_BANJUGISERVER + body_size);
	    packet.order(ByteOrder.LITTLE_ENDIAN);
	    packet.put((byte)0x58); //'X'
	    packet.putInt(msgID);
	    packet.putInt(body_size);
	    packet.put(TypeUtil.cutStringByte("00000000", SERIALNO1_SIZE));         //gType 0+8byte
	    packet.put(TypeUtil.cutStringByte(serialNo1, SERIALNO2_SIZE));          //gType...
	    packet.put(TypeUtil.cutStringByte(serialNo2, GB2_SIZE));                //gCode
		return packet;	
	}

    private byte chkAppType(int msgID)
    {
        byte appType = PacketManager._appType;
        switch (msgID)
        {
            case PacketCMDList.REQ_DEVICE_INFO :
            case PacketCMDList.REQ_KARAOKE_INFO :
                appType = PacketManager.APPTYPE_BC;
                break;
        }
        return appType;
    }
	
	/**
	 * Stored statically, so a new password applies to every 16-byte packet built afterwards by any
	 * caller.
	 */
	public static void set_conPw(int conPw)
	{
		PacketManager._conPw = conPw;
	}
	
	public static void set_colorCode(byte colorCode)
	{
		PacketManager._colorCode = colorCode;
	}
	
	public static void set_appType(byte nAppType)
	{
		PacketManager._appType = nAppType;
	}

	public static int get_comVer() {
		return _comVer;
	}

	public static void set_comVer(int comVer) {
		PacketManager._comVer = comVer;
	}
	
}
