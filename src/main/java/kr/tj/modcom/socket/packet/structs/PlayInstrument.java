/*
 * Builds an instrument-play request for command 7500: the instrument type, the option count and
 * each SoundOption's data bytes.
 */
package kr.tj.modcom.socket.packet.structs;

import java.nio.ByteBuffer;
import java.util.List;

import kr.tj.modcom.socket.packet.PacketManager;
import kr.tj.modcom.socket.packet.structs.i.IRequestPacket;
import kr.tj.modcom.socket.packet.structs.innerobj.SoundOption;

public class PlayInstrument implements IRequestPacket
{
	public static final byte INSTRMT_TYPE_TAMBOURINE = 1; //탬버린
	public static final byte INSTRMT_TYPE_DRUM = 2; //북,장구
	public static final byte INSTRMT_TYPE_PIANO = 3; //피아노
	
	private byte _type;
	private byte _optionCnt;
	List<SoundOption> _SoundOptions;
	
	
	public PlayInstrument(byte type, List<SoundOption>optionList)
	{
		_type = type;
		_SoundOptions = optionList;
		// The count is stored in a byte, so more than 127 options wrap to a negative value.
		_optionCnt = (byte)_SoundOptions.size();
	}

	public byte[] getByte()
	{
		// 2 leading bytes plus 5 per option, e.g. 3 options give 17; each SoundOption's data must
		// be exactly 5 bytes.
		int totalByteSize = 2 + (_optionCnt * 5); //size
		ByteBuffer buffer = PacketManager.getInstance().createReqPacketHeaderForDataType(7500, (byte) 1,totalByteSize);
		
		buffer.put(_type);
		buffer.put(_optionCnt);
		
		for(SoundOption temp : _SoundOptions) 
		{
			buffer.put(temp.getByteOnlyData());
		}
	
		return buffer.array();
	}
}
