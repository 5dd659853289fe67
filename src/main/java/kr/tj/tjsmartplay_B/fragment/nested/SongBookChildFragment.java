/*
 * Shows one song-book category, chosen by a country code, as a side index of keys next to an
 * expandable list of songs read from the local database. onCreateView builds the views and
 * initevent wires the adapters; IndexTask picks the default key, and SearchTask reads the total
 * count and the rows off the UI thread before updating the adapter and the "more" footer.
 * _listdata, _strIndexVal, _allCnt and the inherited _destroyflag are shared by the tasks, the
 * listeners and view rebuilds. Child row buttons send remote-control packets through the activity
 * or toggle a favorite in the database, and scroll direction tells the parent fragment to show or
 * hide its tabs.
 */
package kr.tj.tjsmartplay_B.fragment.nested;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.socket.packet.structs.ReqRemoconPackage;
import kr.tj.modcom.socket.struct.SocketUserObjectData;
import kr.tj.modcom.util.TjLog;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.adapter.SongIndexAdapter;
import kr.tj.tjsmartplay_B.adapter.SongInfo;
import kr.tj.tjsmartplay_B.adapter.SongInfoAdapter;
import kr.tj.tjsmartplay_B.common.CommonCONST;
import kr.tj.tjsmartplay_B.customview.AnimatedExpandableListView;
import kr.tj.tjsmartplay_B.data.ListSongData;
import kr.tj.tjsmartplay_B.data.RemoconPackageUserData;
import kr.tj.tjsmartplay_B.db.commonquery;
import kr.tj.tjsmartplay_B.dialog.CustomProgressDialog;
import kr.tj.tjsmartplay_B.fragment.base.AbsNestedBaseFragment;
import kr.tj.tjsmartplay_B.fragment.menu.ITabManager;
import kr.tj.tjsmartplay_B.listener.OnSingleClickListener;
import kr.tj.tjsmartplay_B.net.WifiP2pManagerService;

public class SongBookChildFragment extends AbsNestedBaseFragment implements ITabManagerCallBack {
    private static final String TAG = "SongBookChildFragment";

    //인덱스헤더 상태값
    private static final int INHEADER_ADD = 0;
    private static final int INHEADER_REMOVE = 1;
    /**
     * Static, so it is shared by every instance of this class; completeTabRefresh writes the last
     * header action here.
     */
    private static int _inheaderStatus = 0;

    AnimatedExpandableListView _listView;
    SongInfoAdapter _adapter;
    TextView _emptyText;
    View _headerView;
    View _inheaderView;
    View _footerView;
    ListView _indexListView;
    SongIndexAdapter _idxAdapter;
    commonquery _commonquery;
    /**
     * Index keys for the current country code; _strIndexVal holds the key that the queries use.
     */
    String[] _indexlist;
    String _strIndexVal;
    /**
     * First visible list position from the previous onScroll call, used to tell the scroll
     * direction.
     */
    int _scrollpoint = 0;
    /**
     * Group that was last expanded; -1 means none, and it is passed as is to
     * collapseGroupWithAnimation.
     */
    int previousGroup = -1;

    /**
     * Rows loaded so far for the current key; the footer button adds to it, while a key change or
     * status change starts it again.
     */
    private ArrayList<ListSongData> _listdata = new ArrayList<ListSongData>();

    TextView _beforeView = null;
    /**
     * Total rows for the current key; it is compared with _listdata.size() to decide whether the
     * footer is shown.
     */
    long _allCnt = 0;
    /**
     * Highlighted index row, kept so a rebuilt view can restore the selection without running
     * IndexTask again.
     */
    int _indexposition = 0;
    private static final String KEY_COUNTRYCODE = "countrycode";
    private String _countrycode;

    private ITabManager _parentFrag;

    /**
     * A null or empty code falls back to "0", which makes initevent load the idx_kor array.
     */
    public SongBookChildFragment(String countrycode) {
        if (countrycode == null || countrycode.equalsIgnoreCase("")) {
            _countrycode = "0";
        } else {
            _countrycode = countrycode;
        }
    }

