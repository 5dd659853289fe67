/*
 * Hosts a menu dialog whose body is a child fragment swapped inside dialog_fun_frame. It opens on
 * the menu fragment. One click listener is handed to every child, so their buttons come back here:
 * they either swap in the random-play or board fragment or close the dialog. Status changes from
 * the service are passed on to the fragment registered through setCurrentMenu.
 */
package kr.tj.tjsmartplay_B.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.dialog.base.AbsMenuBaseDialogFragment;
import kr.tj.tjsmartplay_B.dialog.base.AbsNestedBaseDialogFragment;
import kr.tj.tjsmartplay_B.dialog.fragment.FunDialogBoardFragment;
import kr.tj.tjsmartplay_B.dialog.fragment.FunDialogMenuFragment;
import kr.tj.tjsmartplay_B.dialog.fragment.FunDialogRandomPlayFragment;

public class FunDialog extends AbsMenuBaseDialogFragment {
	private static final String tag = "ShareDialog";

	FrameLayout _dialog_fun_frame;
	AbsNestedBaseDialogFragment _funcurrentMenu;

	public FunDialog(Context activity) {
		super(activity);
	}

	public FunDialog() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.dialog_fun, container, false);

		initevent();

		return rootView;
	}

	private void initevent() {

		FragmentTransaction ft = this.getChildFragmentManager().beginTransaction();
		// Children get this dialog's listener instead of their own, so all navigation decisions
		// stay in mFunMenuClickListener.
		FunDialogMenuFragment funDialogMenu = new FunDialogMenuFragment(mFunMenuClickListener);
		ft.replace(R.id.dialog_fun_frame, funDialogMenu);
		ft.commit();
	}

	/**
	 * Must be called before a status change arrives, because recieveFromService uses
	 * _funcurrentMenu without a null check.
	 */
	public void setCurrentMenu(AbsNestedBaseDialogFragment currentFun) {

		this._funcurrentMenu = currentFun;
	}

	View.OnClickListener mFunMenuClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			FragmentTransaction ft = getChildFragmentManager().beginTransaction();
			int id = v.getId();
			if (id == R.id.btndialog_close) {
				dismiss();
			} else if (id == R.id.btnfun_menu_randomplay) {
				ft.replace(R.id.dialog_fun_frame, new FunDialogRandomPlayFragment(mFunMenuClickListener));
			} else if (id == R.id.btnfun_menu_view) {
				ft.replace(R.id.dialog_fun_frame, new FunDialogBoardFragment(mFunMenuClickListener));
			}

			ft.commit();
		}
	};

	@Override
	public void recieveFromService(int what, Object obj) {

		//MODE (1:일반, 7:예약)
		if (what == 0) {
			int status = (Integer) obj;
			// Only mode 1 or 7 is handled; any other value is dropped before the stored status is
			// touched.
			if ((status != 7 &&
					status != 1)) {
				return;
			}
			// Forwards only on a change: for statuses 1, 1, 7, the first 1 and the 7 reach the
			// menu, and the repeated 1 does not.
			if (status != _bfRefreshStatus) {
				_funcurrentMenu.recieveFromService(what, obj);
				_bfRefreshStatus = status;
			}
		}
	}

	@Override
	public void recieveFromSocket(int cmd, AbsSocketClientManager.CallBackData obj) {

	}
}
