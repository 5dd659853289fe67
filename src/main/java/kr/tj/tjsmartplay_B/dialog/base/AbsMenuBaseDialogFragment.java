package kr.tj.tjsmartplay_B.dialog.base;

import android.content.Context;

import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.tjsmartplay_B.MainActivity;

/**
 * Base for the pop-up menus (remote, reserved songs, fun, record menu): dialog twin of
 * AbsMenuBaseFragment. MainActivity hands service and socket messages to the one shown.
 */
public abstract class AbsMenuBaseDialogFragment extends BaseDialogFragment {

	public enum dMenuList {
		REMOCON, RESERVESONG, FUN
	}

	/**
	 * The context must be the MainActivity, so _mainActivity is there before onCreate.
	 */
	public AbsMenuBaseDialogFragment(Context context) {
		_mainActivity = (MainActivity) context;
	}

	/**
	 * Used when the framework rebuilds the dialog; _mainActivity is then set in onCreate.
	 */
	public AbsMenuBaseDialogFragment() {
	}

	public abstract void recieveFromService(int msgCode, Object obj);
	public abstract void recieveFromSocket(int SocketCode, AbsSocketClientManager.CallBackData data);

	// 뷰페이저 이동 전 refresh connectStatus
	protected int _bfRefreshStatus = 0;

}
