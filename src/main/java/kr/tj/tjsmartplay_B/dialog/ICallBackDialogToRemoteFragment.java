/*
 * Callback through which a dialog passes a song number and a view to a remote fragment.
 */
package kr.tj.tjsmartplay_B.dialog;

import android.view.View;

public interface ICallBackDialogToRemoteFragment {

	public void transSongNo(String songNo, View v);
}
