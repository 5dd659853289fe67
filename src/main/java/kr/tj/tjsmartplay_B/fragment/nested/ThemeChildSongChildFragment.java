/*
 * Shows an expandable list of children's song entries for one theme tab value and lets each row
 * send remote-control packets to a connected karaoke machine or toggle a favorite. onCreateView
 * builds the list, header and footer, then initevent attaches the adapter and either starts a load
 * or restores the footer from cached data. SearchTask reads the total count and the rows from the
 * local database off the main thread, and showSongListAdapter then sets footer visibility and
 * refreshes the adapter. The footer button runs another load. The scroll listener asks the parent
 * tab manager to show or hide its tabs. _listdata, _allCnt and _destroyflag are shared across
 * these steps and carry state between view rebuilds.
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

/*
 * 테마/동요 하위 곡 목록 화면
 */
public class ThemeChildSongChildFragment extends AbsNestedBaseFragment implements ITabManagerCallBack {

	private static final String TAG = "ThemeChildSongChildFragment";
	private final static int INHEADER_ADD = 0;
	private final static int INHEADER_REMOVE = 1;
	/**
	 * Static, so a value set by one instance is seen by all instances; refreshConnectionStatus
	 * maps 0 to INHEADER_ADD and 1 to INHEADER_REMOVE, and any other value leaves it unchanged.
	 */
	private static int _inheaderStatus;
	
	/**
	 * Last firstVisibleItem seen by onScroll, compared with the next one to tell the scroll
	 * direction.
	 */
	int _scrollpoint = 0;// 스크롤 위치변경용
	/**
	 * Position of the most recently expanded group; -1 until a group has been expanded.
	 */
	int previousGroup = -1;

	private static final String KEY_TABVAL = "tabval";
	private String _tabval; // 조회용
	
	private ArrayList<ListSongData> _listdata = new ArrayList<ListSongData>();// DB
																				// 데이터
																				// 저장용
	AnimatedExpandableListView _listView;
	SongInfoAdapter _adapter;
	View _headerView;
	View _inheaderView;
	View _footerView;
	
	private ITabManager _parentFrag;
	commonquery _commonquery;

	/**
	 * Compared with _listdata.size() to decide whether the footer load button is still needed.
	 */
	long _allCnt = 0; // 전체곡수

