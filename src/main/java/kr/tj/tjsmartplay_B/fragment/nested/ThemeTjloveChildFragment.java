/*
 * Shows one theme tab's songs in an expandable list. The tab is chosen by _tabval, and the songs
 * come from a local database query. onCreateView wires the list, its header and footer, then
 * initevent builds the adapter and either starts the first load or restores the footer state after
 * the view is rebuilt. Each load goes through setList, which runs SearchTask: it shows a progress
 * dialog, reads the total count and the rows off the main thread, then updates the footer and
 * adapter on the main thread. Child-row buttons send remote-control packets through the activity
 * or toggle a song's favourite flag, and scroll direction is reported to the parent fragment,
 * which must implement ITabManager.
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

/**
 * Keeps the list data, total count and expanded-group index in fields, so they outlive
 * onDestroyView and are reused when the view is created again.
 */
public class ThemeTjloveChildFragment extends AbsNestedBaseFragment implements ITabManagerCallBack {

    @Override
    public void completeTabRefresh(int position) {

    }

    private static final String TAG = "ThemeTjloveChildFragment";

    private static final String KEY_TABVAL = "tabval";

    /**
     * Tab key passed to every count and row query; it is saved and restored through the
     * instance-state bundle.
     */
    private String _tabval;
    View _headerView, _footerView,_inheaderView;
    AnimatedExpandableListView _listView;
    commonquery _commonquery;
    /**
     * First visible position from the previous onScroll call, compared with the new one to tell
     * scroll direction.
     */
    int _scrollpoint = 0;
    /**
     * Index of the one group left expanded, or -1 before any group has been expanded.
     */
    int previousGroup = -1;
    /**
     * Rows shown by the adapter; SearchTask replaces this reference with the list the row query
     * returns.
     */
    private ArrayList<ListSongData> _listdata = new ArrayList<ListSongData>();
    SongInfoAdapter _adapter;
    private ITabManager _parentFrag;
    /**
     * Total row count for the tab; when it equals _listdata.size(), the footer's load-more button
     * is hidden.
     */
    long _allCnt = 0;
    private static final int INHEADER_ADD = 0;
    private static final int INHEADER_REMOVE = 1;
    /**
     * Static, so the value is shared by every instance of this fragment; only
     * refreshConnectionStatus writes it.
     */
    private static int _inheaderStatus;

    public ThemeTjloveChildFragment(String tabval) {
        // A null or empty tab key falls back to "F100Song".
        _tabval = ((tabval == null || tabval.equalsIgnoreCase("")) ? "F100Song" : tabval);
    }

    public ThemeTjloveChildFragment() {
        // No-argument form, which the framework can use when it re-creates the fragment; onCreate
        // then restores the saved tab key.
        this("F100Song");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved tab key overrides the one set by the constructor.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_theme_tjlove_child, container, false);

        _listView = (AnimatedExpandableListView) view.findViewById(R.id.infolist);
        _listView.setOnScrollListener(_listScrollListener);
        _listView.setOnGroupClickListener(mOnGroupClickListener);
        _listView.setOnGroupExpandListener(mOnGroupExpandListener);

        // Inflated without a parent so it can be attached as a list header in initHeader.
        _headerView = inflater.inflate(R.layout.row_headerview, null, false);
        _footerView = inflater.inflate(R.layout.row_footerview, null);

