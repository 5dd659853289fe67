/*
 * A screen with seven swipeable genre pages. A ViewPager backed by viewPagerAdapter holds nested
 * child fragments, and seven tab buttons inside a HorizontalScrollView, plus two arrow images,
 * mirror the selected page. Selecting a page also scrolls its tab into view. Socket messages reach
 * only the child on the current page, while a changed connection status is pushed to each created
 * child and then the bottom buttons are restyled. The adapter built in onCreate is attached in
 * onCreateView by initViewInfo, and _tabStatus is shared by changeTabVisible and the animation
 * listener that settles the tab bar's visibility when an animation ends.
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

/**
 * Implementing ITabManager lets outside code read or move the current page, fetch the current
 * child fragment and collapse or expand the tab bar.
 */
public class ThemeGenreFragment extends AbsMenuAddBottomBaseFragment implements ITabManager {
    private static final String TAG = "ThemeGenreFragment";

    private ImageButton _btnbottom_remocon, _btnbottom_reserve, _btnbottom_fun;
    /**
     * Holds the tab buttons; setScroll moves it so the selected tab is in view.
     */
    private HorizontalScrollView _hScrollView;
    private ImageView _ivleft, _ivright;
    private ViewPager _viewPager;
    private Button _btn_tab_ad,_btn_tab_jazz, _btn_tab_rock, _btn_tab_folk;
    private Button _btn_tab_war, _btn_tab_ccm, _btn_tab_duet;
    private Animation _upAni, _downAni;
	viewPagerAdapter _adapter;
	/**
	 * Seven pages; the offscreen limit of 6 keeps every created page alive, so the status loop can
	 * reach all of them.
	 */
	private final int _pageno = 7;

    /**
     * 1 means the tab bar is collapsed or collapsing, and 0 means it is shown or expanding; the
     * animation listener reads it when an animation ends.
     */
    private int _tabStatus = 0;
	private RelativeLayout _tablinear = null;
	private int _tabIdx= 0;
	
	ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

        @Override
		public void onPageScrollStateChanged(int state) {
		}

