/*
 * Presents the THEME_TJLOVESONG menu as four swipeable child pages under a row of four tab buttons
 * kept in step with the pager. Swipes and tab clicks both pass through the page-selected callback.
 * That callback updates the tab highlight, the arrow hints and the strip's scroll offset, then
 * calls selectedMe on the new page. Socket traffic is forwarded to the visible page only, while a
 * change in connection status reported by the service refreshes all created pages and restyles the
 * bottom buttons. changeTabVisible records the requested strip state in _tabStatus, and the shared
 * animation listener applies the matching final visibility.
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
 * TJ Love 프래그먼트
 */
public class ThemeTjloveFragment extends AbsMenuAddBottomBaseFragment implements ITabManager {
    private static final String TAG = "ThemeTjloveFragment";

    /**
     * Sizes the adapter, the status refresh loop and the offscreen limit, so it must match the
     * four tab buttons and the four setStyle cases.
     */
    private final int _pageno = 4;           //!< 서브프래그먼트 갯수
    private ViewPager _viewPager;                   //!< 서브프래그먼트를 관리할 뷰페이져
    private Button _btn_tab_love100, _btn_tab_period, _btn_tab_sesibong, _btn_tab_3040;                   //!< 서브메뉴 버튼
    private ImageView _ivleft, _ivright;                   //!< 서브메뉴 좌우 표시
    private HorizontalScrollView _hScrollView;                   //!< 서브메뉴
    private ImageButton _btnbottom_remocon, _btnbottom_reserve, _btnbottom_fun;   //!< 하단 서브 버튼
    viewPagerAdapter _adapter;                  //!< TJ_LOVE 어댑터
    private int _tabStatus = 0;    //!< 탭 상태 (0: 표시, 1: 숨김)
    /**
     * Animated tab-strip container; it is null until onCreateView, which changeTabVisible guards
     * against.
     */
    private RelativeLayout _tablinear = null;

    private Animation _upAni;      //!< 탭 표시 애니메이션
    private Animation _downAni;      //!< 탭 숨김 애니메이션
    /**
     * First page to show, passed in through the constructor and applied in initViewInfo.
     */
    private int _tabIdx = 0;

    /**
     * @param tabIdx 서브 인덱스 값
     */
    public ThemeTjloveFragment(int tabIdx) {
        super();
        _tabIdx = tabIdx;
    }

    public ThemeTjloveFragment() {
        this(0); //0번째 서브프래그먼트를 선택한다
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // _menu is assigned before the adapter that takes it is built, and both are set before
        // super.onCreate.
        _menu = AbsMenuBaseFragment.MenuList.THEME_TJLOVESONG;
        _adapter = new viewPagerAdapter(getChildFragmentManager(), _pageno, _menu);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Called for the base class's setup; its returned view is discarded in favour of this
        // fragment's layout.
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.frag_theme_tjlove, container, false);

        _btnbottom_remocon = rootView.findViewById(R.id.btnbottom_remocon);
        _btnbottom_reserve = rootView.findViewById(R.id.btnbottom_reserve);
        _btnbottom_fun = rootView.findViewById(R.id.btnbottom_fun);
        _btnbottom_remocon.setOnClickListener(mbottomMenuClickListener);
        _btnbottom_reserve.setOnClickListener(mbottomMenuClickListener);
        _btnbottom_fun.setOnClickListener(mbottomMenuClickListener);

        _hScrollView = rootView.findViewById(R.id.framelisubmenu);
        _ivleft = rootView.findViewById(R.id.ivtab_left);
        _ivright = rootView.findViewById(R.id.ivtab_right);
        _viewPager = rootView.findViewById(R.id.viewpager);
        _btn_tab_love100 = rootView.findViewById(R.id.btntab_tjlove_love100);
        _btn_tab_period = rootView.findViewById(R.id.btntab_tjlove_loveyear);
        _btn_tab_sesibong = rootView.findViewById(R.id.btntab_tjlove_sesibong);
        _btn_tab_3040 = rootView.findViewById(R.id.btntab_tjlove_3040);
        _tablinear = rootView.findViewById(R.id.listmenu);
        _upAni = AnimationUtils.loadAnimation(_mainActivity, R.anim.ani_scaleup);
        _downAni = AnimationUtils.loadAnimation(_mainActivity, R.anim.ani_scaledown);
        // One listener serves both animations and chooses the end state from _tabStatus.
        _upAni.setAnimationListener(_tabAnimationListnener);
        _downAni.setAnimationListener(_tabAnimationListnener);
        // Must follow the lookups above, because it uses the pager, tab buttons, arrows and bottom
        // buttons.
        initViewInfo(_tabIdx);
        String title = getResources().getString(R.string.strtitle_tsong_tjpsong);
        _mainActivity.setCurrentMenu(this, true, title);

