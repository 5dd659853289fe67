/*
 * Hosts six song-list pages in a ViewPager, with a row of tab buttons above them and three bottom
 * buttons below. Tab clicks and swipes both go through the pager, whose page-change listener
 * restyles the tab row, scrolls it and tells the newly shown page it is selected. Socket data goes
 * only to the visible page, while connection-status broadcasts reach every created page and the
 * bottom buttons. The tab row is shown or hidden through changeTabVisible, and the animation
 * listener reads the stored flag when an animation ends to fix the final scale and visibility.
 * onCreate must run before onCreateView, because the adapter built there is attached in
 * initViewInfo.
 */
package kr.tj.tjsmartplay_B.fragment.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.adapter.viewPagerAdapter;
import kr.tj.tjsmartplay_B.fragment.base.AbsMenuAddBottomBaseFragment;
import kr.tj.tjsmartplay_B.fragment.base.AbsMenuBaseFragment;
import kr.tj.tjsmartplay_B.fragment.base.AbsNestedBaseFragment;
import kr.tj.tjsmartplay_B.listener.OnSingleClickListener;
import kr.tj.tjsmartplay_B.net.WifiP2pManagerService;

public class ThemeHotSongFragment extends AbsMenuAddBottomBaseFragment implements ITabManager {

	private static final String TAG = ThemeHotSongFragment.class.getSimpleName();
	viewPagerAdapter _adapter;

	/**
	 * Number of pages and tab buttons; it also sets the adapter size, the offscreen limit and the
	 * bound of the refresh loop.
	 */
	private final int _pageno = 6;

	private RelativeLayout _tablinear; // tab
	private HorizontalScrollView _hScrollView; // tab scroll
	private ImageView _ivleft, _ivright; // tab scroll icon

	private ImageButton _btnbottom_remocon, _btnbottom_reserve, _btnbottom_fun;


	//define view
	private Button _btn_tab_f01, _btn_tab_f02, _btn_tab_f03, _btn_tab_f04, _btn_tab_f05, _btn_tab_f06;

	//tab animation
	private  Animation _upAni,  _downAni;

	/**
	 * 0 means the tab row is shown, 1 means it is hidden; the animation listener reads it when an
	 * animation ends.
	 */
	private  int _tabStatus = 0;

	private ViewPager _viewPager;

	/**
	 * Page shown first, set by the constructor and applied in initViewInfo.
	 */
	private int _tabIdx = 0;

	//default tab index assign
	public ThemeHotSongFragment(){
		this(0);
	}

	public ThemeHotSongFragment(int tabIdex){
		_tabIdx=tabIdex;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// _menu is assigned before the adapter is built because the adapter receives it.
		_menu = AbsMenuBaseFragment.MenuList.THEME_HOT;
		_adapter = new viewPagerAdapter(getChildFragmentManager(), _pageno, _menu);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		View v = inflater.inflate(R.layout.frag_theme_hot, container, false);
		_btnbottom_remocon = (ImageButton) v.findViewById(R.id.btnbottom_remocon);
		_btnbottom_reserve = (ImageButton) v.findViewById(R.id.btnbottom_reserve);
		_btnbottom_fun = (ImageButton) v.findViewById(R.id.btnbottom_fun);

		_btnbottom_remocon.setOnClickListener(mbottomMenuClickListener);
		_btnbottom_reserve.setOnClickListener(mbottomMenuClickListener);
		_btnbottom_fun.setOnClickListener(mbottomMenuClickListener);


		_hScrollView = (HorizontalScrollView) v.findViewById(R.id.framelisubmenu);
		_ivleft = (ImageView) v.findViewById(R.id.ivtab_left);
		_ivright = (ImageView) v.findViewById(R.id.ivtab_right);
		_viewPager = (ViewPager) v.findViewById(R.id.viewpager);
		
		_btn_tab_f01 = (Button) v.findViewById(R.id.btntab_hot_f01);
		_btn_tab_f02 = (Button) v.findViewById(R.id.btntab_hot_f02);
		_btn_tab_f03 = (Button) v.findViewById(R.id.btntab_hot_f03);
		_btn_tab_f04 = (Button) v.findViewById(R.id.btntab_hot_f04);
		_btn_tab_f05 = (Button) v.findViewById(R.id.btntab_hot_f05);
		_btn_tab_f06 = (Button) v.findViewById(R.id.btntab_hot_f06);
		_tablinear = (RelativeLayout) v.findViewById(R.id.listmenu);
				
		_upAni = AnimationUtils.loadAnimation(_mainActivity, R.anim.ani_scaleup);
		_downAni = AnimationUtils.loadAnimation(_mainActivity, R.anim.ani_scaledown);
		// Both animations share one listener, which decides by _tabStatus rather than by which
		// animation ended.
		_upAni.setAnimationListener(_tabAnimationListnener);
		_downAni.setAnimationListener(_tabAnimationListnener);

		initViewInfo(_tabIdx);

		String strTitle = this.getResources().getString(R.string.strtitle_tsong_hot);
		_mainActivity.setCurrentMenu(this, true, strTitle);

		return v;
	}

