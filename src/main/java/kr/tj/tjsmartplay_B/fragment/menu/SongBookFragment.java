/*
 * Hosts an eight-page ViewPager with a strip of eight tab buttons in a horizontal scroll view and
 * three bottom buttons. A page change, whether from a swipe or a tab click, goes through
 * mPageChangeListener, which restyles the strip, reopens a collapsed tab bar and calls selectedMe
 * on the page now shown. Socket data goes only to the current page, while connection-status
 * updates from the service go to every loaded page. changeTabVisible records the wanted tab-bar
 * state and starts an animation, and the shared animation listener applies the final visibility
 * and notifies the current page. onCreate must create the adapter before the view is built, and
 * onCreateView must bind every view before initViewInfo uses them.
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
import kr.tj.tjsmartplay_B.net.WifiP2pManagerService;

public class SongBookFragment extends AbsMenuAddBottomBaseFragment implements ITabManager  {

    private static final String tag = "SongBookFragment";

    /**
     * Page count used for the adapter size, the refresh loop bound and the offscreen limit. With 8
     * pages the offscreen limit is 7, so every page besides the shown one is kept.
     */
    private final int _pageno = 8;

    /**
     * Tab bar state: 0 means expanded and 1 means collapsed, matching the cases in onAnimationEnd.
     * It is written before an animation starts and read again when the animation ends.
     */
    private int _tabStatus = 0;

    private RelativeLayout _tablinear = null;

    private Animation _upAni;
    private Animation _downAni;
    /**
     * Page to open first; it is applied in initViewInfo once the ViewPager exists.
     */
    private int _tabIdx = 0;

    HorizontalScrollView _hScrollView;

    private ImageButton _btnbottom_remocon;
    private ImageButton _btnbottom_reserve;
    private ImageButton _btnbottom_fun;

    public SongBookFragment(int tabIndx) {
        super();
        _tabIdx = tabIndx;
    }

    /**
     * With no argument the fragment opens on page 0.
     */
    public SongBookFragment() {
        this(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // _menu and _adapter are assigned before super.onCreate, so both are already set while the
        // base class's onCreate runs. The adapter uses the child fragment manager, which makes the
        // pages children of this fragment.
        _menu = AbsMenuBaseFragment.MenuList.SONGBOOK;

        _adapter = new viewPagerAdapter(getChildFragmentManager(), _pageno, _menu);

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by the base class is ignored; this fragment inflates and returns its
        // own layout.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.frag_songbook, container, false);

        _btnbottom_remocon = (ImageButton) view.findViewById(R.id.btnbottom_remocon);
        _btnbottom_reserve = (ImageButton) view.findViewById(R.id.btnbottom_reserve);
        _btnbottom_fun = (ImageButton) view.findViewById(R.id.btnbottom_fun);

        // All three bottom buttons share one inherited click listener.
        _btnbottom_remocon.setOnClickListener(mbottomMenuClickListener);
        _btnbottom_reserve.setOnClickListener(mbottomMenuClickListener);
        _btnbottom_fun.setOnClickListener(mbottomMenuClickListener);

        _hScrollView = (HorizontalScrollView) view.findViewById(R.id.framelisubmenu);


        _ivleft = (ImageView) view.findViewById(R.id.ivtab_left);
        _ivright = (ImageView) view.findViewById(R.id.ivtab_right);

        _viewPager = (ViewPager) view.findViewById(R.id.viewpager);

        _btnkor = (Button) view.findViewById(R.id.btntab_songbook_kor);
        _btnpop = (Button) view.findViewById(R.id.btntab_songbook_pop);
        _btnjpop = (Button) view.findViewById(R.id.btntab_songbook_jpop);
        _btnchn = (Button) view.findViewById(R.id.btntab_songbook_chn);
        _btnnkor = (Button) view.findViewById(R.id.btntab_songbook_nkor);
        _btnphl = (Button) view.findViewById(R.id.btntab_songbook_phl);
        _btnvtn = (Button) view.findViewById(R.id.btntab_songbook_vtn);
        _btnindia = (Button) view.findViewById(R.id.btntab_songbook_india);


        _tablinear = (RelativeLayout) view.findViewById(R.id.listmenu);

        // Both animations share a single listener, which tells them apart by _tabStatus rather
        // than by which Animation object ended.
        _upAni = AnimationUtils.loadAnimation(_mainActivity, R.anim.ani_scaleup);
        _downAni = AnimationUtils.loadAnimation(_mainActivity, R.anim.ani_scaledown);
        _upAni.setAnimationListener(_tabAnimationListnener);
        _downAni.setAnimationListener(_tabAnimationListnener);

        // This call runs only after every view above is bound, because it dereferences the pager,
        // the tab buttons, the arrows and the scroll view.
        initViewInfo(_tabIdx);

        String strtitle = getResources().getString(R.string.strtitle_book);

        _mainActivity.setCurrentMenu(this, true, strtitle);

        return view;
    }

    @Override
    public void recieveFromSocket(int who, AbsSocketClientManager.CallBackData rcvdata) {
        // Only the page currently shown receives socket data; if that page's fragment is null, the
        // data is dropped.
        int iCurIdx = _viewPager.getCurrentItem();

        AbsNestedBaseFragment frag = (AbsNestedBaseFragment) ((viewPagerAdapter) _viewPager.getAdapter()).getFragment(iCurIdx);
        if (frag != null)
            frag.recieveFromSocket(who, rcvdata);
    }

    @Override
    public void recieveFromService(int who, Object obj) {
        int iCurIdx = _viewPager.getCurrentItem();
        // 0: connection status refresh
        if(who == 0){
            int iTMStatus = (Integer) obj;
            // Only statuses 7 and 1 are handled, and only when they differ from the last one
            // applied. For example, the sequence 1, 1, 7 refreshes on the first 1 and on the 7,
            // but skips the second 1.
            if (iTMStatus == 7 || iTMStatus == 1) {

                if(iTMStatus != _bfRefreshStatus) {
                    for (int i = 0; i < _pageno; i++) {
                        AbsNestedBaseFragment frag = (AbsNestedBaseFragment) ((viewPagerAdapter) _viewPager.getAdapter()).getFragment(i);
                        if (frag == null)
                            continue;
                        // Every loaded page gets the new status, but only the current page also
                        // receives the raw service message and the selectedMe call.
                        frag.refreshConnectionStatus(iTMStatus);

                        if (iCurIdx == i){
                            frag.recieveFromService(who, obj);
                            frag.selectedMe();
                        }
                    }
                    // The status is saved after the loop so that a repeat of it is skipped.
                    // setBottomBtnStyle reads the status again from _mainActivity rather than
                    // using iTMStatus.
                    _bfRefreshStatus = iTMStatus;
                    setBottomBtnStyle();
                }
            }
        }
    }

    @Override
    public void changeTabVisible(int n) {
        // The state is stored even when the view is not built yet, so getStatus reflects the
        // request. A value other than 0 or 1 is stored but starts no animation.
        _tabStatus = n;
        if(_tablinear == null) return;

        switch (_tabStatus) {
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
    public void setCurrentItem(int item) {
        _viewPager.setCurrentItem(item);
    }

    @Override
    public AbsNestedBaseFragment getCurrentFragment() {
        int iCurIdx = _viewPager.getCurrentItem();
        return (AbsNestedBaseFragment) ((viewPagerAdapter) _viewPager.getAdapter()).getFragment(iCurIdx);
    }

    private void initViewInfo(int tabIndx){
        // The current item is set before the page listener is attached, so the first page does not
        // trigger onPageSelected. That is why setStyle is called explicitly below.
        _viewPager.setAdapter(_adapter);
        _viewPager.setCurrentItem(tabIndx);
        _viewPager.setOnPageChangeListener(mPageChangeListener);
        _viewPager.setOffscreenPageLimit(_pageno-1);

        setStyle(tabIndx);

        _btnkor.setOnClickListener(TJSubButtonClickListener);
        _btnpop.setOnClickListener(TJSubButtonClickListener);
        _btnjpop.setOnClickListener(TJSubButtonClickListener);
        _btnchn.setOnClickListener(TJSubButtonClickListener);
        _btnnkor.setOnClickListener(TJSubButtonClickListener);
        _btnphl.setOnClickListener(TJSubButtonClickListener);
        _btnvtn.setOnClickListener(TJSubButtonClickListener);
        _btnindia.setOnClickListener(TJSubButtonClickListener);

        // Seeding the last-applied status with the current network status stops a later update
        // carrying that same status from causing a full refresh.
        _bfRefreshStatus = _mainActivity.getNetStatus();
        setBottomBtnStyle();
    }

    private void setBottomBtnStyle(){
        boolean bselected  = true;
        // The bottom buttons show as selected unless every connection is off.
        if(_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_ALL_OFF)
            bselected = false;

        _btnbottom_remocon.setSelected(bselected);
        _btnbottom_reserve.setSelected(bselected);
        _btnbottom_fun.setSelected(bselected);
    }


    ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int iCurTabIdx) {
            // This runs both for swipes and for setCurrentItem calls made by the tab buttons, so
            // both paths restyle the strip.
            setStyle(iCurTabIdx);

            // A collapsed tab bar is expanded again whenever the page changes.
            if(_tabStatus == 1){
                changeTabVisible(0);
            }

            viewPagerAdapter adapter = (viewPagerAdapter) _viewPager.getAdapter();

            AbsNestedBaseFragment nestedfrag = (AbsNestedBaseFragment) adapter.getFragment(iCurTabIdx);

            if(nestedfrag != null)
                nestedfrag.selectedMe();

        }
    };


    OnSingleClickListener TJSubButtonClickListener = new OnSingleClickListener() {

        @Override
        public void onSingleClick(View v) {
            int id = v.getId();

            // Each tab button id maps to a page index from 0 to 7 in strip order; any other id
            // leaves the page unchanged.
            if (id == R.id.btntab_songbook_kor) {

                _viewPager.setCurrentItem(0);
            }
            else if (id == R.id.btntab_songbook_pop) {

                _viewPager.setCurrentItem(1);
            }
            else if (id == R.id.btntab_songbook_jpop) {

                _viewPager.setCurrentItem(2);
            }
            else if (id == R.id.btntab_songbook_chn) {

                _viewPager.setCurrentItem(3);
            }
            else if (id == R.id.btntab_songbook_nkor) {

                _viewPager.setCurrentItem(4);
            }
            else if (id == R.id.btntab_songbook_phl) {

                _viewPager.setCurrentItem(5);
            }
            else if (id == R.id.btntab_songbook_vtn) {

                _viewPager.setCurrentItem(6);
            }
            else if (id == R.id.btntab_songbook_india) {

                _viewPager.setCurrentItem(7);
            }



        }
    };


    /**
     * All eight buttons are cleared first so that exactly one ends up selected. The left arrow is
     * hidden on page 0 and the right arrow on page 7. Any other page number leaves no button
     * selected and both arrows visible.
     */
    public void setStyle(int page) {

        _ivleft.setVisibility(View.VISIBLE);
        _ivright.setVisibility(View.VISIBLE);

        _btnkor.setSelected(false);
        _btnpop.setSelected(false);
        _btnjpop.setSelected(false);
        _btnchn.setSelected(false);
        _btnnkor.setSelected(false);
        _btnphl.setSelected(false);
        _btnvtn.setSelected(false);
        _btnindia.setSelected(false);

        switch (page) {
            case 0:

                _btnkor.setSelected(true);
                _ivleft.setVisibility(View.INVISIBLE);

                setScroll(page, _btnkor);

                break;
            case 1:

                _btnpop.setSelected(true);

                setScroll(page, _btnpop);
                break;
            case 2:

                _btnjpop.setSelected(true);
                setScroll(page, _btnjpop);

                break;
            case 3:

                _btnchn.setSelected(true);
                setScroll(page, _btnchn);

                break;
            case 4:

                _btnnkor.setSelected(true);
                setScroll(page, _btnnkor);

                break;
            case 5:

                _btnphl.setSelected(true);
                setScroll(page, _btnphl);

                break;
            case 6:

                _btnvtn.setSelected(true);
                setScroll(page, _btnvtn);

                break;
            case 7:

                _btnindia.setSelected(true);
                _ivright.setVisibility(View.INVISIBLE);

                setScroll(page, _btnindia);

                break;
            default:
                break;
        }
    }

    private void setScroll(int page, Button button){

        int scrollx = 0;

        // Page 0 scrolls to 0. Any other page scrolls to the button's x minus its own width, so
        // with equal-width buttons the previous tab stays visible at the left edge. For example,
        // x=300 and width=100 give a scroll of 200.
        int x = (int) button.getX();
        int width = button.getWidth();
        if(page+1 > 1){
            scrollx = x - width;
        }

        _hScrollView.scrollTo(scrollx,0);

    }

    Animation.AnimationListener _tabAnimationListnener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {
            int itemidx = _viewPager.getCurrentItem();
            viewPagerAdapter adapter = (viewPagerAdapter) _viewPager.getAdapter();
            adapter.getFragment(itemidx);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // _tabStatus is read when the animation ends, so if changeTabVisible is called again
            // in the meantime, the final state follows the latest request. The current page is
            // treated as an ITabManagerCallBack and is skipped when it is null.
            int itemidx = _viewPager.getCurrentItem();
            viewPagerAdapter adapter = (viewPagerAdapter) _viewPager.getAdapter();
            ITabManagerCallBack tabcallback = (ITabManagerCallBack) adapter.getFragment(itemidx);

            switch (_tabStatus) {
                case 0://펼쳐질때
                    // Scale and visibility are set explicitly at the end: full scale and VISIBLE
                    // when expanding.
                    _tablinear.setVisibility(View.VISIBLE);
                    _tablinear.setScaleY(1);
                    if (tabcallback != null)
                        tabcallback.completeTabRefresh(0);

                    break;
                case 1://접힐때
                    // When collapsing, the scale is set to 0 and the view to GONE, so the bar
                    // gives up its layout space instead of just looking empty.
                    _tablinear.setScaleY(0);
                    _tablinear.setVisibility(View.GONE);

                    if (tabcallback != null)
                        tabcallback.completeTabRefresh(1);

                    break;
            }
        }
    };

    /**
     * Tab buttons, arrows, pager and adapter are bound in onCreate and onCreateView before any
     * listener or style method uses them.
     */
    private Button _btnkor, _btnpop, _btnjpop, _btnchn,
            _btnnkor, _btnphl, _btnvtn, _btnindia;

    private ImageView _ivleft, _ivright;

    private ViewPager _viewPager;
    private viewPagerAdapter _adapter;
}
