/*
 * Base for fragments nested inside a menu page. Besides the service and socket callbacks,
 * subclasses must implement refreshConnectionStatus, which takes a connection status code, and
 * selectedMe. The three flags are left for subclasses to read and update; only _isIniSelectedMe
 * has a public setter, so an owning fragment can mark the initially selected child.
 */
package kr.tj.tjsmartplay_B.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.util.TjLog;

public abstract class AbsNestedBaseFragment extends BaseFragment {

	protected boolean _isIniSelectedMe = false; // 초기부하시 자신의 fragment가 선택되어 있는 상태였는지 여부, 기본값 : false
	protected boolean _changeConStatus = true; // 접속상태가 변경되었는지 여부.
	
	protected boolean _destroyflag = false; // fragment destroy 상태 셋팅용
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		TjLog.d("AbsNestedBaseFragment", "onCreate");
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		TjLog.d("AbsNestedBaseFragment", "onCreateView");
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onDestroy() {
		TjLog.d("AbsNestedBaseFragment", "onDestroy");
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		TjLog.d("AbsNestedBaseFragment", "onDestroyView");
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}
	
	/**
	 * Nothing in this class resets the flag, so it keeps the last value set.
	 */
	public void set_isIniSelectedMe(boolean _isIniSelectedMe) {
		this._isIniSelectedMe = _isIniSelectedMe;
	}

	public abstract void recieveFromService(int msgCode, Object obj);

	public abstract void recieveFromSocket(int SocketCode, AbsSocketClientManager.CallBackData data);

	public abstract void refreshConnectionStatus(int connectStatus);
	
	public abstract void selectedMe();
	
}