	public ThemeChildSongChildFragment() {
		this("Ani");
	}
	
	
	public ThemeChildSongChildFragment(String tabval) {
		// Both null and "" fall back to "Ani".
		_tabval = tabval == null || tabval.equalsIgnoreCase("") ? "Ani" : tabval;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The platform recreates fragments through the no-arg constructor, which sets "Ani", so
		// the saved value must override it here.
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
		View v = inflater
				.inflate(R.layout.frag_theme_childsong_child, container, false);
		_listView = (AnimatedExpandableListView) v.findViewById(R.id.infolist);
		_listView.setOnScrollListener(_listScrollListener);
		_listView.setOnGroupClickListener(mOnGroupClickListener);
		_listView.setOnGroupExpandListener(mOnGroupExpandListener);
		
		// The header and footer are only inflated here; initevent attaches them to the list.
		_headerView = inflater.inflate(R.layout.row_headerview, null, false);
		_footerView = inflater.inflate(R.layout.row_footerview, null);
		_footerView.findViewById(R.id.btnfooter_add).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						setList();
					}
				});
		_commonquery = new commonquery(_mainActivity);
		// The cast fails unless the parent fragment implements ITabManager; onScroll depends on
		// this reference.
		_parentFrag = (ITabManager) getParentFragment();
		
		initevent();
		return v;
	}

	@Override
	public void onDestroyView() {
		_destroyflag = true;
		super.onDestroyView();
	}

	@Override
	public void refreshConnectionStatus(int newstatus) {
		switch (newstatus) {
		case 0:
			_inheaderStatus= INHEADER_ADD;
			break;
		case 1:
			_inheaderStatus= INHEADER_REMOVE;
			break;
		default:
			break;
		}
	}
	
	@Override
	public void selectedMe() {
		// Reloads only after a connection change has been flagged; clearing first makes the query
		// start from an empty list.
		if (_changeConStatus) {
			_listdata.clear();
			setList();
		}
	}

	private void initevent() {
		initHeader();
		if(_listdata.size()==0) _listdata = new ArrayList<ListSongData>();
		
		int grouprowId = this.getResources().getColor(R.color.colortab_theme_child_background);
		
		// The adapter is given the current list, and later loads pass the replacement list through
		// notifyDataSetChanged(_listdata).
		_adapter = new SongInfoAdapter(_mainActivity, R.layout.row_songinfo,
				_listdata, R.layout.row_songinfo_child,
				_childButtonClickListener, _mainActivity.getNetStatus(), grouprowId);
		// INVISIBLE keeps the footer's space, but it can't be seen until a load decides whether
		// more rows remain.
		_footerView.setVisibility(View.INVISIBLE);
		// Header and footer are added before setAdapter, which older platform versions require.
		_listView.addFooterView(_footerView);
		_listView.setAdapter(_adapter);
		if (_isIniSelectedMe) {
			// A true flag means the view was rebuilt after onDestroyView while loaded data was
			// kept, so the footer is restored from that data without a query; with _allCnt 120 and
			// 50 rows the footer stays visible, with 120 rows it is removed.
			if (_destroyflag) {
				int listcnt = _listdata.size();
				if (_allCnt == listcnt) {
					_footerView.setVisibility(View.GONE);
					_listView.setFooterDividersEnabled(false);
					TjLog.d("showSongListAdapter : footerview out");
				} else {
					_listView.setFooterDividersEnabled(true);
					_footerView.setVisibility(View.VISIBLE);
				}
			}else{
				// First display of a freshly loaded screen, so the rows are queried.
				setList();
			}
		}else if(_destroyflag){
				int listcnt = _listdata.size();
				if (_allCnt == listcnt) {
					_footerView.setVisibility(View.GONE);
					_listView.setFooterDividersEnabled(false);
					TjLog.d("showSongListAdapter : footerview out");
				} else {
					_listView.setFooterDividersEnabled(true);
					_footerView.setVisibility(View.VISIBLE);
				}	
		}
		_adapter.notifyDataSetChanged(_listdata);
	}

	private void setList() {
		// Passes the current network status to the adapter before the load, so the rows are drawn
		// for it.
		_adapter.setNetstatus(_mainActivity.getNetStatus());
		SearchTask task = new SearchTask();
		task.execute();
	}

	private void initHeader() {
		_listView.addHeaderView(_headerView);
	}

	@Override
	public void recieveFromService(int callbackcode, Object runningTask) {
	}

	@Override
	public void completeTabRefresh(int userid) {
	}
	
	private void sendPakcet(RemoconPackageUserData data){
        // The same 4000 value goes to the request and to the attached user object, which also
        // carries the original package data.
        _mainActivity.requestToKaraoke
        (
        		0,
        		4000,
        		new ReqRemoconPackage(data.get_keyType(), data.get_value()),
        		new SocketUserObjectData(4000, data)
        		);
	}
	
	/**
	 * 곡정보 버튼 클릭 리스너
	 */
	OnSingleClickListener _childButtonClickListener = new OnSingleClickListener() {

		@Override
		public void onSingleClick(View v) {
			try {
				// The tag must be a SongInfo. Any exception, including a song number that isn't
				// numeric, is caught and logged, and the click then does nothing.
				SongInfo d = (SongInfo) v.getTag();
				int mposition = d.mposition;
				int msongno = Integer.parseInt(d.msongno);
				String mtitle = d.mtitle;
				String msinger = d.msinger;
				String msongtype = d.msongtype;
				CommonCONST.LoveFlagOption mloveop = d.mloveop;
				int id = v.getId();
				// Each transport button logs an analytics event only while the karaoke link is on,
				// then sends its key code with the song number. Cancel is the only one that
				// doesn't vibrate.
				if (id == R.id.btnstart) {

					_mainActivity.showvibrator();
					if (_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON)
						_mainActivity.sendGoogleTackerEvent(
								"반주기연동 기능 사용빈도",
								"곡정보_시작",
								"어린이", 0);
					sendPakcet(new RemoconPackageUserData(1200,msongno));
				} else if (id == R.id.btnreserve) {
					_mainActivity.showvibrator();
					if (_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON)
						_mainActivity.sendGoogleTackerEvent(
								"반주기연동 기능 사용빈도",
								"곡정보_예약",
								"어린이", 0);
					sendPakcet(new RemoconPackageUserData(1100,msongno));
				} else if (id == R.id.btnfirstre) {
					_mainActivity.showvibrator();
					if (_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON)
						_mainActivity.sendGoogleTackerEvent(
								"반주기연동 기능 사용빈도",
								"곡정보_우선예약",
								"어린이", 0);
					sendPakcet(new RemoconPackageUserData(1110,msongno));
				} else if (id == R.id.btnreservecancel) {
					if (_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON)
						_mainActivity.sendGoogleTackerEvent(
								"반주기연동 기능 사용빈도",
								"곡정보_예약취소",
								"어린이", 0);
					sendPakcet(new RemoconPackageUserData(1190,msongno));
				} else if (id == R.id.btnfavo) {

					// Toggles the favorite state. The row's flag changes only if the database
					// insert or delete reports success, and mposition indexes _listdata directly.
					if (mloveop.equals(CommonCONST.LoveFlagOption._NOTUSE)) {
						commonquery com = new commonquery(_mainActivity);
						if (com.insertLoveSong(String.valueOf(msongno), mtitle,
								msinger, msongtype)) {
							_listdata.get(mposition).setLoveFlag(
									CommonCONST.LoveFlagOption._USE);
							_mainActivity.showCustomToast(String.format(
									getResources().getString(
											R.string.strtoast_common_lovesong_insert),
									msongno));
						}
					} else {
						commonquery com = new commonquery(_mainActivity);
						if (com.deleteLoveSong(String.valueOf(msongno))) {
							_listdata.get(mposition).setLoveFlag(
									CommonCONST.LoveFlagOption._NOTUSE);
							_mainActivity.showCustomToast(String.format(
									getResources().getString(
											R.string.strtoast_common_lovesong_delete),
									msongno));
						}
					}
					// Redraws the rows so the favorite icon shows the new flag.
					_adapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				TjLog.d(TAG, e.getMessage());
			}
		}
	};

	/**
	 * 리스트 스크롤 할때 상단 메뉴 보이기 처리
	 */
	AbsListView.OnScrollListener _listScrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView list, int scroll) {

		}

		@Override
		public void onScroll(AbsListView list, int firstVisibleItem,
				int visibleItemCount, int totalCount) {
			// Skipping empty callbacks keeps _scrollpoint from being reset to 0 before rows exist.
			if (visibleItemCount == 0) return;
			// Scrolling up from row 10 to 8 while the status is 1 calls changeTabVisible(0).
			// Scrolling down from 8 to 10 while the status is 0 calls changeTabVisible(1).
			if (_scrollpoint > firstVisibleItem
					&& _parentFrag.getStatus() == 1) {
				_parentFrag.changeTabVisible(0);
			} else if (_scrollpoint < firstVisibleItem
					&& _parentFrag.getStatus() == 0) {
				_parentFrag.changeTabVisible(1);
			}
			_scrollpoint = firstVisibleItem;
		}
	};

	private class SearchTask extends AsyncTask<String, Void, Boolean> {

		CustomProgressDialog _Progress;

		@Override
		protected void onPreExecute() {

			_Progress = new CustomProgressDialog(_mainActivity);
			_Progress.setText(getResources().getString(
					R.string.strprog_common_loading_defalut));
			_Progress.setCancelable(false);
			if (!_Progress.isShowing())
				_Progress.showDialog();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			// Runs on a worker thread. setListDB swallows its own exceptions, so the result is
			// always true.
			setListDB();
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (result) 
				showSongListAdapter();
			// Cleared after every load, so selectedMe won't reload again until a new connection
			// change sets the flag.
			_changeConStatus = false;
		}

		private void setListDB() {
			try {
				// The count comes back as a string. If parsing or the query throws, the empty
				// catch leaves _allCnt and _listdata as they were.
				_allCnt = Integer.parseInt(_commonquery.selectCountSong(AbsMenuBaseFragment.MenuList.THEME_CHILDSONG,_tabval));
				_listdata = _commonquery.selectSongInfo(AbsMenuBaseFragment.MenuList.THEME_CHILDSONG,_tabval, _listdata);
			} catch (Exception e) {
			}
		}

		private void showSongListAdapter() {
			try {
				// Marks the data as loaded for the current view; onDestroyView sets the flag back
				// to true.
				_destroyflag = false;
				_footerView.setVisibility(View.VISIBLE);
				int listcnt = _listdata.size();
				if (_allCnt == listcnt) {
					_footerView.setVisibility(View.GONE);
					_listView.setFooterDividersEnabled(false);
					TjLog.d("showSongListAdapter : footerview out");
				} else {
					_listView.setFooterDividersEnabled(true);
					_footerView.setVisibility(View.VISIBLE);
				}
				// Reattaches the adapter if the list has none.
				if (_listView.getAdapter() == null) {
					_listView.setAdapter(_adapter);
				}
				_adapter.notifyDataSetChanged(_listdata);
				// Collapses the last expanded group so the refreshed rows start closed.
				_listView.collapseGroupWithAnimation(previousGroup);
			} catch (Exception e) {
				TjLog.d(TAG, e.getMessage());
			}finally{
				// Runs even after an exception, so the progress dialog never stays on screen.
				if (_Progress.isShowing())
					_Progress.dismiss();
			}
		}
	}
	
	@Override
	public void recieveFromSocket(int code, AbsSocketClientManager.CallBackData data) {
	}
	
	ExpandableListView.OnGroupClickListener mOnGroupClickListener = new ExpandableListView.OnGroupClickListener() {

		@Override
		public boolean onGroupClick(ExpandableListView parent, View v,
				int groupPosition, long id) {
			// Returning true consumes the click, so the animated expand or collapse replaces the
			// default behavior.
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
			// Collapses the previously expanded group so only one group is open at a time.
			if (groupPosition != previousGroup)
				_listView.collapseGroupWithAnimation(previousGroup);
			previousGroup = groupPosition;
		}
	};
}
