/*
 * Shows the popular-song categories as a strip of tab buttons above a ViewPager, with one nested
 * page fragment per category. Creating the view starts a background task that reads the category
 * list from the app database. When that task finishes on the UI thread, it builds the buttons and
 * the pager adapter, selects the remembered tab and syncs the bottom buttons with the network
 * status. After that, page changes restyle and scroll the strip, and socket and service events are
 * passed on to the nested pages. The tab header collapses or expands through two scale animations
 * that share one listener, and that listener finishes the change according to _tabStatus.
 */
package kr.tj.tjsmartplay_B.fragment.menu;

import android.os.AsyncTask;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.util.TjLog;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.adapter.viewPagerAdapter_PopularSong;
import kr.tj.tjsmartplay_B.data.PopularCategoryData;
import kr.tj.tjsmartplay_B.db.commonquery;
import kr.tj.tjsmartplay_B.dialog.CustomProgressDialog;
import kr.tj.tjsmartplay_B.fragment.base.AbsMenuAddBottomBaseFragment;
import kr.tj.tjsmartplay_B.fragment.base.AbsMenuBaseFragment;
import kr.tj.tjsmartplay_B.fragment.base.AbsNestedBaseFragment;
import kr.tj.tjsmartplay_B.fragment.nested.ITabManagerCallBack;
import kr.tj.tjsmartplay_B.listener.OnSingleClickListener;
import kr.tj.tjsmartplay_B.net.WifiP2pManagerService;

public class PopularSongNewFragment extends AbsMenuAddBottomBaseFragment implements ITabManager {
    private static final String TAG = "PopularSongFragment";
    private final int _pageno = 10;
    private ImageButton _btnbottom_remocon;
    private ImageButton _btnbottom_reserve;
    private ImageButton _btnbottom_fun;
	
    /**
     * 0 means the header is shown at full size and 1 means it is collapsed. changeTabVisible
     * stores the target value before the animation starts, so the end listener reads the state
     * being moved to.
     */
    private int _tabStatus = 0; 					//배경탭 상태
    private RelativeLayout _tablinear = null; 		//숨기는 Layout
    /**
     * setStyle and setStyleDelay overwrite this with the selected page, so when the same instance
     * rebuilds its view, the pager reopens on the last page shown.
     */
    private int _tabIdx = 0; 						//오픈 시 탭 index
    private HorizontalScrollView _hScrollView;
    LinearLayout _lisubmenu;
    /**
     * The background query replaces this list. Its size sets the number of buttons, the page count
     * and the offscreen limit.
     */
    ArrayList<PopularCategoryData> _listdata = new ArrayList<PopularCategoryData>();
    private ViewPager _viewPager;
    viewPagerAdapter_PopularSong _adapter;

    private ImageView _ivleft;
    private ImageView _ivright;
    /**
     * Runs parallel to _listdata, so button i belongs to page i. It stays null until
     * showListAdapter has run.
     */
    Button[] _button = null;

    private Animation _upAni;
    private Animation _downAni;

    public PopularSongNewFragment() {
        this(0);
    }

    public PopularSongNewFragment(int tabIdx) {
        this._tabIdx = tabIdx;
    }

    public void onCreate(Bundle savedInstanceState) {
        // _menu is assigned before super.onCreate, so base-class code running in onCreate already
        // sees this menu.
        _menu = AbsMenuBaseFragment.MenuList.POPULARSONG;
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.frag_popularsong_new, container, false);
        // 하단버튼
        _btnbottom_remocon = (ImageButton) view.findViewById(R.id.btnbottom_remocon);
        _btnbottom_reserve = (ImageButton) view.findViewById(R.id.btnbottom_reserve);
        _btnbottom_fun = (ImageButton) view.findViewById(R.id.btnbottom_fun);

        _btnbottom_remocon.setOnClickListener(mbottomMenuClickListener);
        _btnbottom_reserve.setOnClickListener(mbottomMenuClickListener);
        _btnbottom_fun.setOnClickListener(mbottomMenuClickListener);
        _hScrollView = (HorizontalScrollView) view.findViewById(R.id.framelisubmenu);
        _lisubmenu = (LinearLayout) view.findViewById(R.id.lisubmenu);
        _ivleft = (ImageView) view.findViewById(R.id.ivtab_left);
        _ivright = (ImageView) view.findViewById(R.id.ivtab_right);
        _viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        _tablinear = (RelativeLayout) view.findViewById(R.id.listmenu); //바뀌는 앞 배경

