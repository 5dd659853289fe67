/*
 * Hosts three media pages in a ViewPager, with one tab button per page, and keeps the selected tab
 * button in step with the current page. Socket and service messages are passed on to the page
 * fragments that the adapter returns. changeTabVisible slides a sub-menu bar up or down, and when
 * the animation ends the current page is notified through ITabManagerCallBack. Service status
 * codes 7 and 1 refresh every created page and restyle the bottom buttons. An activity result's
 * URI is turned into file paths through the content resolver; each non-PNG file is copied with
 * FileManager and the result is passed to a child fragment.
 */
package kr.tj.tjsmartplay_B.fragment.menu;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.io.File;

import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.util.TjLog;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.adapter.viewPagerAdapter;
import kr.tj.tjsmartplay_B.common.ExifManager;
import kr.tj.tjsmartplay_B.common.FileManager;
import kr.tj.tjsmartplay_B.fragment.base.AbsMenuAddBottomBaseFragment;
import kr.tj.tjsmartplay_B.fragment.base.AbsMenuBaseFragment;
import kr.tj.tjsmartplay_B.fragment.base.AbsNestedBaseFragment;
import kr.tj.tjsmartplay_B.fragment.nested.ITabManagerCallBack;
import kr.tj.tjsmartplay_B.listener.OnSingleClickListener;
import kr.tj.tjsmartplay_B.net.WifiP2pManagerService;

public class MultiMediaFragment extends AbsMenuAddBottomBaseFragment implements ITabManager {
    /**
     * Log tag passed to TjLog.
     */
    private static final String tag = "MultiMediaFragment";
    /**
     * Page count handed to the adapter; it matches the three tab buttons, whose clicks map to
     * pages 0, 1 and 2.
     */
    private final int _pageno = 3;

    private ViewPager _viewPager;
    private Button _btnMp3;
    private Button _btnImage;
    private Button _btnmovie;

    /**
     * 0 means the sub-menu bar is shown or being shown, 1 means hidden; it is set before an
     * animation starts so the shared end listener knows the target state.
     */
    private int _tabStatus = 0;
    private LinearLayout _tablinear = null;
    /**
     * Starting page, applied once in initViewInfo; stays 0 when the no-argument constructor is
     * used.
     */
    private int _tabIdx = 0;

    private Animation _upAni;
    private Animation _downAni;

    viewPagerAdapter _adapter;
    private ImageButton _btnbottom_remocon;
    private ImageButton _btnbottom_reserve;
    private ImageButton _btnbottom_fun;
    Context _context;

    /**
     * tabIdx picks the starting page; context is kept for FileManager.copyPhoto in
     * onActivityResult.
     */
    public MultiMediaFragment(int tabIdx, Context context) {
        super();
        _tabIdx = tabIdx;
        _context = context;
    }

