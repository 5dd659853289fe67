/*
 * Shows the theme menu: nine buttons that each ask the main activity to open a theme sub-menu,
 * plus the shared bottom button group. onCreateView binds the views, then initevent attaches one
 * shared click listener to all nine buttons and seeds the last seen net status. Service messages
 * restyle the bottom buttons when the status changes to 7 or 1.
 */
package kr.tj.tjsmartplay_B.fragment.menu;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.fragment.base.AbsMenuAddBottomBaseFragment;
import kr.tj.tjsmartplay_B.fragment.base.AbsMenuBaseFragment;
import kr.tj.tjsmartplay_B.listener.OnSingleClickListener;

public class ThemeMenuFragment extends AbsMenuAddBottomBaseFragment {

	private static final String tag = "ThemeMenuFragment";

	Button _btnTheme;
	Button _btnHot;
	Button _btnGenre;
	Button _btnChild;
	Button _btnSongEx;
	Button _btnTJPsong;
	Button _btnVMedely;
	Button _btnBMedely;
	Button _btnMr;
	
	private ImageButton _btnbottom_remocon;
	private ImageButton _btnbottom_reserve;
	private ImageButton _btnbottom_fun;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the fragment identifies itself as the THEME menu from the
		// start.
		this._menu = AbsMenuBaseFragment.MenuList.THEME;
		super.onCreate(savedInstanceState);		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_theme_menu, container, false);

		this._btnbottom_remocon = (ImageButton) view.findViewById(R.id.btnbottom_remocon);
		this._btnbottom_reserve = (ImageButton) view.findViewById(R.id.btnbottom_reserve);
		this._btnbottom_fun = (ImageButton) view.findViewById(R.id.btnbottom_fun);

		this._btnbottom_remocon.setOnClickListener(this.mbottomMenuClickListener);
		this._btnbottom_reserve.setOnClickListener(this.mbottomMenuClickListener);
		this._btnbottom_fun.setOnClickListener(this.mbottomMenuClickListener);

		Log.d(ThemeMenuFragment.tag, "onCreateView");
		this._btnTheme = (Button) view.findViewById(R.id.btn_theme_menu_theme);
		this._btnHot = (Button) view.findViewById(R.id.btn_theme_menu_hot);
		this._btnGenre = (Button) view.findViewById(R.id.btn_theme_menu_genre);
		this._btnChild = (Button) view.findViewById(R.id.btn_theme_menu_child);
		this._btnSongEx = (Button) view.findViewById(R.id.btn_theme_menu_exp);
		this._btnTJPsong = (Button) view.findViewById(R.id.btn_theme_menu_tjlove);
		this._btnVMedely = (Button) view.findViewById(R.id.btn_theme_menu_vmedley);
		this._btnBMedely = (Button) view.findViewById(R.id.btn_theme_menu_bmedley);
		this._btnMr = (Button) view.findViewById(R.id.btn_theme_menu_mr);
		
		// Called after every button is bound, since it attaches listeners to each one and styles
		// the bottom buttons.
		this.initevent();

		String title = this._mainActivity.getResources().getString(R.string.strtitle_tsong);
		this._mainActivity.setCurrentMenu(this, true, title);
		return view;
	}

	/**
	 * Socket replies need no handling here.
	 */
	@Override
	public void recieveFromSocket(int refreshMsg, AbsSocketClientManager.CallBackData data) {

	}

	/**
	 * Only refreshMsg 0 is handled, with msg an Integer status. Restyling happens only when the
	 * status is 7 or 1 and differs from the last one stored. For example, last 7 and new 1
	 * restyles, while a repeated 1 is ignored.
	 */
	@Override
	public void recieveFromService(int refreshMsg, Object msg) {
		if (refreshMsg == 0) {
			int flag = (Integer) msg;
			if ((flag == 7 || flag == 1) && flag != this._bfRefreshStatus) {
				this._bfRefreshStatus = flag;
				this.setBottomBtnStyle();
			}
		}
	}

	/**
	 * Maps each button id to its MenuList entry and always passes true and 0 to selectMenu. Any
	 * other id does nothing.
	 */
	OnSingleClickListener mOnMainMenuClickListener = new OnSingleClickListener() {

		@Override
		public void onSingleClick(View v) {
			switch (v.getId()) {
				case R.id.btn_theme_menu_theme:
					ThemeMenuFragment.this._mainActivity.selectMenu(true, AbsMenuBaseFragment.MenuList.THEME_THEME, 0);
					break;
				case R.id.btn_theme_menu_hot:
					ThemeMenuFragment.this._mainActivity.selectMenu(true, AbsMenuBaseFragment.MenuList.THEME_HOT, 0);
					break;
				case R.id.btn_theme_menu_genre:
					ThemeMenuFragment.this._mainActivity.selectMenu(true, AbsMenuBaseFragment.MenuList.THEME_GENRE, 0);
					break;
				case R.id.btn_theme_menu_child:
					ThemeMenuFragment.this._mainActivity.selectMenu(true, AbsMenuBaseFragment.MenuList.THEME_CHILDSONG, 0);
					break;
				case R.id.btn_theme_menu_exp:
					ThemeMenuFragment.this._mainActivity.selectMenu(true, AbsMenuBaseFragment.MenuList.THEME_EXPSONG, 0);
					break;
				case R.id.btn_theme_menu_tjlove:
					ThemeMenuFragment.this._mainActivity.selectMenu(true, AbsMenuBaseFragment.MenuList.THEME_TJLOVESONG, 0);
					break;
				case R.id.btn_theme_menu_vmedley:
					ThemeMenuFragment.this._mainActivity.selectMenu(true, AbsMenuBaseFragment.MenuList.THEME_VMEDELY, 0);
					break;
				case R.id.btn_theme_menu_bmedley:
					ThemeMenuFragment.this._mainActivity.selectMenu(true, AbsMenuBaseFragment.MenuList.THEME_BMEDELY, 0);
					break;
				case R.id.btn_theme_menu_mr:
					ThemeMenuFragment.this._mainActivity.selectMenu(true, AbsMenuBaseFragment.MenuList.THEME_MR, 0);
					break;
				default:
					break;
			}
		}
	};

	private void initevent() {
		this._btnTheme.setOnClickListener(this.mOnMainMenuClickListener);
		this._btnHot.setOnClickListener(this.mOnMainMenuClickListener);
		this._btnGenre.setOnClickListener(this.mOnMainMenuClickListener);
		this._btnChild.setOnClickListener(this.mOnMainMenuClickListener);
		this._btnSongEx.setOnClickListener(this.mOnMainMenuClickListener);
		this._btnTJPsong.setOnClickListener(this.mOnMainMenuClickListener);
		this._btnVMedely.setOnClickListener(this.mOnMainMenuClickListener);
		this._btnBMedely.setOnClickListener(this.mOnMainMenuClickListener);
		this._btnMr.setOnClickListener(this.mOnMainMenuClickListener);
		
		// Seeds the last seen status so that recieveFromService reacts only to later changes.
		this._bfRefreshStatus = this._mainActivity.getNetStatus();
		this.setBottomBtnStyle();
		
	}

	/**
	 * The three bottom buttons are unselected when the net status is 1 and selected for any other
	 * status.
	 */
	private void setBottomBtnStyle() {
		int flag = this._mainActivity.getNetStatus();
		boolean isEnabled = true;

		if (flag == 1) {
			isEnabled = false;
		}
		this._btnbottom_remocon.setSelected(isEnabled);
		this._btnbottom_reserve.setSelected(isEnabled);
		this._btnbottom_fun.setSelected(isEnabled);
		
	}
}
