/*
 * A screen with four swipeable pages. A ViewPager backed by viewPagerAdapter holds nested child
 * fragments, and four tab buttons plus left and right arrow images mirror whichever page is
 * selected. Page changes reach onPageSelected, which restyles the tabs, expands a collapsed tab
 * bar and notifies the newly shown child. Socket messages go only to the child on the current
 * page, while a changed connection status is pushed to every created child before the bottom
 * buttons are restyled. onCreate must build the adapter before initViewInfo in onCreateView
 * attaches it, and _tabStatus is shared by changeTabVisible and the animation listener.
 */
package kr.tj.tjsmartplay_B.fragment.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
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
public class ThemeExpSongFragment extends AbsMenuAddBottomBaseFragment implements ITabManager{
    private static final String TAG = "ThemeExpSongFragment";

    private ImageButton _btnbottom_remocon, _btnbottom_reserve, _btnbottom_fun;
    private ImageView _ivleft, _ivright;
    private ViewPager _viewPager;
    private Button _btn_tab_gayo,_btn_tab_adult,  _btn_tab_pop, _btn_tab_jpop;
    private Animation _upAni, _downAni;
    viewPagerAdapter _adapter;
    /**
     * Page count, used as the adapter size, the loop bound in recieveFromService and, minus one,
     * the offscreen limit (3), so all four pages stay alive once created.
     */
    private final int _pageno = 4;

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
            // Collapsing the bar does not survive a page change: selecting any page while
            // _tabStatus is 1 starts the expand animation.
            setStyle(aposition);
            if(_tabStatus == 1){
                changeTabVisible(0);
            }

            viewPagerAdapter viewadapter = (viewPagerAdapter)_viewPager.getAdapter();
            // getFragment can return null for a page the adapter has not created yet, so
            // selectedMe is only called when a child exists.
            AbsNestedBaseFragment _subFragment = (AbsNestedBaseFragment) viewadapter.getFragment(aposition);

