/*
 * Shows the THEME_THEME menu as seven swipeable child pages under a horizontally scrolling row of
 * tab buttons that stays in step with the pager's position. Tab clicks and swipes both end in the
 * pager's page-selected callback, which restyles the tabs, scrolls the strip and tells the newly
 * shown child it was selected. Socket messages go only to the visible child. A service message
 * reporting a changed connection status refreshes every created child and the bottom buttons. The
 * tab strip is hidden and shown through two scale animations, and their shared listener reads
 * _tabStatus to set the final visibility.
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
 * 주제곡 프래그먼트
 */
public class ThemeThemeSongFragment extends AbsMenuAddBottomBaseFragment implements ITabManager {
    private static final String tag = "ThemeThemeSongFragment";

    /**
     * Must equal the number of tab buttons and setStyle cases, because it sizes the adapter, the
     * refresh loop and the offscreen page limit.
     */
    private final int _pageno = 7;           //!< 서브프래그먼트 갯수
    private ViewPager _viewPager;                   //!< 서브프래그먼트를 관리할 뷰페이져
    private Button _btntab_celebration, _btntab_partytime, _btntab_sadsong, _btntab_lovesong, _btntab_bacance, _btntab_snowday, _btntab_christmast;                   //!< 서브메뉴 버튼
    private ImageView _ivleft, _ivright;                   //!< 서브메뉴 좌우 표시
    private HorizontalScrollView _hScrollView;                   //!< 서브메뉴
    private ImageButton _btnbottom_remocon, _btnbottom_reserve, _btnbottom_fun;   //!< 하단 서브 버튼
    viewPagerAdapter _adapter;                  //!< 뷰페이져 어댑터
    private int _tabStatus = 0;    //!< 탭 상태 (0: 표시, 1: 숨김)
    /**
     * Container of the tab strip that changeTabVisible animates; it stays null until onCreateView
     * runs, which changeTabVisible checks for.
     */
    private RelativeLayout _tablinear = null;

    private Animation _upAni;      //!< 탭 표시 애니메이션
    private Animation _downAni;      //!< 탭 숨김 애니메이션
    /**
     * Page index to open first, set by the constructor and applied once through initViewInfo.
     */
    private int _tabIdx = 0;

    /**
     * @param tabIdx 서브 인덱스 값
     */
    public ThemeThemeSongFragment(int tabIdx) {
        super();
        _tabIdx = tabIdx;
    }

    public ThemeThemeSongFragment() {
        this(0); //0번째 서브프래그먼트를 선택한다
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The menu id is set before the adapter is built because the adapter receives it, and both
        // are set before super.onCreate runs.
        _menu = AbsMenuBaseFragment.MenuList.THEME_THEME;
        _adapter = new viewPagerAdapter(getChildFragmentManager(), _pageno, _menu);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class's view setup runs, but its returned view is discarded and this fragment's
        // own inflated layout is returned.
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.frag_theme_themesong, container, false);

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
        _btntab_celebration = rootView.findViewById(R.id.btntab_celebration);
        _btntab_partytime = rootView.findViewById(R.id.btntab_partytime);
        _btntab_sadsong = rootView.findViewById(R.id.btntab_sadsong);
        _btntab_lovesong = rootView.findViewById(R.id.btntab_lovesong);
        _btntab_bacance = rootView.findViewById(R.id.btntab_bacance);
        _btntab_snowday = rootView.findViewById(R.id.btntab_snowday);
        _btntab_christmast = rootView.findViewById(R.id.btntab_christmast);
        _tablinear = rootView.findViewById(R.id.listmenu);
        _upAni = AnimationUtils.loadAnimation(_mainActivity, R.anim.ani_scaleup);
        _downAni = AnimationUtils.loadAnimation(_mainActivity, R.anim.ani_scaledown);
        // Both animations share one listener, which picks the end state from _tabStatus rather
        // than from which animation finished.
        _upAni.setAnimationListener(_tabAnimationListnener);
        _downAni.setAnimationListener(_tabAnimationListnener);
        // Must run after every view lookup above, since it uses the pager, tab buttons, arrows and
        // bottom buttons.
        initViewInfo(_tabIdx);
        String title = getResources().getString(R.string.strtitle_tsong_theme);
        _mainActivity.setCurrentMenu(this, true, title);