        // The footer button loads rows again through setList, on the same path as the first load.
        _footerView.findViewById(R.id.btnfooter_add).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ThemeTjloveChildFragment.this.setList();
            }
        });

        _commonquery = new commonquery(_mainActivity);

        // The parent fragment must implement ITabManager, or this cast throws ClassCastException.
        _parentFrag = (ITabManager) getParentFragment();
        // Must run last, because initevent uses _listView, the header, the footer and _commonquery
        // set above.
        initevent();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Marks the view as torn down, so the next initevent restores the footer from the kept
        // data instead of reloading.
        _destroyflag = true;
        super.onDestroyView();
    }

    ExpandableListView.OnGroupClickListener mOnGroupClickListener = new ExpandableListView.OnGroupClickListener() {
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            // Returning true consumes the click, so only the animated expand or collapse runs, not
            // the default toggle.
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
            // Keeps at most one group open: if group 1 is open and group 3 expands, group 1 is
            // collapsed and previousGroup becomes 3. On the first expand, -1 is passed to the
            // collapse call.
            if (groupPosition != previousGroup) {
                _listView.collapseGroupWithAnimation(previousGroup);
            }
            previousGroup = groupPosition;
        }
    };

    @Override
    public void refreshConnectionStatus(int connstatus) {
        // Only codes 0 and 1 change _inheaderStatus; any other status is ignored.
        switch (connstatus) {
            case INHEADER_ADD:
                _inheaderStatus = 0;
                break;
            case INHEADER_REMOVE:
                _inheaderStatus = 1;
                break;
            default:
                break;
        }
    }

    @Override
    public void selectedMe() {
        // Reloads only when _changeConStatus is set, and clears the rows first so the query starts
        // from an empty list; SearchTask clears the flag again.
        if (_changeConStatus) {
            _listdata.clear();
            setList();
        }
    }

    @Override
    public void recieveFromSocket(int code, AbsSocketClientManager.CallBackData data) {

    }

    @Override
    public void recieveFromService(int action, Object data) {

    }

    private void initevent() {
        // Header and footer are attached before setAdapter, the order that older ListView versions
        // require.
        initHeader();

        if (_listdata.size() == 0) {
            _listdata = new ArrayList<ListSongData>();
        }

        // A color resource value, passed as the adapter's last argument.
        int headerwidth = getResources().getColor(R.color.colortab_theme_tjlove_background);
        _adapter = new SongInfoAdapter(_mainActivity, R.layout.row_songinfo, _listdata, R.layout.row_songinfo_child, _childButtonClickListener, _mainActivity.getNetStatus(), headerwidth);

        // The footer stays invisible until a load or a restore decides whether more rows exist.
        _footerView.setVisibility(View.INVISIBLE);
        _listView.addFooterView(_footerView);
        _listView.setAdapter(_adapter);

        // The first creation of an already-selected tab loads from the database. A rebuilt view
        // instead reuses _listdata and sets only the footer.
        if (_isIniSelectedMe) {
            if (!_destroyflag) { // 최초 진입 시 처리
                setList();
            } else { // 뷰가 다시 만들어진 경우 처리
                int _currcnt = _listdata.size();
                // For example, with _allCnt 100 and 100 rows kept, the footer is GONE; with 40
                // rows kept, it is visible again.
                if (_allCnt == _currcnt) {
                    _footerView.setVisibility(View.GONE);
                    _listView.setFooterDividersEnabled(false);
                    TjLog.d("showSongListAdapter : footerview out");
                } else {
                    _listView.setFooterDividersEnabled(true);
                    _footerView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // A tab that is not selected loads nothing here. If its view was rebuilt, only the
            // footer visibility is restored from the kept counts.
            if (_destroyflag) {
                int _recentListcount = _listdata.size();
                if (_allCnt == _recentListcount) {
                    _footerView.setVisibility(View.GONE);
                    _listView.setFooterDividersEnabled(false);
                    TjLog.d("showSongListAdapter : footerview out");
                } else {
                    _listView.setFooterDividersEnabled(true);
                    _footerView.setVisibility(View.VISIBLE);
                }

            }
        }
        _adapter.notifyDataSetChanged(_listdata);
    }

    private void setList() {
        // Refreshes the adapter's connection status before each load, so the new rows reflect the
        // current link state.
        _adapter.setNetstatus(_mainActivity.getNetStatus());
        new SearchTask().execute();
    }

    private class SearchTask extends AsyncTask<String, Void, Boolean> {

        CustomProgressDialog _Progress;

        @Override
        protected void onPreExecute() {
            // A new dialog is created for each run, and it cannot be cancelled, so input is
            // blocked until showSongListAdapter dismisses it.
            _Progress = new CustomProgressDialog(_mainActivity);

            _Progress.setText(getResources().getString(R.string.strprog_common_loading_defalut));
            _Progress.setCancelable(false);
            if (!_Progress.isShowing()) {
                _Progress.showDialog();
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // Always returns true, because setListDB logs and swallows its own exceptions;
            // onPostExecute therefore always refreshes the view.
            setListDB();
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            if (result)
                showSongListAdapter();

            // Cleared after every load, so selectedMe will not reload until the flag is set again.
            _changeConStatus = false;
        }

        private void setListDB() {
            try {
                // The count query returns a string; if it is not numeric, parseInt throws and the
                // row query below is skipped, leaving _listdata unchanged.
                _allCnt = Integer.parseInt(_commonquery.selectCountSong(AbsMenuBaseFragment.MenuList.THEME_TJLOVESONG, _tabval));
                _listdata = _commonquery.selectSongInfo(AbsMenuBaseFragment.MenuList.THEME_TJLOVESONG, _tabval, _listdata);
            } catch (Exception e) {
                TjLog.d(e.getMessage());
            }
        }

        private void showSongListAdapter() {
            try {
                // Marks the view as filled, so a later initevent without a rebuilt view is treated
                // as a first entry.
                _destroyflag = false;
                _footerView.setVisibility(View.VISIBLE);
                int _currcnt = _listdata.size();
                if (_allCnt == _currcnt) {
                    _footerView.setVisibility(View.GONE);
                    _listView.setFooterDividersEnabled(false);
                    TjLog.d("showSongListAdapter : footerview out");
                } else {
                    _listView.setFooterDividersEnabled(true);
                    _footerView.setVisibility(View.VISIBLE);
                }
                // Re-attaches the adapter if the list lost it, before the data-change
                // notification.
                if (_listView.getAdapter() == null) {
                    _listView.setAdapter(_adapter);
                }
                _adapter.notifyDataSetChanged(_listdata);

                // Collapses the group expanded before the reload, so the refreshed list appears
                // collapsed.
                _listView.collapseGroupWithAnimation(previousGroup);

            } catch (Exception e) {
                TjLog.d(TAG, e.getMessage());
            } finally {
                // Runs in finally, so the dialog closes even when updating the view throws.
                if (_Progress.isShowing())
                    _Progress.dismiss();
            }
        }
    }

    private void initHeader() {
        _listView.addHeaderView(_headerView);


    }

    /**
     * Handles the buttons inside an expanded child row. The clicked view's tag carries a SongInfo
     * with the row position and the song fields. If msongno is not numeric, parseInt throws, and
     * the catch at the end logs it.
     */
    OnSingleClickListener _childButtonClickListener = new OnSingleClickListener() {

        @Override
        public void onSingleClick(View v) {
            try {
                SongInfo _data = (SongInfo) v.getTag();
                int _position = _data.mposition;
                int _songno = Integer.parseInt(_data.msongno);
                String _title = _data.mtitle;
                String _singer = _data.msinger;
                String _type = _data.msongtype;
                CommonCONST.LoveFlagOption _flag = _data.mloveop;

                switch (v.getId()) {
                    case R.id.btnstart:
                        _mainActivity.showvibrator();
                        // The analytics event is sent only while the status equals
                        // COM_STATUS_BANJUGI_ON; the packet below is sent in every case.
                        if (_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {
                            _mainActivity.sendGoogleTackerEvent("\ubc18\uc8fc\uae30\uc5f0\ub3d9 \uae30\ub2a5 \uc0ac\uc6a9\ube48\ub3c4",
                                    "\uace1\uc815\ubcf4_\uc2dc\uc791",
                                    "TJ\uc560\ucc3d\uace1", 0L);
                        }

                        // Sends key code 1200 with the song number; the reserve, first-reserve and
                        // cancel buttons differ only in the key code and the event label.
                        sendPakcet(new RemoconPackageUserData(1200, _songno));
                        break;
                    case R.id.btnreserve:
                        _mainActivity.showvibrator();
                        if (_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {
                            _mainActivity.sendGoogleTackerEvent("\ubc18\uc8fc\uae30\uc5f0\ub3d9 \uae30\ub2a5 \uc0ac\uc6a9\ube48\ub3c4",
                                    "\uace1\uc815\ubcf4_\uc608\uc57d",
                                    "TJ\uc560\ucc3d\uace1", 0L);
                        }
                        sendPakcet(new RemoconPackageUserData(1100, _songno));
                        break;
                    case R.id.btnfirstre:
                        _mainActivity.showvibrator();
                        if (_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {
                            _mainActivity.sendGoogleTackerEvent("\ubc18\uc8fc\uae30\uc5f0\ub3d9 \uae30\ub2a5 \uc0ac\uc6a9\ube48\ub3c4",
                                    "\uace1\uc815\ubcf4_\uc6b0\uc120\uc608\uc57d",
                                    "TJ\uc560\ucc3d\uace1", 0L);
                        }
                        sendPakcet(new RemoconPackageUserData(1110, _songno));
                        break;
                    case R.id.btnreservecancel:
                        // Unlike the other three buttons, cancelling does not vibrate.
                        if (_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {
                            _mainActivity.sendGoogleTackerEvent("\ubc18\uc8fc\uae30\uc5f0\ub3d9 \uae30\ub2a5 \uc0ac\uc6a9\ube48\ub3c4",
                                    "\uace1\uc815\ubcf4_\uc608\uc57d\ucde8\uc18c",
                                    "TJ\uc560\ucc3d\uace1", 0L);
                        }
                        sendPakcet(new RemoconPackageUserData(1190, _songno));
                        break;
                    case R.id.btnfavo:

                        // Toggles the favourite flag. _NOTUSE means the song is inserted and
                        // marked _USE; any other flag means it is deleted and marked _NOTUSE. The
                        // row flag and the toast change only when the database call returns true.
                        if (_flag.equals(CommonCONST.LoveFlagOption._NOTUSE)) {
                            commonquery _query = new commonquery(_mainActivity);

                            if (_query.insertLoveSong(String.valueOf(_songno), _title, _singer, _type)) {
                                _listdata.get(_position).setLoveFlag(CommonCONST.LoveFlagOption._USE);

                                String msg = String.format(getResources().getString(R.string.strtoast_common_lovesong_insert), _songno);
                                _mainActivity.showCustomToast(msg);
                            }
                        } else {
                            commonquery _query = new commonquery(_mainActivity);
                            if (_query.deleteLoveSong(String.valueOf(_songno))) {

                                _listdata.get(_position).setLoveFlag(CommonCONST.LoveFlagOption._NOTUSE);
                                String msg = String.format(getResources().getString(R.string.strtoast_common_lovesong_delete), _songno);
                                _mainActivity.showCustomToast(msg);
                            }
                        }

                        // Redraws the rows whether or not the database call succeeded.
                        _adapter.notifyDataSetChanged();
                        break;
                }
            } catch (Exception e) {
                TjLog.d(TAG, e.getMessage());
            }

        }
    };

    AbsListView.OnScrollListener _listScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Does nothing while no rows are visible, so the stored position is not reset to 0.
            if (visibleItemCount == 0) return;

            // For example, going from _scrollpoint 5 to first item 3 means scrolling toward the
            // top, so the parent is asked for state 0 if it reports 1. Scrolling the other way
            // asks for 1 if it reports 0.
            if (_scrollpoint > firstVisibleItem) {
                if (_parentFrag.getStatus() == 1) {
                    _parentFrag.changeTabVisible(0);
                }
            } else if (_scrollpoint < firstVisibleItem) {
                if (_parentFrag.getStatus() == 0) {
                    _parentFrag.changeTabVisible(1);
                }
            }

            _scrollpoint = firstVisibleItem;
        }
    };

    private void sendPakcet(RemoconPackageUserData _data) {
        // Wraps the key type and value in a ReqRemoconPackage, attaches the original data as the
        // user object under the same 4000 value, and hands both to the activity.
        _mainActivity.requestToKaraoke(0, 4000,
                new ReqRemoconPackage(_data.get_keyType(), _data.get_value()),
                new SocketUserObjectData(4000, _data));
    }

}
