/*
 * Hosts a ten-page ViewPager of nested list fragments under a horizontally scrolling strip of ten
 * tab buttons, plus three bottom buttons. Tab clicks and swipes both end in onPageSelected, which
 * restyles the strip, reshows it if hidden and notifies the chosen page. Socket data goes only to
 * the current page, while service status 1 or 7 is pushed to every instantiated page when it
 * differs from the last value kept in _bfRefreshStatus. changeTabVisible stores the wanted strip
 * state in _tabStatus and starts a scale animation whose end listener applies visibility and tells
 * the current page. The adapter is built in onCreate, so onCreateView depends on it having run.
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
import kr.tj.tjsmartplay_B.fragment.nested.ITabManagerCallBack;
import kr.tj.tjsmartplay_B.listener.OnSingleClickListener;

public class PopularSongFragment extends AbsMenuAddBottomBaseFragment implements ITabManager {
	
	private static final String tag = "PopularSongFragment";
	
	/**
	 * Page count: it sizes the adapter, the status loop and the offscreen limit, and must match
	 * the ten tab buttons and the cases 0 to 9 in setStyle and the click listener.
	 */
	private final int _pageno = 10;
	viewPagerAdapter _adapter;
	private ViewPager _viewPager;
	/**
	 * Strip state read by the animation listener: 0 means shown, 1 means hidden.
	 */
	private int _tabStatus = 0; 
	private RelativeLayout	_tablinear = null;
	private HorizontalScrollView _hScrollView;
	private ImageView _ivleft;
	private ImageView _ivright;
	private ImageButton _btnbottom_remocon;
	private ImageButton _btnbottom_reserve;
	private ImageButton _btnbottom_fun;
	private Button _btnkor;
	private Button _btnpop;
	private Button _btnjpop;
	private Button _btnost;
	private Button _btnf01;
	private Button _btnf02;
	private Button _btnf03;
	private Button _btnf04;
	private Button _btnf05;
	private Button _btnf06;
	private Animation _upAni;
	private Animation _downAni;
	/**
	 * Page opened when the view is built; comes from the constructor and is replaced by a saved
	 * "tabindex" in onCreate.
	 */
	private int _tabIdx = 0;
	
	public PopularSongFragment(){
		this(0);
	}
	
	public PopularSongFragment(int tabindex){
		super();
		_tabIdx = tabindex;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before the adapter is built, because the adapter takes _menu as an argument.
		_menu = AbsMenuBaseFragment.MenuList.POPULARSONG;
		// When the key is absent the default keeps the constructor value.
		if(savedInstanceState != null) _tabIdx = savedInstanceState.getInt("tabindex", _tabIdx);
		_adapter = new viewPagerAdapter(getChildFragmentManager(), _pageno, _menu);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("tabindex", _tabIdx);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View v = inflater.inflate(R.layout.frag_popularsong, container, false);

		_btnbottom_remocon = (ImageButton)v.findViewById(R.id.btnbottom_remocon);
		_btnbottom_reserve = (ImageButton)v.findViewById(R.id.btnbottom_reserve);
		_btnbottom_fun = (ImageButton)v.findViewById(R.id.btnbottom_fun);
		_btnbottom_remocon.setOnClickListener(mbottomMenuClickListener);
		_btnbottom_reserve.setOnClickListener(mbottomMenuClickListener);
		_btnbottom_fun.setOnClickListener(mbottomMenuClickListener);
		
		_hScrollView = (HorizontalScrollView)v.findViewById(R.id.framelisubmenu);
		_ivleft = (ImageView)v.findViewById(R.id.ivtab_left);
		_ivright = (ImageView)v.findViewById(R.id.ivtab_right);
		_viewPager = (ViewPager)v.findViewById(R.id.viewpager);
		_btnkor = (Button)v.findViewById(R.id.btntab_kor);
		_btnpop = (Button)v.findViewById(R.id.btntab_pop);
		_btnjpop = (Button)v.findViewById(R.id.btntab_jpop);
		_btnost = (Button)v.findViewById(R.id.btntab_ost);
		_btnf01 = (Button)v.findViewById(R.id.btntab_f01);
		_btnf02 = (Button)v.findViewById(R.id.btntab_f02);
		_btnf03 = (Button)v.findViewById(R.id.btntab_f03);
		_btnf04 = (Button)v.findViewById(R.id.btntab_f04);
		_btnf05 = (Button)v.findViewById(R.id.btntab_f05);
		_btnf06 = (Button)v.findViewById(R.id.btntab_f06);
		_tablinear = (RelativeLayout)v.findViewById(R.id.listmenu);
		
		_upAni = AnimationUtils.loadAnimation(_mainActivity, R.anim.ani_scaleup);
		_downAni = AnimationUtils.loadAnimation(_mainActivity, R.anim.ani_scaledown);
		_upAni.setAnimationListener(_tabAnimationListnener);
		_downAni.setAnimationListener(_tabAnimationListnener);
		// Runs after every lookup above, since setStyle touches all ten tab buttons and both
		// arrows.
		initViewInfo(_tabIdx);
		
		String strtitle = getResources().getString(R.string.strtitle_psong);
		_mainActivity.setCurrentMenu(this, true, strtitle);
		return v;
	}
	
	@Override
	public void recieveFromSocket(int what, AbsSocketClientManager.CallBackData data){
		// If the current page has not been created yet, the socket data is dropped.
		int idx = _viewPager.getCurrentItem();
		AbsNestedBaseFragment frag = (AbsNestedBaseFragment)((viewPagerAdapter)_viewPager.getAdapter()).getFragment(idx);
		if (frag != null)
			frag.recieveFromSocket(what, data);
	}
	
	@Override
	public void recieveFromService(int what, Object data) {
		int idx = _viewPager.getCurrentItem();
		if(what == 0){
			// The unboxing cast throws ClassCastException if data is not an Integer.
			int status = (int)data;
			if(status != 7 && status != 1)return;
			// Repeats are not rebroadcast: with a stored 1, updates 1, 1, 7 push only the 7.
			if(status != _bfRefreshStatus){
				// Every one of the _pageno pages is visited; a page not yet instantiated is skipped.
				for(int i= 0; i < _pageno; i ++){
					AbsNestedBaseFragment fragment = (AbsNestedBaseFragment)
							((viewPagerAdapter)_viewPager.getAdapter()).getFragment(i);
					if (fragment == null)
						continue;
					fragment.refreshConnectionStatus(status);
					// Only the visible page gets the raw event and selectedMe, after its
					// connection status is refreshed like the others.
					if(idx == i){
						fragment.recieveFromService(what, data);
						fragment.selectedMe();
					}
				}
				// Stored after the loop so the next equal value is skipped; setBottomBtnStyle
				// reads the status from _mainActivity, not from this field.
				_bfRefreshStatus = status;
				setBottomBtnStyle();
			}
		}
	}
	
	@Override
	public void changeTabVisible(int newStatus){
		// Stored before the null check, so getStatus reports the request even before the view
		// exists; values other than 0 and 1 are stored but start no animation.
		_tabStatus = newStatus;
		if(_tablinear == null)return;
		switch(newStatus){
		case 0:
			_tablinear.startAnimation(_upAni); 
			break;
		case 1:
			_tablinear.startAnimation(_downAni); 
			break;
		}
	}
	Animation.AnimationListener _tabAnimationListnener = new Animation.AnimationListener(){
		@Override
		public void onAnimationEnd(Animation animation) {
			int idx = _viewPager.getCurrentItem();
			ITabManagerCallBack f = (ITabManagerCallBack)((viewPagerAdapter)_viewPager.getAdapter()).getFragment(idx);
			// The outcome follows _tabStatus, not which animation ended. The cast above requires
			// every page fragment to implement ITabManagerCallBack, and the page receives the same
			// 0 or 1 once visibility is final.
			switch (_tabStatus) {
				case 0:
					_tablinear.setVisibility(View.VISIBLE);
					_tablinear.setScaleY(1f);
					if(f != null) f.completeTabRefresh(0);	
					break;
				case 1:
					_tablinear.setScaleY(0f);
					_tablinear.setVisibility(View.GONE);
					if(f != null) f.completeTabRefresh(1);						
					break;
			}
		}	
		@Override
		public void onAnimationRepeat(Animation animation) {
			int idx = _viewPager.getCurrentItem();
			((viewPagerAdapter)_viewPager.getAdapter()).getFragment(idx);
		}	
		@Override
		public void onAnimationStart(Animation animation) {
		}
	};
	
	@Override
	public int getStatus(){return _tabStatus;}
	@Override
	public int getCurrentItem(){return _viewPager.getCurrentItem();}
	@Override
	public void setCurrentItem(int idx){_viewPager.setCurrentItem(idx);}
	@Override
	public AbsNestedBaseFragment getCurrentFragment(){
		int idx = _viewPager.getCurrentItem();
		return (AbsNestedBaseFragment)((viewPagerAdapter)_viewPager.getAdapter()).getFragment(idx);
	}
	
	private void initViewInfo(int idx){ 
		// The adapter is attached before setCurrentItem so the index applies to real pages.
		_viewPager.setAdapter(_adapter);
		_viewPager.setCurrentItem(idx);
		// Registered after setCurrentItem, so the initial selection does not reach onPageSelected;
		// setStyle is called directly below instead.
		_viewPager.setOnPageChangeListener(mPageChangeListener);
		// A limit of 9 keeps all other pages alive once created, which lets the status loop reach
		// pages that are off screen.
		_viewPager.setOffscreenPageLimit(_pageno - 1);
		setStyle(idx);
		_btnkor.setOnClickListener(TJSubButtonClickListener);
		_btnpop.setOnClickListener(TJSubButtonClickListener);
		_btnjpop.setOnClickListener(TJSubButtonClickListener);
		_btnost.setOnClickListener(TJSubButtonClickListener);
		_btnf01.setOnClickListener(TJSubButtonClickListener);
		_btnf02.setOnClickListener(TJSubButtonClickListener);
		_btnf03.setOnClickListener(TJSubButtonClickListener);
		_btnf04.setOnClickListener(TJSubButtonClickListener);
		_btnf05.setOnClickListener(TJSubButtonClickListener);
		_btnf06.setOnClickListener(TJSubButtonClickListener);
		// Baseline taken from the activity so a first service update equal to the current status
		// is not rebroadcast.
		_bfRefreshStatus = _mainActivity.getNetStatus();
		setBottomBtnStyle();
	}
	ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener(){
		@Override
		public void onPageScrollStateChanged(int state) {}
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
		@Override
		public void onPageSelected(int idx) {       
			setStyle(idx);
			// Moving to another page while the strip is hidden animates it back in.
			if(_tabStatus == 1)changeTabVisible(0);
			AbsNestedBaseFragment f = (AbsNestedBaseFragment)((viewPagerAdapter)_viewPager.getAdapter()).getFragment(idx);
			if(f != null)f.selectedMe();
		}
	};
	
	/**
	 * Clears every selection, then selects one tab; the left arrow hides on the first tab and the
	 * right arrow on the last. An index outside 0 to 9 leaves no tab selected, both arrows visible
	 * and the scroll position unchanged.
	 */
	public void setStyle(int index){
		_ivleft.setVisibility(View.VISIBLE);
		_ivright.setVisibility(View.VISIBLE);
		_btnkor.setSelected(false);
		_btnpop.setSelected(false);
		_btnjpop.setSelected(false);
		_btnost.setSelected(false);
		_btnf01.setSelected(false);
		_btnf02.setSelected(false);
		_btnf03.setSelected(false);
		_btnf04.setSelected(false);
		_btnf05.setSelected(false);
		_btnf06.setSelected(false);
		switch(index){
			case 0:
				_btnkor.setSelected(true);
				_ivleft.setVisibility(View.INVISIBLE);
				setScroll(index, _btnkor);
			break;
			case 1:
				_btnpop.setSelected(true);
				setScroll(index, _btnpop);
			break;
			case 2:
				_btnjpop.setSelected(true);
				setScroll(index, _btnjpop);
			break;
			case 3:
				_btnost.setSelected(true);
				setScroll(index, _btnost);
			break;
			case 4:
				_btnf01.setSelected(true);
				setScroll(index, _btnf01);
			break;
			case 5:
				_btnf02.setSelected(true);
				setScroll(index, _btnf02);
			break;
			case 6:
				_btnf03.setSelected(true);
				setScroll(index, _btnf03);
			break;
			case 7:
				_btnf04.setSelected(true);
				setScroll(index, _btnf04);
			break;
			case 8:
				_btnf05.setSelected(true);
				setScroll(index, _btnf05);
			break;
			case 9:
				_btnf06.setSelected(true);
				_ivright.setVisibility(View.INVISIBLE);
				setScroll(index, _btnf06);
		}	
	}
	OnSingleClickListener TJSubButtonClickListener = new OnSingleClickListener(){
		@Override
		public void onSingleClick(View v) {
			// Setting the pager item fires onPageSelected, which does the styling; an unknown id
			// changes nothing.
			int idx = v.getId();
			if(idx == R.id.btntab_kor)_viewPager.setCurrentItem(0);
			else if(idx == R.id.btntab_pop)_viewPager.setCurrentItem(1);
			else if(idx == R.id.btntab_jpop)_viewPager.setCurrentItem(2);
			else if(idx == R.id.btntab_ost)_viewPager.setCurrentItem(3);
			else if(idx == R.id.btntab_f01)_viewPager.setCurrentItem(4);
			else if(idx == R.id.btntab_f02)_viewPager.setCurrentItem(5);
			else if(idx == R.id.btntab_f03)_viewPager.setCurrentItem(6);
			else if(idx == R.id.btntab_f04)_viewPager.setCurrentItem(7);
			else if(idx == R.id.btntab_f05)_viewPager.setCurrentItem(8);
			else if(idx == R.id.btntab_f06)_viewPager.setCurrentItem(9);
		}
	};
	
	
	// scrolls the tab bar so the selected tab stays in view; the first tab scrolls to the start
	private void setScroll(int value, Button target){
		int scroll = 0;
		// True only for values above 0. Example: a tab at x 300 and width 120 scrolls to 180,
		// leaving one tab width of room on its left; index 0 or a negative value scrolls to 0.
		if((value+1) > 1){
			scroll = (int)target.getX() - target.getWidth();
		}
		_hScrollView.scrollTo(scroll, 0);
	}
	
	private void setBottomBtnStyle(){
		int netstatus = _mainActivity.getNetStatus();
		// Status 1 leaves the three bottom buttons unselected; any other status selects them.
		boolean value = netstatus == 1?false:true;
		_btnbottom_remocon.setSelected(value);
		_btnbottom_reserve.setSelected(value);
		_btnbottom_fun.setSelected(value);
	}


}