    /**
     * The framework re-creates fragments through this no-argument constructor, so onCreate then
     * restores the saved code over the "0" default.
     */
    public SongBookChildFragment() {
        this("0");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getString(KEY_COUNTRYCODE) != null) {
            _countrycode = savedInstanceState.getString(KEY_COUNTRYCODE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_COUNTRYCODE, _countrycode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_songbook_child, container, false);
        _listView = (AnimatedExpandableListView) rootView.findViewById(R.id.infolist);
        // The empty-text view comes from its own inflated header layout and is not attached to any
        // list here.
        _emptyText = (TextView) inflater.inflate(R.layout.row_headerview, null, false).findViewById(R.id.tvempty_text);
        _listView.setOnScrollListener(_listScrollListener);
        _listView.setOnGroupClickListener(mOnGroupClickListener);
        _listView.setOnGroupExpandListener(mOnGroupExpandListener);
        _indexListView = (ListView) rootView.findViewById(R.id.songbooklist_navi);
        _headerView = inflater.inflate(R.layout.row_headerview, null, false);
        _inheaderView = inflater.inflate(R.layout.row_headerview, null, false);
        _footerView = inflater.inflate(R.layout.row_footerview, null);
        // The footer button calls setList without clearing _listdata, so the next query receives
        // the rows already loaded.
        _footerView.findViewById(R.id.btnfooter_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setList();
            }
        });
        _commonquery = new commonquery(_mainActivity);
        // The cast throws if the parent fragment does not implement ITabManager; onScroll depends
        // on this reference.
        _parentFrag = (ITabManager) getParentFragment();
        initevent();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Set before the view is torn down so that the next initevent reuses the kept rows and
        // index position instead of querying again.
        _destroyflag = true;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //인덱스 헤더 추가/제거 처리부분.
    @Override
    public void completeTabRefresh(int calltype) {
        // Removing the header before adding it keeps it from being attached twice when
        // INHEADER_ADD arrives repeatedly.
        switch (calltype) {
            case INHEADER_ADD:
                _indexListView.removeHeaderView(_inheaderView);
                _indexListView.addHeaderView(_inheaderView);
                _inheaderStatus = INHEADER_ADD;
                break;
            case INHEADER_REMOVE:
                _indexListView.removeHeaderView(_inheaderView);
                _inheaderStatus = INHEADER_REMOVE;
                break;
        }
    }

    // 상태 변경 flag set. 해당탭 선택시 갱신하기 위해서
    @Override
    public void refreshConnectionStatus(int status) {
        // Only marks the change; the reload is deferred to selectedMe, when this tab is shown.
        _changeConStatus = true;
    }

    // fragment visible
    @Override
    public void selectedMe() {
        if (_changeConStatus) {
            // Clearing first makes the query start from an empty list instead of appending to the
            // old rows.
            _listdata.clear();
            setList();
        }
    }

    /**
     * Fills the index list and the song list after the views exist, choosing between a fresh load
     * and restoring state kept across a view rebuild.
     */
    private void initevent() {
        initHeader();
        // A non-empty list is kept, so rows loaded before onDestroyView reappear in the new
        // adapter.
        if (_listdata.size() == 0) {
            _listdata = new ArrayList<ListSongData>();
        }

        if (_indexlist == null || _indexlist.length == 0) {
            // Each known code maps to its own resource array; codes 4, 5 and 7 share idx_etc.
            switch (_countrycode) {
                case "0":
                    _indexlist = getResources().getStringArray(R.array.idx_kor);
                    break;
                case "1":
                    _indexlist = getResources().getStringArray(R.array.idx_pop);
                    break;
                case "B":
                    _indexlist = getResources().getStringArray(R.array.idx_nkor);
                    break;
                case "2":
                    _indexlist = getResources().getStringArray(R.array.idx_chn);
                    break;
                case "3":
                    _indexlist = getResources().getStringArray(R.array.idx_jpop);
                    break;
                case "4":
                case "5":
                case "7":
                    _indexlist = getResources().getStringArray(R.array.idx_etc);
                    break;
            }
        }
        _idxAdapter = new SongIndexAdapter(_mainActivity, R.layout.row_songindex, _indexlist, mOnIndexClickListener);
        _indexListView.setAdapter(_idxAdapter);

        int arraybg = getResources().getColor(R.color.colortab_songbook_background);
        _adapter = new SongInfoAdapter(_mainActivity, R.layout.row_songinfo, _listdata, R.layout.row_songinfo_child, _childButtonClickListener, _mainActivity.getNetStatus(), arraybg);
        // The footer starts invisible until a load or a restore compares _allCnt with the row
        // count.
        _footerView.setVisibility(View.INVISIBLE);
        _listView.addFooterView(_footerView);
        _listView.setAdapter(_adapter);

        // A fresh view lets IndexTask choose the default key, while a rebuilt one only
        // re-highlights and scrolls to the stored _indexposition.
        if (!_destroyflag) {
            setIndexList();
        } else {
            _idxAdapter.setLayoutIndex(_indexposition);
            _idxAdapter.notifyDataSetChanged();
            _indexListView.setSelection(_indexposition);
        }

        // When the inherited _isIniSelectedMe is set on a fresh view the list loads at once; a
        // rebuilt view only recomputes the footer, for example hidden when _allCnt is 120 with 120
        // rows and shown with 50 rows.
        if (_isIniSelectedMe) {
            if (!_destroyflag) {
                setList();
            } else {
                int cnt = _listdata.size();
                if (_allCnt == cnt) {
                    _footerView.setVisibility(View.GONE);
                    _listView.setFooterDividersEnabled(false);
                    TjLog.d("showSongListAdapter : footerview out");
                } else {
                    _listView.setFooterDividersEnabled(true);
                    _footerView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (_destroyflag) {
                int cnt = _listdata.size();
                if (_allCnt == cnt) {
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

    // 리스트 조회.
    private void setList() {
        // Refreshes the adapter's copy of the network status before each load.
        _adapter.setNetstatus(_mainActivity.getNetStatus());
        SearchTask task = new SearchTask();
        task.execute();
    }

    private void initHeader() {
        // Runs on each view creation, since newly inflated lists start without headers.
        _listView.addHeaderView(_headerView);
        _indexListView.addHeaderView(_inheaderView);
    }

    private void setIndexList() {
        IndexTask idxTask = new IndexTask();
        idxTask.execute();
    }

    /**
     * Shows a progress dialog on the UI thread, queries in the background, then updates the list
     * and clears the status-change flag.
     */
    private class SearchTask extends AsyncTask<String, Void, Boolean> {

        CustomProgressDialog _Progress;

        @Override
        protected void onPreExecute() {
            _Progress = new CustomProgressDialog(_mainActivity);
            _Progress.setText(getResources().getString(R.string.strprog_common_loading_defalut));
            // Not cancellable, so the user waits until showSongListAdapter dismisses it.
            _Progress.setCancelable(false);
            if (!_Progress.isShowing()) {
                _Progress.showDialog();
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // With no key chosen yet, codes "0" and "B" default to index 0 and the others to index
            // 1, the same rule that IndexTask applies.
            if (_strIndexVal == null || _strIndexVal.equals("")) {
                switch (_countrycode) {
                    case "0":
                    case "B":
                        _strIndexVal = _indexlist[0].toString();
                        break;
                    case "1":
                    case "2":
                    case "3":
                    case "4":
                    case "5":
                    case "7":
                        _strIndexVal = _indexlist[1].toString();
                        break;
                }
            }
            setListDB();
            return true;
        }

        @Override
        protected void onPostExecute(final Boolean result) {
            if (result) {
                showSongListAdapter();
            }
            // Cleared after each load so selectedMe does not reload until refreshConnectionStatus
            // is called again.
            _changeConStatus = false; //초기화
        }

        private void setListDB() {
            try {
                // The count comes back as text; if parsing or the query throws, the error is
                // logged and _allCnt and _listdata keep their old values.
                _allCnt = Integer.parseInt(_commonquery.selectCountBook(_strIndexVal, _countrycode));
                // The rows already loaded are passed in, and the returned list replaces _listdata.
                _listdata = _commonquery.selectBookInfo(_countrycode, _strIndexVal, _listdata);
            } catch (Exception e) {
                TjLog.d(e.getMessage());
            }
        }

        private void showSongListAdapter() {

            try {
                // Marks the data as freshly loaded so a later initevent takes the fresh-view path
                // until the view is destroyed again.
                _destroyflag = false;
                _footerView.setVisibility(View.VISIBLE);
                TjLog.d("showSongListAdapter");

                int size = _listdata.size();
                // The footer stays only while rows are missing, e.g. 40 of 120 loaded shows it and
                // 120 of 120 hides it.
                if (_allCnt == size) {
                    _footerView.setVisibility(View.GONE);
                    _listView.setFooterDividersEnabled(false);
                    TjLog.d("showSongListAdapter : footerview out");
                } else {
                    _listView.setFooterDividersEnabled(true);
                    _footerView.setVisibility(View.VISIBLE);
                }

                if (_listView.getAdapter() == null) {
                    _listView.setAdapter(_adapter);
                }
                _adapter.notifyDataSetChanged(_listdata);
                // Collapses the group expanded before the reload, since its position may now hold
                // a different song.
                _listView.collapseGroupWithAnimation(previousGroup);

            } catch (Exception e) {
                TjLog.d(TAG, e.getMessage());

            } finally {
                // In finally, so the dialog closes even when updating the list throws.
                if (_Progress.isShowing()) {
                    _Progress.dismiss();
                }
            }
        }
    }

    /**
     * Does no background work; it only queues the default index selection onto the UI thread.
     */
    private class IndexTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Boolean doInBackground(String... params) {
            return true;
        }

        @Override
        protected void onPostExecute(final Boolean result) {
            if (result) {
                showSongIndexAdapter();
            }
        }

        private void showSongIndexAdapter() {
            // Same default as SearchTask: position 0 for "0" and "B", position 1 for the other
            // codes.
            switch (_countrycode) {
                case "0":
                case "B":
                    _idxAdapter.setLayoutIndex(0);
                    _strIndexVal = _indexlist[0].toString();
                    _indexposition = 0;
                    break;
                case "1":
                case "2":
                case "3":
                case "4":
                case "5":
                case "7":
                    _idxAdapter.setLayoutIndex(1);
                    _strIndexVal = _indexlist[1].toString();
                    _indexposition = 1;
                    break;
            }
            _idxAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returning true consumes the click so the list's own expand and collapse do not run in
     * addition to the animated ones.
     */
    ExpandableListView.OnGroupClickListener mOnGroupClickListener = new ExpandableListView.OnGroupClickListener() {
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            if (_listView.isGroupExpanded(groupPosition)) {
                _listView.collapseGroupWithAnimation(groupPosition);
            } else {
                _listView.expandGroupWithAnimation(groupPosition);
            }
            return true;
        }
    };

    /**
     * Keeps at most one group open by collapsing the previous one whenever a different group
     * expands.
     */
    ExpandableListView.OnGroupExpandListener mOnGroupExpandListener = new ExpandableListView.OnGroupExpandListener() {
        @Override
        public void onGroupExpand(int groupPosition) {
            if (groupPosition != previousGroup) {
                _listView.collapseGroupWithAnimation(previousGroup);
            }
            previousGroup = groupPosition;
        }
    };

    // 버튼 클릭처리 부분
    OnSingleClickListener _childButtonClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            try {
                SongInfo info = (SongInfo) v.getTag();
                //1.set variable
                int mposition = info.mposition;
                // A non-numeric song number throws here, the catch logs it, and no packet is sent.
                int msongno = Integer.parseInt(info.msongno);
                String mtitle = info.mtitle;
                String msinger = info.msinger;
                String msongtype = info.msongtype;
                CommonCONST.LoveFlagOption mloveop = info.mloveop;

                //2.find button info. start, reserve, favo, first
                int id = v.getId();
                if (id == R.id.btnstart) { //startSong
                    _mainActivity.showvibrator();
                    if (_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {
                        // The tracker event is sent only under COM_STATUS_BANJUGI_ON, but the
                        // packet below is sent in every status.
                        _mainActivity.sendGoogleTackerEvent("반주기연동 기능 사용빈도", "곡정보_시작", "노래방책", 0l);
                    }
                    sendPakcet(new RemoconPackageUserData(1200, msongno));
                } else if (id == R.id.btnreserve) { //reserve
                    _mainActivity.showvibrator();
                    if (_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {
                        _mainActivity.sendGoogleTackerEvent("반주기연동 기능 사용빈도", "곡정보_예약", "노래방책", 0l);
                    }
                    sendPakcet(new RemoconPackageUserData(1100, msongno));
                } else if (id == R.id.btnfirstre) { //firstreserve
                    _mainActivity.showvibrator();
                    if (_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {
                        _mainActivity.sendGoogleTackerEvent("반주기연동 기능 사용빈도", "곡정보_우선예약", "노래방책", 0l);
                    }
                    sendPakcet(new RemoconPackageUserData(1110, msongno));
                } else if (id == R.id.btnreservecancel) { //reservecancel
                    if (_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {
                        _mainActivity.sendGoogleTackerEvent("반주기연동 기능 사용빈도", "곡정보_예약취소", "노래방책", 0l);
                    }
                    sendPakcet(new RemoconPackageUserData(1190, msongno));
                } else if (id == R.id.btnfavo) { //favosong
                    // The row flag changes only when the database insert or delete returns true,
                    // so the list and the database stay in step.
                    if (mloveop.equals(CommonCONST.LoveFlagOption._NOTUSE)) {
                        commonquery query = new commonquery(_mainActivity);
                        if (query.insertLoveSong(String.valueOf(msongno), mtitle, msinger, msongtype)) {
                            _listdata.get(mposition).setLoveFlag(CommonCONST.LoveFlagOption._USE);
                            _mainActivity.showCustomToast(String.format(getResources().getString(R.string.strtoast_common_lovesong_insert), msongno));
                        }
                    } else {
                        commonquery query = new commonquery(_mainActivity);
                        if (query.deleteLoveSong(String.valueOf(msongno))) {
                            _listdata.get(mposition).setLoveFlag(CommonCONST.LoveFlagOption._NOTUSE);
                            _mainActivity.showCustomToast(String.format(getResources().getString(R.string.strtoast_common_lovesong_delete), msongno));
                        }
                    }
                    // Redraws so the changed favorite flag appears on the row.
                    _adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                TjLog.d(TAG, e.getMessage());
            }
        }
    };

    /**
     * Selecting an index key highlights it, replaces the row list with an empty one, scrolls to
     * the top and loads rows for that key.
     */
    OnSingleClickListener mOnIndexClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            try {
                SongIndexAdapter.IndexInfo info = (SongIndexAdapter.IndexInfo) v.getTag();
                if (info == null) return;

                int idxposition = info.mposition; // 저장되어있는 인덱스값 불러오기
                String idxstatus = info.mValue;

                _idxAdapter.setLayoutIndex(idxposition); //클릭한 곳의 인덱스를 선택 표시한다
                _idxAdapter.notifyDataSetChanged();

                // The clicked position indexes _indexlist directly, so it is also the key used by
                // the next query.
                _strIndexVal = _indexlist[idxposition].toString();
                // A new empty list makes setList start the new key from nothing instead of
                // appending to the old key's rows.
                _listdata = new ArrayList<ListSongData>();
                _listView.setSelection(0);
                _indexposition = idxposition; //갱신을 위해 위치값 저장한다
                setList();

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
            // Calls with no visible items are ignored and leave _scrollpoint unchanged.
            if (visibleItemCount == 0) {
                return;
            }

            // A smaller first position means scrolling up, which asks for tab state 0 when it is
            // 1; moving from 5 to 8 scrolls down and asks for state 1 when it is 0.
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

    /**
     * No service messages are handled by this fragment.
     */
    @Override
    public void recieveFromService(int cmd, Object obj) {

    }

    /**
     * No socket callbacks are handled by this fragment.
     */
    @Override
    public void recieveFromSocket(int cmd, AbsSocketClientManager.CallBackData data) {

    }

    /**
     * Wraps the key type and value in a ReqRemoconPackage and attaches the original package as
     * user data, passing the same 4000 value to the request and to the user data.
     */
    private void sendPakcet(RemoconPackageUserData pack) {
        _mainActivity.requestToKaraoke(
                0
                , 4000
                , new ReqRemoconPackage(pack.get_keyType(), pack.get_value())
                , new SocketUserObjectData(4000, pack)
        );
    }
}
