/*
 * Shows one tab of a medley song list as an expandable list inside a parent tab fragment, with
 * rows loaded from the local database for the tab value held in _tabval. Loading goes through
 * setList, which starts a SearchTask: it reads the total count and the rows off the main thread,
 * then showSongListAdapter refreshes the adapter. The footer "add" button stays visible until the
 * loaded row count equals the total count, and pressing it calls setList again. Child-row buttons
 * either send a remote-control packet through _mainActivity.requestToKaraoke or toggle the song's
 * favorite record in the database. Scrolling asks the parent, through ITabManager, to show or hide
 * its tab bar.
 */
package kr.tj.tjsmartplay_B.fragment.nested;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import java.util.ArrayList;

import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.socket.packet.structs.ReqRemoconPackage;
import kr.tj.modcom.socket.struct.SocketUserObjectData;
import kr.tj.modcom.util.TjLog;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.adapter.SongInfo;
import kr.tj.tjsmartplay_B.adapter.SongInfoAdapter;
import kr.tj.tjsmartplay_B.common.CommonCONST;
import kr.tj.tjsmartplay_B.customview.AnimatedExpandableListView;
import kr.tj.tjsmartplay_B.data.ListSongData;
import kr.tj.tjsmartplay_B.data.RemoconPackageUserData;
import kr.tj.tjsmartplay_B.db.commonquery;
import kr.tj.tjsmartplay_B.dialog.CustomProgressDialog;
import kr.tj.tjsmartplay_B.fragment.base.AbsMenuBaseFragment;
import kr.tj.tjsmartplay_B.fragment.base.AbsNestedBaseFragment;
import kr.tj.tjsmartplay_B.fragment.menu.ITabManager;
import kr.tj.tjsmartplay_B.listener.OnSingleClickListener;
import kr.tj.tjsmartplay_B.net.WifiP2pManagerService;

@SuppressWarnings("WeakerAccess")
public class ThemeBMedelyChildFragment extends AbsNestedBaseFragment implements ITabManagerCallBack {

    private final static String TAG = "ThemeBMedelyChildFragment";

    private static final int INHEADER_ADD = 0;
    private static final int INHEADER_REMOVE = 1;
    /**
     * Static, so every instance shares it; completeTabRefresh writes it and nothing in this class
     * reads it.
     */
    private static int _inheaderStatus;

    AnimatedExpandableListView _listView;

    View _headerView;
    View _footerView;
    View _inheaderView;

    SongInfoAdapter _adapter;
    commonquery _commonquery;
    /**
     * First visible list position from the previous onScroll call, used to tell scroll direction.
     */
    int _scrollpoint = 0;
    /**
     * Group index last expanded, starting at -1 before any group is opened; the expand listener
     * and showSongListAdapter collapse it.
     */
    int previousGroup = -1;

    private ITabManager _parentFrag;
    private ArrayList<ListSongData> _listdata = new ArrayList<>();

    /**
     * Total row count the database reports for the tab; showSongListAdapter compares it with
     * _listdata.size() to decide whether more rows can be loaded.
     */
    long _allCnt = 0;

    private static final String KEY_TABVAL = "tabval";
    /**
     * Tab value passed to both database queries; it is saved and restored across recreation
     * through KEY_TABVAL.
     */
    private String _tabval;

    public ThemeBMedelyChildFragment(String tabVal) {
        // A null tab value, or one equal to "" ignoring case, falls back to the same default tab
        // the no-argument constructor uses.
        _tabval = tabVal == null || tabVal.equalsIgnoreCase("") ? "386DANCE" : tabVal;
    }

