package kr.tj.tjsmartplay_B.dialog.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.util.TjLog;
import kr.tj.tjsmartplay_B.fragment.base.BaseFragment;

/**
 * Base for the pages nested inside a menu dialog (FunDialog, TutorialDialog): twin of
 * AbsNestedBaseFragment. Besides the message receivers, subclasses must react to
 * connection-status changes and to being selected.
 */
public abstract class AbsNestedBaseDialogFragment extends BaseFragment {

	/**
	 * Starts true, so a fragment begins in the changed state.
	 */
	protected boolean _changeConStatus = true; // 접속상태가 변경되었는지 여부.
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		TjLog.d("AbsNestedBaseDialogFragment", "onCreate");
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		TjLog.d("AbsNestedBaseDialogFragment", "onCreateView");
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroy() {
		TjLog.d("AbsNestedBaseDialogFragment", "onDestroy");
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		TjLog.d("AbsNestedBaseDialogFragment", "onDestroyView");
		super.onDestroyView();
	}

	public abstract void recieveFromService(int msgCode, Object obj);

	public abstract void recieveFromSocket(int SocketCode, AbsSocketClientManager.CallBackData data);

	/**
	 * Receives the new connection status code from the parent.
	 */
	public abstract void refreshConnectionStatus(int connectStatus);
	
	public abstract void selectedMe();
	
}
