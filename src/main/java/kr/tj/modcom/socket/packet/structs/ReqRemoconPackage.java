/*
 * Serializes a remote-control request made of a key type, a value and a variable list of options.
 * Options are added through addOption before getByte is called. getByte sizes the body from the
 * option count and picks packet version 1 or 2 from PacketManager's communication version. It then
 * writes the fixed fields followed by each option's bytes.
 */
package kr.tj.modcom.socket.packet.structs;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import kr.tj.modcom.socket.packet.PacketManager;
import kr.tj.modcom.socket.packet.structs.i.IRequestPacket;
import kr.tj.modcom.util.TjLog;

/**
 * 리모콘 요청시 필요한 전문 양식이다.
 * 
 */
public class ReqRemoconPackage implements IRequestPacket 
{
	/**
	 * Fixed body part: keyType (4 bytes) + value (4) + option count (1).
	 */
	public static final int SIZE = 9;		
	
	int _keyType;
	int _value;
	List<RemoconOption> _options = new ArrayList<RemoconOption>();
	
	private class RemoconOption
	{
		/**
		 * Each option is a 1-byte code followed by a 4-byte value.
		 */
		public static final int SIZE = 5;
		
		byte _optionCode;
		int _optionValue;
		
		public RemoconOption(byte optionCode, int optionValue) 
		{
			_optionCode = optionCode;
			_optionValue = optionValue;
		}	
		
		public byte[] getByte()
		{
			ByteBuffer buff = ByteBuffer.allocate(SIZE);
			// Option values are written little-endian here, whatever byte order the request buffer
			// uses.
			buff.order(ByteOrder.LITTLE_ENDIAN);
			buff.put(_optionCode);
			buff.putInt(_optionValue);
			
			return buff.array();
		}		
	}
	
	public ReqRemoconPackage(int keyType, int value)
	{
		_keyType = keyType;
		_value = value;
	}
	
	public void addOption(byte optionCode, int optionValue)
	{
		_options.add(new RemoconOption(optionCode, optionValue));
	}

	@Override
	public byte[] getByte() 
	{
		// Example: two options give 9 + 2 * 5 = 19 bytes.
		int reqDataLen = SIZE + _options.size() * RemoconOption.SIZE;
		
		ByteBuffer req = null;
		
		// 통신 버전에 따라 패킷 버전을 달리한다
		if(PacketManager.get_comVer() == 1)
		{
			req = PacketManager.getInstance().createReqPacketHeaderForDataType(4000,(byte) 1,reqDataLen);
			TjLog.d("reqRemoconPackage","Ver:1");
		}
		else
		{
			req = PacketManager.getInstance().createReqPacketHeaderForDataType(4000,(byte) 2,reqDataLen);
			TjLog.d("reqRemoconPackage","Ver:2");
		}		
		
		req.putInt(_keyType);
		req.putInt(_value);
		// The count is written as a single byte, and the options follow in the order addOption
		// received them.
		req.put((byte)_options.size());
 		
		for (RemoconOption option : _options) 
		{
			req.put(option.getByte());			
		}
		
		return req.array();
	}

}