    /**
     * The framework re-creates fragments through this public no-argument constructor; a
     * recreated instance starts with the default tab and onCreate restores its saved one.
     */
    public ThemeBMedelyChildFragment() {
        this("386DANCE");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the saved tab only when a non-null value was stored, so a recreated instance
        // otherwise keeps the default from the constructor.
        if (savedInstanceState != null && savedInstanceState.getString(KEY_TABVAL) != null) {
            _tabval = savedInstanceState.getString(KEY_TABVAL);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_TABVAL, _tabval);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frag_theme_bmedely_child,
                container, false);
        _listView = view.findViewById(R.id.infolist);
        _listView.setOnScrollListener(_listScrollListener);
        _listView.setOnGroupClickListener(mOnGroupClickListener);
        _listView.setOnGroupExpandListener(mOnGroupExpandListener);
        // Header and footer views are inflated once per view creation and attached in initevent
        // before the adapter is set, because ListView needs them added before setAdapter.
        _headerView = inflater.inflate(R.layout.row_headerview, null, false);
        _footerView = inflater.inflate(R.layout.row_footerview, null);
        // Pressing the footer runs another query with the current list passed in, loading the next
        // set of rows for the same tab.
        _footerView.findViewById(R.id.btnfooter_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setList();
            }
        });

        _commonquery = new commonquery(_mainActivity);
        // The parent must implement ITabManager; the scroll listener calls getStatus and
        // changeTabVisible on it.
        _parentFrag = (ITabManager) getParentFragment();

        initevent();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Raised before the view is torn down so that the next initevent keeps the rows already
        // loaded and only restores the footer state, instead of querying again.
        _destroyflag = true;
        super.onDestroyView();
    }


    @Override
    public void completeTabRefresh(int change) {
        // Values other than 0 or 1 leave the shared status unchanged.
        switch (change) {
            case 0:
                _inheaderStatus = INHEADER_ADD;
                break;
            case 1:
                _inheaderStatus = INHEADER_REMOVE;
                break;
        }
    }

    @Override
    public void refreshConnectionStatus(int status) {
        // 네트워크 변경여부 확인
        _changeConStatus = true;
    }

    @Override
    public void selectedMe() {
        // Reloads just when the connection changed since the last load. Clearing first makes the
        // query start from an empty list, and setList pushes the new net status to the adapter.
        // onPostExecute resets the flag.
        if (_changeConStatus) {
            _listdata.clear();
            setList();
        }
    }

    private void initevent() {
        initHeader();
        if (_listdata.size() == 0) {
            _listdata = new ArrayList<>();
        }

        // The adapter receives the current net status and this tab's background colour; the footer
        // starts invisible until a load or the restore below decides whether it shows.
        int backGroundColor = getResources().getColor(R.color.colortab_theme_bmedely_background);
        _adapter = new SongInfoAdapter(_mainActivity, R.layout.row_medeleyinfo,
                _listdata, R.layout.row_songinfo_child, _childButtonClickListener,
                _mainActivity.getNetStatus(), backGroundColor);
        _footerView.setVisibility(View.INVISIBLE);
        _listView.addFooterView(_footerView);
        _listView.setAdapter(_adapter);


        // Three cases. A first selection with no destroyed view queries the database. A recreated
        // view, selected or not, skips the query and sets the footer from the kept _listdata and
        // _allCnt; for example 40 loaded of 40 hides it, while 20 of 40 shows it. An unselected
        // first view just stays empty.
        if (_isIniSelectedMe) {
            if (!_destroyflag) {
                setList();
            } else {
                int totalcnt = _listdata.size();
                if (_allCnt == totalcnt) {
                    // 전체로딩 완료
                    _footerView.setVisibility(View.GONE);
                    _listView.setFooterDividersEnabled(false);
                    TjLog.d("showSongListAdapter : footerview out");
                } else {
                    // 전체로딩 미완료
                    _listView.setFooterDividersEnabled(true);
                    _footerView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (_destroyflag) {
                int totalcnt = _listdata.size();
                if (_allCnt == totalcnt) {
                    // 전체로딩 완료
                    _footerView.setVisibility(View.GONE);
                    _listView.setFooterDividersEnabled(false);
                    TjLog.d("showSongListAdapter : footerview out");
                } else {
                    // 전체로딩 미완료
                    _listView.setFooterDividersEnabled(true);
                    _footerView.setVisibility(View.VISIBLE);
                }
            }
        }
        // Hands the list reference to the adapter, since _listdata may have been replaced by a
        // newly created list above.
        _adapter.notifyDataSetChanged(_listdata);
    }

    private void setList() {
        _adapter.setNetstatus(_mainActivity.getNetStatus());
        // Each call starts a new task, and every task shows its own progress dialog.
        new SearchTask().execute();
    }

    private void initHeader() {
        _listView.addHeaderView(_headerView);
    }

    @Override
    public void recieveFromService(int msg, Object data) {
    }

    @Override
    public void recieveFromSocket(int msgId, AbsSocketClientManager.CallBackData data) {

    }


    ExpandableListView.OnGroupClickListener mOnGroupClickListener = new ExpandableListView.OnGroupClickListener() {
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            // Returning true consumes the click, so only these animated expand and collapse calls
            // change the group state.
            if (_listView.isGroupExpanded(groupPosition)) {
                _listView.collapseGroupWithAnimation(groupPosition);
            } else {
                _listView.expandGroupWithAnimation(groupPosition);
            }

            return true;
        }
    };

    ExpandableListView.OnGroupExpandListener mOnGroupExpandListener = new ExpandableListView.OnGroupExpandListener() {

        @Override
        public void onGroupExpand(int groupPosition) {
            // Keeps at most one group open: expanding a new group collapses the one recorded
            // before. Re-expanding the same group leaves it alone.
            if (groupPosition != previousGroup) {
                _listView.collapseGroupWithAnimation(previousGroup);
            }
            previousGroup = groupPosition;
        }
    };

    /**
     * ListView 자식레이아웃의 버튼이벤트 리스너(2단계)
     */
    OnSingleClickListener _childButtonClickListener = new OnSingleClickListener() {

        @Override
        public void onSingleClick(View v) {
            try {
                // The row's tag must be a SongInfo. A failed cast or a song number that does not
                // parse as an int ends in the catch below, which only logs.
                SongInfo selectinfo = (SongInfo) v.getTag();
                int position = selectinfo.mposition;
                int songno = Integer
                        .parseInt(selectinfo.msongno);
                String title = selectinfo.mtitle;
                String singer = selectinfo.msinger;
                String songtype = selectinfo.msongtype;
                CommonCONST.LoveFlagOption _flagop = selectinfo.mloveop;

                // Start, reserve, first-reserve and cancel each send the song number with their
                // own key type; a usage event is logged only when the net status equals
                // COM_STATUS_BANJUGI_ON.
                switch (v.getId()) {
                    case R.id.btnstart:
                        _mainActivity.showvibrator();
                        if (_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {
                            _mainActivity.sendGoogleTackerEvent("반주기연동 기능 사용빈도", "곡정보_시작", "메들리(반주)", 0);
                        }
                        sendPakcet(new RemoconPackageUserData(1200, songno));
                        break;
                    case R.id.btnreserve:
                        _mainActivity.showvibrator();
                        if (_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {
                            _mainActivity.sendGoogleTackerEvent("반주기연동 기능 사용빈도", "곡정보_예약", "메들리(반주)", 0);
                        }
                        sendPakcet(new RemoconPackageUserData(1100, songno));

                        break;
                    case R.id.btnfirstre:
                        _mainActivity.showvibrator();
                        if (_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {
                            _mainActivity.sendGoogleTackerEvent("반주기연동 기능 사용빈도", "곡정보_우선예약", "메들리(반주)", 0);
                        }
                        sendPakcet(new RemoconPackageUserData(1110, songno));
                        break;
                    case R.id.btnreservecancel:
                        if (_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {
                            _mainActivity.sendGoogleTackerEvent("반주기연동 기능 사용빈도", "곡정보_예약취소", "메들리(반주)", 0);
                        }
                        sendPakcet(new RemoconPackageUserData(1190, songno));
                        break;
                    case R.id.btnfavo:
                        // Toggles the favorite: a song not yet marked is inserted, otherwise it is
                        // deleted. The row's flag and toast change only when the database call
                        // reports success, and the toast formats the message with the song number.
                        if (_flagop.equals(CommonCONST.LoveFlagOption._NOTUSE)) {
                            if (new commonquery(_mainActivity)
                                    .insertLoveSong(String
                                            .valueOf(songno), title, singer, songtype)) {
                                // Relies on mposition being this row's index in _listdata; an
                                // index out of range is caught and logged.
                                _listdata.get(position).setLoveFlag(CommonCONST.LoveFlagOption._USE);
                                _mainActivity
                                        .showCustomToast(
                                                String
                                                        .format(
                                                                getResources()
                                                                        .getString(
                                                                                R.string.strtoast_common_lovesong_insert),
                                                                songno));
                            }
                        } else {
                            if (new commonquery(_mainActivity)
                                    .deleteLoveSong(String
                                            .valueOf(songno))) {
                                _listdata.get(position).setLoveFlag(CommonCONST.LoveFlagOption._NOTUSE);
                                _mainActivity
                                        .showCustomToast(
                                                String
                                                        .format(
                                                                getResources()
                                                                        .getString(
                                                                                R.string.strtoast_common_lovesong_delete),
                                                                songno));
                            }
                        }
                        // Redraws the rows so the favorite icon follows the new flag, even when
                        // the database call failed.
                        _adapter.notifyDataSetChanged();
                        break;
                }
            } catch (Exception e) {
                TjLog.d(TAG, e.getMessage());
            }
        }
    };


    /**
     * 리스트뷰 리스너
     */
    AbsListView.OnScrollListener _listScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {

            // Compares the new first visible position with the stored one. Moving up (say 5 to 3)
            // shows the tab bar with changeTabVisible(0) if the status is 1; moving down (3 to 5)
            // hides it with changeTabVisible(1) if the status is 0. An equal position changes
            // nothing.
            if (visibleItemCount == 0) {
                // 아이템이 0개면 보여줄 필요가 없다.
                return;
            } else if (_scrollpoint > firstVisibleItem) {
                // 값이 내려가는 경우(헤더위로 올라가는 경우)
                if (_parentFrag.getStatus() == 1) {
                    _parentFrag.changeTabVisible(0);
                }

            } else if (_scrollpoint < firstVisibleItem) {
                // 값이 올라가는 경우(헤더를 아래로 내리는 경우)
                if (_parentFrag.getStatus() == 0) {
                    _parentFrag.changeTabVisible(1);
                }

            }
            // Updated on every call that has visible items, so the next call compares against this
            // position.
            _scrollpoint = firstVisibleItem;
        }
    };

    /**
     * 메들리 곡 목록을 처리하는 AsyncTask
     */
    private class SearchTask extends AsyncTask<String, Void, Boolean> {

        CustomProgressDialog _Progress;

        @Override
        protected void onPreExecute() {
            // The dialog cannot be cancelled by the user; showSongListAdapter dismisses it in its
            // finally block.
            _Progress = new CustomProgressDialog(_mainActivity);
            _Progress.setText(getResources().getString(R.string.strprog_common_loading_defalut));
            _Progress.setCancelable(false);
            if (!_Progress.isShowing())
                _Progress.showDialog();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // Exceptions stay inside setListDB and this always returns true, so onPostExecute
            // always redraws the list.
            setListDB();

            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result) {
                showSongListAdapter();
            }
            // Cleared after every load so that selectedMe reloads only after another connection
            // change.
            _changeConStatus = false;
        }

        /**
         * data List Setting
         *
         **/
        private void setListDB() {
            try {

                // The count comes back as a string. If parsing throws, the row query below is
                // skipped and both fields keep their previous values.
                _allCnt = Integer.parseInt(_commonquery.selectCountSong(AbsMenuBaseFragment.MenuList.THEME_BMEDELY, _tabval));
                // The current list is passed in and the returned list replaces the field; this
                // runs on the background thread.
                _listdata = _commonquery.selectSongInfo(AbsMenuBaseFragment.MenuList.THEME_BMEDELY, _tabval, _listdata);

            } catch (Exception e) {
                TjLog.d(e.getMessage());
            }
        }

        /**
         * 메들리 곡 LayOut 셋팅
         */
        private void showSongListAdapter() {
            try {
                // Clearing the flag marks the view as filled by a real load, so initevent on this
                // view queries instead of restoring.
                _destroyflag = false;
                _footerView.setVisibility(View.VISIBLE);
                int totalcnt = _listdata.size();
                // Equal counts mean every row is loaded, so the footer and its divider are
                // removed; otherwise the footer stays so the user can load more.
                if (_allCnt == totalcnt) {
                    // 전체로딩 완료
                    _footerView.setVisibility(View.GONE);
                    _listView.setFooterDividersEnabled(false);
                    TjLog.d("showSongListAdapter : footerview out");
                } else {
                    // 전체로딩 미완료
                    _listView.setFooterDividersEnabled(true);
                    _footerView.setVisibility(View.VISIBLE);
                }

                // Sets the adapter again only if the list view has none.
                if (_listView.getAdapter() == null) {
                    _listView.setAdapter(_adapter);
                }
                _adapter.notifyDataSetChanged(_listdata);
                // Closes the group that was open before the refresh, since its position may now
                // point to a different song.
                _listView.collapseGroupWithAnimation(previousGroup);
            } catch (Exception e) {
                TjLog.d(TAG, e.getMessage());
            } finally {
                // Runs even if the refresh threw, so the non-cancelable dialog is always closed.
                if (_Progress.isShowing())
                    _Progress.dismiss();
            }
        }

    }


    private void sendPakcet(RemoconPackageUserData data) {
        // Sends the request with fixed arguments 0 and 4000; the packet is built from the key type
        // and song number, and the same data goes along in a SocketUserObjectData tagged 4000.
        _mainActivity.requestToKaraoke(0,
                4000,
                new ReqRemoconPackage(data.get_keyType(), data.get_value()),
                new SocketUserObjectData(4000, data));
    }
}
