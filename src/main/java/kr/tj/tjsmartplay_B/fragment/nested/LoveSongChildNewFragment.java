/*
 * Shows a list of songs returned by a local database query in an animated expandable list, where
 * each row expands to reveal action buttons. Loading runs in SearchTask: onPreExecute reads the
 * sort checkbox and spinner from the parent LoveSongFragment, doInBackground runs the query, and
 * onPostExecute hands the new list to the adapter. A reload runs when the tab is selected after
 * refreshConnectionStatus has set _changeConStatus, and the task clears that flag when it
 * finishes. Child buttons either send a remote-control packet with the song number to the karaoke
 * device or delete the song and drop its row. Scroll direction is reported to the parent
 * ITabManager to show or hide its tabs.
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
import kr.tj.tjsmartplay_B.adapter.SongInfoAdapter_ByPlayList;
import kr.tj.tjsmartplay_B.common.CommonCONST;
import kr.tj.tjsmartplay_B.customview.AnimatedExpandableListView;
import kr.tj.tjsmartplay_B.data.ListSongData;
import kr.tj.tjsmartplay_B.data.RemoconPackageUserData;
import kr.tj.tjsmartplay_B.db.commonquery;
import kr.tj.tjsmartplay_B.dialog.CustomProgressDialog;
import kr.tj.tjsmartplay_B.fragment.base.AbsNestedBaseFragment;
import kr.tj.tjsmartplay_B.fragment.menu.ITabManager;
import kr.tj.tjsmartplay_B.fragment.menu.LoveSongFragment;
import kr.tj.tjsmartplay_B.listener.OnSingleClickListener;

public class LoveSongChildNewFragment extends AbsNestedBaseFragment implements ITabManagerCallBack{
	private static final String TAG = "LoveSongChildNewFragment"; 
	commonquery _commonquery;
	
	AnimatedExpandableListView _listView;
	View _headerView;
	View _inheaderView;
	View _footerView;
	
	private final static int INHEADER_ADD = 0;
	private final static int INHEADER_REMOVE = 1;
	
	/**
	 * Static, so every instance of this class shares one value; completeTabRefresh maps status 0
	 * and 1 onto it and leaves it unchanged for any other status.
	 */
	private static int _inheaderStatus;
	/**
	 * First visible row index from the previous onScroll call, compared with the new one to tell
	 * the scroll direction.
	 */
	int _scrollpoint = 0;
	/**
	 * Group expanded most recently, or -1 before any group has been expanded; collapsed again when
	 * another group opens and after each reload.
	 */
	int previousGroup = -1;
	
	private ITabManager _parentFrag;

	//adapter와 listdata;
	SongInfoAdapter_ByPlayList _adapter;
	/**
	 * SearchTask replaces this list with the query result, and the adapter receives the new list
	 * through its notifyDataSetChanged(list) overload.
	 */
	private ArrayList<ListSongData> _listdata = new ArrayList<ListSongData>();
	/**
	 * Zero means the count step must run before the next query; selectedMe resets it to zero
	 * before reloading.
	 */
	long _allCnt = 0;
	
	private final String _tabval;
	public LoveSongChildNewFragment(){
		// The no-argument form leaves _tabval null; Android uses this constructor when it
		// recreates a fragment.
		this(null);
	}
	
	public LoveSongChildNewFragment(String tabVal){
		_tabval = tabVal;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.frag_lovesong_playchild, container,false);
		_listView = (AnimatedExpandableListView) v.findViewById(R.id.infolist);
		
		_listView.setOnScrollListener(_listScrollListener);
		_listView.setOnGroupClickListener(mOnGroupClickListener);
		_listView.setOnGroupExpandListener(mOnGroupExpandListener);
		
		_headerView = inflater.inflate(R.layout.row_headerview, null, false);
		
		// The query helper and the parent must be set before initevent, because initevent may
		// start SearchTask immediately and that task reads both.
		_commonquery = new commonquery(_mainActivity);
		// The parent fragment must implement ITabManager, and SearchTask also casts it to
		// LoveSongFragment, so any other parent causes a ClassCastException.
		_parentFrag = (ITabManager) getParentFragment();
		
		initevent();
		return v;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	@Override
	public void completeTabRefresh(int status) {
		switch(status){
			case 0:
				_inheaderStatus = INHEADER_ADD;
				break;
			case 1:
				_inheaderStatus = INHEADER_REMOVE;
				break;
		}
	}
	
	@Override
	public void recieveFromService(int what, Object obj) {
	}
	
	@Override
	public void recieveFromSocket(int what, AbsSocketClientManager.CallBackData data){
	}
	
	@Override
	public void refreshConnectionStatus(int status){
		// Any status value sets the flag; the reload itself waits until selectedMe runs.
		_changeConStatus = true;
	}
	
	@Override
	public void selectedMe() {
		if(_changeConStatus){
			// Resetting the count forces setListCountDB on the next run; the notify below runs at
			// once on the current list, before the async task replaces it.
			_allCnt = 0;
			setList();
			_adapter.notifyDataSetChanged();
		}
	}
	
	private void initevent(){
		
		initHeader();
		
		// A non-empty list is kept, so rows survive when the view is recreated on the same
		// fragment instance.
		if(_listdata.size() == 0 )
			_listdata = new ArrayList<ListSongData>();
		
		int childBGColor = this.getResources().getColor(R.color.colortab_lovesong_background);
		
		// The adapter gets a snapshot of the network status here; setList refreshes it before
		// every reload.
		_adapter = new SongInfoAdapter_ByPlayList(_mainActivity, R.layout.row_songinfo_byplaylist, _listdata, R.layout.row_songinfo_byplaylist_child, _childButtonClickListener,_mainActivity.getNetStatus(),childBGColor);
		_listView.setAdapter(_adapter);
		_adapter.notifyDataSetChanged(_listdata);
		if(_isIniSelectedMe){
			this.setList();
		}
	}
	
	private void setList(){
		// Passes the current network status to the adapter before the query runs.
		_adapter.setNetstatus(_mainActivity.getNetStatus());
		new SearchTask().execute();
	}
	
	private void initHeader(){
		// Called from initevent before setAdapter, because older platform versions of ListView
		// reject headers added after an adapter is set.
		_listView.addHeaderView(_headerView);
	}
	
	/**
	 * リモコンパケットを送信
	 * @param reqPkt
	 */
	private void sendPakcet(RemoconPackageUserData reqPkt){
		// Sends a ReqRemoconPackage built from the request's key type and value; the code 4000 and
		// the request object are also passed along as SocketUserObjectData.
		_mainActivity.requestToKaraoke(0, 4000, 
				new ReqRemoconPackage(reqPkt.get_keyType(),reqPkt.get_value()),
				new SocketUserObjectData(4000,reqPkt));
	}
	
	
	/**
	 * 曲リストを取得
	 */
	private class SearchTask extends AsyncTask<String, Void, Boolean>{
		CustomProgressDialog _Progress;
		
		/**
		 * The sort choice is captured on the UI thread in onPreExecute so that doInBackground
		 * never touches widgets; for example, a checked order box gives orderby true.
		 */
		boolean orderby = false;
		int orderTarget = 0;
		@Override
		protected void onPreExecute() {
			orderby = ((LoveSongFragment)_parentFrag).get_order_new().isChecked() ? true:false;
			orderTarget = ((LoveSongFragment)_parentFrag).get_orderbySpi_new().getSelectedItemPosition();
			
			_Progress = new CustomProgressDialog(_mainActivity);
			_Progress.setText(getResources().getString(R.string.strprog_common_loading_defalut));
			_Progress.setCancelable(false);
			if(!_Progress.isShowing())
				_Progress.showDialog();
		}
		
		@Override
		protected Boolean doInBackground(String... arg0) {
			// The count step runs only on the first load or after selectedMe has reset _allCnt to
			// zero.
			if(_allCnt == 0){
				setListCountDB();
			}
			// If the query throws, the exception is swallowed and _listdata keeps its previous
			// contents.
			setListDB();
			
			return true;
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			// doInBackground always returns true, so the UI update always runs; clearing the flag
			// stops the next selectedMe from reloading until the connection status changes again.
			if(result) showSongListAdapter();
			_changeConStatus = false;
		}
		
		private void setListCountDB(){
			try{
				_allCnt = 100;
			}catch (Exception e) {
			}
		}
		
		private void setListDB(){
			try{
				_listdata=_commonquery.selectLoveSongNewPlay(orderTarget,orderby);
			}catch (Exception e) {
			}
		}
		
		private void showSongListAdapter(){
			try{
				if(_listView.getAdapter() == null) _listView.setAdapter(_adapter);
				_adapter.notifyDataSetChanged(_listdata);
				// Collapses the group that was open, because after a reload the same index may
				// hold a different song.
				_listView.collapseGroupWithAnimation(previousGroup);
			}catch (Exception e) {
				TjLog.d(TAG, e.getMessage());
			}finally{
				// The dialog is dismissed even if updating the adapter throws.
				if(_Progress.isShowing()) _Progress.dismiss();
			}
		}
	}
	
	/**
	 * 子供アイテムクリックリスナー
	 */
	OnSingleClickListener _childButtonClickListener = new OnSingleClickListener() {
		@Override
		public void onSingleClick(View v) {
			try{
				// The tag must be a SongInfo; a non-numeric msongno throws NumberFormatException,
				// which the catch below logs, and no packet is sent.
				SongInfo songinfo = (SongInfo)v.getTag();
				int mposition =  songinfo.mposition;
				int _songno = Integer.parseInt(songinfo.msongno);
				String _songtitle = songinfo.mtitle;
				String _songsiner = songinfo.msinger;
				CommonCONST.LoveFlagOption _loveop = songinfo.mloveop;
				// Each pair of button ids sends the same code; the reserve-cancel button is the
				// only case that sends a packet without vibrating.
				switch(v.getId()){
					case R.id.btnstart:
					case R.id.btnrow_play:
						_mainActivity.showvibrator();
						sendPakcet(new RemoconPackageUserData(1200,_songno));
						break;
					case R.id.btnreserve:
					case R.id.btnrow_reserve:
						_mainActivity.showvibrator();
						// 予約パケット送信
						sendPakcet(new RemoconPackageUserData(1100,_songno));
						break;
					case R.id.btnfirstre:
						_mainActivity.showvibrator();
						sendPakcet(new RemoconPackageUserData(1110,_songno));
						break;
					case R.id.btnreservecancel:
						sendPakcet(new RemoconPackageUserData(1190,_songno));
						break;
					case R.id.btnrow_delete:
						_mainActivity.showvibrator();
						commonquery  commonquery = new  commonquery(_mainActivity);
						// For example, song 123 shown at position 2 calls deletePlayList("123")
						// and, on success, removes index 2 from _listdata; the adapter is
						// refreshed whether or not the delete succeeded.
						boolean isDelete = commonquery.deletePlayList(String.valueOf(_songno));
						if(isDelete){
							_listdata.remove(mposition);
							_mainActivity.showCustomToast(String.format(getResources().getString(R.string.strtoast_common_lately_play_delete) ,_songno));
						}
						_adapter.notifyDataSetChanged(_listdata);
						
						break;
						
				}
			}catch(Exception e){
				TjLog.d(TAG, e.getMessage());
			}
			
		}
	};
	
	AbsListView.OnScrollListener _listScrollListener = new AbsListView.OnScrollListener() {
		
		@Override
		public void onScrollStateChanged(AbsListView listView, int scrollState) {
		}
		
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int lastVisibleItem) {
			if (visibleItemCount == 0) return;
			// For example, with _scrollpoint 5, firstVisibleItem 3 and parent status 1, the list
			// scrolled up and changeTabVisible(0) runs; moving down while the status is 0 calls
			// changeTabVisible(1).
			if(_scrollpoint > firstVisibleItem && _parentFrag.getStatus() == 1)
				_parentFrag.changeTabVisible(0);
			else if(_scrollpoint < firstVisibleItem && _parentFrag.getStatus() == 0 )
				_parentFrag.changeTabVisible(1);
			
			_scrollpoint = firstVisibleItem;
		}
	};
	
	ExpandableListView.OnGroupClickListener mOnGroupClickListener = new ExpandableListView.OnGroupClickListener() {

		@Override
		public boolean onGroupClick(ExpandableListView parent, View v,
				int groupPosition, long id) {
			if (_listView.isGroupExpanded(groupPosition)) {
				_listView.collapseGroupWithAnimation(groupPosition);
            } else {
                _listView.expandGroupWithAnimation(groupPosition);
            }
            // Returning true suppresses the default expand or collapse, so only the animated
            // versions run.
            return true;
		}
	};
	
	ExpandableListView.OnGroupExpandListener mOnGroupExpandListener = new ExpandableListView.OnGroupExpandListener() {
		
		@Override
		public void onGroupExpand(int groupPosition) {
			// Collapses the previous group only when a different group opens, so at most one group
			// is left expanded by this listener.
			if (groupPosition != previousGroup){
				_listView.collapseGroupWithAnimation(previousGroup);
			}
			previousGroup = groupPosition;
		}
	};

}