        @Override
		public void onPageSelected(int aposition) {
            setStyle(aposition);
            // Selecting any page while the bar is collapsed starts the expand animation.
            if(_tabStatus == 1){	
				changeTabVisible(0);
			}

			viewPagerAdapter viewadapter = (viewPagerAdapter)_viewPager.getAdapter();
        	// Null for a page the adapter has not created yet, so selectedMe is guarded.
        	AbsNestedBaseFragment _subFragment = (AbsNestedBaseFragment) viewadapter.getFragment(aposition);
        	
        	if ( _subFragment != null )
        		_subFragment.selectedMe();
        }
    };


	/**
	 * Maps each tab button id to page 0 to 6 and ignores any other id; highlighting and scrolling
	 * follow through onPageSelected.
	 */
	OnSingleClickListener TJSubButtonClickListener = new OnSingleClickListener() {
        @Override
		public void onSingleClick(View arg0) {
			
			int id = arg0.getId();
			if (id == R.id.btntab_genre_ad) {
				_viewPager.setCurrentItem(0);
			} else if (id == R.id.btntab_genre_jazz) {
				_viewPager.setCurrentItem(1);
			} else if (id == R.id.btntab_genre_rock) {
				_viewPager.setCurrentItem(2);
			} else if (id == R.id.btntab_genre_folk) {
				_viewPager.setCurrentItem(3);
			} else if (id == R.id.btntab_genre_warsong) {
				_viewPager.setCurrentItem(4);
			} else if (id == R.id.btntab_genre_ccm) {
				_viewPager.setCurrentItem(5);
			} else if (id == R.id.btntab_genre_duet) {
				_viewPager.setCurrentItem(6);
			}
		}
    };

	/**
	 * The end state depends on _tabStatus at the moment the animation ends, not on which animation
	 * finished: status 1 leaves the bar GONE at scale 0, and status 0 leaves it visible at scale
	 * 1.
	 */
	Animation.AnimationListener _tabAnimationListnener = new Animation.AnimationListener() {
        @Override
		public void onAnimationEnd(Animation animation) {

			switch(_tabStatus){
				case 1:
					_tablinear.setScaleY(0f);
					_tablinear.setVisibility(View.GONE);
				break;
				case 0:
					_tablinear.setVisibility(View.VISIBLE);
					_tablinear.setScaleY(1f);
				break;
			}
			
		}

        @Override
		public void onAnimationRepeat(Animation animation) {}
        @Override
		public void onAnimationStart(Animation animation) {}
	};

	public ThemeGenreFragment() {
		this(0);
	}
	/**
	 * tabIdx is the starting page; only 0 to 6 select a tab, and any other value leaves no tab
	 * selected and skips scrolling.
	 */
	public ThemeGenreFragment(int tabIdx ) {
		_tabIdx = tabIdx;
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
		// _menu is assigned before the adapter that receives it is built.
		_menu = AbsMenuBaseFragment.MenuList.THEME_GENRE;
		_adapter = new viewPagerAdapter(getChildFragmentManager(), _pageno , _menu);
		super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.frag_theme_genre, container, false);

        _btnbottom_remocon = (ImageButton) rootView.findViewById(R.id.btnbottom_remocon);
        _btnbottom_reserve = (ImageButton) rootView.findViewById(R.id.btnbottom_reserve);
        _btnbottom_fun = (ImageButton) rootView.findViewById(R.id.btnbottom_fun);
        _btnbottom_remocon.setOnClickListener(mbottomMenuClickListener);
        _btnbottom_reserve.setOnClickListener(mbottomMenuClickListener);
        _btnbottom_fun.setOnClickListener(mbottomMenuClickListener);

        _hScrollView = (HorizontalScrollView) rootView.findViewById(R.id.framelisubmenu);
        _ivleft = (ImageView) rootView.findViewById(R.id.ivtab_left);
        _ivright = (ImageView) rootView.findViewById(R.id.ivtab_right);
        _viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);

        _btn_tab_ad = (Button) rootView.findViewById(R.id.btntab_genre_ad);
        _btn_tab_jazz = (Button) rootView.findViewById(R.id.btntab_genre_jazz);
        _btn_tab_rock = (Button) rootView.findViewById(R.id.btntab_genre_rock);
        _btn_tab_folk = (Button) rootView.findViewById(R.id.btntab_genre_folk);
        _btn_tab_war = (Button) rootView.findViewById(R.id.btntab_genre_warsong);
        _btn_tab_ccm = (Button) rootView.findViewById(R.id.btntab_genre_ccm);
        _btn_tab_duet = (Button) rootView.findViewById(R.id.btntab_genre_duet);


        _tablinear = (RelativeLayout) rootView.findViewById(R.id.listmenu);
        _upAni = AnimationUtils.loadAnimation(_mainActivity, R.anim.ani_scaleup);
        _downAni= AnimationUtils.loadAnimation(_mainActivity, R.anim.ani_scaledown);

		_upAni.setAnimationListener(_tabAnimationListnener);
		_downAni.setAnimationListener(_tabAnimationListnener);

		
		// Needs the views found above and the adapter built in onCreate.
		initViewInfo(_tabIdx);

        //actionbar Text세팅
        String  title = getResources().getString(R.string.strtitle_tsong_genre);
        _mainActivity.setCurrentMenu(this, true, title );

        return rootView;
    }


    @Override
	public void recieveFromSocket(int cmdString, AbsSocketClientManager.CallBackData data ) {
		// Socket data is forwarded only to the child on the current page.
		int currentTab= _viewPager.getCurrentItem();

		viewPagerAdapter viewadapter = (viewPagerAdapter)_viewPager.getAdapter();
		AbsNestedBaseFragment _subFragment = (AbsNestedBaseFragment) viewadapter.getFragment(currentTab);
		if (_subFragment != null)
			_subFragment.recieveFromSocket(cmdString, data);
    }


    @Override
    public void recieveFromService ( int what, Object obj ) {
		int currentTab = _viewPager.getCurrentItem();
		viewPagerAdapter viewPagerAdapter = (viewPagerAdapter) _viewPager.getAdapter();
		AbsNestedBaseFragment _subFragment;

		switch (what) {

			case 0:

				// For what 0, obj must be an Integer; a null obj fails on unboxing.
				int status = (Integer) obj;
				if (status != 7 && status != 1) break;				//connection status 외 처리는 해당 fragment에서 처리
				// For example, with _bfRefreshStatus 1, a repeated 1 is ignored, while a 7
				// refreshes the children and is then stored.
				if (_bfRefreshStatus == status) break;		//같은 값이 들어오면 return

				// Every page is visited; a page the pager has not created yet is skipped.
				for (int i = 0; i < _pageno; i++) {

					_subFragment = (AbsNestedBaseFragment) viewPagerAdapter.getFragment(i);
					if (_subFragment == null)
						continue;
					// Every created child gets the new status, but only the visible one also
					// receives the message and selectedMe.
					_subFragment.refreshConnectionStatus(status);

					if (currentTab == i) {
						_subFragment.recieveFromService(what, obj);		//현재 화면에 대해서만..
						_subFragment.selectedMe();
					}
				}

				_bfRefreshStatus = status;
				// Bottom-button style is read from _mainActivity.getNetStatus(), not from the
				// status received here.
				setBottomBtnStyle();
				break;

		}

	}


    //..ITabManager
	@Override
	public void changeTabVisible(int aStatus) {

		// The status is stored before the null check, so the listener sees the latest request even
		// if the view is not built yet.
		_tabStatus = aStatus;
		
		if(_tablinear == null)
			return;
		
		switch(_tabStatus){
			case 1:
				_tablinear.startAnimation(_downAni);
			break;
			case 0:
				// The expand animation starts without first making the bar visible; visibility and
				// full scale are restored by the listener when the animation ends.
				_tablinear.startAnimation(_upAni);
			break;
		}
	}
	@Override
	public int getStatus(){
		return _tabStatus;
	}
	@Override
	public int getCurrentItem() {
		return _viewPager.getCurrentItem();
	}
	@Override
	public void setCurrentItem(int item) {
		_viewPager.setCurrentItem(item);
	}
	@Override
	public AbsNestedBaseFragment getCurrentFragment() {
		int currentTab= _viewPager.getCurrentItem();
		viewPagerAdapter viewadapter = (viewPagerAdapter)_viewPager.getAdapter();
    	// Can return null when the current child has not been created.
    	AbsNestedBaseFragment _subFragment = (AbsNestedBaseFragment) viewadapter.getFragment(currentTab);
    	return _subFragment;
	}

    //..inner..//
	private void initViewInfo(int tabIdx){

		_viewPager.setAdapter(_adapter);
		// The initial page is set before the listener is attached, so onPageSelected does not fire
		// for it; setStyle is called directly below.
		_viewPager.setCurrentItem(tabIdx);
		_viewPager.setOnPageChangeListener(mPageChangeListener);
		_viewPager.setOffscreenPageLimit(_pageno -1);
		setStyle(tabIdx);

		_btn_tab_ad.setOnClickListener(TJSubButtonClickListener);
		_btn_tab_jazz.setOnClickListener(TJSubButtonClickListener);
		_btn_tab_rock.setOnClickListener(TJSubButtonClickListener);
		_btn_tab_folk.setOnClickListener(TJSubButtonClickListener);
		_btn_tab_war.setOnClickListener(TJSubButtonClickListener);
		_btn_tab_ccm.setOnClickListener(TJSubButtonClickListener);
		_btn_tab_duet.setOnClickListener(TJSubButtonClickListener);

        // Seeding the last status from the activity means an update carrying the same status is
        // skipped.
        _bfRefreshStatus = _mainActivity.getNetStatus();
        setBottomBtnStyle();
	}

	public void setStyle(int aPosition){
		// Every tab is cleared and both arrows shown before the chosen position is applied;
		// position 0 hides the left arrow and 6 hides the right.
		_ivleft.setVisibility(View.VISIBLE);
		_ivright.setVisibility(View.VISIBLE);

		_btn_tab_ad.setSelected(false);
		_btn_tab_jazz.setSelected(false);
		_btn_tab_rock.setSelected(false);
		_btn_tab_folk.setSelected(false);
		_btn_tab_war.setSelected(false);
		_btn_tab_ccm.setSelected(false);
		_btn_tab_duet.setSelected(false);

		switch(aPosition){
			case 0:
				_btn_tab_ad.setSelected(true);
				_ivleft.setVisibility(View.INVISIBLE);
				setScroll(aPosition, _btn_tab_ad);
				break;
			case 1:
				_btn_tab_jazz.setSelected(true);
				setScroll(aPosition, _btn_tab_jazz);
				break;
			case 2:
				_btn_tab_rock.setSelected(true);
				setScroll(aPosition, _btn_tab_rock);
				break;
			case 3:
				_btn_tab_folk.setSelected(true);
				setScroll(aPosition, _btn_tab_folk);
				break;
			case 4:
				_btn_tab_war.setSelected(true);
				setScroll(aPosition, _btn_tab_war);
				break;
			case 5:
				_btn_tab_ccm.setSelected(true);
				setScroll(aPosition, _btn_tab_ccm);
				break;
			case 6:
				_btn_tab_duet.setSelected(true);
				_ivright.setVisibility(View.INVISIBLE);
				setScroll(aPosition, _btn_tab_duet);
				break;
		}
	}//..setStyle

	/**
	 * Position 0 scrolls to the start. Any other position scrolls to the button's x minus its own
	 * width, leaving about one button's width of space to its left. For example, a button at x 300
	 * with width 100 gives scrollTo(200, 0). Before layout, getX and getWidth report 0, so the
	 * scroll also goes to 0.
	 */
	private void setScroll(int aPosition, Button selectedBtn ){
		int posX=0;
		float buttonX= 0;
		int buttonWidth = 0;

		if(aPosition+1 > 1){
			buttonX = selectedBtn.getX();
			buttonWidth = selectedBtn.getWidth();
			posX = (int) buttonX - buttonWidth;
		}

		_hScrollView.scrollTo(posX, 0);
	}

    private void setBottomBtnStyle() {
        // All three bottom buttons are marked selected whenever the network status differs from
        // COM_STATUS_ALL_OFF.
        boolean unselected = WifiP2pManagerService.COM_STATUS_ALL_OFF != _mainActivity.getNetStatus();
        _btnbottom_remocon.setSelected(unselected);
        _btnbottom_reserve.setSelected(unselected);
        _btnbottom_fun.setSelected(unselected);
    }

}