            if ( _subFragment != null )
                _subFragment.selectedMe();
        }
    };

    /**
     * Maps each tab button id to page 0 to 3 and ignores any other id; the tab highlight then
     * changes through onPageSelected, not here.
     */
    OnSingleClickListener TJSubButtonClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View arg0) {

            int id = arg0.getId();
            if (id == R.id.btntheme_expsong_tab_gayo) {
                _viewPager.setCurrentItem(0);
            } else if (id == R.id.btntheme_expsong_tab_adult) {
                _viewPager.setCurrentItem(1);
            } else if (id == R.id.btntheme_expsong_tab_pop) {
                _viewPager.setCurrentItem(2);
            } else if (id == R.id.btntheme_expsong_tab_jpop) {
                _viewPager.setCurrentItem(3);
            }

        }
    };

    /**
     * The end state depends on _tabStatus at the moment the animation ends, not on which animation
     * finished, so a status change mid-animation takes effect. Status 1 leaves the bar GONE at
     * scale 0, and status 0 leaves it visible at full scale.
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

    /**
     * Opens on the first page.
     */
    public ThemeExpSongFragment() {
        this(0);
    }

    /**
     * tabIdx is the starting page and only 0 to 3 select a tab; any other value leaves setStyle
     * with no tab selected and both arrows shown.
     */
    public ThemeExpSongFragment(int tabIdx ) {
        _tabIdx = tabIdx;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // _menu is set before the adapter is built, because the adapter receives it.
        _menu = AbsMenuBaseFragment.MenuList.THEME_EXPSONG;
        _adapter = new viewPagerAdapter(getChildFragmentManager(), _pageno , _menu );
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.frag_theme_expsong, container, false);

        _btnbottom_remocon = (ImageButton) rootView.findViewById(R.id.btnbottom_remocon);
        _btnbottom_reserve = (ImageButton) rootView.findViewById(R.id.btnbottom_reserve);
        _btnbottom_fun = (ImageButton) rootView.findViewById(R.id.btnbottom_fun);
        // The three bottom buttons share mbottomMenuClickListener.
        _btnbottom_remocon.setOnClickListener(mbottomMenuClickListener);
        _btnbottom_reserve.setOnClickListener(mbottomMenuClickListener);
        _btnbottom_fun.setOnClickListener(mbottomMenuClickListener);

        _ivleft = (ImageView) rootView.findViewById(R.id.ivtab_left);
        _ivright = (ImageView) rootView.findViewById(R.id.ivtab_right);
        _viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);

        _btn_tab_gayo = (Button) rootView.findViewById(R.id.btntheme_expsong_tab_gayo);
        _btn_tab_adult = (Button) rootView.findViewById(R.id.btntheme_expsong_tab_adult);
        _btn_tab_pop = (Button) rootView.findViewById(R.id.btntheme_expsong_tab_pop);
        _btn_tab_jpop = (Button) rootView.findViewById(R.id.btntheme_expsong_tab_jpop);

        _tablinear = (RelativeLayout) rootView.findViewById(R.id.listmenu);

        _upAni = AnimationUtils.loadAnimation(_mainActivity, R.anim.ani_scaleup);
        _downAni= AnimationUtils.loadAnimation(_mainActivity, R.anim.ani_scaledown);

        // Both animations share one listener, which finishes whichever state _tabStatus names.
        _upAni.setAnimationListener(_tabAnimationListnener);
        _downAni.setAnimationListener(_tabAnimationListnener);

        // Must run after the views above are found and after onCreate has built _adapter.
        initViewInfo(_tabIdx);

        //actionbar Text세팅
        String  title = getResources().getString(R.string.strtitle_tsong_expsong);
        _mainActivity.setCurrentMenu(this, true, title );


        return rootView;
    }


    @Override
    public void recieveFromSocket(int cmdString, AbsSocketClientManager.CallBackData data ) {
        // Only the child on the current page receives socket data; other pages never see it.
        int currentTab= _viewPager.getCurrentItem();

        viewPagerAdapter viewadapter = (viewPagerAdapter)_viewPager.getAdapter();
        AbsNestedBaseFragment _subFragment = (AbsNestedBaseFragment) viewadapter.getFragment(currentTab);
        if ( _subFragment != null )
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
                // For example, with _bfRefreshStatus 7, a repeated 7 is ignored, while a 1 runs
                // the loop and is then stored.
                if (_bfRefreshStatus == status) break;		//같은 값이 들어오면 return

                // Every page is visited; a page the pager has not created yet is skipped.
                for (int i = 0; i < _pageno; i++) {

                    _subFragment = (AbsNestedBaseFragment) viewPagerAdapter.getFragment(i);
                    if (_subFragment == null)
                        continue;
                    // Every created child learns the new status, but only the visible one also
                    // gets the full message and selectedMe.
                    _subFragment.refreshConnectionStatus(status);

                    if (currentTab == i) {
                        _subFragment.recieveFromService(what, obj);		//현재 화면에 대해서만..
                        _subFragment.selectedMe();
                    }
                }

                _bfRefreshStatus = status;
                // Bottom-button style is taken from _mainActivity.getNetStatus(), not from the
                // status received here.
                setBottomBtnStyle();
                break;

        }

    }


    //..ITabManager
    @Override
    public void changeTabVisible(int aStatus) {

        // The status is stored before the null check, so a call made before onCreateView still
        // records the wanted state for the animation listener.
        _tabStatus = aStatus;

        if(_tablinear == null)
            return;

        switch(_tabStatus){
            case 1:
                // Only the collapse animation starts here; hiding the bar happens in the listener
                // when it ends.
                _tablinear.startAnimation(_downAni);
                break;
            case 0:
                // The bar is made visible at full scale first, so the expand animation is seen
                // from its start.
                _tablinear.setVisibility(View.VISIBLE);
                _tablinear.setScaleY(1f);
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
        // Can return null when the current page's child has not been created yet.
        int currentTab= _viewPager.getCurrentItem();
        viewPagerAdapter viewadapter = (viewPagerAdapter)_viewPager.getAdapter();
        AbsNestedBaseFragment _subFragment = (AbsNestedBaseFragment) viewadapter.getFragment(currentTab);
        return _subFragment;
    }

    //..inner..//
    private void initViewInfo(int tabIdx){

        // setCurrentItem runs before the page listener is attached, so onPageSelected does not
        // fire for the initial page; setStyle is therefore called directly.
        _viewPager.setAdapter(_adapter);
        _viewPager.setCurrentItem(tabIdx);
        _viewPager.setOnPageChangeListener(mPageChangeListener);
        _viewPager.setOffscreenPageLimit(_pageno -1);


        setStyle(tabIdx);

        _btn_tab_gayo.setOnClickListener(TJSubButtonClickListener);
        _btn_tab_adult.setOnClickListener(TJSubButtonClickListener);
        _btn_tab_pop.setOnClickListener(TJSubButtonClickListener);
        _btn_tab_jpop.setOnClickListener(TJSubButtonClickListener);

        // Seeding the last status from the activity means the first update carrying the same
        // status is skipped.
        _bfRefreshStatus = _mainActivity.getNetStatus();
        setBottomBtnStyle();
    }
    private void setBottomBtnStyle() {
        // All three bottom buttons are marked selected whenever the network status is anything
        // other than COM_STATUS_ALL_OFF.
        boolean unselected = WifiP2pManagerService.COM_STATUS_ALL_OFF != _mainActivity.getNetStatus();
        _btnbottom_remocon.setSelected(unselected);
        _btnbottom_reserve.setSelected(unselected);
        _btnbottom_fun.setSelected(unselected);
    }
    public void setStyle(int aPosition){

        // Every tab is cleared and both arrows shown, then only the chosen position is set.
        // Position 0 hides the left arrow and 3 hides the right; position 2 selects the pop tab
        // and keeps both arrows.
        _ivleft.setVisibility(View.VISIBLE);
        _ivright.setVisibility(View.VISIBLE);

        _btn_tab_gayo.setSelected(false);
        _btn_tab_adult.setSelected(false);
        _btn_tab_pop.setSelected(false);
        _btn_tab_jpop.setSelected(false);

        switch(aPosition){
            case 0:
                _btn_tab_gayo.setSelected(true);
                _ivleft.setVisibility(View.INVISIBLE);
                break;
            case 1:
                _btn_tab_adult.setSelected(true);
                break;
            case 2:
                _btn_tab_pop.setSelected(true);
                break;
            case 3:
                _btn_tab_jpop.setSelected(true);
                _ivright.setVisibility(View.INVISIBLE);
                break;
        }
    }//..setStyle

}
