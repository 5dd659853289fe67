/*
 * Shows the love-song list in an expandable list inside a tab, loads its rows from a local
 * database on a background task, and sends remote-control packets to the karaoke device when row
 * buttons are tapped. onCreateView wires the views and listeners, then initevent builds the
 * adapter and loads at once if this tab was selected first. Otherwise refreshConnectionStatus
 * marks the list stale and selectedMe reloads it. SearchTask reads the sort options from the
 * parent LoveSongFragment, queries, and swaps in the rows on the UI thread. Scrolling tells the
 * parent to show or hide its tabs.
 */
package kr.tj.tjsmartplay_B.fragment.nested;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListView;

import java.io.File;
import java.util.ArrayList;

import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.socket.packet.structs.ReqRemoconPackage;
import kr.tj.modcom.socket.struct.SocketUserObjectData;
import kr.tj.modcom.util.TjLog;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.adapter.SongInfo;
import kr.tj.tjsmartplay_B.adapter.SongInfoAdapter_ByPlayList;
import kr.tj.tjsmartplay_B.common.CommonCONST;
import kr.tj.tjsmartplay_B.customview.AnimatedExpandableListView;
import kr.tj.tjsmartplay_B.data.ListSongData;
import kr.tj.tjsmartplay_B.data.RemoconPackageUserData;
import kr.tj.tjsmartplay_B.db.commonquery;
import kr.tj.tjsmartplay_B.dialog.CustomProgressDialog;
import kr.tj.tjsmartplay_B.dialog.FileExploreDialog;
import kr.tj.tjsmartplay_B.dialog.loveSongCustomAlertDialog;
import kr.tj.tjsmartplay_B.fragment.base.AbsNestedBaseFragment;
import kr.tj.tjsmartplay_B.fragment.menu.ITabManager;
import kr.tj.tjsmartplay_B.fragment.menu.LoveSongFragment;
import kr.tj.tjsmartplay_B.listener.OnSingleClickListener;

public class LoveSongChildFragment extends AbsNestedBaseFragment implements ITabManagerCallBack {

    private static final String TAG = "LoveSongChildFragment";
    /**
     * Built again by initevent each time the view is created, and refreshed with _listdata after
     * each load and delete.
     */
    SongInfoAdapter_ByPlayList _adapter;

    AnimatedExpandableListView _listView;
    /**
     * First visible row from the previous onScroll call, compared with the new one to tell the
     * scroll direction.
     */
    int _scrollpoint = 0;
    /**
     * Group expanded most recently, or -1 before any expansion; collapsed when another group opens
     * and after each reload.
     */
    int previousGroup = -1;
    View _footerView;
    View _headerView;
    View _inheaderView;
    /**
     * Parent fragment cast to ITabManager; SearchTask also casts it to LoveSongFragment, so this
     * fragment must be nested in one.
     */
    private ITabManager _parentFrag;
    commonquery _commonquery;

    Button _btnlove_input;
    Button _btnlove_output;

    /**
     * Rows shown by the adapter; replaced as a whole after a successful load and shrunk in place
     * by a confirmed delete.
     */
    private ArrayList<ListSongData> _listdata = new ArrayList<ListSongData>();
    /**
     * Total row count; zero means SearchTask must fetch the count first, and selectedMe resets it
     * to force that.
     */
    long _allCnt = 0;


