/*
 * Shows a theme song list from the local database for one theme tab and sends song commands over
 * the socket link. onCreateView builds the expandable list, its header and footer, and calls
 * initevent, which either starts a load or restores the footer state from data kept across view
 * recreation. setList updates the adapter's network status and runs SearchTask, which fills
 * _allCnt and _listdata in the background and refreshes the list on the main thread. Child buttons
 * on each row send a packet or toggle a favourite, and scrolling tells the parent fragment which
 * tab state to show.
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

public class ThemeThemeSongChildFragment extends AbsNestedBaseFragment implements ITabManagerCallBack {

	private static final String TAG = "ThemeThemeSongChildFragment";

	AnimatedExpandableListView _listView;

	SongInfoAdapter _adapter;
	commonquery _commonquery;

	/**
	 * First visible row index from the previous onScroll call; comparing it with the new one gives
	 * the scroll direction.
	 */
	int _scrollpoint = 0;

	// 리스트뷰 Footer 부분 view
	View _footerView;
	// 리스트뷰 Header 부분 view
	View _headerView;
	// 리스트뷰 inHeader 부분 view
	View _inheaderView;
	// 다른  fragment에서의 inheader 상태를 알고있는 변수
	// 0 일때는 inheader_add 상태
	// 1 일때는 inheader_remove 상태
	private static int _inheaderStatus;
	private static final int INHEADER_ADD = 0;
	private static final int INHEADER_REMOVE = 1;

	// fragment의 parentFragment의 객체를 얻기 위한 변수
	private ITabManager _parentFrag;


	/**
	 * Group expanded most recently; -1 until any group has been expanded, and it is also passed to
	 * collapseGroupWithAnimation after each reload.
	 */
	int previousGroup = -1;
	private static final String KEY_TABVAL = "tabval";
	private String _tabval;
	/**
	 * A null or empty tab falls back to "Celebrate"; _tabval is the key both database queries
	 * filter on.
	 */
	public ThemeThemeSongChildFragment(String tab){
		if(tab == null || tab.equalsIgnoreCase("")){
			tab = "Celebrate";
		}
		_tabval = tab;
	}
	public ThemeThemeSongChildFragment(){
		this("Celebrate");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A fragment recreated by the system goes through the no-argument constructor, which sets
		// "Celebrate", so the saved tab value must override it here.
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
		View rootView = inflater.inflate(R.layout.frag_popularsong_child, container, false);
		_listView = (AnimatedExpandableListView) rootView.findViewById(R.id.infolist);
		_listView.setOnScrollListener(_listScrollListener);
		_listView.setOnGroupClickListener(mOnGroupClickListener);
		_listView.setOnGroupExpandListener(mOnGroupExpandListener);

		_headerView = inflater.inflate(R.layout.row_headerview, null, false);

		_footerView = inflater.inflate(R.layout.row_footerview, null);
		// The footer button reruns the query through setList; showSongListAdapter leaves the
		// footer visible only while the loaded row count differs from _allCnt.
		_footerView.findViewById(R.id.btnfooter_add).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						setList();
					}
				});

		_commonquery = new commonquery(_mainActivity);
		// The parent fragment must implement ITabManager or this cast throws; initevent runs last
		// because it needs the list, header and footer already inflated.
		_parentFrag = (ITabManager) getParentFragment();
		initevent();
		return rootView;
	}

	@Override
	public void onDestroyView() {
		// Marks the view as torn down so the next initevent restores the footer from kept data
		// instead of starting a load, unless a load clears the flag first.
		_destroyflag = true;
		super.onDestroyView();
	}

	//inheader의 상태를 저장
	@Override
	public void completeTabRefresh(int tabResource) {
		// Values other than 0 and 1 leave the stored status as it was; the field is static, so
		// every instance sees the same value.
		switch (tabResource){
			case 0:
				_inheaderStatus = INHEADER_ADD;
				break;
			case 1:
				_inheaderStatus = INHEADER_REMOVE;
				break;
		}
	}

	@Override
	public void refreshConnectionStatus(int connectionStatus) {
		// Only records the change; the reload waits until selectedMe is called.
		_changeConStatus = true;
	}

	@Override
	public void selectedMe() {

		//네트워크 모드 변화가 있을경우 무조건 리스트 재설정
		if(_changeConStatus){
			// The list is emptied so the next query starts again from no rows.
			_listdata.clear();
			setList();
		}
	}

	private void initevent(){
		//header 셋팅
		initHeader();
		// A non-empty list survives view recreation, so the new adapter shows the rows loaded
		// before.
		if(_listdata.size()==0){
			_listdata = new ArrayList<ListSongData>();
		}
		int color = getResources().getColor(R.color.colortab_theme_theme_background);
		_adapter = new SongInfoAdapter(_mainActivity, R.layout.row_songinfo, _listdata, R.layout.row_songinfo_child, _childButtonClickListener, _mainActivity.getNetStatus(), color);

		// Header and footer are added before setAdapter, which ListView required on older platform
		// versions; the footer stays invisible until the row count is known.
		_footerView.setVisibility(View.INVISIBLE);
		_listView.addFooterView(_footerView);

		_listView.setAdapter(_adapter);

		// With 30 songs counted and 30 rows loaded the footer is removed; with 20 of 30 loaded it
		// stays visible.
		if(_isIniSelectedMe){

			if(!_destroyflag){
				setList();
			}else{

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
		}else{

			// 뷰가 다시 만들어진 경우 footer 상태만 복원한다.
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

	private ArrayList<ListSongData> _listdata = new ArrayList<ListSongData>();
	long _allCnt = 0;

	/**
	 * The current network status is handed to the adapter before every query so rows are built for
	 * the mode in effect.
	 */
	private void setList(){

		_adapter.setNetstatus(_mainActivity.getNetStatus());
		new SearchTask().execute();
	}

	/**
	 * The database work runs in doInBackground off the main thread; onPreExecute and onPostExecute
	 * touch views on the main thread.
	 */
	private class SearchTask extends AsyncTask<String, Void, Boolean>{

		CustomProgressDialog _Progress;

		protected void onPreExecute(){

			_Progress = new CustomProgressDialog(_mainActivity);
			_Progress.setText(getResources().getString(R.string.strprog_common_loading_defalut));
			_Progress.setCancelable(false);
			if(!_Progress.isShowing())
				_Progress.showDialog();
		}


		@Override
		protected Boolean doInBackground(String... params) {
			setListDB();
			return true;
		}

		protected void onPostExecute(Boolean resultCode){
			if(resultCode){
				showSongListAdapter();
			}
			// Cleared after every run so selectedMe does not reload again until the next
			// connection change.
			_changeConStatus = false;
		}

		/**
		* 검색을 DB를 통해서 진행한다.
		* */
		private void setListDB(){

			try{

				// Any exception from either query is swallowed, leaving the previous _allCnt and
				// _listdata, and doInBackground still returns true, so the list is redrawn with
				// the old data.
				_allCnt = Integer.parseInt(_commonquery.selectCountSong(AbsMenuBaseFragment.MenuList.THEME_THEME,_tabval));

				_listdata = _commonquery.selectSongInfo(AbsMenuBaseFragment.MenuList.THEME_THEME, _tabval, _listdata);

			}catch(Exception e){

			}
		}


		private void showSongListAdapter(){

			try{
				// A finished load clears the destroyed mark, so a later view rebuild decides again
				// between loading and restoring.
				_destroyflag = false;
				_footerView.setVisibility(View.VISIBLE);
				int listSize = _listdata.size();
				if(_allCnt == listSize){
					_footerView.setVisibility(View.GONE);
					_listView.setFooterDividersEnabled(false);
					TjLog.d("showSongListAdapter : footerview out");
				}else{
					_listView.setFooterDividersEnabled(true);
					_footerView.setVisibility(View.VISIBLE);
				}

				// Puts the adapter back if the list has none attached before notifying it.
				if(_listView.getAdapter()==null){
					_listView.setAdapter(_adapter);
				}
				_adapter.notifyDataSetChanged(_listdata);
				// Collapses the last expanded group so a reloaded list does not keep a stale
				// expanded row.
				_listView.collapseGroupWithAnimation(previousGroup);

			}catch(Exception e){
				TjLog.d(TAG, e.getMessage());
			}finally{
				// Dismissing in finally means the dialog is closed even when updating the list
				// throws.
				if(_Progress.isShowing())
					_Progress.dismiss();
			}
		}
	}

	private void initHeader(){

		_listView.addHeaderView(_headerView);
	}

	@Override
	public void recieveFromService(int what, Object obj) {

	}

	@Override
	public void recieveFromSocket(int what, AbsSocketClientManager.CallBackData _receData) {

	}

	/**
	 * The key type and value become a ReqRemoconPackage, and the same data object goes along as
	 * the user data paired with 4000.
	 */
	private void sendPakcet(RemoconPackageUserData data){

		RemoconPackageUserData info = data;
		_mainActivity.requestToKaraoke(
				0,
				4000,
				new ReqRemoconPackage(info.get_keyType(), info.get_value()),
				new SocketUserObjectData(4000,data));
	}

	/**
	 * Each button's tag is the row's SongInfo; its mposition indexes _listdata and msongno must
	 * parse as an integer or the exception is logged and nothing is sent.
	 */
	OnSingleClickListener _childButtonClickListener = new OnSingleClickListener() {

		@Override
		public void onSingleClick(View v) {
			try{

				int songno;

				SongInfo sinfo = (SongInfo)v.getTag();

				int idx = sinfo.mposition;
				songno = Integer.parseInt(sinfo.msongno);
				String title = sinfo.mtitle;
				String singer = sinfo.msinger;
				String filepath = sinfo.msongtype;
				CommonCONST.LoveFlagOption loveop = sinfo.mloveop;

				int id = v.getId();
				//시작 1200
				if(id == R.id.btnstart){

					_mainActivity.showvibrator();
					if(_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON){
						_mainActivity.sendGoogleTackerEvent("\ubc18\uc8fc\uae30\uc5f0\ub3d9 \uae30\ub2a5 \uc0ac\uc6a9\ube48\ub3c4"
								,"\uace1\uc815\ubcf4_\uc2dc\uc791", "\ud14c\ub9c8\ubcc4", 0l);
					}
					sendPakcet(new RemoconPackageUserData(1200 , songno));
				//예약 1100
				}else if(id == R.id.btnreserve){

					_mainActivity.showvibrator();
					if(_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON){
						_mainActivity.sendGoogleTackerEvent("\ubc18\uc8fc\uae30\uc5f0\ub3d9 \uae30\ub2a5 \uc0ac\uc6a9\ube48\ub3c4"
								,"\uace1\uc815\ubcf4_\uc608\uc57d", "\ud14c\ub9c8\ubcc4", 0l);
					}
					sendPakcet(new RemoconPackageUserData(1100 , songno));
				//먼저예약	1110
				}else if(id == R.id.btnfirstre){

					_mainActivity.showvibrator();
					if(_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON){
						_mainActivity.sendGoogleTackerEvent("\ubc18\uc8fc\uae30\uc5f0\ub3d9 \uae30\ub2a5 \uc0ac\uc6a9\ube48\ub3c4"
								,"\uace1\uc815\ubcf4_\uc6b0\uc120\uc608\uc57d", "\ud14c\ub9c8\ubcc4", 0l);
					}
					sendPakcet(new RemoconPackageUserData(1110 , songno));
				//예약취소	1190
				}else if(id == R.id.btnreservecancel){

					if(_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON){
						_mainActivity.sendGoogleTackerEvent("\ubc18\uc8fc\uae30\uc5f0\ub3d9 \uae30\ub2a5 \uc0ac\uc6a9\ube48\ub3c4"
								,"\uace1\uc815\ubcf4_\uc608\uc57d\ucde8\uc18c", "\ud14c\ub9c8\ubcc4", 0l);
					}
					sendPakcet(new RemoconPackageUserData(1190 , songno));
				}else if(id == R.id.btnfavo){

					// Inserts the song when it is not a favourite and deletes it otherwise; the
					// row flag and toast change only when the database call reports success.
					if(loveop.equals(CommonCONST.LoveFlagOption._NOTUSE)){
						if(new commonquery(_mainActivity).insertLoveSong(String.valueOf(songno), title, singer, filepath)){
							_listdata.get(idx).setLoveFlag(CommonCONST.LoveFlagOption._USE);
							_mainActivity.showCustomToast(String.format(getResources().getString(R.string.strtoast_common_lovesong_insert), songno));
						}

					}else{
						if(new commonquery(_mainActivity).deleteLoveSong(String.valueOf(songno))){
							_listdata.get(idx).setLoveFlag(CommonCONST.LoveFlagOption._NOTUSE);
							_mainActivity.showCustomToast(String.format(getResources().getString(R.string.strtoast_common_lovesong_delete), songno));
						}

					}
					// Redraws rows so the favourite icon follows the changed flag.
					_adapter.notifyDataSetChanged();
				}
			}catch(Exception e){
				TjLog.d(TAG, e.getMessage());
			}
		}
	};

	AbsListView.OnScrollListener _listScrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCounts) {

			// Callbacks with no visible rows, as before the first layout, are ignored and do not
			// move _scrollpoint.
			if(visibleItemCount == 0) return;

			// With _scrollpoint 5, a new first row of 3 while the status is 1 calls
			// changeTabVisible(0); a first row of 8 while the status is 0 calls
			// changeTabVisible(1).
			if( _scrollpoint > firstVisibleItem && _parentFrag.getStatus() == 1){
				_parentFrag.changeTabVisible(0);
			}else if(_scrollpoint < firstVisibleItem && _parentFrag.getStatus() == 0){
				_parentFrag.changeTabVisible(1);
			}

			_scrollpoint = firstVisibleItem;
		}
	};

	/**
	 *	expandablelist group click event
	 */
	ExpandableListView.OnGroupClickListener mOnGroupClickListener = new GroupClickListener();
	private class GroupClickListener implements ExpandableListView.OnGroupClickListener {

		@Override
		public boolean onGroupClick(ExpandableListView parent, View v,
									int groupPosition, long id) {
			// Returning true consumes the click so the default expand and collapse do not run
			// alongside the animated ones.
			if (_listView.isGroupExpanded(groupPosition)) {
				_listView.collapseGroupWithAnimation(groupPosition);
			} else {
				_listView.expandGroupWithAnimation(groupPosition);
			}
			return true;
		}

	}

	/**
	 *	expandablelist group close
	 */
	ExpandableListView.OnGroupExpandListener mOnGroupExpandListener = new GroupExpandListener();
	private class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
		@Override
		public void onGroupExpand(int groupPosition) {
			// Keeps at most one group open by collapsing the previous group whenever a different
			// one expands.
			if (groupPosition != previousGroup) {
				_listView.collapseGroupWithAnimation(previousGroup);
			}
			previousGroup = groupPosition;
		}

	}
}