	@Override
	public void recieveFromSocket(int requestCode, AbsSocketClientManager.CallBackData recieveData) {

		int pos = _viewPager.getCurrentItem();

		// The casts assume the pager's adapter is a viewPagerAdapter and its pages are
		// AbsNestedBaseFragment; if the page has not been created yet, the data is dropped.
		AbsNestedBaseFragment frag = (AbsNestedBaseFragment) ((viewPagerAdapter) _viewPager.getAdapter()).getFragment(pos);

		if (frag != null)
			frag.recieveFromSocket(requestCode, recieveData);
	}

	@Override
	public void recieveFromService(int infoType, Object data) {
		int pos = _viewPager.getCurrentItem();
		// 0: connection status refresh
		if(infoType == 0){
			int status = (Integer)data;

			// Work happens only for status 7 or 1, and only when it differs from the last handled
			// status; for example, 7 followed by 7 is ignored, while 7 followed by 1 refreshes.
			if ((status == 7 ||  status == 1) && status != _bfRefreshStatus) {

				// This covers all six pages; a page the pager has not created yet is skipped.
				for(int i=0; i < _pageno; i++ ) {
					AbsNestedBaseFragment frag = (AbsNestedBaseFragment) ((viewPagerAdapter) _viewPager.getAdapter()).getFragment(i);
					if (frag == null)
						continue;

					frag.refreshConnectionStatus(status);

					// Only the visible page gets the raw event and the selectedMe call; the other
					// pages only get the status refresh.
					if(pos == i){
						frag.recieveFromService(infoType, data);
						frag.selectedMe();
					}
				}
				_bfRefreshStatus = status;
				// The bottom buttons read the activity's current net status, not the received
				// value.
				setBottomBtnStyle();
			}
		}
	}

	//------------------------------
	//tab visiblity control
	@Override
	public void changeTabVisible(int flag) {
		// The flag is stored before the null check, so getStatus reflects the request even before
		// the view exists; values other than 0 and 1 are only stored.
		_tabStatus = flag;

		if (_tablinear == null)  return;

		switch(flag){
		case 0:
			_tablinear.setVisibility(View.VISIBLE);
			// The scale is reset because the hide path leaves the row at scale 0.
			_tablinear.setScaleY(1.0f);
			_tablinear.startAnimation(_upAni);
			break;

		case 1:
			_tablinear.startAnimation(_downAni);
			break;
		}
	}

	@Override
	public int getStatus() {
		return _tabStatus;
	}

	@Override
	public int getCurrentItem() {
		return _viewPager.getCurrentItem();
	}

	@Override
	public void setCurrentItem(int index) {
		_viewPager.setCurrentItem(index);
	}

	@Override
	public AbsNestedBaseFragment getCurrentFragment(){
		int pos = _viewPager.getCurrentItem();
		return  (AbsNestedBaseFragment) ((viewPagerAdapter) _viewPager.getAdapter()).getFragment(pos);
	}


