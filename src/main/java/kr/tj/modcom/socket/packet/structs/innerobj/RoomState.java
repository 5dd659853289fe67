/*
 * Parses a 26-byte room record from an array: a 20-byte serial number field, the room number byte
 * at 20, a type byte at 21 and an int value at 22. byteToObject returns 4 on success and 5 on any
 * exception, and set_value lets the value change after parsing.
 */
package kr.tj.modcom.socket.packet.structs.innerobj;

import kr.tj.modcom.util.TjLog;
import kr.tj.modcom.util.TypeUtil;

public class RoomState {
	private String _serialNo;
	private byte _roomNo;
	private byte _manType;
	private int _value;
	public static final int SIZE = 20 + 1 + 1 + 4;

	public int byteToObject(byte[] obj) {
		try {
			this._serialNo = TypeUtil.byteToString(obj, 0, 20);
			this._roomNo = obj[20];
			this._manType = obj[21];
			this._value = TypeUtil.byteArrayToInt(obj, 22);
			TjLog.d("RoomState", String.format("serialNo:%s, _roomNo:%d, _manType:%d, _value:%d", _serialNo, _roomNo, _manType, _value));
			return 4;
		} catch (Exception e) {
			return 5;
		}
	}

	public String get_serialNo() {
		return _serialNo;
	}

	public byte get_roomNo() {
		return _roomNo;
	}

	public byte get_manType() {
		return _manType;
	}

	public int get_value() {
		return _value;
	}

	public void set_value(int value) {
		this._value = value;
	}
}
