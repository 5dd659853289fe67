/*
 * Builds the electronic-board display request for command 7510: two 30-byte text lines followed by
 * color, effect and border code bytes.
 */
package kr.tj.modcom.socket.packet.structs;

import java.nio.ByteBuffer;

import kr.tj.modcom.socket.packet.PacketManager;
import kr.tj.modcom.socket.packet.structs.i.IRequestPacket;
import kr.tj.modcom.util.TypeUtil;

public class DispElectBoard implements IRequestPacket
{
	/**
	 * 2 * 30 text bytes + 3 code bytes = 63, matching the order written in getByte.
	 */
	public static final int SIZE = 2 * 30 + 3; //size
	
	private String _dispCont1;
	private String _dispCont2;
	private byte _colorCode;
	private byte _effectCode;
	private byte _borderCode;
	
	public DispElectBoard(String dispCont1, String dispCont2,byte colorCode,byte effectCode ,byte borderCode )
	{
		_dispCont1 = dispCont1;
		_dispCont2 = dispCont2;
		_colorCode = colorCode;
		_effectCode = effectCode;
		_borderCode = borderCode;
	}

	public byte[] getByte()
	{
		ByteBuffer buffer = PacketManager.getInstance().createReqPacketHeaderForDataType(7510, (byte) 1, SIZE);
		
		buffer.put(TypeUtil.cutStringByte(_dispCont1, 30));
		buffer.put(TypeUtil.cutStringByte(_dispCont2, 30));
		
		// The code bytes follow both lines, at body offsets 60, 61 and 62.
		buffer.put(_colorCode);
		buffer.put(_effectCode);
		buffer.put(_borderCode);
		
		return buffer.array();
	}
}
