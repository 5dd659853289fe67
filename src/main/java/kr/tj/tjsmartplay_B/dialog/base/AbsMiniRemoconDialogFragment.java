package kr.tj.tjsmartplay_B.dialog.base;

import android.content.Context;

import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.tjsmartplay_B.MainActivity;

/**
 * Base for the small input dialogs (phone number, e-mail) that the karaoke machine asks for.
 */
public abstract class AbsMiniRemoconDialogFragment extends BaseDialogFragment {

	/**
	 * The context must be the MainActivity, so _mainActivity is there before onCreate.
	 */
	public AbsMiniRemoconDialogFragment(Context context) {
		_mainActivity = (MainActivity) context;
	}

	public abstract void recieveFromService(int msgCode, Object obj);
	public abstract void recieveFromSocket(int SocketCode, AbsSocketClientManager.CallBackData data);

}