        return rootView;
    }

    @Override
    public void recieveFromSocket(int msgCode, AbsSocketClientManager.CallBackData data) {
        // Only the child on screen gets socket data; if getFragment yields null for that page, the
        // message is dropped.
        int selitem = _viewPager.getCurrentItem();
        AbsNestedBaseFragment subFrag = (AbsNestedBaseFragment) ((viewPagerAdapter) _viewPager.getAdapter()).getFragment(selitem);
        if (subFrag != null)
            subFrag.recieveFromSocket(msgCode, data);
    }

    @Override
    public void recieveFromService(int opcode, Object msg) {
        int selitem = _viewPager.getCurrentItem();
        // Only opcode 0 is handled, and for it msg must be an Integer or the cast throws.
        if (opcode == 0) {
            int nPacketCode = (Integer) msg;
            // 연결 상태(7 또는 1)가 바뀐 경우에만 서브프래그먼트를 갱신한다
            if ((nPacketCode == 7 || nPacketCode == 1) &&
                    nPacketCode != _bfRefreshStatus) {
                // Every created child gets the new status, but only the visible one also gets the
                // message and selectedMe; for example, with 1 recorded and 7 arriving, all pages
                // refresh, and a second 7 is ignored until a 1 arrives.
                for (int i = 0; i < _pageno; i++) {
                    AbsNestedBaseFragment subFrag = (AbsNestedBaseFragment) ((viewPagerAdapter) _viewPager.getAdapter()).getFragment(i);
                    if (subFrag == null) {
                        continue;
                    }
                    subFrag.refreshConnectionStatus(nPacketCode);
                    if (selitem == i) {
                        subFrag.recieveFromService(opcode, msg);
                        subFrag.selectedMe();
                    }
                }
                // Recording the code here is what suppresses repeats; codes other than 7 or 1
                // never reach this line, so they leave the recorded status unchanged.
                _bfRefreshStatus = nPacketCode;
                setBottomBtnStyle();
            }
        }
    }

    @Override
    public void changeTabVisible(int nTabVisible) {
        // The requested state is stored even when the view does not exist yet, so getStatus
        // reports it; values other than 0 and 1 are stored but start no animation.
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
        int selitem = _viewPager.getCurrentItem();
        return (AbsNestedBaseFragment) ((viewPagerAdapter) _viewPager.getAdapter()).getFragment(selitem);
    }

    /**
     * 화면 초기화 처리
     *
     * @param iSuptab
     */
    private void initViewInfo(final int iSuptab) {
        // The adapter is attached before setCurrentItem so that the requested page exists in the
        // pager.
        _viewPager.setAdapter(_adapter);
        _viewPager.setCurrentItem(iSuptab);
        // The listener is registered after the initial page is set, so that first selection does
        // not reach onPageSelected; setStyle below applies the tab styling by hand instead.
        _viewPager.setOnPageChangeListener(mPageChangeListener);
        // A limit of _pageno - 1, here 6, lets six pages on either side stay attached, which
        // covers all seven, so the refresh loop in recieveFromService can reach each page once it
        // exists.
        _viewPager.setOffscreenPageLimit(_pageno - 1);
        setStyle(iSuptab);

        _btntab_celebration.setSelected(iSuptab == 0);
        _btntab_celebration.setOnClickListener(TJSubButtonClickListener);
        _btntab_partytime.setOnClickListener(TJSubButtonClickListener);
        _btntab_sadsong.setOnClickListener(TJSubButtonClickListener);
        _btntab_lovesong.setOnClickListener(TJSubButtonClickListener);
        _btntab_bacance.setOnClickListener(TJSubButtonClickListener);
        _btntab_snowday.setOnClickListener(TJSubButtonClickListener);
        _btntab_christmast.setOnClickListener(TJSubButtonClickListener);

        // Seeding the last refreshed status with the current one keeps the first matching service
        // message from refreshing for a status already in effect.
        _bfRefreshStatus = _mainActivity.getNetStatus();
        setBottomBtnStyle();
    }

    /**
     * 선택 효과
     *
     * @param tabIdx
     */
    public void setStyle(int tabIdx) {
        // Resets both arrows and every button first so that only the chosen tab ends selected; an
        // index outside 0..6 leaves none selected, both arrows shown and the strip unscrolled.
        _ivleft.setVisibility(View.VISIBLE);
        _ivright.setVisibility(View.VISIBLE);
        _btntab_celebration.setSelected(false);
        _btntab_partytime.setSelected(false);
        _btntab_sadsong.setSelected(false);
        _btntab_lovesong.setSelected(false);
        _btntab_bacance.setSelected(false);
        _btntab_snowday.setSelected(false);
        _btntab_christmast.setSelected(false);

        switch (tabIdx) {
            case 0:
                _btntab_celebration.setSelected(true);
                // No tab lies left of the first, so its left arrow is hidden; case 6 hides the
                // right arrow for the same reason.
                _ivleft.setVisibility(View.INVISIBLE);
                setScroll(tabIdx, _btntab_celebration);
                break;
            case 1:
                _btntab_partytime.setSelected(true);
                setScroll(tabIdx, _btntab_partytime);
                break;
            case 2:
                _btntab_sadsong.setSelected(true);
                setScroll(tabIdx, _btntab_sadsong);
                break;
            case 3:
                _btntab_lovesong.setSelected(true);
                setScroll(tabIdx, _btntab_lovesong);
                break;
            case 4:
                _btntab_bacance.setSelected(true);
                setScroll(tabIdx, _btntab_bacance);
                break;
            case 5:
                _btntab_snowday.setSelected(true);
                setScroll(tabIdx, _btntab_snowday);
                break;
            case 6:
                _btntab_christmast.setSelected(true);
                _ivright.setVisibility(View.INVISIBLE);
                setScroll(tabIdx, _btntab_christmast);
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
        // sub > 1 holds for every tab but the first. Those tabs scroll so the selected button
        // starts one button width in from the left, keeping its left neighbour in view. For
        // example, a button at x 480 that is 120 wide gives a scroll of 360, while tab 0 always
        // scrolls to 0.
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
        // The bottom buttons show as selected whenever the activity's live network status is
        // anything other than COM_STATUS_ALL_OFF.
        boolean isEnable = false;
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
            // Reached for both swipes and tab clicks, so styling and scrolling live here rather
            // than in the click listener.
            setStyle(position);
            // A hidden tab strip is brought back whenever the page changes.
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
            // Maps each tab button to its page index; the page change then flows through
            // onPageSelected, which does the styling.
            if (v.getId() == R.id.btntab_celebration) {
                _viewPager.setCurrentItem(0);
            } else if (v.getId() == R.id.btntab_partytime) {
                _viewPager.setCurrentItem(1);
            } else if (v.getId() == R.id.btntab_sadsong) {
                _viewPager.setCurrentItem(2);
            } else if (v.getId() == R.id.btntab_lovesong) {
                _viewPager.setCurrentItem(3);
            } else if (v.getId() == R.id.btntab_bacance) {
                _viewPager.setCurrentItem(4);
            } else if (v.getId() == R.id.btntab_snowday) {
                _viewPager.setCurrentItem(5);
            } else if (v.getId() == R.id.btntab_christmast) {
                _viewPager.setCurrentItem(6);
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
            // A view animation does not change the view's real properties, so the final scale and
            // visibility are set here to keep the strip hidden or shown after the animation ends.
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
