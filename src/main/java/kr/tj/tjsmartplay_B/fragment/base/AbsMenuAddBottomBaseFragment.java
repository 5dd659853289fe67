/*
 * Adds a shared bottom-bar click handler to the abstract menu page. Subclasses attach
 * mbottomMenuClickListener to their bottom buttons. It opens the remote-control or reservation
 * popup, or switches to the LOVESONG page with argument 1. The service and socket callbacks get
 * empty bodies here, so subclasses override only the ones they need.
 */
package kr.tj.tjsmartplay_B.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.dialog.ICallBackDialogToRemoteFragment;
import kr.tj.tjsmartplay_B.dialog.base.AbsMenuBaseDialogFragment;
import kr.tj.tjsmartplay_B.listener.OnSingleClickListener;

public abstract class AbsMenuAddBottomBaseFragment extends AbsMenuBaseFragment {
	

	/**
	 * Unlike the sliding menu's listener, this one does not check whether the panel is open, and
	 * it ignores any id other than the three buttons.
	 */
	public OnSingleClickListener mbottomMenuClickListener = new OnSingleClickListener() {
		@Override
		public void onSingleClick(View v) {
			
			int _selectedId = v.getId();
			
			if (_selectedId == R.id.btnbottom_remocon) {
				_mainActivity.selectPopMenu(AbsMenuBaseDialogFragment.dMenuList.REMOCON);
			} else if (_selectedId == R.id.btnbottom_reserve) {
				_mainActivity.selectPopMenu(AbsMenuBaseDialogFragment.dMenuList.RESERVESONG);
			} else if (_selectedId == R.id.btnbottom_fun) {
				_mainActivity.selectMenu(true, MenuList.LOVESONG, 1);
			}
		}
	};
	
	/**
	 * transSongNo reads the tapped view's id and discards it, so song numbers passed here change
	 * nothing.
	 */
	ICallBackDialogToRemoteFragment _miniclickListener = new ICallBackDialogToRemoteFragment() {
		
		@Override
		public void transSongNo(String mSongNo, View v) {
			v.getId();
		}
	};

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void recieveFromService(int msgCode, Object obj) {
	}

	@Override
	public void recieveFromSocket(int SocketCode, AbsSocketClientManager.CallBackData data) {
	}
}
