/*
 * Builds the request packet that lists song DB entries: each ReqSongDb becomes a 5-byte record of
 * a type byte and a little-endian int. SongDBList.getByte puts an int count ahead of those
 * records, after a header from PacketManager for data type 3200. The count is taken from the list
 * once, in the constructor, so the list must not change size before getByte runs.
 */
package kr.tj.modcom.socket.packet.structs;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

import kr.tj.modcom.socket.packet.PacketManager;
import kr.tj.modcom.socket.packet.structs.i.IRequestPacket;
import kr.tj.modcom.socket.packet.structs.i.IRequestPacketInnerData;
import kr.tj.modcom.util.TjLog;

public class SongDBList implements IRequestPacket {
	int _songDBCnt = 0;
	List<ReqSongDb> _songDBList;

	public SongDBList(final List<ReqSongDb> songList) {
		this._songDBList = songList;
		this._songDBCnt = _songDBList.size();
	}

	/**
	 * SongDBList SIZE:4+(Type(1)*count+Size(4)*count) byte
	 */
	@Override
	public byte[] getByte() {
		// Four bytes for the count plus five per entry, so three entries give 4 + 3*5 = 19 bytes.
		int dataSize = (4 + (_songDBCnt * ReqSongDb.SIZE));
		ByteBuffer buff = PacketManager.getInstance().createReqPacketHeaderForDataType(3200, (byte) 1, dataSize);
		buff.putInt(_songDBCnt);
		for (ReqSongDb obj : _songDBList) {
			buff.put(obj.getByteOnlyData());
		}
		// Logs the length of the whole backing array, header included, not the number of entries.
		TjLog.d("SongDBList Cnt:" + buff.array().length);
		return buff.array();
	}

	public static class ReqSongDb implements IRequestPacketInnerData {
		public static final int SIZE = 5;// Type(1)+Size(4)

		private static final int DB_TYPE_SIZE = 1;
		private static final int RCEIVED_DATA_SIZE = 4;

		// DB Type
		public static final byte LIST_DB = 0;
		public static final byte SEARCH_DB = 1;

		private byte _songDbType;
		private int _revSize;

		public ReqSongDb(final byte songDbType, final int revSize) {
			super();
			this._songDbType = songDbType;
			this._revSize = revSize;
		}

		@Override
		public byte[] getByteOnlyData() {
			ByteBuffer buff = ByteBuffer.allocate(SIZE);
			buff.order(ByteOrder.LITTLE_ENDIAN);
			buff.put(_songDbType);
			buff.putInt(_revSize);
			return buff.array();
		}
	}
}
