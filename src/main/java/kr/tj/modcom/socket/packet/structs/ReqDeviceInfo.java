/*
 * Builds the device-information request. The constructor stores four strings. getByte writes them
 * after a packet header obtained from PacketManager, passing each one to TypeUtil.cutStringByte
 * with its fixed field width.
 */
package kr.tj.modcom.socket.packet.structs;

import java.nio.ByteBuffer;

import kr.tj.modcom.socket.packet.PacketManager;
import kr.tj.modcom.socket.packet.structs.i.IRequestPacket;
import kr.tj.modcom.util.TjLog;
import kr.tj.modcom.util.TypeUtil;

public class ReqDeviceInfo implements IRequestPacket 
{
	private String _deviceType;
	private String _appName;
	private String _phoneNo;
	private String _macAddress;
	
	private static final int DEVICE_TYPE_SIZE = 2;
	private static final int APP_NAME_SIZE = 10;
	private static final int PHONE_SIZE = 15;
	private static final int MAC_SIZE = 20;	
	
	public ReqDeviceInfo()
	{
		// The argument order here is appName then deviceType, so the app name is TJSMTPLY and the
		// device type is AA, with phone and MAC left blank.
		this("TJSMTPLY", "AA", "","");
	}	
	
	public ReqDeviceInfo(String phoneNo, String macAddress) {this("TJSMTPLY", "AA", phoneNo, macAddress);}	
	
	public ReqDeviceInfo(String appName, String deviceType, String phoneNo, String macAddress){
		_deviceType = deviceType;
		_appName = appName;
		_phoneNo = phoneNo;
		_macAddress = macAddress;
		TjLog.d(_phoneNo+"||"+_macAddress);
	}	
	
	@Override
	public byte[] getByte() 
	{
		// The last argument 0x2F (47) matches the body written below: 2 + 10 + 15 + 20 bytes, in
		// write order.
		ByteBuffer req = PacketManager.getInstance().createReqPacketHeaderForDataType(3000,(byte) 1,0x2F);		
		req.put(TypeUtil.cutStringByte(_deviceType, DEVICE_TYPE_SIZE));
		req.put(TypeUtil.cutStringByte(_appName, APP_NAME_SIZE));
		req.put(TypeUtil.cutStringByte(_phoneNo, PHONE_SIZE));
		req.put(TypeUtil.cutStringByte(_macAddress, MAC_SIZE));
		
		return req.array();
	}

}