    /**
     * Leaves _tabIdx at 0 and _context null.
     */
    public MultiMediaFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // _menu is assigned before the adapter is built because the adapter constructor takes it
        // as an argument.
        _menu = AbsMenuBaseFragment.MenuList.MULTIMEDIA;
        // The child fragment manager is used, so the pages are children of this fragment.
        _adapter = new viewPagerAdapter(this.getChildFragmentManager(), _pageno, _menu);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.frag_multimedia, container, false);
        TjLog.d(tag, "onCreateView");

        _btnbottom_remocon = (ImageButton) v.findViewById(R.id.btnbottom_remocon);
        _btnbottom_reserve = (ImageButton) v.findViewById(R.id.btnbottom_reserve);
        _btnbottom_fun = (ImageButton) v.findViewById(R.id.btnbottom_fun);

        _btnbottom_remocon.setOnClickListener(mbottomMenuClickListener);
        _btnbottom_reserve.setOnClickListener(mbottomMenuClickListener);
        _btnbottom_fun.setOnClickListener(mbottomMenuClickListener);

        _viewPager = (ViewPager) v.findViewById(R.id.viewpager);
        _btnMp3 = (Button) v.findViewById(R.id.btnmulti_tab_mp3);
        _btnImage = (Button) v.findViewById(R.id.btnmulti_tab_image);
        _btnmovie = (Button) v.findViewById(R.id.btnmulti_tab_movie);
        _tablinear = (LinearLayout) v.findViewById(R.id.lisubmenu);

        // Both animations share one listener, which picks the end state from _tabStatus rather
        // than from which animation finished.
        _upAni = AnimationUtils.loadAnimation(_mainActivity, R.anim.ani_scaleup);
        _downAni = AnimationUtils.loadAnimation(_mainActivity, R.anim.ani_scaledown);
        _upAni.setAnimationListener(_tabAnimationListnener);
        _downAni.setAnimationListener(_tabAnimationListnener);

        // Must come after the findViewById calls, since initViewInfo uses the pager and tab
        // buttons.
        initViewInfo(_tabIdx);

        String title = getResources().getString(R.string.strtitle_multi);
        _mainActivity.setCurrentMenu(this, true, title);
        return v;
    }

    @Override
    public void recieveFromSocket(int result, AbsSocketClientManager.CallBackData cbdata) {

        // A socket message that arrives before the pager has built the current page is skipped.
        AbsNestedBaseFragment subFragment = getCurrentFragment();

        if (subFragment != null)
            subFragment.recieveFromSocket(result, cbdata);
    }

    @Override
    public void recieveFromService(int msgType, Object obj) {
        // Read once, so the page that gets the full message is the one that was current when the
        // message arrived.
        int currentIndex = _viewPager.getCurrentItem();
        if (msgType == 0) {
            int updatedStatusCode = (Integer) obj;
            // Only codes 7 and 1 cause a refresh, and only when the code differs from
            // _bfRefreshStatus, so receiving the same code twice refreshes once.
            if (updatedStatusCode == 7
                    || updatedStatusCode == 1) {
                if (updatedStatusCode != _bfRefreshStatus) {
                    // Every page of the adapter is visited; pages the pager has not created are
                    // skipped.
                    for (int i = 0; i < _adapter.getCount(); i++) {
                        AbsNestedBaseFragment subFragment = (AbsNestedBaseFragment) _adapter.getFragment(i);
                        if (subFragment == null) {
                            continue;
                        }
                        subFragment.refreshConnectionStatus(updatedStatusCode);
                        // Pages that are not current only get refreshConnectionStatus; the current
                        // page also receives the message and selectedMe.
                        if (currentIndex == i) {
                            subFragment.recieveFromService(msgType, obj);
                            subFragment.selectedMe();
                        }

                    }
                    _bfRefreshStatus = updatedStatusCode;
                    // setBottomBtnStyle reads the status from the activity, not from
                    // updatedStatusCode.
                    setBottomBtnStyle();
                }
            }
        }

    }

    /**
     * The status is stored even when the bar view does not exist yet, so getStatus reflects the
     * request; values other than 0 and 1 are stored but start no animation.
     */
    public void changeTabVisible(int status) {

        _tabStatus = status;
        if (_tablinear == null) {
            return;
        }
        switch (status) {
            case 0:
                _tablinear.startAnimation(_upAni);
                break;
            case 1:
                _tablinear.startAnimation(_downAni);
                break;
        }
    }

    public int getStatus() {
        return _tabStatus;
    }

    public int getCurrentItem() {
        return _viewPager.getCurrentItem();
    }
    public void setCurrentItem(int pos){
        _viewPager.setCurrentItem(pos);
    }

    /**
     * Callers in this class check the result for null before using it.
     */
    public AbsNestedBaseFragment getCurrentFragment() {
        int currentIndex = _viewPager.getCurrentItem();
        AbsNestedBaseFragment subFragment = (AbsNestedBaseFragment) _adapter.getFragment(currentIndex);
        return subFragment;
    }

    ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // For example, moving to page 2 selects only the movie tab button.
            setStyle(position);

            // A collapsed bar is expanded again whenever the page changes.
            if (_tabStatus == 1) {
                changeTabVisible(0);
            }

            AbsNestedBaseFragment subFragment = (AbsNestedBaseFragment) _adapter.getFragment(position);

            if (subFragment != null) {
                subFragment.selectedMe();
            }

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int status) {

        }

    };

    private void initViewInfo(int tabIdx) {
        // The adapter is set before setCurrentItem so the index refers to real pages; the listener
        // is attached afterwards, so the starting page is styled by the direct setStyle call
        // rather than by onPageSelected.
        _viewPager.setAdapter(_adapter);
        _viewPager.setCurrentItem(tabIdx);
        _viewPager.setOnPageChangeListener(mPageChangeListener);
        _adapter.notifyDataSetChanged();
        setStyle(tabIdx);

        _btnMp3.setOnClickListener(TJSubButtonClickListener);
        _btnImage.setOnClickListener(TJSubButtonClickListener);
        _btnmovie.setOnClickListener(TJSubButtonClickListener);

        // Seeds the last-seen status with the current network status, so a first service message
        // carrying the same code causes no refresh.
        _bfRefreshStatus = _mainActivity.getNetStatus();
        setBottomBtnStyle();

    }

    /**
     * Maps each tab button to its page index; onPageSelected then does the restyling.
     */
    OnSingleClickListener TJSubButtonClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.btnmulti_tab_mp3) {
                _viewPager.setCurrentItem(0);
            } else if (viewId == R.id.btnmulti_tab_image) {
                _viewPager.setCurrentItem(1);
            } else if (viewId == R.id.btnmulti_tab_movie) {
                _viewPager.setCurrentItem(2);
            }
        }
    };
    Animation.AnimationListener _tabAnimationListnener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The callback goes to whichever page is current when the animation finishes, not the
            // page that was current when it started.
            int currentIndex = _viewPager.getCurrentItem();
            ITabManagerCallBack cl = (ITabManagerCallBack) _adapter.getFragment(currentIndex);
            switch (_tabStatus) {
                case 0:
                    // The final visibility and scaleY are applied here because a view Animation
                    // only changes drawing; for example, status 1 leaves the bar at scale 0 and
                    // GONE.
                    _tablinear.setVisibility(View.VISIBLE);
                    _tablinear.setScaleY(1);
                    cl.completeTabRefresh(_tabStatus);
                    break;
                case 1:
                    _tablinear.setScaleY(0);
                    _tablinear.setVisibility(View.GONE);
                    cl.completeTabRefresh(_tabStatus);
                    break;
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
            int currentIndex = _viewPager.getCurrentItem();
            _adapter.getFragment(currentIndex);
        }
    };

    /**
     * Clears all three tab buttons and then selects the one for parIdx; an index outside 0 to 2
     * leaves none selected.
     */
    public void setStyle(int parIdx) {
        _btnMp3.setSelected(false);
        _btnImage.setSelected(false);
        _btnmovie.setSelected(false);

        switch (parIdx) {
            case 0:
                _btnMp3.setSelected(true);
                break;
            case 1:
                _btnImage.setSelected(true);
                break;
            case 2:
                _btnmovie.setSelected(true);
                break;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // No data comes back when the picker is cancelled
        if (intent == null) {
            return;
        }

        Uri Fileuri = intent.getData();

        // Only the DATA column, the file path, is requested.
        String[] filename = {MediaStore.Images.Media.DATA};

        Cursor cursor = _mainActivity.getContentResolver().query(Fileuri, filename, null, null, null);
        // A null or empty cursor ends the method, and the cursor is closed first when one exists.
        if ((cursor == null) || (cursor.getCount() == 0)) {
            if (cursor != null) {
                cursor.close();
            }
            return;
        }
        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(filename[0]);
            do {
                String absolutePath = cursor.getString(columnIndex);
                // The EXIF orientation is read from the path before the PNG check and is used only
                // by the copy below.
                int orientation = ExifManager.GetExifOrientation(absolutePath);
                File imageFile = new File(absolutePath);
                // PNG files are skipped with a toast; the check matches the exact suffixes .PNG
                // and .png.
                if (imageFile.getName().endsWith(".PNG") || imageFile.getName().endsWith(".png")) {
                    Toast.makeText(_mainActivity, getResources().getString(R.string.strmulti_toast_notpng), Toast.LENGTH_SHORT).show();
                    continue;
                } else {
                    // The file path and its orientation are handed to FileManager together with
                    // the context stored by the constructor.
                    FileManager.copyPhoto(_context, absolutePath, orientation);
                    // After each copied file, the child fragment at index 1 of the manager's list
                    // receives the same request code, result code and intent.
                    Fragment subFragment = getChildFragmentManager().getFragments().get(1);
                    subFragment.onActivityResult(requestCode, resultCode, intent);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();

    }

    /**
     * All three bottom buttons are selected for any status except COM_STATUS_ALL_OFF, and all are
     * unselected for that one.
     */
    private void setBottomBtnStyle() {
        boolean choice = true;
        if (_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_ALL_OFF) {
            choice = false;
        }

        _btnbottom_remocon.setSelected(choice);
        _btnbottom_reserve.setSelected(choice);
        _btnbottom_fun.setSelected(choice);
    }
}
