/*
 * Callback through which a dialog hands a list of RecordInfo entries back to a fragment.
 */
package kr.tj.tjsmartplay_B.dialog;

import java.util.List;

import kr.tj.modcom.socket.packet.structs.innerobj.RecordInfo;

public interface ICallBackDialogToFragment {

	public void callBackToFragment(List<RecordInfo> recordInfos);
}