        _upAni = AnimationUtils.loadAnimation(_mainActivity, R.anim.ani_scaleup); // 확장
        _downAni = AnimationUtils.loadAnimation(_mainActivity, R.anim.ani_scaledown); // 축소

        _upAni.setAnimationListener(_tabAnimationListnener);
        _downAni.setAnimationListener(_tabAnimationListnener);

        // The flag is only true after onDestroyView, meaning this instance is rebuilding its view,
        // so the activity is told to reselect this menu at the saved tab.
        if (_destroyview) {
            _mainActivity.selectMenu(false, _menu, _tabIdx);
		}
		
        // The tab argument is not used here. The list loads asynchronously, so the pager has no
        // adapter when this method returns, which is why the receive methods check for a null
        // adapter.
        initViewInfo(_tabIdx);
        String title = getResources().getString(R.string.strtitle_psong);
        _mainActivity.setCurrentMenu(this, true, title);

        return view;
    }

    @Override
    public void recieveFromSocket(int serviceid, AbsSocketClientManager.CallBackData obj) {
        // Socket data reaches only the page currently shown, and only once the adapter exists.
        if (_viewPager.getAdapter() == null)
            return;
        int pos = _viewPager.getCurrentItem();
        AbsNestedBaseFragment nestedFragment = (AbsNestedBaseFragment) ((viewPagerAdapter_PopularSong) _viewPager.getAdapter()).getFragment(pos);
        if (nestedFragment != null)
            nestedFragment.recieveFromSocket(serviceid, obj);

    }

    @Override
    public void recieveFromService(int serviceid, Object obj) {
        int pos = _viewPager.getCurrentItem();
        // Service id 0 carries an Integer connection status. Only 7 and 1 are handled, and only
        // when they differ from the last recorded status. For example, if 1 arrives after 7, every
        // created page gets refreshConnectionStatus(1), the visible page also gets the raw event
        // and redraws, and 1 is recorded. A second 1 is then ignored.
        if (serviceid == 0) {
            int serviceValue = (Integer) obj;
            if (serviceValue == 7
                    || serviceValue == 1) {
                if (serviceValue != _bfRefreshStatus) {
                    // Every category page is visited; none before the list has set the adapter,
                    // and a page the pager has not created yet is skipped.
                    for (int i = 0; _viewPager.getAdapter() != null && i < _viewPager.getAdapter().getCount(); i++) {
                        AbsNestedBaseFragment fragment = (AbsNestedBaseFragment) ((viewPagerAdapter_PopularSong) _viewPager.getAdapter()).getFragment(i);
                        if (fragment == null)
                            continue;
                        fragment.refreshConnectionStatus(serviceValue); //연결상태 변경되었다고 알려줌
                        if (pos == i) {
                            fragment.recieveFromService(serviceid, obj);
                            fragment.selectedMe(); //보여지는 화면 다시 그리기
                        }
                    }
                    // Recording the status stops repeated identical events from redrawing the
                    // pages again.
                    _bfRefreshStatus = serviceValue;
                    setBottomBtnStyle();
                }
            }
        }
    }

    @Override
    public void changeTabVisible(int status) {
        // The state is stored even when the header is not inflated yet. Values other than 0 and 1
        // are stored but start no animation.
        _tabStatus = status;
        if (_tablinear == null)
            return;
        switch (status) {
            case 0://커짐
                _tablinear.startAnimation(_upAni);
                break;
            case 1: //작아짐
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
    public void setCurrentItem(int _position) {
        _viewPager.setCurrentItem(_position);
    }

    /**
     * Callers must wait until the category list has loaded, because this casts the adapter without
     * checking it for null.
     */
    @Override
    public AbsNestedBaseFragment getCurrentFragment() {
        int pos = _viewPager.getCurrentItem();
        return (AbsNestedBaseFragment) ((viewPagerAdapter_PopularSong) _viewPager.getAdapter()).getFragment(pos);
    }

    boolean _destroyview = false;


    @Override
    public void onDestroyView() {
        // Read by onCreateView to tell a rebuilt view apart from the first one.
        _destroyview = true;
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initViewInfo(int tabidx) {
        TjLog.d(TAG, "initViewInfo");
        new listTask().execute();
    }

    private void setViewpager() {
        // The scroll is posted because the buttons were only just added to the strip. Seeding
        // _bfRefreshStatus from the activity means the first service event is compared against the
        // current network state.
        setStyleDelay(_tabIdx);
        _bfRefreshStatus = _mainActivity.getNetStatus();
        setBottomBtnStyle();

    }

    //---------------------------------------------------------------
    int scrollx =0;
    /**
     * Selects the button for the given page and deselects the rest. Both arrow images are shown (0
     * is VISIBLE) and then one is hidden (4 is INVISIBLE): the left arrow on the first page and
     * the right arrow on the last. With a single category only the left arrow is hidden. Expects
     * _button to be built for every entry of _listdata.
     */
    public void setStyle(int _position) {
        _tabIdx = _position;
        _ivleft.setVisibility(0);
        _ivright.setVisibility(0);
        Button ibtn;
        for (int i = 0; i < _listdata.size(); i++) {
            if (i == _position) {
                ibtn = _button[i];
                ibtn.setSelected(true);
                setScroll(_position, ibtn);
            } else {
                ibtn = _button[i];
                ibtn.setSelected(false);
            }
        }
        if (_position == 0) {
            _ivleft.setVisibility(4);
        } else if (_position == _listdata.size() - 1) {
            _ivright.setVisibility(4);
        }

    }

	    /**
	     * Same as setStyle, except that the strip scroll is posted to the view's message queue
	     * instead of applied at once.
	     */
	    public void setStyleDelay(int _position) {
        _tabIdx = _position;
        _ivleft.setVisibility(0);
        _ivright.setVisibility(0);
        Button ibtn;
        for (int i = 0; i < _listdata.size(); i++) {
            if (i == _position) {
                ibtn = _button[i];
                ibtn.setSelected(true);
                setScrollDelay(_position, ibtn);
            } else {
                ibtn = _button[i];
                ibtn.setSelected(false);
            }
        }
        if (_position == 0) {
            _ivleft.setVisibility(4);
        } else if (_position == _listdata.size() - 1) {
            _ivright.setVisibility(4);
        }

    }

    /**
     * Each button's tag is its category record. Its index number is 1-based, so 1 is subtracted to
     * get the page. Changing the page then fires onPageSelected, which restyles the strip.
     */
    OnSingleClickListener TJSubButtonClickListener = new OnSingleClickListener() {

        @Override
        public void onSingleClick(View v) {
            PopularCategoryData search_cateinfo;
            search_cateinfo = (PopularCategoryData) v.getTag();
            _viewPager.setCurrentItem(Integer.parseInt(search_cateinfo.get_indexno()) - 1);
        }
    };
	
    private void setScroll(int mposition, Button mbtn) {
        TjLog.d("(int)mbtn.getX() : " + (int) mbtn.getX());
        TjLog.d("(int)mbtn.getX() : " + mbtn.getWidth());
        scrollx = 0;
        // True only for position 1 and above, so the first tab always scrolls the strip to 0.
        if(mposition+1 > 1) {
            // Scrolls so that one button width is left before the selected tab. For example, x=810
            // and width=270 give 540.
            scrollx = (int) mbtn.getX() - mbtn.getWidth();
            // A result of 0 falls back to the fixed 270-pixel button width used in
            // showListAdapter: position 3 gives 3*270-270 = 540.
            if(scrollx ==0) scrollx = mposition * 270 - 270;
        }
        TjLog.d("scrollx : "+scrollx);
        _hScrollView.scrollTo(scrollx, 0);
    }


    private void setScrollDelay(int mposition, final Button mbtn) {
        TjLog.d("(int)mbtn.getX() : " + (int) mbtn.getX());
        TjLog.d("(int)mbtn.getX() : " + mbtn.getWidth());
        scrollx = 0;
        if(mposition+1 > 1) {
            scrollx = (int) mbtn.getX() - mbtn.getWidth();
                if(scrollx ==0) scrollx = mposition * 270 - 270;
        }
        TjLog.d("scrollx : "+scrollx);
        // scrollx is a field read when the runnable runs, so a setScroll call made before then
        // changes the value this post uses.
        _hScrollView.post(new Runnable() {
            @Override
            public void run() {
                _hScrollView.scrollTo(scrollx, 0);
             }
        });
    }
    //---------------------------------------------------------------

    //네트워크 상태에 맞게 하단 버튼 선택 상태 설정
    private void setBottomBtnStyle() {
        boolean state = true;
        // Every bottom button is shown selected unless all connections are off.
        if (_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_ALL_OFF) {
            state = false;
        }
        _btnbottom_remocon.setSelected(state);
        _btnbottom_reserve.setSelected(state);
        _btnbottom_fun.setSelected(state);

    }

	
    /**
     * The query runs in doInBackground, and the view work runs in onPostExecute on the UI thread.
     */
    private class listTask extends AsyncTask<String, Void, Boolean> {

        CustomProgressDialog _Progress;

        public listTask() {
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Boolean doInBackground(String... params) {
            setListDB();
            // Always returns true, so showListAdapter runs even when the query threw. In that case
            // it builds from the empty list.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result) {
                showListAdapter();
            }
        }

        /**
         * App내 DB에서 인기곡 카테고리 목록을 받아와 ArrayList객체에 설정한다.
         */
        private void setListDB() {
            // The list is cleared first, so a failing query leaves it empty rather than holding
            // stale categories.
            _listdata.clear();
            try {
                commonquery _commonquery = new commonquery(_mainActivity);
                _listdata = _commonquery.selectPopularCategoryList();

            } catch (Exception e) {
                TjLog.d(TAG, e.getMessage());
            }
        }

        /**
         * 카테고리 목록으로 탭 버튼과 ViewPager 어댑터를 구성한다.
         */
        private void showListAdapter() {
            try { /* 탭 설정 */
                // Buttons are rebuilt from the current list each time this task finishes.
                _button = new Button[_listdata.size()];
                for (int i = 0; i < _listdata.size(); i++) {
                    _button[i] = (Button) getLayoutInflater().inflate(R.layout.custom_layout_popularcategory_button, null);
                    _button[i].setText(_listdata.get(i).get_chart_name());
                    _button[i].setTag(_listdata.get(i));
                    _button[i].setOnClickListener(TJSubButtonClickListener);
                    // 270 matches the fallback width in setScroll. The height copies the strip's
                    // height at this moment.
                    _button[i].setWidth(270);
                    _button[i].setHeight(_lisubmenu.getHeight());
                    _lisubmenu.addView(_button[i]);
                }
                // The adapter receives the page count, this menu, the starting tab and the
                // category records.
                _adapter = new viewPagerAdapter_PopularSong(getFragmentManager(), _listdata.size(), _menu, _tabIdx,_listdata);
                _viewPager.setAdapter(_adapter);
                // Opens on the remembered tab, then registers the page listener and sets up the
                // strip style.
                _viewPager.setCurrentItem(_tabIdx);
                _viewPager.setOnPageChangeListener(mPageChangeListener);
                // A limit of size-1 lets the pager keep every category page instantiated instead
                // of dropping distant ones. ViewPager raises values below 1, as with an empty or
                // one-entry list, to its default of 1.
                _viewPager.setOffscreenPageLimit(_listdata.size() - 1);
                setViewpager();
            } catch (Exception e) {
            }
        }
    }

    /** 페이지 이동
     */
    ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            setStyle(position);
            // Moving to another page always re-expands a collapsed header.
            if (_tabStatus == 1) {
                changeTabVisible(0);
            }
            viewPagerAdapter_PopularSong adapter = (viewPagerAdapter_PopularSong) _viewPager.getAdapter();

            // The adapter may not hold a fragment for the page yet, so null is skipped.
            AbsNestedBaseFragment v = (AbsNestedBaseFragment) adapter.getFragment(position);
            if (v != null)
                v.selectedMe();
        }
    };


    /**
     * Both scale animations share this listener, so the end step branches on _tabStatus rather
     * than on which animation ended.
     */
    Animation.AnimationListener _tabAnimationListnener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
            int pos = _viewPager.getCurrentItem();
            viewPagerAdapter_PopularSong adapter = (viewPagerAdapter_PopularSong) _viewPager.getAdapter();
            adapter.getFragment(pos);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            int pos = _viewPager.getCurrentItem();
            viewPagerAdapter_PopularSong adapter = (viewPagerAdapter_PopularSong) _viewPager.getAdapter();
            ITabManagerCallBack fragment = (ITabManagerCallBack) adapter.getFragment(pos);
            // Case 0 shows the header at full scale. Case 1 scales it to 0 and removes it from
            // layout. In both cases the visible page is told which state the header reached.
            switch (_tabStatus) {
                case 0:
                    _tablinear.setVisibility(View.VISIBLE);
                    _tablinear.setScaleY(1f);
                    if (fragment != null)
                        fragment.completeTabRefresh(0);
                    break;
                case 1:
                    _tablinear.setScaleY(0f);
                    _tablinear.setVisibility(View.GONE);
                    //애니메이션이 전부 종료 후 프라그먼트의 그리드높이 조정해줌
                    if (fragment != null)
                        fragment.completeTabRefresh(1);
                    break;
            }
        }
    };

}
