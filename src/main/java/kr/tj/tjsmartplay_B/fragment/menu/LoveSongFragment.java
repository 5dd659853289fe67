/*
 * Hosts a two-page ViewPager, with a tab button, an order spinner and an order toggle for each
 * page, plus three bottom menu buttons. It forwards sort and connection changes to the nested page
 * fragments. onCreate builds the pager adapter. onCreateView then finds every view, loads the tab
 * strip animations and calls initViewInfo, which wires the listeners and opens the page given to
 * the constructor. A spinner or toggle change makes the current page refresh with status 0 and
 * reselect itself, while a new device status of 7 or 1 is pushed to every created page.
 * changeTabVisible stores the requested state and starts a scale animation; the animation listener
 * then fixes the strip's final visibility and reports it to the current page.
 */
package kr.tj.tjsmartplay_B.fragment.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.ToggleButton;

import androidx.viewpager.widget.ViewPager;

import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.adapter.viewPagerAdapter;
import kr.tj.tjsmartplay_B.fragment.base.AbsMenuAddBottomBaseFragment;
import kr.tj.tjsmartplay_B.fragment.base.AbsMenuBaseFragment;
import kr.tj.tjsmartplay_B.fragment.base.AbsNestedBaseFragment;
import kr.tj.tjsmartplay_B.fragment.nested.ITabManagerCallBack;
import kr.tj.tjsmartplay_B.listener.OnSingleClickListener;
import kr.tj.tjsmartplay_B.net.WifiP2pManagerService;

public class LoveSongFragment extends AbsMenuAddBottomBaseFragment implements ITabManager {
	private static final String tag = "LoveSongFragment";

	/**
	 * Page count, passed to the adapter and used as the loop bound when status is pushed to pages;
	 * setStyle and the tab buttons only handle indexes 0 and 1.
	 */
	private final int _pageno = 2;

	viewPagerAdapter _adapter;

	/** 하단 메뉴 버튼 **/
	private ImageButton _btnbottom_remocon;
	private ImageButton _btnbottom_reserve;
	private ImageButton _btnbottom_fun;

	private ViewPager _viewPager;

	/** 서브 라인 **/
	private Button _btnnew;
	private Button _btnmy;

	/**
	 * Last requested tab strip state, written at the start of changeTabVisible before any
	 * animation runs, and read by the animation end handler to choose the final layout.
	 */
	private int _tabStatus = ITabManager.TAB_STATUS_EXPAND;
	private Animation _upAni;
	private Animation _downAni;
	private LinearLayout _tablinear = null;
	private ImageView _ivleft;
	private ImageView _ivright;

	/**
	 * Page opened first; it is given to the adapter in onCreate and to the pager in initViewInfo.
	 */
	private int _tabIdx = 0;

	private Spinner _orderbySpi_new = null;
	private Spinner _orderbySpi_my = null;

	private ToggleButton _order_new;
	private ToggleButton _order_my;

	/**
	 * menuIdx picks the initial page; a value other than 0 or 1 leaves every tab unstyled in
	 * setStyle.
	 */
	public LoveSongFragment(int menuIdx) {
		super();
		this._tabIdx = menuIdx;
	}

	public LoveSongFragment() {
		this(0);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// _menu is set first because the adapter constructor takes it; the child fragment manager
		// ties the nested pages to this fragment's lifecycle.
		this._menu = AbsMenuBaseFragment.MenuList.LOVESONG;
		this._adapter = new viewPagerAdapter(this.getChildFragmentManager(), this._pageno, this._menu, this._tabIdx);
		super.onCreate(savedInstanceState);
	}

	/**
	 * Dereferences every view found in onCreateView, so it must run after those lookups; idx is
	 * the page shown first and styled.
	 */
	private void initViewInfo(int idx) {
		/** select spinner **/
		String[] arr = this.getResources().getStringArray(R.array.arr_order_text);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this._mainActivity, R.layout.row_orispinner, arr);
		adapter.setDropDownViewResource(R.layout.row_orispinner_child);
		this._orderbySpi_new.setAdapter(adapter);
		// Any selection, including the one a spinner reports after its first layout, reloads the
		// current page by passing status 0 to it and then calling selectedMe.
		this._orderbySpi_new.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				AbsNestedBaseFragment tf = (AbsNestedBaseFragment) ((viewPagerAdapter) _viewPager.getAdapter()).getFragment(_viewPager.getCurrentItem());
						
