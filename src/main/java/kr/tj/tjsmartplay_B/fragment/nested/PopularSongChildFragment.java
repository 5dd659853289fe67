/*
 * Shows a paged list of popular songs for one country code, read from the local database, in an
 * expandable list where each row opens a child row of action buttons. A load runs through
 * SearchTask: it shows a progress dialog, queries the total count and the song rows off the UI
 * thread, then redraws the adapter and shows the footer "add" button only while fewer rows than
 * the total are loaded. The parent tab manager drives reloads: refreshConnectionStatus only sets
 * _changeConStatus, and the next selectedMe clears the list and loads again. Child buttons either
 * send a remote-control packet with a song number through the main activity or toggle the song's
 * favourite flag in the database.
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

public class PopularSongChildFragment extends AbsNestedBaseFragment implements ITabManagerCallBack {

	private final static String TAG = "PopularSongChildFragment";
	
	/**
	 * Static, so every instance shares it; completeTabRefresh sets it for status 0 or 1 and leaves
	 * it unchanged for any other status.
	 */
	private static int _inheaderStatus;
	private final static int INHEADER_ADD = 0, INHEADER_REMOVE = 1;
	
	View _inheaderView, _headerView, _footerView;
	AnimatedExpandableListView _listView;
	SongInfoAdapter _adapter;
	commonquery _commonquery;
	
	private ITabManager _parentFrag;
	
	//row item의 positon을 기억하기 위한 변수.
	int _scrollpoint = 0; 
	/**
	 * -1 means no group has been expanded yet; the expand listener and showSongListAdapter
	 * collapse this group.
	 */
	int previousGroup = -1;

	private ArrayList<ListSongData> _listdata = new ArrayList<ListSongData>();
	/**
	 * Total row count reported by the database; comparing it with _listdata.size() decides whether
	 * the footer "add" button stays visible.
	 */
	long _allCnt = 0;
	
	private static final String KEY_COUNTRYCODE = "countrycode";
	private String _countrycode;
	
	/**
	 * A null or empty code falls back to "KOR", so new PopularSongChildFragment("") and new
	 * PopularSongChildFragment(null) both query "KOR".
	 */
	public PopularSongChildFragment(String intentcode){
		_countrycode = (intentcode==null || intentcode.equalsIgnoreCase(""))?"KOR":intentcode;
	}
	
	public PopularSongChildFragment(){		
		this("KOR");
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A fragment re-created by the system goes through the no-arg constructor and would get
		// "KOR", so the saved code overrides it here.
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
		
		View resultView = inflater.inflate(R.layout.frag_popularsong_child, container, false);
		
		_listView= (AnimatedExpandableListView) resultView.findViewById(R.id.infolist);
		_listView.setOnScrollListener(_listScrollListener);
		_listView.setOnGroupClickListener(mOnGroupClickListener);
		_listView.setOnGroupExpandListener(mOnGroupExpandListener);
		
		_headerView = inflater.inflate(R.layout.row_headerview, null, false);		
		//add TextView 
		_footerView = inflater.inflate(R.layout.row_footerview, null);		
		// Each tap starts another SearchTask that passes the current list to the query, which is
		// how further rows are loaded.
		_footerView.findViewById(R.id.btnfooter_add).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setList();
			}
		});
		
		_commonquery = new commonquery(_mainActivity);
		// The parent fragment must implement ITabManager; any other parent makes this cast throw
		// ClassCastException.
		_parentFrag = (ITabManager) getParentFragment();
		
		// Needs _listView, _headerView, _footerView and _commonquery, so it has to run after they
		// are set above.
		initevent();
		
		return resultView;
	}
	
	@Override
	public void onDestroyView() {
		// Marks that the view was torn down, so initevent on a re-created view rebuilds the footer
		// from the rows already held instead of querying again.
		_destroyflag = true;
	    super.onDestroyView();
	}
	
	@Override
	public void completeTabRefresh(int status) {		
		switch (status) {
		case 0:
			_inheaderStatus = INHEADER_ADD;
			break;
		case 1:
			_inheaderStatus = INHEADER_REMOVE;
			break;
		}
	}
	
	@Override
	public void refreshConnectionStatus(int code) {
		// Only records the change; the reload waits until this tab is selected again.
		_changeConStatus = true;
	}
	
	@Override
	public void selectedMe() {
		
		// Clears the rows first so the query starts from an empty list after a connection change;
		// SearchTask resets the flag when it finishes.
		if(_changeConStatus){
			_listdata.clear();
			setList();
		}
	}
	
	@Override
	public void recieveFromService(int mainServiceStatus, Object obj) {
	}
	@Override
	public void recieveFromSocket(int code, AbsSocketClientManager.CallBackData data) {
		
	}
	
	
	
	
	
	
	
	/*------------------------------------------------------------------
	 * 
	 * 		* Private method
	 * 
	-------------------------------------------------------------------*/
	
	
	private void initevent(){
		
		initHeader();
		
		if (_listdata.size() == 0)
			_listdata = new ArrayList<ListSongData>();
		
		// The tab's background colour is handed to the adapter for its header rows.
		int _headerbgcolor = getResources().getColor(R.color.colortab_popularsong_background);
		
		_adapter = new SongInfoAdapter(_mainActivity, 
									R.layout.row_songinfo, 
									_listdata, 
									R.layout.row_songinfo_child, 
									_childButtonClickListener, 
									_mainActivity.getNetStatus(), 
									_headerbgcolor
									);
		
		// The footer starts invisible and is added before setAdapter, together with the header
		// from initHeader, so the list is created with both in place.
		_footerView.setVisibility(View.INVISIBLE);
		_listView.addFooterView(_footerView);
		
		
		_listView.setAdapter(_adapter);
		
		// First-selected tab with a live view loads from the database; after a view rebuild the
		// held rows are reused. For example, with _allCnt 120 and 50 rows held, the footer becomes
		// visible; with 120 held it is removed.
		if(_isIniSelectedMe){
			if(!_destroyflag){
				setList();
			} else {
				int _crurrentCnt = _listdata.size();
				if(_allCnt == _crurrentCnt){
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
				int _crurrentCnt = _listdata.size();
				if(_allCnt == _crurrentCnt){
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
	
	private void setList(){
		
		// The connection status is refreshed on every load so the child buttons match the current
		// link.
		_adapter.setNetstatus(_mainActivity.getNetStatus());
		
		SearchTask task = new SearchTask();
		task.execute();
	}
	
	private void initHeader() {
		
		_listView.addHeaderView(_headerView);
	}
	
	
	ExpandableListView.OnGroupClickListener mOnGroupClickListener = new ExpandableListView.OnGroupClickListener() {
    	@Override
    	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
    			
    			if (_listView.isGroupExpanded(groupPosition)) { 
    				_listView.collapseGroupWithAnimation(groupPosition);
    			} else {
    				_listView.expandGroupWithAnimation(groupPosition);
    			}    			
    			
    			// Returning true consumes the click, so the default expand does not also run and
    			// only the animated toggle happens.
    			return true;
		}
	};
	
    // set "previousGroup"
    ExpandableListView.OnGroupExpandListener mOnGroupExpandListener = new ExpandableListView.OnGroupExpandListener() {
	    @Override
	    public void onGroupExpand(int groupPosition) {
	      // Collapses the previously open group, so at most one song row is expanded at a time.
	      if (groupPosition != previousGroup) {
	    	//인기곡은 다른 그룹인디는 접어 버림.
	    	  _listView.collapseGroupWithAnimation(previousGroup);
	      }
	      previousGroup = groupPosition;
	    }
    };
	
    
	OnSingleClickListener _childButtonClickListener = new OnSingleClickListener() {

		@Override
		public void onSingleClick(View v) {
			
			try {
				
				SongInfo _tagITem = (SongInfo) v.getTag();
				
				int position = _tagITem.mposition;
				// A song number that is not numeric throws NumberFormatException, which the catch
				// below only logs.
				int intsongno = Integer.parseInt(_tagITem.msongno);
				String strsongtitle = _tagITem.mtitle;
				String strsinger = _tagITem.msinger;
				String strsongtype = _tagITem.msongtype;
				CommonCONST.LoveFlagOption loveFlag = _tagITem.mloveop;
				
				// The play, reserve and priority-reserve buttons vibrate and send key types 1200,
				// 1100 and 1110; cancel sends 1190 without vibrating. A tracker event is sent only
				// while the status equals COM_STATUS_BANJUGI_ON.
				switch (v.getId()) {
				case R.id.btnstart: //반주기 연동 시 버튼구성.
					/* 맨 밑 child menu */
					_mainActivity.showvibrator();
					if(_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON)
						_mainActivity.sendGoogleTackerEvent("\ubc18\uc8fc\uae30\uc5f0\ub3d9 \uae30\ub2a5 \uc0ac\uc6a9\ube48\ub3c4", 
								"\uace1\uc815\ubcf4_\uc2dc\uc791", 
								"\uc778\uae30\uace1",
								0L
								);	
					sendPakcet(new RemoconPackageUserData(1200, intsongno));
					break;
				case R.id.btnreserve:
					/* 맨 밑 child menu */
					_mainActivity.showvibrator();
					if(_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON)
						_mainActivity.sendGoogleTackerEvent("\ubc18\uc8fc\uae30\uc5f0\ub3d9 \uae30\ub2a5 \uc0ac\uc6a9\ube48\ub3c4", 
								"\uace1\uc815\ubcf4_\uc608\uc57d", 
								"\uc778\uae30\uace1",
								0L
								);
					sendPakcet(new RemoconPackageUserData(1100, intsongno));
					break;
				case R.id.btnfirstre:
					/* 맨 밑 child menu */
					_mainActivity.showvibrator();
					if(_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON)
						_mainActivity.sendGoogleTackerEvent("\ubc18\uc8fc\uae30\uc5f0\ub3d9 \uae30\ub2a5 \uc0ac\uc6a9\ube48\ub3c4", 
								"\uace1\uc815\ubcf4_\uc6b0\uc120\uc608\uc57d", 
								"\uc778\uae30\uace1",
								0L
								);
					sendPakcet(new RemoconPackageUserData(1110, intsongno));
					break;
				case R.id.btnreservecancel:
										
					if(_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON)
						_mainActivity.sendGoogleTackerEvent("\ubc18\uc8fc\uae30\uc5f0\ub3d9 \uae30\ub2a5 \uc0ac\uc6a9\ube48\ub3c4", 
								"\uace1\uc815\ubcf4_\uc608\uc57d\ucde8\uc18c", 
								"\uc778\uae30\uace1",
								0L
								);
					sendPakcet(new RemoconPackageUserData(1190, intsongno));
					break;			
				case R.id.btnfavo:
					
					//좋아요 토글.
					
					//미등록된 곡이면 등록, 아니면 제거.
					if(loveFlag.equals(CommonCONST.LoveFlagOption._NOTUSE)){
						//not use -> use
											
						boolean result = new commonquery(_mainActivity).insertLoveSong(String.valueOf(intsongno), strsongtitle, strsinger, strsongtype);
						if(result){
							// The position stored in the tag indexes _listdata directly, so it
							// must match the row's index in the list.
							_listdata.get(position).setLoveFlag(CommonCONST.LoveFlagOption._USE);
							_mainActivity.showCustomToast(String.format(getResources().getString(R.string.strtoast_common_lovesong_insert), intsongno));
						}
					} else {
						//use -> not use
										
						boolean result = new commonquery(_mainActivity).deleteLoveSong(String.valueOf(intsongno));
						if(result){
							_listdata.get(position).setLoveFlag(CommonCONST.LoveFlagOption._NOTUSE);
							_mainActivity.showCustomToast(String.format(getResources().getString(R.string.strtoast_common_lovesong_delete), intsongno));
						}
					}
					
					_adapter.notifyDataSetChanged();
					break;
				}
			} catch (Exception e) {
				TjLog.d(TAG, e.getMessage());
			}
		}
	};
	
	
	/**
	 * 첫 번째로 보이는 항목의 위치를 기억함.
	 */
	AbsListView.OnScrollListener _listScrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			// Ignores callbacks with nothing visible, so _scrollpoint keeps the last real
			// first-visible position.
			if(visibleItemCount == 0) return;
			_scrollpoint = firstVisibleItem;
		}
	
	};
	
	
	private class SearchTask extends AsyncTask<String, Void, Boolean> {

		CustomProgressDialog progress;

		@Override
		protected void onPreExecute() {

			progress = new CustomProgressDialog(_mainActivity);
			progress.setText(getResources().getString(R.string.strprog_common_loading_defalut));
			// The dialog cannot be cancelled, so the user cannot interact with the list until the
			// task dismisses it.
			progress.setCancelable(false);
			if (!progress.isShowing()){
				progress.showDialog();
			}
		}

		@Override
		protected Boolean doInBackground(String... arg0) {
			TjLog.d("doInBackground");
			setListDB();
			// Returns true in every case; a failed query is only logged in setListDB, so the list
			// is redrawn with whatever rows it holds.
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			
			if (result) { 
				showSongListAdapter();
			}
			
			// Reset after every load, whether or not the redraw succeeded.
			_changeConStatus = false;//상태변경체크용 초기화.
		}

		private void setListDB() {
			try {
				// The count comes back as a string and is parsed; if parsing throws, the row query
				// on the next line is skipped.
				_allCnt = Integer.parseInt( _commonquery.selectCountSong(AbsMenuBaseFragment.MenuList.POPULARSONG, _countrycode) );
				_listdata = _commonquery.selectSongInfo(AbsMenuBaseFragment.MenuList.POPULARSONG, _countrycode, _listdata);
			} catch(Exception e) {
				TjLog.d(e.getMessage());
			}
		}

		private void showSongListAdapter() {
			try {
				// Clearing the flag means a later initevent on this view treats it as live and
				// queries the database again.
				_destroyflag = false;
				_footerView.setVisibility(View.VISIBLE);
				int _crurrentCnt = _listdata.size();
				if(_allCnt == _crurrentCnt){
					_footerView.setVisibility(View.GONE);
					_listView.setFooterDividersEnabled(false);
					TjLog.d("showSongListAdapter : footerview out");
				} else {
					_listView.setFooterDividersEnabled(true);
					_footerView.setVisibility(View.VISIBLE);
				}
				
				// Sets the adapter again if the list has lost it.
				if (_listView.getAdapter() == null) {
					_listView.setAdapter(_adapter);
				}
				_adapter.notifyDataSetChanged(_listdata);
			
				// Collapses the previously expanded group so the reloaded rows do not open with a
				// stale expansion.
				_listView.collapseGroupWithAnimation( previousGroup);
				
			} catch (Exception e) {
				TjLog.d(TAG, e.getMessage());
			} finally {
				// Runs even when the redraw throws, so the non-cancelable dialog is always
				// dismissed.
				if(progress.isShowing())progress.dismiss();
			}
		}
	}
	
	/**
	 * Converts the key type and song number into a ReqRemoconPackage and sends the original
	 * RemoconPackageUserData alongside it inside SocketUserObjectData through the main activity.
	 */
	private void sendPakcet(RemoconPackageUserData data){
		
		
		_mainActivity.requestToKaraoke(
				0, 
				4000, 
				new ReqRemoconPackage( 
						data.get_keyType(), 
						data.get_value() 
					),
				new SocketUserObjectData(
						4000, 
						data
					)
			);	
	}
}
