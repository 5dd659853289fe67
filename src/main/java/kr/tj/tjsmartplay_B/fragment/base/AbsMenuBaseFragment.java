/*
 * Base for the app's top-level menu pages. Each subclass records which MenuList page it is in
 * _menu and must handle messages from the service and from the socket client. The lifecycle
 * overrides only log through TjLog and defer to BaseFragment, so the host activity reference is
 * set before any subclass code runs.
 */
package kr.tj.tjsmartplay_B.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.util.TjLog;

public abstract class AbsMenuBaseFragment extends BaseFragment {

	/**
	 * Page identifiers passed to MainActivity.selectMenu; NON marks a fragment that has not set
	 * its page.
	 */
	public enum MenuList {
		NON, MAIN, SONGBOOK, NEWSONG, POPULARSONG, LOVESONG, NEWPLAY, MULTIMEDIA, THEME, THEME_THEME, THEME_GENRE, THEME_HOT, THEME_CHILDSONG, THEME_TJLOVESONG, THEME_EXPSONG, THEME_VMEDELY, THEME_BMEDELY, THEME_MR, SONGSEARCH, RECORD, MOVIE, FIND_KARAOKEROOM,  EVENT, TUTORIAL
	}

	protected MenuList _menu = MenuList.NON;
	public MenuList get_menu() {
		return _menu;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		TjLog.d("AbsMenuBaseFragment", "onCreate");
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		TjLog.d("AbsMenuBaseFragment", "onCreateView");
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
		super.onDestroy();
		TjLog.d("AbsMenuBaseFragment", "onDestroy");
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		TjLog.d("AbsMenuBaseFragment", "onDestroyView");
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
	}

	public abstract void recieveFromService(int msgCode, Object obj);
	public abstract void recieveFromSocket(int SocketCode, AbsSocketClientManager.CallBackData data);
	
	// 뷰페이저 이동 전 refresh connectStatus
	protected int _bfRefreshStatus = 0;
	
}
