/*
 * Shows one themed song list, filtered by an index chosen from a side list of entries loaded from
 * a string-array resource, inside a parent fragment that manages tabs. Picking an index or
 * pressing the footer button runs SearchTask, which reads a row count and song rows from
 * commonquery and refreshes the expandable list and footer. Restoring the view after onDestroyView
 * reuses the kept list, count and index position instead of querying again. Child row buttons send
 * remote-control packets to the karaoke device or toggle a favorite in the database. Scroll
 * direction tells the parent to switch its tab state, and the parent reports back through
 * completeTabRefresh to add or drop the index header.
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
import kr.tj.tjsmartplay_B.fragment.base.AbsMenuBaseFragment;
import kr.tj.tjsmartplay_B.fragment.base.AbsNestedBaseFragment;
import kr.tj.tjsmartplay_B.fragment.menu.ITabManager;
import kr.tj.tjsmartplay_B.listener.OnSingleClickListener;
import kr.tj.tjsmartplay_B.net.WifiP2pManagerService;

public class ThemeTjloveIndexChildFragment extends AbsNestedBaseFragment implements ITabManagerCallBack {
    
    private static final String TAG = "ThemeTjloveChildFragment";
    
    /**
     * Query prefix joined to the selected index value in SearchTask; the constructor sets it to
     * "Year_" whatever argument is passed.
     */
    private final String _tabval;
    
    AnimatedExpandableListView _listView; 
    /**
     * First visible row from the previous scroll callback, compared with the new one to tell
     * scroll direction.
     */
    int _scrollpoint = 0;
    /**
     * Group currently expanded, or -1 before any group has been expanded; used to keep at most one
     * group open.
     */
    int previousGroup = -1;
    
    ListView _indexListView;     
    commonquery _commonquery;  
    
    SongInfoAdapter _adapter;
    /**
     * Kept across onDestroyView/onCreateView while the fragment instance lives, so a recreated
     * view can show it without a new query.
     */
    private ArrayList<ListSongData> _listdata  = new ArrayList<ListSongData>();
    
    View _footerView;
    View _headerView;
    TextView _beforeView = null;
    
    private ITabManager _parentFrag;
    
    private final static int INHEADER_ADD = 0;
    private final static int INHEADER_REMOVE = 1;
    /**
     * Static, so one value is shared by every instance of this class; completeTabRefresh writes
     * it.
     */
    private static int _inheaderStatus;
    
    View _inheaderView;
    SongIndexAdapter _idxAdapter;
    String[] _indexlist;
    /**
     * Total matching rows for the current index, copied from SearchTask so a recreated view can
     * decide whether the footer still shows.
     */
    long _allCnt = 0;
    
    /**
     * Selected index row, saved so initevent can highlight it again after the view is recreated.
     */
    int _indexposition = 0;
    /**
     * Selected index value; when null or empty, SearchTask and IndexTask fall back to the first
     * entry of _indexlist.
     */
    String _strIndexVal;
    
    public ThemeTjloveIndexChildFragment(String s){
        super();
        _tabval = "Year_";
    }
    
    public ThemeTjloveIndexChildFragment(){
        this("");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        
        View view = inflater.inflate(R.layout.frag_theme_tjlove_child_byindex, container, false);

        
        // Both listeners use the animated expand and collapse calls of the custom list view.
        _listView = (AnimatedExpandableListView) view.findViewById(R.id.infolist);
        _listView.setOnScrollListener(_listScrollListener);
        _listView.setOnGroupClickListener(mOnGroupClickListener);
        _listView.setOnGroupExpandListener(mOnGroupExpandListener);
        
        _indexListView = (ListView) view.findViewById(R.id.songbooklist_navi);
        
        // Header views are inflated without a parent, so the lists own their layout params once
        // added.
        _headerView = inflater.inflate(R.layout.row_headerview, null, false);
        _inheaderView = inflater.inflate(R.layout.row_headerview, null, false);
        _footerView = inflater.inflate(R.layout.row_footerview, null);
        // The footer button loads again without clearing _listdata, so the query gets the rows
        // already shown.
        _footerView.findViewById(R.id.btnfooter_add).setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                setList();
            }
        });
         
        _commonquery = new commonquery(_mainActivity);
        // The parent fragment must implement ITabManager, or this cast throws.
        _parentFrag = (ITabManager) getParentFragment();
        // Runs last because it needs the views, listeners and _commonquery set above.
        initevent();
        
        return view;
    }
    
    @Override
    public void onDestroyView() {
        // Tells the next initevent to restore the kept state instead of starting a fresh load.
        _destroyflag = true;
        super.onDestroyView();
    }
    
    /*##################################################################################################
     * ITabManagerCallBack implements
     #################################################################################################*/
    
    @Override
    public void refreshConnectionStatus(int connect) {
        // The connect value is not kept; only the flag is set, and the reload waits until
        // selectedMe.
        _changeConStatus = true;
    }
    
    @Override
    public void completeTabRefresh(int position) {
        // Position 0 removes the index header before adding it so it is never added twice;
        // position 1 only removes it.
        switch(position){
        case 0 :
            _indexListView.removeHeaderView(_inheaderView);
            _indexListView.addHeaderView(_inheaderView);
            _inheaderStatus = INHEADER_ADD;
            break;
        case 1 :
            _indexListView.removeHeaderView(_inheaderView);
            _inheaderStatus = INHEADER_REMOVE;
            break;
        }
    }
    
    /*##################################################################################################
     * AbsNestedBaseFragment implements
     #################################################################################################*/
    
    @Override
    public void selectedMe() {
        // Reloads from an empty list only when the connection status changed since the last load;
        // SearchTask clears the flag afterwards.
        if(_changeConStatus){
            _listdata.clear();
            setList();    
        }
            
    }

    /*##################################################################################################
     * UI Controller
     #################################################################################################*/
    
    private void initevent(){
        initHeader();
        if(_listdata.size() == 0)
            _listdata = new ArrayList<ListSongData>();
        
        if(_indexlist == null || _indexlist.length == 0){
            // Index entries come from the resource only when none are held yet, so a recreated
            // view keeps the existing array.
            _indexlist = this.getResources().getStringArray(R.array.idx_year);
        }
        _idxAdapter = new SongIndexAdapter(_mainActivity, R.layout.row_songindex_year,_indexlist ,mOnIndexClickListener);
        _indexListView.setAdapter(_idxAdapter);
        
        int color = this.getResources().getColor(R.color.colortab_theme_tjlove_background);
        _adapter = new SongInfoAdapter(_mainActivity , R.layout.row_songinfo ,_listdata, R.layout.row_songinfo_child, _childButtonClickListener, _mainActivity.getNetStatus(), color);    
        _footerView.setVisibility(View.INVISIBLE);
        _listView.addFooterView(_footerView);
        _listView.setAdapter(_adapter);
        
        // A fresh view highlights the first index through IndexTask; a recreated one highlights
        // the saved _indexposition and scrolls to it.
        if(!_destroyflag)
            setIndexList();
        else{
            _idxAdapter.setLayoutIndex(_indexposition);
            _idxAdapter.notifyDataSetChanged();
            _indexListView.setSelection(_indexposition);
        }
        
        
        // When this child is the initially selected one, a fresh view loads songs; otherwise a
        // recreated view just restores the footer from the saved count.
        if(_isIniSelectedMe){
            if(!_destroyflag)
                setList();
            else{
                int listSize = _listdata.size();
                // The footer hides only when every counted row is loaded; for example, a count of
                // 120 with 120 rows hides it, and 60 rows keeps it visible.
                if(_allCnt == listSize){
                    _footerView.setVisibility(View.GONE);
                    _listView.setFooterDividersEnabled(false);
                    TjLog.d("showSongListAdapter : footerview out");
                }else{
                    _listView.setFooterDividersEnabled(true);
                    _footerView.setVisibility(View.VISIBLE);
                }
            }
        }else{
            if(_destroyflag){
                int listSize = _listdata.size();
                if(_allCnt == listSize){
                    _footerView.setVisibility(View.GONE);
                    _listView.setFooterDividersEnabled(false);
                    TjLog.d("showSongListAdapter : footerview out");
                }else{
                    _listView.setFooterDividersEnabled(true);
                    _footerView.setVisibility(View.VISIBLE);
                }
            }
        }
        _adapter.notifyDataSetChanged(_listdata);
    }
    
    private void setList() {
        // The adapter gets the current network status before each load so row buttons match the
        // connection.
        _adapter.setNetstatus(_mainActivity.getNetStatus());
        new SearchTask().execute();
    }
    
    private void initHeader() {
        _listView.addHeaderView(_headerView);
        _indexListView.addHeaderView(_inheaderView);
    }
    
    private void setIndexList() {
        new IndexTask().execute();
    }
    
    private void sendPakcet(RemoconPackageUserData sendata){
        // The 4000 value is passed both as the request argument and inside the user data,
        // alongside the original data.
        _mainActivity.requestToKaraoke(0, 4000, 
                new ReqRemoconPackage(sendata.get_keyType(), sendata.get_value()), 
                new SocketUserObjectData(4000,sendata));
    }

    /*=================================================================================================
     * Plain Old Java Object - AsyncTask implements
     =================================================================================================*/
    
    private class SearchTask extends AsyncTask<String, Void, Boolean> {
        CustomProgressDialog _Progress;
        /**
         * Shadows the fragment's _allCnt; setListDB copies it out so the fragment keeps the count
         * after the task ends.
         */
        long _allCnt = 0;
        
        @Override
        protected void onPreExecute() {
            _Progress = new CustomProgressDialog(_mainActivity);
            _Progress.setText(getResources().getString(R.string.strprog_common_loading_defalut));
            // The dialog cannot be cancelled, so it stays until showSongListAdapter dismisses it.
            _Progress.setCancelable(false);
            if(!_Progress.isShowing())
                _Progress.showDialog();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            boolean returnVal = true;
            // Covers a load that starts before IndexTask has set a value.
            if(_strIndexVal == null || _strIndexVal.equals("")){
                _strIndexVal = _indexlist[0].toString();
            }
            
            // The query key is the prefix followed by the index entry, e.g. an entry X becomes
            // "Year_X".
            setListDB(_tabval + _strIndexVal);
            return returnVal;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if(result)
                showSongListAdapter();
            // Cleared even on a false result so selectedMe does not reload again until the
            // connection changes.
            _changeConStatus = false;
        }
        
        private void setListDB(String indexvalue) {
            // Any failure, including a non-numeric count string, is only logged; the list and
            // count then keep their earlier values.
            try {
                String countStr = _commonquery.selectCountSong(AbsMenuBaseFragment.MenuList.THEME_TJLOVESONG, indexvalue);
                _allCnt = Integer.parseInt(countStr);
                ThemeTjloveIndexChildFragment.this._allCnt = _allCnt;
                // The current list is passed to the query and replaced by the list it returns.
                _listdata = _commonquery.selectSongInfo(AbsMenuBaseFragment.MenuList.THEME_TJLOVESONG, indexvalue, _listdata);
                
            } catch (Exception e) {
                TjLog.d(e.getMessage());
            }
        }
        
        private void showSongListAdapter() {
            try{
                // Marks the data as belonging to this view, so a later initevent only restores
                // after another onDestroyView.
                _destroyflag = false;
                _footerView.setVisibility(View.VISIBLE);
                int listSize = _listdata.size() ;
                if(_allCnt == listSize){
                    _footerView.setVisibility(View.GONE);
                    _listView.setFooterDividersEnabled(false);
                    TjLog.d("showSongListAdapter : footerview out");
                }else{
                    _listView.setFooterDividersEnabled(true);
                    _footerView.setVisibility(View.VISIBLE);
                }
                
                // Reattaches the adapter when the list has none.
                if(_listView.getAdapter() == null){
                    _listView.setAdapter(_adapter);
                }
                
                _adapter.notifyDataSetChanged(_listdata);
                // Collapses the group left open by the earlier list so it does not show expanded
                // over new rows.
                _listView.collapseGroupWithAnimation(previousGroup);
            }catch(Exception e){
                TjLog.d(TAG,e.getMessage());
            }finally{
                // Dismissal is in finally so the non-cancellable dialog goes away even when
                // refreshing fails.
                if(_Progress.isShowing())
                    _Progress.dismiss();
            }
        }
    }
    
    private class IndexTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // No background work is done; the task only defers showSongIndexAdapter to the UI
            // thread after execute.
            boolean returnVal = true;
            return returnVal;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if(result)
                showSongIndexAdapter();
        }
        
        private void showSongIndexAdapter() {
            // Highlights and selects the first index entry; the entries are assumed to be
            // non-empty here.
            _idxAdapter.setLayoutIndex(0);
            _strIndexVal = _indexlist[0].toString();
            _idxAdapter.notifyDataSetChanged();
        }
    }
    
    /*=================================================================================================
     * Plain Old Java Object - Listener implements
     =================================================================================================*/
    ExpandableListView.OnGroupClickListener mOnGroupClickListener = new ExpandableListView.OnGroupClickListener() {
        
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            if (_listView.isGroupExpanded(groupPosition)) {
                _listView.collapseGroupWithAnimation(groupPosition);
            } else {
                _listView.expandGroupWithAnimation(groupPosition);
            }
            // Returning true stops the default expand and collapse, leaving only the animated
            // calls above.
            return true;
        }
    };
    
    ExpandableListView.OnGroupExpandListener mOnGroupExpandListener = new ExpandableListView.OnGroupExpandListener() {
        @Override
        public void onGroupExpand(int groupPosition) {
            // Collapses the earlier group so only one stays open; re-expanding the same group
            // skips the collapse.
            if (groupPosition != previousGroup){
                _listView.collapseGroupWithAnimation(previousGroup);
            }
            previousGroup = groupPosition;
        }
    };
    
    
    /**
     * 상세정보 버튼 클릭이벤트
     */
    OnSingleClickListener _childButtonClickListener = new OnSingleClickListener() {

        @Override
        public void onSingleClick(View view) {
            try{
                // Each child button carries its row's SongInfo as its tag; a bad tag or a
                // non-numeric song number throws and is only logged below.
                SongInfo info   = (SongInfo) view.getTag();
                int     mposition = info.mposition;
                int     songNo  = Integer.parseInt(info.msongno);
                String  title   = info.mtitle;
                String  singer  = info.msinger;
                String  songtype = info.msongtype;
                CommonCONST.LoveFlagOption loveFlag = info.mloveop;
                // The button id chooses the key type sent with the song number: 1200 for start,
                // 1100 for reserve, 1110 for first reserve and 1190 for reserve cancel.
                switch (view.getId()) {
                case R.id.btnstart:
                    _mainActivity.showvibrator();
                    // Usage events are sent only while the network status equals
                    // COM_STATUS_BANJUGI_ON; the packet is sent either way.
                    if(_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON){
                        _mainActivity.sendGoogleTackerEvent("반주기연동 기능 사용빈도","곡정보_시작", "TJ애창곡", 0L);
                    }
                    sendPakcet(new RemoconPackageUserData(1200, songNo));
                    break;
                case R.id.btnreserve:
                    _mainActivity.showvibrator();
                    if(_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON){
                        _mainActivity.sendGoogleTackerEvent("반주기연동 기능 사용빈도","곡정보_예약", "TJ애창곡", 0L);
                    }
                    sendPakcet(new RemoconPackageUserData(1100, songNo));
                    break;
                case R.id.btnfirstre:
                    _mainActivity.showvibrator();
                    if(_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON){
                        _mainActivity.sendGoogleTackerEvent("반주기연동 기능 사용빈도","곡정보_우선예약", "TJ애창곡", 0L);
                    }
                    sendPakcet(new RemoconPackageUserData(1110,songNo));
                    break;
                case R.id.btnreservecancel:
                    if(_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON){
                        _mainActivity.sendGoogleTackerEvent("반주기연동 기능 사용빈도","곡정보_예약취소", "TJ애창곡", 0L);
                    }
                    sendPakcet(new RemoconPackageUserData(1190, songNo));
                    break;
                case R.id.btnfavo:
                    // The flag read from the tag decides insert or delete; the row's flag and the
                    // toast change only when the database call returns true.
                    if(loveFlag.equals(CommonCONST.LoveFlagOption._NOTUSE)){ 
                        if(new commonquery(_mainActivity).insertLoveSong(String.valueOf(songNo), title, singer, songtype)) {
                            _listdata.get(mposition).setLoveFlag(CommonCONST.LoveFlagOption._USE);
                            String strMsg = getResources().getString(R.string.strtoast_common_lovesong_insert);
                            // The song number is formatted into the resource message.
                            strMsg = String.format(strMsg, songNo);
                            _mainActivity.showCustomToast(strMsg);
                        }
                    }else{
                        if(new commonquery(_mainActivity).deleteLoveSong(String.valueOf(songNo))){
                            _listdata.get(mposition).setLoveFlag(CommonCONST.LoveFlagOption._NOTUSE);
                            String strMsg = getResources().getString(R.string.strtoast_common_lovesong_delete);
                            strMsg = String.format(strMsg, songNo);
                            _mainActivity.showCustomToast(strMsg);
                        }
                    }
                    // Refreshes every row so the favorite button state matches the updated flag.
                    _adapter.notifyDataSetChanged();
                    break;
                }
            }catch (Exception e){
                TjLog.d(TAG,e.getMessage());
            }
        }
    };
    
    /**
     * 곡목록 스크롤 이벤트
     */
    AbsListView.OnScrollListener _listScrollListener = new AbsListView.OnScrollListener() {
        
        @Override
        public void onScrollStateChanged(AbsListView view,int scrollState) {}
        
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
            
            int currPos = firstVisibleItem;
            // With no visible rows the callback returns before saving the position.
            if (visibleItemCount == 0)
                return;
            // The first visible row moving up asks the parent for tab state 0 if it is in state 1;
            // moving down asks for state 1 if it is in state 0.
            if (_scrollpoint > currPos){
                if (_parentFrag.getStatus() == 1)
                    _parentFrag.changeTabVisible(0);
            }else if (_scrollpoint < currPos){
                if (_parentFrag.getStatus() == 0)
                    _parentFrag.changeTabVisible(1);
            }
            
            _scrollpoint = currPos;
        }
    };
    
    OnSingleClickListener mOnIndexClickListener = new OnSingleClickListener() {

        @Override
        public void onSingleClick(View view) {
            try{         
                SongIndexAdapter.IndexInfo val    = (SongIndexAdapter.IndexInfo) view.getTag();
                // Clicks on a view without index info, such as the header row, are ignored.
                if(val == null)
                    return;
                int mposition   = val.mposition;
                String mValue = val.mValue;
                _idxAdapter.setLayoutIndex(mposition);
                _idxAdapter.notifyDataSetChanged();
                
                // The value comes from _indexlist at the tagged position, not from the tag's own
                // value.
                _strIndexVal = _indexlist[mposition].toString();  
                
                // A new empty list makes the next query start from the first rows of the new
                // index.
                _listdata = new ArrayList<ListSongData>();
                _listView.setSelection(0);
                // Saved so a recreated view highlights this entry again.
                _indexposition = mposition;
                setList();
                
            }catch (Exception e){
                TjLog.d(TAG,e.getMessage());
            }
        }
    };

    @Override
    public void recieveFromService(int callType, Object value) {
    }

    @Override
    public void recieveFromSocket(int callType, AbsSocketClientManager.CallBackData socketResult) {
    }  

}
