/*
 * Parses a response that lists the available amp, speaker and mic codes. The body holds three
 * groups in that order: an int current code, an int count, then that many int codes, so a group
 * with two codes takes 16 bytes. All ints use the byte order of the buffer passed in.
 */
package kr.tj.modcom.socket.packet.structs;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import kr.tj.modcom.socket.packet.structs.i.IResponsePacket;

public class SoundDeviceList implements IResponsePacket {

	private int _ampCnt;
	private List<Integer> _ampList;
	private int _currentAmpCode;
	private int _speakerCnt;
	private List<Integer> _speakerList;
	private int _currentSpeakerCode;
	private int _micCnt;
	private List<Integer> _micList;
	private int _currentMicCode;

	@Override
	public int byteToObject(ByteBuffer buff) {
		try {

			// Each group gets a fresh list, so parsing again replaces earlier results rather than
			// adding to them.
			_ampList = new ArrayList<Integer>();
			_currentAmpCode = buff.getInt();
			_ampCnt = buff.getInt();
			// A zero or negative count leaves the list empty. A count larger than the remaining
			// data throws and returns PARSE_DATA_ERR, and groups parsed before that are kept.
			for (int i = 0; i < _ampCnt; i++) {
				_ampList.add(buff.getInt());
			}
			_speakerList = new ArrayList<Integer>();
			_currentSpeakerCode = buff.getInt();
			_speakerCnt = buff.getInt();
			for (int i = 0; i < _speakerCnt; i++) {
				_speakerList.add(buff.getInt());
			}
			_micList = new ArrayList<Integer>();
			_currentMicCode = buff.getInt();
			_micCnt = buff.getInt();
			for (int i = 0; i < _micCnt; i++) {
				_micList.add(buff.getInt());
			}

			return ResPacketCommon.PARSE_DATA_OK;
		} catch (Exception e) {
			return ResPacketCommon.PARSE_DATA_ERR;
		}
	}

	public int get_currentAmpCode() {
		return _currentAmpCode;
	}

	public int get_ampCnt() {
		return _ampCnt;
	}

	public List<Integer> get_ampList() {
		return _ampList;
	}

	public int get_currentSpeakerCode() {
		return _currentSpeakerCode;
	}

	public int get_speakerCnt() {
		return _speakerCnt;
	}

	public List<Integer> get_speakerList() {
		return _speakerList;
	}

	public int get_currentMicCode() {
		return _currentMicCode;
	}

	public int get_micCnt() {
		return _micCnt;
	}

	public List<Integer> get_micList() {
		return _micList;
	}

}
