/*
 * Shows one tab of a themed medley song list in an animated expandable list, filled from the local
 * database by a background task. The tab value is set by the constructor, kept across recreation
 * through the saved state, and used as the query filter. setList starts a SearchTask, which loads
 * the total count and song rows off the main thread and then updates the adapter and the footer's
 * load button. Child-row buttons send remote-control packets to the karaoke device or toggle a
 * favourite flag in the database. Scrolling tells the parent ITabManager to show or hide its tabs.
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

public class ThemeVMedelyChildFragment extends AbsNestedBaseFragment implements ITabManagerCallBack{

	private static final int INHEADER_ADD = 0;
	private static final int INHEADER_REMOVE = 1;
	private static final String TAG = "ThemeVMedelyChildFragment";
	private String _tabval;
	/**
	 * Static, so it is shared by every instance of this fragment; it is written only by
	 * completeTabRefresh.
	 */
	private static int _inheaderStatus;


	
	/**
	 * A null or empty (case-insensitive) tab value falls back to "DISCO", so the database query
	 * always gets a non-empty filter.
	 */
	public ThemeVMedelyChildFragment(String _tabval) {
		super();
		this._tabval = (_tabval == null || _tabval.equalsIgnoreCase(""))? 
				"DISCO" : _tabval;
	}
	public ThemeVMedelyChildFragment(){
		this("DISCO");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When the framework recreates the fragment through the no-argument constructor, the tab
		// value is "DISCO"; this restores the real value saved in onSaveInstanceState.
		if(savedInstanceState != null && savedInstanceState.getString("tabval") != null){
			_tabval = savedInstanceState.getString("tabval");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("tabval", _tabval);
	}

	AnimatedExpandableListView _listView;
	SongInfoAdapter _adapter;
	View _headerView,_inheaderView,_footerView;
	commonquery _commonquery;
	/**
	 * Holds the first visible item from the previous onScroll call and is used to detect the
	 * scroll direction.
	 */
	int _scrollpoint = 0;
	/**
	 * -1 means no group has been expanded yet.
	 */
	int previousGroup = -1;
	private ArrayList<ListSongData> _listdata = new ArrayList<ListSongData>();
	private ITabManager _parentFrag;
	/**
	 * Total number of matching songs in the database; compared with _listdata.size() to decide
	 * whether the footer load button stays visible.
	 */
	long _allCnt = 0;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.frag_theme_vmedely_child,container,false);
		_listView = (AnimatedExpandableListView) v.findViewById(R.id.infolist);
		_listView.setOnScrollListener(_listScrollListener);
		_listView.setOnGroupClickListener(mOnGroupClickListener);
		_listView.setOnGroupExpandListener(mOnGroupExpandListener);

		_headerView = inflater.inflate(R.layout.row_headerview, null, false);

		_footerView = inflater.inflate(R.layout.row_footerview, null);
		// The footer button runs another query round, passing the current list to the database
		// query.
		_footerView.findViewById(R.id.btnfooter_add).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				setList();
			}
		});

		_commonquery = new commonquery(_mainActivity);
		// The parent fragment must implement ITabManager, or this cast throws ClassCastException.
		_parentFrag = (ITabManager) getParentFragment();
		initevent();
		return v;
	}

	@Override
	public void onDestroyView() {
		// Marks the view as destroyed, so that when the view is recreated initevent reuses the
		// rows already held in _listdata instead of querying again.
		_destroyflag = true;
		super.onDestroyView();
	}


	ExpandableListView.OnGroupClickListener mOnGroupClickListener = new ExpandableListView.OnGroupClickListener() {

		@Override
		public boolean onGroupClick(ExpandableListView parent, View v,
				int groupPosition, long id) {
			// Returning true consumes the click, so the list's default expand does not run and
			// only the animated expand or collapse happens.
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
			// keep only one group expanded at a time
			if (groupPosition != previousGroup){

				// Example: with group 2 open, tapping group 5 collapses 2 and sets previousGroup
				// to 5, so only one group stays open.
				_listView.collapseGroupWithAnimation(previousGroup);
			}
			previousGroup = groupPosition;

		}
	};

	OnSingleClickListener _childButtonClickListener = new OnSingleClickListener() {

		@Override
		public void onSingleClick(View v) {
			try{
				// The row's tag carries its song data, and mposition indexes _listdata. A
				// non-numeric song number throws in parseInt, and the catch below logs it and
				// sends nothing.
				SongInfo tag = (SongInfo) v.getTag();
				int mposition = tag.mposition;
				int songNo = Integer.parseInt(tag.msongno);
				String mtitle = tag.mtitle;
				String msinger = tag.msinger;
				String msongtype = tag.msongtype;
				CommonCONST.LoveFlagOption mloveop = tag.mloveop;
				int id = v.getId();
				if(id == R.id.btnstart){
					_mainActivity.showvibrator();
					if(_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON){
						_mainActivity.sendGoogleTackerEvent("\ubc18\uc8fc\uae30\uc5f0\ub3d9 \uae30\ub2a5 \uc0ac\uc6a9\ube48\ub3c4","\uace1\uc815\ubcf4_\uc2dc\uc791","\uba54\ub4e4\ub9ac(\uc721\uc131)",0L);	
					}
					// Each action button maps to its own key-type code and sends it together with
					// the song number.
					sendPakcet(new RemoconPackageUserData(1200, songNo));

				}else if(id == R.id.btnreserve){
					_mainActivity.showvibrator();
					if(_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON){
						_mainActivity.sendGoogleTackerEvent("\ubc18\uc8fc\uae30\uc5f0\ub3d9 \uae30\ub2a5 \uc0ac\uc6a9\ube48\ub3c4","\uace1\uc815\ubcf4_\uc608\uc57d","\uba54\ub4e4\ub9ac(\uc721\uc131)",0L);	
					}
					sendPakcet(new RemoconPackageUserData(1100, songNo));
				}else if(id == R.id.btnfirstre){
					_mainActivity.showvibrator();
					if(_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON){
						_mainActivity.sendGoogleTackerEvent("\ubc18\uc8fc\uae30\uc5f0\ub3d9 \uae30\ub2a5 \uc0ac\uc6a9\ube48\ub3c4","\uace1\uc815\ubcf4_\uc6b0\uc120\uc608\uc57d","\uba54\ub4e4\ub9ac(\uc721\uc131)",0L);	
					}
					sendPakcet(new RemoconPackageUserData(1110, songNo));

				}else if(id == R.id.btnreservecancel){
					if(_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON){
						_mainActivity.sendGoogleTackerEvent("\ubc18\uc8fc\uae30\uc5f0\ub3d9 \uae30\ub2a5 \uc0ac\uc6a9\ube48\ub3c4","\uace1\uc815\ubcf4_\uc608\uc57d\ucde8\uc18c","\uba54\ub4e4\ub9ac(\uc721\uc131)",0L);	
					}
					sendPakcet(new RemoconPackageUserData(1190, songNo));

				}else if(id == R.id.btnfavo){
					// Toggles the favourite flag. The in-memory row is updated and the toast shown
					// only when the database insert or delete reports success, and the adapter is
					// then redrawn either way.
					if(mloveop.equals(CommonCONST.LoveFlagOption._NOTUSE)){
						if(new commonquery(_mainActivity).insertLoveSong(String.valueOf(songNo), mtitle, msinger, msongtype)){
							_listdata.get(mposition).setLoveFlag(CommonCONST.LoveFlagOption._USE);
							_mainActivity.showCustomToast
							(String.format(getResources().getString(R.string.strtoast_common_lovesong_insert),songNo));
						}
					}else{
						if(new commonquery(_mainActivity).deleteLoveSong(String.valueOf(songNo))){
							_listdata.get(mposition).setLoveFlag(CommonCONST.LoveFlagOption._NOTUSE);
							_mainActivity.showCustomToast
							(String.format(getResources().getString(R.string.strtoast_common_lovesong_delete),songNo));
						}
					}
					_adapter.notifyDataSetChanged();
				}
			}catch (Exception e){
				TjLog.d(TAG, e.getMessage());
			}
		}
	};

	AbsListView.OnScrollListener _listScrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView argview, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView argview, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

			// An empty or unlaid-out list reports zero visible items, and returning early keeps
			// _scrollpoint from being reset.
			if(visibleItemCount == 0) return;

			// show the tab when scrolling up, hide it when scrolling down
			if(_scrollpoint > firstVisibleItem 
					&& _parentFrag.getStatus() == 1){
				_parentFrag.changeTabVisible(0);
			} else if(_scrollpoint < firstVisibleItem 
					&& _parentFrag.getStatus() == 0) {
				_parentFrag.changeTabVisible(1);
			}

			_scrollpoint = firstVisibleItem;
		}
	};

	@Override
	public void completeTabRefresh(int tabpos) {
		// Tab positions other than 0 and 1 leave the status unchanged.
		switch (tabpos) {
		case 0:
			_inheaderStatus = INHEADER_ADD;
			break;
		case 1:
			_inheaderStatus = INHEADER_REMOVE;
			break;
		}
	}


	@Override
	public void refreshConnectionStatus(int myposition) {
		// Only records the change; the reload happens later, when this tab is selected.
		_changeConStatus = true;
	}

	@Override
	public void selectedMe() {
		// Reloads only after a connection change. The list is cleared so the query starts fresh,
		// and onPostExecute resets the flag.
		if (_changeConStatus){
			_listdata.clear();
			setList();
		}
	}

	private void initevent(){
		initHeader();
		// An empty list is replaced, while a non-empty one kept from the previous view is reused
		// so the new adapter shows the rows that were already loaded.
		if(_listdata.size() == 0) _listdata = new ArrayList<ListSongData>();
		int backgroundcolor = getResources().getColor(R.color.colortab_theme_vmedely_background);

		_adapter = new SongInfoAdapter(_mainActivity, R.layout.row_medeleyinfo, 
				_listdata,R.layout.row_songinfo_child, _childButtonClickListener, _mainActivity.getNetStatus(),backgroundcolor);


		// The footer stays hidden until a load or the retained counts decide whether it should
		// appear.
		_footerView.setVisibility(View.INVISIBLE);
		_listView.addFooterView(_footerView);
		_listView.setAdapter(_adapter);

		// If the tab was selected on first init, a fresh view queries the database, and a
		// recreated view only re-evaluates the footer. If it was not selected, only a recreated
		// view re-evaluates the footer.
		if(_isIniSelectedMe){
			if(!_destroyflag){
				setList();
			}else{
				int getviewCnt = _listdata.size();

				if(_allCnt == getviewCnt){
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
				int getviewCnt = _listdata.size();

				if(_allCnt == getviewCnt){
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

	private void setList(){
		// The adapter gets the current network status before the reload, so the rebuilt rows match
		// the current connection.
		_adapter.setNetstatus(_mainActivity.getNetStatus());
		new SearchTask().execute();
	}

	private void initHeader(){
		_listView.addHeaderView(_headerView);
	}

	/**
	 * The request code 4000 is passed both to the request and to the user object data, together
	 * with the original data.
	 */
	private void sendPakcet(RemoconPackageUserData data){
		_mainActivity.requestToKaraoke(0, 4000, 
				new ReqRemoconPackage(data.get_keyType(), data.get_value()) ,
				new SocketUserObjectData(4000, data));
	}

	private class SearchTask extends AsyncTask<String, Void, Boolean>{

		CustomProgressDialog _Progress;


		@Override
		protected void onPreExecute() {
			// A non-cancelable dialog blocks input while loading; it is dismissed in the finally
			// block of showSongListAdapter.
			_Progress = new CustomProgressDialog(_mainActivity);
			_Progress.setText(getResources().getString(R.string.strprog_common_loading_defalut));

			_Progress.setCancelable(false);
			if (!_Progress.isShowing())_Progress.showDialog();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			// Runs on a background thread and always returns true, so onPostExecute always
			// refreshes the view.
			setListDB();
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if(result){
				showSongListAdapter();
			}
			_changeConStatus = false;
		}


		private void setListDB() {  
			try{
				// The count arrives as a string. A parse or query failure is logged and leaves
				// _allCnt and _listdata as they were.
				_allCnt = Integer.parseInt(_commonquery.selectCountSong(AbsMenuBaseFragment.MenuList.THEME_VMEDELY,_tabval));
				_listdata = _commonquery.selectSongInfo(
						AbsMenuBaseFragment.MenuList.THEME_VMEDELY, _tabval, _listdata);
			}catch(Exception e){
				TjLog.d(e.getMessage());
			}
		}
		private void showSongListAdapter(){
			try{

				_destroyflag = false;
				_footerView.setVisibility(View.VISIBLE);
				int getviewCnt = _listdata.size();

				// hide the "more" footer once every song has been loaded
				if(_allCnt == getviewCnt){
					_footerView.setVisibility(View.GONE);
					_listView.setFooterDividersEnabled(false);
					TjLog.d("showSongListAdapter : footerview out");
				}else{
					_listView.setFooterDividersEnabled(true);
					_footerView.setVisibility(View.VISIBLE);
				}
				
				if(_listView.getAdapter() == null) _listView.setAdapter(_adapter);
				_adapter.notifyDataSetChanged(_listdata);
				// After new data arrives, any open group is collapsed so that an expanded row is
				// not left pointing at changed content.
				_listView.collapseGroupWithAnimation(previousGroup);

			}catch(Exception e){
				TjLog.d(TAG,e.getMessage());
			}finally{
				if(_Progress.isShowing())_Progress.dismiss();
			}

		}
	}

	/**
	 * Socket results and service messages are ignored by this tab.
	 */
	@Override
	public void recieveFromSocket(int resultCode,
			AbsSocketClientManager.CallBackData data) {
	}

	@Override
	public void recieveFromService(int message, Object data) {
	}


}