	//------------------------------------------------
	private void initViewInfo(int index) {

		_viewPager.setAdapter(_adapter);
		_viewPager.setCurrentItem(index);

		_viewPager.setOnPageChangeListener(mPageChangeListener);
		// A limit of five keeps all six pages alive once created, so the refresh loop can reach
		// each of them.
		_viewPager.setOffscreenPageLimit(_pageno - 1);

		_ivleft.setVisibility(View.INVISIBLE);
		_ivright.setVisibility(View.INVISIBLE);

		setStyle(index);

		//set listener
		_btn_tab_f01.setOnClickListener(TJSubButtonClickListener);
		_btn_tab_f02.setOnClickListener(TJSubButtonClickListener);
		_btn_tab_f03.setOnClickListener(TJSubButtonClickListener);
		_btn_tab_f04.setOnClickListener(TJSubButtonClickListener);
		_btn_tab_f05.setOnClickListener(TJSubButtonClickListener);
		_btn_tab_f06.setOnClickListener(TJSubButtonClickListener);

		// Seeding with the current status means a first broadcast that equals it is skipped.
		_bfRefreshStatus = _mainActivity.getNetStatus();
		setBottomBtnStyle();
	}

	ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrollStateChanged(int arg0) {}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int pos) {
			setStyle(pos);

			// Changing pages brings back a hidden tab row.
			if(_tabStatus==1)	changeTabVisible(0);

			AbsNestedBaseFragment frag = (AbsNestedBaseFragment) ((viewPagerAdapter) _viewPager.getAdapter()).getFragment(pos);
			if(frag != null)
				frag.selectedMe();
		}
	};

	OnSingleClickListener TJSubButtonClickListener = new OnSingleClickListener() {
		@Override
		public void onSingleClick(View v) {
			int id = v.getId();
			// Setting the item fires onPageSelected only when the page actually changes, so
			// tapping the current tab has no visible effect.
			if (id == R.id.btntab_hot_f01) _viewPager.setCurrentItem(0);
			else if (id == R.id.btntab_hot_f02) _viewPager.setCurrentItem(1);
			else if (id == R.id.btntab_hot_f03) _viewPager.setCurrentItem(2);
			else if (id == R.id.btntab_hot_f04) _viewPager.setCurrentItem(3);
			else if (id == R.id.btntab_hot_f05) _viewPager.setCurrentItem(4);
			else if (id == R.id.btntab_hot_f06) _viewPager.setCurrentItem(5);
		}
	};

	public void setStyle(int pos) {

		// Both arrows are shown first, and only the arrow at an end is hidden; a pos outside 0 to
		// 5 leaves no tab selected and both arrows visible.
		_ivleft.setVisibility(View.VISIBLE);
		_ivright.setVisibility(View.VISIBLE);
		_btn_tab_f01.setSelected(false);
		_btn_tab_f02.setSelected(false);
		_btn_tab_f03.setSelected(false);
		_btn_tab_f04.setSelected(false);
		_btn_tab_f05.setSelected(false);
		_btn_tab_f06.setSelected(false);
		
		switch (pos) {
		case 0:
			_btn_tab_f01.setSelected(true);
			_ivleft.setVisibility(View.INVISIBLE);
			setScroll(pos, _btn_tab_f01);
			break;
		case 1:
			_btn_tab_f02.setSelected(true);
			setScroll(pos, _btn_tab_f02);
			break;
		case 2:
			_btn_tab_f03.setSelected(true);
			setScroll(pos, _btn_tab_f03);
			break;
		case 3:
			_btn_tab_f04.setSelected(true);
			setScroll(pos, _btn_tab_f04);
			break;
		case 4:
			_btn_tab_f05.setSelected(true);
			setScroll(pos, _btn_tab_f05);
			break;
		case 5:
			_btn_tab_f06.setSelected(true);
			_ivright.setVisibility(View.INVISIBLE);
			setScroll(pos, _btn_tab_f06);
			break;
		}

	}

	private void setScroll(int pos, Button tb) {
		int scrollSize = 0;
		// For any tab but the first, this scrolls so the button starts one button width from the
		// left edge; for example, x=300 and width 120 give a scroll of 180. The first tab scrolls
		// back to 0.
		if ((pos + 1) > 1)
			scrollSize = (int) tb.getX() - tb.getWidth();
		_hScrollView.scrollTo(scrollSize, 0);
	}

	Animation.AnimationListener _tabAnimationListnener = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) { }

		@Override
		public void onAnimationRepeat(Animation animation) { }

		@Override
		public void onAnimationEnd(Animation animation) {
			// Sets the final state after either animation, so the row stays in place instead of
			// snapping back.
			switch(_tabStatus){
			case 0:
				_tablinear.setVisibility(View.VISIBLE);
				_tablinear.setScaleY(1.0f);
				break;

			case 1:
				_tablinear.setScaleY(0.0f);
				_tablinear.setVisibility(View.GONE);
				break;
			}
		}
	};

	private void setBottomBtnStyle(){
		// The bottom buttons are marked selected whenever the net status is anything other than
		// all off.
		boolean disConnect =_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_ALL_OFF;

		_btnbottom_remocon.setSelected(!disConnect);
		_btnbottom_reserve.setSelected(!disConnect);
		_btnbottom_fun.setSelected(!disConnect);
	}
}
