package kr.tj.modcom.socket.packet.structs;

import java.nio.ByteBuffer;

import kr.tj.modcom.socket.packet.PacketManager;
import kr.tj.modcom.socket.packet.structs.i.IRequestPacket;
import kr.tj.modcom.socket.packet.structs.innerobj.ChangeRsvSongInfo;

/**
 * 4210: change the reserved-song queue. Body: the queue's song count as the phone sees it (one
 * byte), then the change (ChangeRsvSongInfo, 7 bytes: song no, type 2 delete / 3 move, from, to).
 */
public class ReqSetReserveSongList implements IRequestPacket 
{
	private byte _songCnt;
	private ChangeRsvSongInfo _changeInfo;

	public ReqSetReserveSongList(byte songCnt, int songNo, byte changeType, byte orgPosi, byte newPosi)
	{
		_songCnt = songCnt;
		_changeInfo = new ChangeRsvSongInfo(songNo, changeType, orgPosi, newPosi);
	}

	@Override
	public byte[] getByte() 
	{
		ByteBuffer req = PacketManager.getInstance().createReqPacketHeaderForDataType(4210, (byte) 1, 1 + ChangeRsvSongInfo.SIZE);
		req.put(_songCnt);
		req.put(_changeInfo.getByteOnlyData());

		return req.array();
	}
}