    /**
     * Each row button's tag must be a SongInfo whose msongno parses as an int; if not, the
     * exception is caught and only logged.
     */
    OnSingleClickListener _childButtonClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            try {
                SongInfo tagObj = (SongInfo) v.getTag();
                int position = tagObj.mposition;
                int id = Integer.parseInt(tagObj.msongno);
                String mtitle = tagObj.mtitle;
                String msinger = tagObj.msinger;
                CommonCONST.LoveFlagOption mloveop = tagObj.mloveop;

                int selViewId = v.getId();
                // Each action builds a packet whose key type picks the action and whose value is
                // the song number, then sends it through sendPakcet.
                if (selViewId == R.id.btnstart || selViewId == R.id.btnrow_play) {             //play
                    _mainActivity.showvibrator();
                    sendPakcet(new RemoconPackageUserData(1200,id));
                } else if (selViewId == R.id.btnreserve || selViewId == R.id.btnrow_reserve) {//reserve
                    _mainActivity.showvibrator();
                    sendPakcet(new RemoconPackageUserData(1100,id));
                } else if (selViewId == R.id.btnfirstre) {                  //first reserve
                    _mainActivity.showvibrator();
                    sendPakcet(new RemoconPackageUserData(1110,id));
                } else if (selViewId == R.id.btnreservecancel) {            //reserve cancel
                    // Unlike the other actions, cancel gives no vibration.
                    sendPakcet(new RemoconPackageUserData(1190,id));
                } else if (selViewId == R.id.btnrow_delete) {   //delete

                    // Deletion asks for confirmation first. The tapped row's SongInfo is given to
                    // the dialog and handed back as obj, so the callback knows which song and
                    // position to remove.
                    loveSongCustomAlertDialog dialog = new loveSongCustomAlertDialog(
                            new loveSongCustomAlertDialog.CallBackListener() {
                                @Override
                                public void onClick(View v, Object obj) {
                                    SongInfo obj2 = (SongInfo)obj;
                                    int selViewId = v.getId();
                                    if (selViewId == R.id.commonpopup_leftbtn) {            //좋아요예  : 곡 삭제
                                        _mainActivity.showvibrator();
                                        commonquery query = new commonquery(_mainActivity);
                                        // The row leaves _listdata only if the database delete
                                        // reports success; the adapter is refreshed either way.
                                        boolean ret = query.deleteLoveSong(obj2.msongno);
                                        if(ret){
                                            _listdata.remove(obj2.mposition);
                                            _mainActivity.showCustomToast(String.format(getResources().getString(R.string.strtoast_common_lovesong_delete),Integer.parseInt(obj2.msongno)));
                                        }
                                        _adapter.notifyDataSetChanged(_listdata);
                                    } else if (selViewId == R.id.commonpopup_midbtn) {

                                    } else if (selViewId == R.id.commonpopup_rightbtn) {

                                    }
                                }
                            },tagObj);
                    dialog.setLeftBtn(View.VISIBLE, _mainActivity.getResources().getString(R.string.strmsgbox_common_yes));
                    dialog.setMidBtn(View.GONE, "");
                    dialog.setRightBtn(View.VISIBLE, _mainActivity.getResources().getString(R.string.strmsgbox_common_no));
                    dialog.setMsgText(_mainActivity.getResources().getString(R.string.strmsgbox_common_deletelovesong));
                    // Not cancelable, so the user has to answer through the dialog's buttons.
                    dialog.setCancelable(false);
                    dialog.show(getFragmentManager(), "start");
                    dialog.setTagToRightBtn(id);

                }
            } catch (Exception e) {
                TjLog.d(TAG, e.getMessage());
            }
        }
    };

    /**
     * The import button opens a file browser dialog that reports its choice to fCallbackListener.
     */
    OnSingleClickListener _childBottomButtonClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            int selViewId = v.getId();
            if (selViewId == R.id.btnlove_input) {
                FileExploreDialog diaFileExplore = new FileExploreDialog(fCallbackListener, 0);
                diaFileExplore.show(getChildFragmentManager(), "LoveSongChildFragment");
            } else if (selViewId == R.id.btnlove_output) {
            }
        }
    };

    /**
     * _tabval is final, so every constructor path goes through this one; the no-argument form
     * passes null.
     */
    public LoveSongChildFragment(String tabval) {
        this._tabval = tabval;
    }


    public LoveSongChildFragment() {
        this(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_lovesong_child, container, false);

        // The layout's infolist view must be an AnimatedExpandableListView, because the animated
        // expand and collapse calls depend on it.
        _listView = (AnimatedExpandableListView) rootView.findViewById(R.id.infolist);
        _listView.setOnScrollListener(_listScrollListener);

        _listView.setOnGroupClickListener(mOnGroupClickListener);
        _listView.setOnGroupExpandListener(mOnGroupExpandListener);

        _btnlove_input = (Button) rootView.findViewById(R.id.btnlove_input);
        _btnlove_output = (Button) rootView.findViewById(R.id.btnlove_output);
        _btnlove_input.setOnClickListener(_childBottomButtonClickListener);
        _btnlove_output.setOnClickListener(_childBottomButtonClickListener);

        // Inflated without a parent; initHeader attaches it to the list before the adapter is set.
        _headerView = inflater.inflate(R.layout.row_headerview, null, false);
        _commonquery = new commonquery(_mainActivity);
        // The parent fragment must implement ITabManager, or this cast throws.
        _parentFrag = (ITabManager) getParentFragment();
        // Runs last because initevent uses the list, header, query helper and parent set above.
        initevent();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void completeTabRefresh(int code) {
        if(code == 0){
            _inheaderStatus = INHEADER_ADD;
        }else if(code == 1){
            _inheaderStatus = INHEADER_REMOVE;
        }
    }

    private void initevent() {
        initHeader();
        // An empty list is replaced with a new one. A non-empty list from an earlier view is kept
        // and shown again by the new adapter.
        if (_listdata.size() == 0) {
            _listdata = new ArrayList<ListSongData>();
        }
        int bgcolor = getResources().getColor(R.color.colortab_lovesong_background);
        _adapter = new SongInfoAdapter_ByPlayList(_mainActivity, R.layout.row_songinfo_byplaylist, _listdata, R.layout.row_songinfo_byplaylist_child,
                _childButtonClickListener,_mainActivity.getNetStatus(),bgcolor);
        _listView.setAdapter(_adapter);
        _adapter.notifyDataSetChanged(_listdata);
        // Loads at once only if this tab was selected first; otherwise the load is left to
        // selectedMe.
        if(_isIniSelectedMe){
            setList();
        }
    }


    /**
     * Takes over group clicks so that expand and collapse are animated; returning true stops the
     * list's own toggle.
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
     * Collapses the group opened before when a different one expands, so one group stays open at a
     * time.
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


    FileExploreDialog.CallBackListener fCallbackListener = new FileExploreDialog.CallBackListener() {
        @Override
        public void onClick(int position, String value) {

        }


    };

    AbsListView.OnScrollListener _listScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Returns before _scrollpoint is updated, so calls with no visible rows do not reset
            // it.
            if (visibleItemCount == 0) {
                return;
            }

            // 스크롤 방향이 down이면
            if (_scrollpoint > firstVisibleItem && _parentFrag.getStatus() == 1) {
                // Reached when the first visible row drops, for example from 5 to 3, while the
                // parent reports status 1. Because of the status check, changeTabVisible is called
                // once until the direction reverses.
                _parentFrag.changeTabVisible(0);

            } else if (_scrollpoint < firstVisibleItem && _parentFrag.getStatus() == 0) {
                // The opposite case: the row rises, for example from 3 to 5, while the status is
                // 0.
                _parentFrag.changeTabVisible(1);
            }
            _scrollpoint = firstVisibleItem;
        }
    };


    /**
     * Walks the directory tree depth-first, recursing into each subdirectory; a null from
     * listFiles ends that branch.
     */
    private void getAllFilesOfDir(File path) {
        File[] files = path.listFiles();
        if (files == null) return;

        for (File f : files) {
            if (f == null) continue;
            if (f.isDirectory()) {
                getAllFilesOfDir(f);
            }
        }
    }

    @Override
    public void refreshConnectionStatus(int type) {

        // Only marks the list stale; the reload waits until the tab is selected again.
        _changeConStatus = true;
    }

    @Override
    public void selectedMe() {
        // Reloads, with a fresh count, only after a change in connection status; otherwise the
        // current rows stay.
        if(_changeConStatus){
            _allCnt = 0;
            setList();
        }
    }

    /**
     * Loads off the UI thread: the sort options and progress dialog are handled on the UI thread
     * before the load, and the result is applied there after it.
     */
    private class SearchTask extends AsyncTask<String, Void, Boolean> {

        CustomProgressDialog _Progress;
        int orderTarget = 0;
        boolean orderby = false;
        private ArrayList<ListSongData> _loaded = null;
        @Override
        protected void onPreExecute() {
            // Sort direction and field are read from the parent's controls here, on the UI thread,
            // and not in doInBackground.
            orderby = ((LoveSongFragment)_parentFrag).get_order_my().isChecked();
            orderTarget = ((LoveSongFragment)_parentFrag).get_orderbySpi_my().getSelectedItemPosition();

            _Progress = new CustomProgressDialog(_mainActivity);
            _Progress.setText(getResources().getString(R.string.strprog_common_loading_defalut));
            _Progress.setCancelable(false);
            if (!_Progress.isShowing()) {
                _Progress.showDialog();
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {

            // The count is fetched only when _allCnt is zero, which happens on the first load or
            // after selectedMe resets it.
            if(_allCnt==0){
                setListCountDB();
            }
            setListDB();
            // Always returns true, so onPostExecute always runs showSongListAdapter; a failed
            // query only leaves _loaded null.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            if (aBoolean) {
                showSongListAdapter();
            }
            // Cleared after the load, so later selections skip reloading until the next change in
            // connection status.
            _changeConStatus = false;
        }

        private void setListCountDB() {
            try {
                // Sets a fixed non-zero count, so later tasks skip this step until _allCnt is
                // reset.
                _allCnt = 100;
            } catch (Exception e) {

            }
        }

        private void setListDB() {
            try {
                // Loaded on the worker thread; showSongListAdapter puts it in the field on the UI
                // thread. If the query throws, the previous list is kept.
                _loaded = _commonquery.selectLoveSong(orderTarget, orderby);
            } catch (Exception ex) {

            }
        }

        private void showSongListAdapter() {
            try {
                // A null result keeps the previous rows.
                if (_loaded != null)
                    _listdata = _loaded;
                if (_listView.getAdapter() == null) _listView.setAdapter(_adapter);
                _adapter.notifyDataSetChanged(_listdata);
                // The group opened before the reload is collapsed, since its position may now
                // refer to a different row.
                _listView.collapseGroupWithAnimation(previousGroup);

            } catch (Exception e) {
                TjLog.d(TAG, e.getMessage());
            } finally {
                // Dismissed in finally so that the progress dialog closes even if the list update
                // throws.
                if (_Progress.isShowing()) {
                    _Progress.dismiss();
                }
            }
        }
    }

    /**
     * Values that completeTabRefresh stores in the static _inheaderStatus.
     */
    private static final int INHEADER_ADD = 0;
    private static final int INHEADER_REMOVE = 1;
    private static int _inheaderStatus;


    private void setList() {
        // The adapter gets the current network status before each load.
        _adapter.setNetstatus(_mainActivity.getNetStatus());
        new SearchTask().execute();
    }

    private void initHeader() {
        _listView.addHeaderView(_headerView);
    }

    /**
     * Wraps the key type and value in a request packet and passes the same RemoconPackageUserData
     * along with it as user data.
     */
    private void sendPakcet(RemoconPackageUserData packetData) {
        _mainActivity.requestToKaraoke(0, 4000,
                new ReqRemoconPackage(packetData.get_keyType(), packetData.get_value()),
                new SocketUserObjectData(4000, packetData)
        );
    }

    private final String _tabval;

    @Override
    public void recieveFromService(int command, Object value) {

    }

    @Override
    public void recieveFromSocket(int command, AbsSocketClientManager.CallBackData data) {

    }
}
