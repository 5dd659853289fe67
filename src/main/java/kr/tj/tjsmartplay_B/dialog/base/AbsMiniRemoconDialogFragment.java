package kr.tj.tjsmartplay_B.dialog.base;

import android.content.Context;
import android.os.Bundle;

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

	/**
	 * Used when the framework rebuilds the dialog, which onActivityCreated then closes.
	 */
	public AbsMiniRemoconDialogFragment() {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Rebuilt by the framework: MainActivity hands the machine's messages only to the dialog
		// it opened itself, so this one closes at once.
		if (savedInstanceState != null) {
			dismiss();
		}
	}

	public abstract void recieveFromService(int msgCode, Object obj);
	public abstract void recieveFromSocket(int SocketCode, AbsSocketClientManager.CallBackData data);

}