        return rootView;
    }

    @Override
    public void recieveFromSocket(int msgCode, AbsSocketClientManager.CallBackData data) {
        // Socket data reaches the visible page only and is dropped if that page's fragment is not
        // available.
        int selitem = _viewPager.getCurrentItem();
        AbsNestedBaseFragment subFrag = (AbsNestedBaseFragment) ((viewPagerAdapter) _viewPager.getAdapter()).getFragment(selitem);
        if (subFrag != null)
            subFrag.recieveFromSocket(msgCode, data);
    }

    @Override
    public void recieveFromService(int opcode, Object msg) {
        int selitem = _viewPager.getCurrentItem();
        // Other opcodes are ignored; for opcode 0, msg is unboxed as an Integer.
        if (opcode == 0) {
            int nPacketCode = (Integer) msg;
            // 연결 상태(7 또는 1)가 바뀐 경우에만 서브프래그먼트를 갱신한다
            if ((nPacketCode == 7 || nPacketCode == 1) &&
                    nPacketCode != _bfRefreshStatus) {
                // All created pages refresh their connection display, but only the current page
                // also receives the message and is re-selected; for example, with 7 recorded, a 1
                // refreshes all four pages, and further 1s do nothing.
                for (int i = 0; i < _pageno; i++) {
                    AbsNestedBaseFragment subFrag = (AbsNestedBaseFragment) ((viewPagerAdapter) _viewPager.getAdapter()).getFragment(i);
                    if (subFrag == null)
                        continue;
                    subFrag.refreshConnectionStatus(nPacketCode);
                    if (selitem == i) {
                        subFrag.recieveFromService(opcode, msg);
                        subFrag.selectedMe();
                    }
                }
                // Only 7 or 1 are ever recorded here, so other codes leave the comparison baseline
                // unchanged.
                _bfRefreshStatus = nPacketCode;
                setBottomBtnStyle();
            }
        }
    }

    @Override
    public void changeTabVisible(int nTabVisible) {
        // Stored before the null check so getStatus reflects the request even before the view
        // exists.
        _tabStatus = nTabVisible;
        if (_tablinear == null)
            return;

        switch (nTabVisible) {
            case 0:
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
    public void setCurrentItem(int idx) {
        _viewPager.setCurrentItem(idx);
    }

    @Override
    public AbsNestedBaseFragment getCurrentFragment() {
        // Null when the current page's fragment has not been created yet.
        int selitem = _viewPager.getCurrentItem();
        return (AbsNestedBaseFragment) ((viewPagerAdapter) _viewPager.getAdapter()).getFragment(selitem);
    }

    /**
     * 화면 초기화 처리
     *
     * @param iSuptab
     */
    private void initViewInfo(final int iSuptab) {
        // The adapter must be in place before setCurrentItem so the requested page exists.
        _viewPager.setAdapter(_adapter);
        _viewPager.setCurrentItem(iSuptab);
        // Registered after the initial page is chosen, so that choice does not fire
        // onPageSelected; setStyle below styles the tabs directly.
        _viewPager.setOnPageChangeListener(mPageChangeListener);
        // With four pages, a limit of 3 keeps every created page attached while any other page is
        // shown.
        _viewPager.setOffscreenPageLimit(_pageno - 1);
        setStyle(iSuptab);
        _btn_tab_love100.setOnClickListener(TJSubButtonClickListener);
        _btn_tab_period.setOnClickListener(TJSubButtonClickListener);
        _btn_tab_sesibong.setOnClickListener(TJSubButtonClickListener);
        _btn_tab_3040.setOnClickListener(TJSubButtonClickListener);

        // Starting from the current status means a first report of that same status causes no
        // refresh.
        _bfRefreshStatus = _mainActivity.getNetStatus();
        setBottomBtnStyle();
    }

    /**
     * 선택 효과
     *
     * @param tabIdx
     */
    public void setStyle(int tabIdx) {
        // Clearing every tab first leaves only the chosen one selected; an index outside 0..3
        // leaves all cleared, both arrows visible and no scroll.
        _ivleft.setVisibility(View.VISIBLE);
        _ivright.setVisibility(View.VISIBLE);
        _btn_tab_love100.setSelected(false);
        _btn_tab_period.setSelected(false);
        _btn_tab_sesibong.setSelected(false);
        _btn_tab_3040.setSelected(false);

        switch (tabIdx) {
            case 0:
                _btn_tab_love100.setSelected(true);
                _ivleft.setVisibility(View.INVISIBLE);
                setScroll(tabIdx, _btn_tab_love100);
                break;
            case 1:
                _btn_tab_period.setSelected(true);
                setScroll(tabIdx, _btn_tab_period);
                break;
            case 2:
                _btn_tab_sesibong.setSelected(true);
                setScroll(tabIdx, _btn_tab_sesibong);
                break;
            case 3:
                _btn_tab_3040.setSelected(true);
                // The last tab has nothing to its right, so the right arrow is hidden, as the left
                // one is for tab 0.
                _ivright.setVisibility(View.INVISIBLE);
                setScroll(tabIdx, _btn_tab_3040);
                break;
        }
    }

    /**
     * 스크롤 x 설정
     *
     * @param tabIdx
     * @param selected
     */
    private void setScroll(int tabIdx, Button selected) {
        // tabIdx + 1 > 1 holds for every tab but the first. Those tabs scroll to the button's left
        // edge minus its width, keeping the previous tab partly visible; for example, x 360 and
        // width 120 give 240.
        int x = 0;
        int sub = tabIdx + 1;
        if (sub > 1) {
            x = (int) selected.getX() - selected.getWidth();
        }
        _hScrollView.scrollTo(x, 0);
    }

    /**
     * 인터넷 상태 체크해서 Enable 처리 해준다.
     */
    private void setBottomBtnStyle() {
        boolean isEnable = false;
        // Any status other than COM_STATUS_ALL_OFF marks the three bottom buttons as selected.
        if (_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_ALL_OFF) {
            isEnable = false;
        } else {
            isEnable = true;
        }

        _btnbottom_remocon.setSelected(isEnable);
        _btnbottom_reserve.setSelected(isEnable);
        _btnbottom_fun.setSelected(isEnable);
    }

    /**
     * ViewPager Listener
     */
    ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Runs for both swipes and tab clicks, so all selection styling happens here.
            setStyle(position);
            // Changing page reopens a hidden tab strip.
            if (_tabStatus == 1) {
                changeTabVisible(0);
            }

            AbsNestedBaseFragment subFrag = (AbsNestedBaseFragment) ((viewPagerAdapter) _viewPager.getAdapter()).getFragment(position);
            if (subFrag != null) {
                subFrag.selectedMe();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
    };

    /**
     * 버튼 Listener
     */
    OnSingleClickListener TJSubButtonClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            // Each tab id maps to its page index; the resulting page change drives the styling
            // through onPageSelected.
            if (v.getId() == R.id.btntab_tjlove_love100) {
                _viewPager.setCurrentItem(0);
            } else if (v.getId() == R.id.btntab_tjlove_loveyear) {
                _viewPager.setCurrentItem(1);
            } else if (v.getId() == R.id.btntab_tjlove_sesibong) {
                _viewPager.setCurrentItem(2);
            } else if (v.getId() == R.id.btntab_tjlove_3040) {
                _viewPager.setCurrentItem(3);
            }
        }
    };

    /**
     * Animation 리스너
     */
    Animation.AnimationListener _tabAnimationListnener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // View animations leave the real scale and visibility untouched, so they are set here
            // to match _tabStatus once the animation ends.
            switch (_tabStatus) {
                case 1:
                    _tablinear.setScaleY(0);
                    _tablinear.setVisibility(View.GONE);
                    break;
                case 0:
                    _tablinear.setVisibility(View.VISIBLE);
                    _tablinear.setScaleY(1);
                    break;
            }
        }
    };

}
