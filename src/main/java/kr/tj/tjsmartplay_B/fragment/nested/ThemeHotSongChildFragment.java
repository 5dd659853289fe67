/*
 * Shows one theme tab's songs from the local database in an expandable list, where each row opens
 * to action buttons. onCreateView builds the list, header and footer, then initevent wires the
 * adapter to _listdata and either loads data or only restores the footer. Loading goes through
 * setList and SearchTask: the count and rows are fetched in the background, then the adapter and
 * footer are refreshed on the UI thread. The footer button calls setList again with the current
 * list. Child buttons send remote-control packets or toggle favourites, and scrolling asks the
 * parent ITabManager to switch tab visibility.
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

public class ThemeHotSongChildFragment extends AbsNestedBaseFragment implements ITabManagerCallBack {

	private static final String TAG = "ThemeHotSongChildFragment";
	
	SongInfoAdapter _adapter;
	AnimatedExpandableListView _listView;
	View _footerView;
	View _headerView,_inheaderView;
	commonquery _commonquery;
	
	private ITabManager _parentFrag;
	
	int _scrollpoint = 0;
	int previousGroup =-1;
	
	private static final String KEY_TABVAL = "tabval";
	private String _tabval; 
	private ArrayList<ListSongData> _listdata = new ArrayList<>();
	
	private static final int INHEADER_ADD = 0;
	private static final int INHEADER_REMOVE = 1;
	private static int _inheaderStatus;
	
	long _allCnt = 0;
	
	
	/**
	 * A null or empty tab falls back to "F01", so new ThemeHotSongChildFragment(null) and the
	 * no-argument constructor both query tab "F01".
	 */
	public ThemeHotSongChildFragment(String tab) {
		this._tabval = tab == null || tab.equalsIgnoreCase("") ? "F01" : tab;
	}
	public ThemeHotSongChildFragment(){
		this("F01");
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A saved tab value wins over the constructor's value, because a recreated fragment goes
		// through the no-argument constructor and would otherwise always show "F01".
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
		View v = inflater.inflate(R.layout.frag_theme_hot_child, container, false);
		
		_listView = (AnimatedExpandableListView) v.findViewById(R.id.infolist);
		_listView.setOnScrollListener(_listScrollListener);
		_listView.setOnGroupClickListener(mOnGroupClickListener);
		_listView.setOnGroupExpandListener(mOnGroupExpandListener);
		
		_headerView = inflater.inflate(R.layout.row_headerview, null, false);
		_footerView = inflater.inflate(R.layout.row_footerview, null);
		_footerView.findViewById(R.id.btnfooter_add).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setList();
			}
		});
		
		_commonquery = new commonquery(_mainActivity);
		
		// The parent fragment must implement ITabManager; the cast fails otherwise, and the scroll
		// listener depends on this reference.
		_parentFrag = (ITabManager)getParentFragment();
		initevent();
		
		return v;
	}

	@Override
	public void onDestroyView() {
		// Set before the view is torn down, so the next initevent keeps the existing _listdata and
		// only recomputes the footer instead of querying again.
		_destroyflag = true;
		super.onDestroyView();
	}
	

	/*	-----			=====================fragment 공통 함수==============================	-----	*/
	@Override
	public void recieveFromService(int what,Object data) {
	}
	
	
	@Override
	public void recieveFromSocket(int keyType, AbsSocketClientManager.CallBackData data) {
		
	}
	
	@Override
	public void completeTabRefresh(int type) {
		
		// Parent refresh type 1 maps to the remove status and 0 to add; any other value leaves the
		// status as it was. The field is static, so every instance shares it.
		switch(type){
		case 1:
			_inheaderStatus = INHEADER_REMOVE;
			break;
		case 0:
			_inheaderStatus = INHEADER_ADD;
			break;
		}
	}
	
	@Override
	public void refreshConnectionStatus(int Type) {
		_changeConStatus = true;
	}
	
	@Override
	public void selectedMe() {
		// Reloads from scratch only when the connection status changed since the last load;
		// onPostExecute clears the flag again.
		if(_changeConStatus){
			_listdata.clear();
			setList();
		}
	}
	
	
	
	
	
	/*	-----			=====================list 설정관련 함수==============================	-----	*/
	/**
	 * 리스트 헤더, 푸터, 어댑터 초기화
	 */
	private void initevent(){
		initHeader();
		
		// Header and footer are added before setAdapter, which older ListView versions require.
		if(_listdata.size() == 0){
			_listdata = new ArrayList<ListSongData>();
		}
		
		int btncolor = getResources().getColor(R.color.colortab_theme_hot_background);
		_adapter = new SongInfoAdapter(_mainActivity, R.layout.row_songinfo,_listdata,R.layout.row_songinfo_child,_childButtonClickListener,_mainActivity.getNetStatus(),btncolor);
		
		_footerView.setVisibility(View.INVISIBLE);
		_listView.addFooterView(_footerView);
		_listView.setAdapter(_adapter);
		// Data is loaded only on a fresh view of an initially selected tab. A recreated view keeps
		// its rows and only needs the footer decision, which uses the same rule as
		// showSongListAdapter.
		if(_isIniSelectedMe){
			if(!_destroyflag){
				
				setList();
			}else{
				int listcnt = _listdata.size();
				if(_allCnt == listcnt){
					_footerView.setVisibility(View.GONE);
					_listView.setFooterDividersEnabled(false);
					TjLog.d("showSongListAdapter : footerview out");
				}else{
					_listView.setFooterDividersEnabled(true);
					_footerView.setVisibility(View.VISIBLE);
				}
			}
		}else if(_destroyflag){
			int listcnt = _listdata.size();
			if(_allCnt == listcnt){
				_footerView.setVisibility(View.GONE);
				_listView.setFooterDividersEnabled(false);
				TjLog.d("showSongListAdapter : footerview out");
			}else{
				_listView.setFooterDividersEnabled(true);
				_footerView.setVisibility(View.VISIBLE);
			}
		}
		_adapter.notifyDataSetChanged(_listdata);
	}
	/**
	 * 리스트 갱신
	 */
	private void setList() {
		// The adapter gets the current connection status before every load, so the buttons in the
		// rows reflect it.
		_adapter.setNetstatus(_mainActivity.getNetStatus());
		new SearchTask().execute();
	}
	/**
	 * listview header 초기화
	 */
	private void initHeader() {
		_listView.addHeaderView(_headerView);
	}
	
	
	/*	-----			=====================버튼 이벤트 설정 ==============================	-----	*/
	/**
	 * 곡 정보 버튼 클릭 리스너
	 * 버튼에 따라 시작, 예약, 우선예약, 예약취소 remocon패킷 전송 또는 애창곡 등록/해제
	 */
	OnSingleClickListener _childButtonClickListener = new OnSingleClickListener() {
		
		@Override
		public void onSingleClick(View v) {
			
			try {
				
				// The tag holds the row's SongInfo. Its position indexes _listdata, and a song
				// number that is not numeric throws here and is only logged by the catch below.
				SongInfo info = (SongInfo)v.getTag();
				int position = info.mposition;
				int songno = Integer.parseInt(info.msongno);
				String title = info.mtitle;
				String singer = info.msinger;
				String songtype = info.msongtype;
				CommonCONST.LoveFlagOption loveflag = info.mloveop;
				
				int id = v.getId();
				// Each playback button sends its own key type with the song number through
				// sendPakcet. The analytics event is recorded only while the connection status
				// equals COM_STATUS_BANJUGI_ON.
				if(id == R.id.btnstart){
					_mainActivity.showvibrator();
					
					if(_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON){
						_mainActivity.sendGoogleTackerEvent("반주기연동 기능 사용빈도", "곡정보_시작", "화제집중", 0);
					}
					
					sendPakcet(new RemoconPackageUserData(1200, songno));
				}else if(id == R.id.btnreserve){
					_mainActivity.showvibrator();
					
					if(_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON){
						_mainActivity.sendGoogleTackerEvent("반주기연동 기능 사용빈도", "곡정보_예약", "화제집중", 0);
					}
					
					sendPakcet(new RemoconPackageUserData(1100, songno));
				}else if(id == R.id.btnfirstre){
					_mainActivity.showvibrator();
					
					if(_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON){
						_mainActivity.sendGoogleTackerEvent("반주기연동 기능 사용빈도", "곡정보_우선예약", "화제집중", 0);
					}
					
					sendPakcet(new RemoconPackageUserData(1110, songno));
				}else if(id == R.id.btnreservecancel){
					
					if(_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON){
						_mainActivity.sendGoogleTackerEvent("반주기연동 기능 사용빈도", "곡정보_예약취소", "화제집중", 0);
					}
					
					sendPakcet(new RemoconPackageUserData(1190, songno));
				}else if(id == R.id.btnfavo){
					// Toggles the favourite based on the flag shown in the row. The in-memory row
					// changes only when the database insert or delete returns true, so a failed
					// write leaves the display as it was.
					if(loveflag.equals(CommonCONST.LoveFlagOption._NOTUSE)){
						commonquery cq = new commonquery(_mainActivity);
						if(cq.insertLoveSong(String.valueOf(songno), title, singer, songtype)){
							_listdata.get(position).setLoveFlag(CommonCONST.LoveFlagOption._USE);
							_mainActivity.showCustomToast(String.format(getResources().getString(R.string.strtoast_common_lovesong_insert), songno));
							
						}
					}else{
						commonquery cq = new commonquery(_mainActivity);
						if(cq.deleteLoveSong(String.valueOf(songno))){
							_listdata.get(position).setLoveFlag(CommonCONST.LoveFlagOption._NOTUSE);
							_mainActivity.showCustomToast(String.format(getResources().getString(R.string.strtoast_common_lovesong_delete), songno));
						}
					}
					_adapter.notifyDataSetChanged();
				}
				
			} catch (Exception e) {
				TjLog.d(TAG,e.getMessage());
			}
		}
	};
	
	/**
	 * Loads on a background thread, then updates views on the UI thread. A modal progress dialog,
	 * not cancelable, blocks input while the load runs.
	 */
	private class SearchTask extends AsyncTask<String, Void, Boolean>{

		
		CustomProgressDialog _Progress;
		
		
		@Override
		protected void onPreExecute() {
			_Progress = new CustomProgressDialog(_mainActivity);
			_Progress.setText(getResources().getString(R.string.strprog_common_loading_defalut));
			_Progress.setCancelable(false);
			
			if(!_Progress.isShowing()){
				_Progress.showDialog();
			}
		}
		
		
		
		@Override
		protected Boolean doInBackground(String... params) {
			setListDB();
			// The result is always true, so onPostExecute always refreshes the list, even after a
			// failed query.
			return true;
		}
		
		
		
		@Override
		protected void onPostExecute(Boolean result) {
			if(result){
				showSongListAdapter();
			}
			
			_changeConStatus = false;
		}

		private void setListDB(){
			try {
				
				// The total count drives the footer rule. _listdata is replaced with whatever
				// selectSongInfo returns for this tab, given the rows already loaded.
				_allCnt = Integer.parseInt(_commonquery.selectCountSong(AbsMenuBaseFragment.MenuList.THEME_HOT, _tabval));
				_listdata = _commonquery.selectSongInfo(AbsMenuBaseFragment.MenuList.THEME_HOT, _tabval, _listdata);
				
			} catch (Exception e) {
				TjLog.d(e.getMessage());
			}
		}
		
		private void showSongListAdapter(){
			try {
				
				_destroyflag = false;
				_footerView.setVisibility(View.VISIBLE);
				int listcnt = _listdata.size();
				// With a total of 50 and 50 rows loaded, the footer is hidden. With 30 loaded, it
				// stays visible so its button can request more rows.
				if(_allCnt == listcnt){
					_footerView.setVisibility(View.GONE);
					_listView.setFooterDividersEnabled(false);
					TjLog.d("showSongListAdapter : footerview out");
				}else{
					_listView.setFooterDividersEnabled(true);
					_footerView.setVisibility(View.VISIBLE);
				}
				
				if(_listView.getAdapter() == null){
					_listView.setAdapter(_adapter);
				}
				_adapter.notifyDataSetChanged(_listdata);
				// Collapses the last expanded group so a reloaded list does not show an open row
				// with stale buttons.
				_listView.collapseGroupWithAnimation(previousGroup);
			} catch (Exception e) {
				TjLog.d(TAG,e.getMessage());
			}finally{
				// The dismissal sits in finally, so the dialog closes even when refreshing the
				// views throws.
				if(_Progress.isShowing()) _Progress.dismiss();
			}
		} 
	}
	
	ExpandableListView.OnGroupClickListener mOnGroupClickListener = new ExpandableListView.OnGroupClickListener() {
		@Override
		public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
			// We call collapseGroupWithAnimation(int) and
			// expandGroupWithAnimation(int) to animate group
			// expansion/collapse.
			if (_listView.isGroupExpanded(groupPosition)) {
				_listView.collapseGroupWithAnimation(groupPosition);
			} else {
				_listView.expandGroupWithAnimation(groupPosition);
			}
			// Returning true keeps the default expand and collapse from running, so only the
			// animated versions take effect.
			return true;
		}
	};
	
	ExpandableListView.OnGroupExpandListener mOnGroupExpandListener = new ExpandableListView.OnGroupExpandListener() {
		@Override
		public void onGroupExpand(int groupPosition) {
			// Keeps at most one group open by collapsing the previously expanded one.
			// previousGroup starts at -1, so the first expansion passes -1.
			if (groupPosition != previousGroup) {
				_listView.collapseGroupWithAnimation(previousGroup);
			}
			previousGroup = groupPosition;
		}
	};
	
	AbsListView.OnScrollListener _listScrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}
		
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// Skipped while nothing is visible, so an empty layout pass neither toggles the tabs
			// nor resets _scrollpoint.
			if(visibleItemCount == 0) return;
			
			// Compares the new first visible index with the last one. Going from 5 to 3 while the
			// parent status is 1 requests 0, and going from 3 to 5 while it is 0 requests 1. A
			// same-status check avoids repeated requests.
			if(_scrollpoint > firstVisibleItem && _parentFrag.getStatus() == 1){
				_parentFrag.changeTabVisible(0);
			}else if(_scrollpoint < firstVisibleItem && _parentFrag.getStatus() == 0){
				_parentFrag.changeTabVisible(1);
			}
			
			_scrollpoint = firstVisibleItem;
		}
	};
	
	/**
	 * Builds the request from the key type and value and attaches the same data wrapped with 4000,
	 * which is also passed as the second argument.
	 */
	private void sendPakcet(RemoconPackageUserData pakData){
		_mainActivity.requestToKaraoke(0, 4000
				, new ReqRemoconPackage(pakData.get_keyType(),pakData.get_value())
				,new SocketUserObjectData(4000,pakData));
	}

}
