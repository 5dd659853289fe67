/*
 * Describes one change to a reserved song as a 7-byte record: an int song number, then bytes for
 * change type, original position and new position. getByteOnlyData writes it little-endian.
 * byteToObjectIncreasePosi reads the same layout from the buffer's current position and advances
 * it by 7.
 */
package kr.tj.modcom.socket.packet.structs.innerobj;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import kr.tj.modcom.socket.packet.structs.i.IRequestPacketInnerData;

public class ChangeRsvSongInfo implements IRequestPacketInnerData {

	public static final int SIZE = 7;
	int _songNo;
	byte _changeType;
	byte _orgPosi;
	byte _newPosi;

	public ChangeRsvSongInfo() {
		super();
	}

	
	
	
	public ChangeRsvSongInfo(int songNo, byte changeType, byte orgPosi, byte newPosi) {
		super();
		this._songNo = songNo;
		this._changeType = changeType;
		this._orgPosi = orgPosi;
		this._newPosi = newPosi;
	}




	@Override
	public byte[] getByteOnlyData() {
		ByteBuffer buff = ByteBuffer.allocate(SIZE);
		buff.order(ByteOrder.LITTLE_ENDIAN);
		buff.putInt(_songNo);
		buff.put(_changeType);
		buff.put(_orgPosi);
		buff.put(_newPosi);
		return buff.array();
	}

	public int byteToObjectIncreasePosi(ByteBuffer buff) {
		// Returns 4 when all 7 bytes are read and 5 on any exception, such as too few bytes left.
		// The int is read in the buffer's own byte order.
		try {
			this._songNo = buff.getInt();
			this._changeType = buff.get();
			this._orgPosi = buff.get();
			this._newPosi = buff.get();

			return 4;
		} catch (Exception e) {
			return 5;
		}
	}



	public int get_songNo() {
		return _songNo;
	}




	public byte get_changeType() {
		return _changeType;
	}




	public byte get_orgPosi() {
		return _orgPosi;
	}




	public byte get_newPosi() {
		return _newPosi;
	}

}