				tf.refreshConnectionStatus(0);
				tf.selectedMe();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		adapter = new ArrayAdapter<String>(this._mainActivity, R.layout.row_orispinner, arr);
		adapter.setDropDownViewResource(R.layout.row_orispinner_child);
		this._orderbySpi_my.setAdapter(adapter);
		this._orderbySpi_my.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				AbsNestedBaseFragment tf = (AbsNestedBaseFragment) ((viewPagerAdapter) _viewPager.getAdapter()).getFragment(_viewPager.getCurrentItem());
				tf.refreshConnectionStatus(0);
				tf.selectedMe();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// Flipping either toggle reloads the current page in the same way as a spinner change.
		this._order_new.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				AbsNestedBaseFragment tf = (AbsNestedBaseFragment) ((viewPagerAdapter) _viewPager.getAdapter()).getFragment(_viewPager.getCurrentItem());
				tf.refreshConnectionStatus(0);
				tf.selectedMe();
			}
		});

		this._order_my.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				AbsNestedBaseFragment tf = (AbsNestedBaseFragment) ((viewPagerAdapter) _viewPager.getAdapter()).getFragment(_viewPager.getCurrentItem());
				tf.refreshConnectionStatus(0);
				tf.selectedMe();
			}
		});

		// viewpager
		this._viewPager.setAdapter(this._adapter);
		this._viewPager.setCurrentItem(idx);
		this._viewPager.setOnPageChangeListener(this.mPageChangeListener);
		this._viewPager.setOffscreenPageLimit(1);

		// selected tab style
		this.setStyle(idx);

		// view style
		this._btnnew.setOnClickListener(this.TJSubButtonClickListener);
		this._btnmy.setOnClickListener(this.TJSubButtonClickListener);

		// Seeds the last seen status, so recieveFromService ignores a first report that equals the
		// current one.
		this._bfRefreshStatus = this._mainActivity.getNetStatus();

		this.setBottomBtnStyle();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		// Every view is looked up from this inflated layout before initViewInfo runs.
		View loveview = inflater.inflate(R.layout.frag_lovesong_order, container, false);

		this._btnbottom_remocon = (ImageButton) loveview.findViewById(R.id.btnbottom_remocon);
		this._btnbottom_reserve = (ImageButton) loveview.findViewById(R.id.btnbottom_reserve);
		this._btnbottom_fun = (ImageButton) loveview.findViewById(R.id.btnbottom_fun);

		this._btnbottom_remocon.setOnClickListener(this.mbottomMenuClickListener);
		this._btnbottom_reserve.setOnClickListener(this.mbottomMenuClickListener);
		this._btnbottom_fun.setOnClickListener(this.mbottomMenuClickListener);

		this._viewPager = (ViewPager) loveview.findViewById(R.id.viewpager);

		this._btnnew = (Button) loveview.findViewById(R.id.btntab_lovesong_new);
		this._btnmy = (Button) loveview.findViewById(R.id.btntab_lovesong_my);

		this._orderbySpi_new = (Spinner) loveview.findViewById(R.id.sporderby_lovesong_new);
		this._order_new = (ToggleButton) loveview.findViewById(R.id.tgborder_lovesong_new);
		this._order_my = (ToggleButton) loveview.findViewById(R.id.tgborder_lovesong_my);
		this._orderbySpi_my = (Spinner) loveview.findViewById(R.id.sporderby_lovesong_my);

		this._tablinear = (LinearLayout) loveview.findViewById(R.id.listmenu);
		// Both animations share one listener, which acts on _tabStatus rather than on which
		// animation finished.
		this._upAni = AnimationUtils.loadAnimation(this._mainActivity, R.anim.ani_scaleup);
		this._downAni = AnimationUtils.loadAnimation(this._mainActivity, R.anim.ani_scaledown);
		this._upAni.setAnimationListener(this._tabAnimationListnener);
		this._downAni.setAnimationListener(this._tabAnimationListnener);

		this.initViewInfo(this._tabIdx);

		String title = this.getResources().getString(R.string.strtitle_lsong);
		this._mainActivity.setCurrentMenu(this, true, title);

		return loveview;
	}

	/** view style 설정 **/
	public void setStyle(int idx) {
		// Clears every tab and hides all four sort controls, then shows only the pair for idx. For
		// example, idx 1 selects the my tab and shows _order_my and _orderbySpi_my; any other
		// value leaves everything hidden and unselected.
		this._btnnew.setSelected(false);
		this._btnmy.setSelected(false);

		this._order_my.setVisibility(View.GONE);
		this._order_new.setVisibility(View.GONE);
		this._orderbySpi_my.setVisibility(View.GONE);
		this._orderbySpi_new.setVisibility(View.GONE);

		switch (idx) {
		case 0:
			this._btnnew.setSelected(true);
			this._order_new.setVisibility(View.VISIBLE);
			this._orderbySpi_new.setVisibility(View.VISIBLE);
			break;
		case 1:

			this._btnmy.setSelected(true);
			this._order_my.setVisibility(View.VISIBLE);
			this._orderbySpi_my.setVisibility(View.VISIBLE);
			break;
		}
	}

	/** 하단 버튼 스타일 설정 **/
	private void setBottomBtnStyle() {
		// isOn is true when the status equals COM_STATUS_ALL_OFF, and the three buttons are then
		// drawn unselected; any other status selects all of them.
		boolean isOn = this._mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_ALL_OFF;

		this._btnbottom_remocon.setSelected(!isOn);
		this._btnbottom_reserve.setSelected(!isOn);
		this._btnbottom_fun.setSelected(!isOn);
	}

	/** 기기 상태 변경 시 전달 받음 **/
	@Override
	public void recieveFromService(int type, Object data) {
		// Read before the loop so that only the visible page gets selectedMe.
		int currentPosition = this._viewPager.getCurrentItem();
		AbsNestedBaseFragment f = null;

		switch (type) {
		/** 기기 상태 **/
		case 0:
			// Type 0 carries an Integer status. Only 7 or 1 is acted on, and only when it differs
			// from the previous value: a report of 1 followed by 7 updates twice, while 7 followed
			// by 7 updates at most once.
			int val = (Integer) data;

			if (val == 7 || val == 1) {
				/** 이전에 받은 값과 다를 경우만 반영 **/
				if (val != this._bfRefreshStatus) {
					// Pushes the status to every page the pager has created. Only the
					// visible page also gets selectedMe.
					for (int i = 0; i < this._pageno; i++) {
						// A null result from getFragment is skipped, so the loop tolerates pages
						// that have not been created.
						f = (AbsNestedBaseFragment) ((viewPagerAdapter) this._viewPager.getAdapter()).getFragment(i);
						if (f == null)
							continue;

						/** 현재 선택된 멤버 뿐만 아니라 다른 멤버들에게도 상태를 전달한다. **/
						f.refreshConnectionStatus(val);

						/** 현재 선택된 프레그먼트는 selecteMe 바로 call **/
						if (currentPosition == i) {
							f.selectedMe();
						}
					}

					// Recorded only after every page is updated; the bottom buttons are then
					// restyled from the live network status, not from val.
					this._bfRefreshStatus = val;

					this.setBottomBtnStyle();
				}
			}
			break;
		}
	};

	/** viewpager select listener **/
	ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			// Reached both from a swipe and from a tab button click. It syncs the tab styling,
			// reopens a collapsed strip, then lets the new page refresh if the adapter returns
			// one.
			LoveSongFragment.this.setStyle(position);

			if (LoveSongFragment.this._tabStatus == ITabManager.TAB_STATUS_CLOSE) {
				LoveSongFragment.this.changeTabVisible(ITabManager.TAB_STATUS_EXPAND);
			}

			AbsNestedBaseFragment tf = (AbsNestedBaseFragment) ((viewPagerAdapter) LoveSongFragment.this._viewPager.getAdapter()).getFragment(position);
			if (tf != null)
				tf.selectedMe();
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	};

	private Animation.AnimationListener _tabAnimationListnener = new Animation.AnimationListener() {

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
			int cp = LoveSongFragment.this._viewPager.getCurrentItem();
			((viewPagerAdapter) LoveSongFragment.this._viewPager.getAdapter()).getFragment(cp);
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			int cp = LoveSongFragment.this._viewPager.getCurrentItem();
			// The current page is cast straight to ITabManagerCallBack, so every page must
			// implement it.
			ITabManagerCallBack frag = (ITabManagerCallBack) ((viewPagerAdapter) LoveSongFragment.this._viewPager.getAdapter()).getFragment(cp);

			switch (LoveSongFragment.this._tabStatus) {
			/** visible → gone **/
			case ITabManager.TAB_STATUS_CLOSE:
				// Scale and visibility are set explicitly because a view Animation does not change
				// view properties. CLOSE leaves the strip gone at scale 0 and EXPAND leaves it
				// visible at scale 1, and the page is told which state was reached.
				LoveSongFragment.this._tablinear.setScaleY(0.0f);
				LoveSongFragment.this._tablinear.setVisibility(View.GONE);

				frag.completeTabRefresh(ITabManager.TAB_STATUS_CLOSE);

				break;
			/** gone → visible **/
			case ITabManager.TAB_STATUS_EXPAND:

				LoveSongFragment.this._tablinear.setVisibility(View.VISIBLE);
				LoveSongFragment.this._tablinear.setScaleY(1.0f);

				frag.completeTabRefresh(ITabManager.TAB_STATUS_EXPAND);
				break;
			}
		}
	};

	/** tab visible **/
	@Override
	public void changeTabVisible(int status) {
		// The status is stored even before the view exists, so getStatus reports it and only the
		// animation is skipped; a value that is neither constant starts no animation.
		this._tabStatus = status;
		
		if(this._tablinear == null) return;
		
		switch (status) {
		case ITabManager.TAB_STATUS_CLOSE:
			this._tablinear.startAnimation(this._downAni);
			break;
		case ITabManager.TAB_STATUS_EXPAND:
			this._tablinear.startAnimation(this._upAni);
			break;
		}

	}

	@Override
	public int getStatus() {
		return this._tabStatus;
	}

	@Override
	public int getCurrentItem() {
		return this._viewPager.getCurrentItem();
	}

	@Override
	public AbsNestedBaseFragment getCurrentFragment() {
		int idx = this._viewPager.getCurrentItem();
		// The cast requires every page the adapter returns to be an AbsNestedBaseFragment.
		return (AbsNestedBaseFragment) ((viewPagerAdapter) this._viewPager.getAdapter()).getFragment(idx);
	}

	@Override
	public void setCurrentItem(int ci) {
		// Goes through the pager, so when the index changes onPageSelected restyles the tabs and
		// reselects the page.
		this._viewPager.setCurrentItem(ci);
	}
	
	@Override
	public void recieveFromSocket(int socketType, AbsSocketClientManager.CallBackData arg) {
	}

	OnSingleClickListener TJSubButtonClickListener = new OnSingleClickListener() {

		@Override
		public void onSingleClick(View v) {
			// Tab buttons only switch pages; the tab styling then follows from onPageSelected.
			int id = v.getId();
			if (id == R.id.btntab_lovesong_new) {
				LoveSongFragment.this._viewPager.setCurrentItem(0);
			} else if (id == R.id.btntab_lovesong_my) {
				LoveSongFragment.this._viewPager.setCurrentItem(1);
			}
		}
	};

	/**
	 * These getters hand callers each page's spinner and toggle. They return null until
	 * onCreateView has run.
	 */
	public Spinner get_orderbySpi_new() {
		return _orderbySpi_new;
	}

	public Spinner get_orderbySpi_my() {
		return _orderbySpi_my;
	}

	public ToggleButton get_order_new() {
		return _order_new;
	}

	public ToggleButton get_order_my() {
		return _order_my;
	}

}
