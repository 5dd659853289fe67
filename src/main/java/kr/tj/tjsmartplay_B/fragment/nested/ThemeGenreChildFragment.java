/*
 * Shows the songs of one theme/genre tab, picked by a tab value, in an animated expandable list
 * with a header row and a load-more footer. setList starts a SearchTask: its background step reads
 * the tab's total count and song rows through commonquery, and its UI step compares that count
 * with the loaded size to show or hide the footer, then refreshes the adapter. Child buttons in a
 * row either send a remote-control packet through the main activity or toggle a favourite flag in
 * the database and in the shared _listdata. Scroll direction drives the parent tab manager's tab
 * visibility. The base-class flags _destroyflag and _isIniSelectedMe decide whether a recreated
 * view queries again or only restores the footer state.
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

public class ThemeGenreChildFragment extends AbsNestedBaseFragment implements
		ITabManagerCallBack {
	
	private static final String TAG = "ThemeGenreChildFragment";
	
	private static final int INHEADER_ADD = 0;
	private static final int INHEADER_REMOVE = 1;
	
	/**
	 * Static, so one value is shared by every instance of this fragment; refreshConnectionStatus
	 * writes it.
	 */
	private static int _inheaderStatus;
	
	private static final String KEY_TABVAL = "tabval";
	/**
	 * Filter passed to both queries; after construction it is never null or empty.
	 */
	private String _tabval;
	
	AnimatedExpandableListView _listView;
	View _headerView;
	View _footerView;
	View _inheaderView;
	
	SongInfoAdapter _adapter;
	commonquery _commonquery;
	
	private ITabManager _parentFrag;
	
	/**
	 * First visible position from the previous onScroll call; comparing it with the new one gives
	 * the scroll direction.
	 */
	int _scrollpoint = 0;
	/**
	 * Group expanded last, or -1 until one expands; it is collapsed on the next expand and after
	 * each reload.
	 */
	int previousGroup = -1;
	
	/**
	 * Shared with the adapter and replaced by the query result in setListDB, so the adapter is
	 * always handed the current reference through notifyDataSetChanged(_listdata).
	 */
	private ArrayList<ListSongData> _listdata = new ArrayList<ListSongData>();
	/**
	 * Total row count the database reports for this tab; the footer is hidden once the loaded size
	 * equals it.
	 */
	long _allCnt = 0;
	
	/**
	 * A null or empty value becomes "AD"; any other string, such as "X", is kept as given.
	 */
	public ThemeGenreChildFragment(String tabvalue) {
		super();
		_tabval = (tabvalue == null || (tabvalue != null && tabvalue
				.equalsIgnoreCase(""))) ? "AD" : tabvalue;
	}
	
	/**
	 * The framework re-creates fragments through this constructor, so the real tab value is then
	 * taken from the saved state in onCreate.
	 */
	public ThemeGenreChildFragment() {
		this("AD");
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null && savedInstanceState.getString(KEY_TABVAL) != null) {
			_tabval = savedInstanceState.getString(KEY_TABVAL);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved so that a re-created instance queries the same tab.
		outState.putString(KEY_TABVAL, _tabval);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.frag_theme_genre_child, container,
				false);
		
		_listView = (AnimatedExpandableListView) v
				.findViewById(R.id.infolist);
		_listView.setOnScrollListener(_listScrollListener);
		_listView.setOnGroupClickListener(mOnGroupClickListener);
		_listView.setOnGroupExpandListener(mOnGroupExpandListener);
		
		// Header and footer are inflated without a parent because the list attaches them itself in
		// initevent.
		_headerView = inflater.inflate(R.layout.row_headerview, null, false);
		_footerView = inflater.inflate(R.layout.row_footerview, null);
		// The footer button loads more by running the same query again through setList.
		_footerView.findViewById(R.id.btnfooter_add).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						setList();
					}
				});
		
		_commonquery = new commonquery(_mainActivity);
		
		// The parent must implement ITabManager or this cast throws; the scroll listener calls it
		// on every scroll.
		_parentFrag = (ITabManager) this.getParentFragment();
		
		// Needs the list, header, footer and commonquery set up above, so it must stay last.
		initevent();
		
		return v;
	}
	
	@Override
	public void onDestroyView() {
		// Marks the view as torn down while _listdata and _allCnt are kept, so the next initevent
		// restores the footer instead of querying again.
		_destroyflag = true;
		
		super.onDestroyView();
	}
	
	@Override
	public void refreshConnectionStatus(int CONN_STATUS) {
		// 0 selects INHEADER_ADD and 1 selects INHEADER_REMOVE; any other status leaves the field
		// unchanged.
		switch (CONN_STATUS) {
			case 0:
				_inheaderStatus = INHEADER_ADD;
				break;
			case 1:
				_inheaderStatus = INHEADER_REMOVE;
				break;
			default:
				break;
		}
	}
	
	@Override
	public void selectedMe() {
		// Reloads only after a connection status change, and SearchTask.onPostExecute clears the
		// flag again; the list is emptied first, so the query is given an empty list.
		if (_changeConStatus) {
			_listdata.clear();
			setList();
		}
	}
	
	@Override
	public void completeTabRefresh(int mode) {
	}
	
	private void initevent() {
		// Header and footer are added before setAdapter.
		initHeader();
		
		if (_listdata.size() == 0) {
			_listdata = new ArrayList<ListSongData>();
		}
		
		int childImageColor = getResources().getColor(
				R.color.colortab_theme_genre_background);
		
		_adapter = new SongInfoAdapter(_mainActivity, R.layout.row_songinfo,
				_listdata, R.layout.row_songinfo_child, _childButtonClickListener,
				_mainActivity.getNetStatus(), childImageColor);
		
		// The footer starts hidden until a load or a restore decides whether more rows remain.
		_footerView.setVisibility(View.INVISIBLE);
		_listView.addFooterView(_footerView);
		_listView.setAdapter(_adapter);
		
		// On first selection a fresh view queries, while a recreated view only restores the footer
		// from the kept data; an unselected fresh view queries nothing here.
		if (_isIniSelectedMe) {
			if (!_destroyflag) {
				setList();
			}
			else {
				int listSize = _listdata.size();
				// With _allCnt 50 and 50 rows loaded the footer is hidden; with 30 rows loaded it
				// stays visible for loading more.
				if (_allCnt == listSize) {
					_footerView.setVisibility(View.GONE);
					_listView.setFooterDividersEnabled(false);
					TjLog.d("showSongListAdapter : footerview out");
				}
				else {
					_listView.setFooterDividersEnabled(true);
					_footerView.setVisibility(View.VISIBLE);
				}
			}
		}
		else {
			if (_destroyflag) {
				int listSize = _listdata.size();
				if (_allCnt == listSize) {
					_footerView.setVisibility(View.GONE);
					_listView.setFooterDividersEnabled(false);
					TjLog.d("showSongListAdapter : footerview out");
				}
				else {
					_listView.setFooterDividersEnabled(true);
					_footerView.setVisibility(View.VISIBLE);
				}
			}
		}
		
		_adapter.notifyDataSetChanged(_listdata);
	}
	
	/**
	 * Shows a non-cancelable progress dialog, runs the database read off the UI thread, then
	 * updates the list on the UI thread.
	 */
	private class SearchTask extends AsyncTask<String, Void, Boolean> {
		CustomProgressDialog _Progress;  // 프로그레스 바
		
		@Override
		protected void onPreExecute() {
			_Progress = new CustomProgressDialog(_mainActivity);
			_Progress.setText(getResources()
					.getString(R.string.strprog_common_loading_defalut));
			_Progress.setCancelable(false);
			if (!_Progress.isShowing()) {
				_Progress.showDialog();
			}
		}
		
		@Override
		protected Boolean doInBackground(String... params) {
			// Always reports true; query errors are only logged inside setListDB.
			setListDB();
			return true;
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			if (result) {
				showSongListAdapter();
			}
			// Cleared so that selectedMe does not reload again until the connection status changes
			// once more.
			_changeConStatus = false;
		}
		
		private void setListDB() {
			try {
				// The count arrives as a string; if parsing or the query throws, the exception is
				// logged and _listdata keeps its old reference.
				_allCnt = Integer.parseInt(_commonquery
						.selectCountSong(AbsMenuBaseFragment.MenuList.THEME_GENRE, _tabval));
				_listdata = _commonquery.selectSongInfo(AbsMenuBaseFragment.MenuList.THEME_GENRE, _tabval,
						_listdata);
			} catch (Exception e) {
				TjLog.d(e.getMessage());
			}
		}
		
		private void showSongListAdapter() {
			try {
				// Data is now loaded for this view, so a later initevent treats it as a live view
				// again.
				_destroyflag = false;
				_footerView.setVisibility(View.VISIBLE);
				
				int listSize = _listdata.size();
				if (_allCnt == listSize) {
					_footerView.setVisibility(View.GONE);
					_listView.setFooterDividersEnabled(false);
					TjLog.d("showSongListAdapter : footerview out");
				}
				else {
					_listView.setFooterDividersEnabled(true);
					_footerView.setVisibility(View.VISIBLE);
				}
				
				if (_listView.getAdapter() == null) {
					_listView.setAdapter(_adapter);
				}
				_adapter.notifyDataSetChanged(_listdata);
				// Collapses the group expanded before the reload, so reloaded rows do not start
				// expanded.
				_listView.collapseGroupWithAnimation(previousGroup);
			} catch (Exception e) {
				TjLog.d(TAG, e.getMessage());
			} finally {
				// Runs even when the update throws, so the dialog is dismissed whether or not the
				// update succeeds.
				if (_Progress.isShowing()) {
					_Progress.dismiss();
				}
			}
		}
	}
	
	private void setList() {
		// The adapter gets the current network status before each load, which changes how rows are
		// built.
		_adapter.setNetstatus(_mainActivity.getNetStatus());
		
		SearchTask searchtask = new SearchTask();
		searchtask.execute();
	}
	
	private void initHeader() {
		_listView.addHeaderView(_headerView);
	}
	
	ExpandableListView.OnGroupClickListener mOnGroupClickListener = new ExpandableListView.OnGroupClickListener() {
		@Override
		public boolean onGroupClick(ExpandableListView parent, View v,
				int groupPosition, long id) {
			
			// We call collapseGroupWithAnimation(int) and
			// expandGroupWithAnimation(int) to animate group
			// expansion/collapse.
			if (_listView.isGroupExpanded(groupPosition)) {
				_listView.collapseGroupWithAnimation(groupPosition);
			}
			else {
				_listView.expandGroupWithAnimation(groupPosition);
			}
			// Returning true consumes the click so the default expand or collapse does not run on
			// top of the animated one.
			return true;
		}
		
	};
	
	ExpandableListView.OnGroupExpandListener mOnGroupExpandListener = new ExpandableListView.OnGroupExpandListener() {
		@Override
		public void onGroupExpand(int groupPosition) {
			// Keeps one group open at a time: expanding group 3 while group 1 is open collapses
			// group 1.
			if (groupPosition != previousGroup)
				_listView.collapseGroupWithAnimation(previousGroup);
			previousGroup = groupPosition;
		}
	};
	
	OnSingleClickListener _childButtonClickListener = new OnSingleClickListener() {
		@Override
		public void onSingleClick(View v) {
			try {
				// Each child button carries its row's SongInfo as its tag; a song number that does
				// not parse throws, and the catch below then skips the action.
				SongInfo songinfo = (SongInfo) v.getTag();
				int position = songinfo.mposition;
				int songnumber = Integer.parseInt(songinfo.msongno);
				String title = songinfo.mtitle;
				String artist = songinfo.msinger;
				String tj_recommendsong = songinfo.msongtype;
				CommonCONST.LoveFlagOption loveoption = songinfo.mloveop;
				
				// Start, reserve and priority reserve vibrate, and cancel does not; every packet
				// action logs an analytics event only when the status is COM_STATUS_BANJUGI_ON,
				// but sends its key code and song number in any status.
				switch (v.getId()) {
					case R.id.btnstart :
						_mainActivity.showvibrator();
						if (_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {
							_mainActivity
							.sendGoogleTackerEvent(
											"\ubc18\uc8fc\uae30\uc5f0\ub3d9 \uae30\ub2a5 \uc0ac\uc6a9\ube48\ub3c4",
											"\uace1\uc815\ubcf4_\uc2dc\uc791",
											"\uc7a5\ub974\ubcc4",
											0L);
						}
						sendPakcet(new RemoconPackageUserData(
								1200, songnumber));
						break;
					case R.id.btnreserve :
						_mainActivity.showvibrator();
						if (_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {
							_mainActivity
							.sendGoogleTackerEvent(
											"\ubc18\uc8fc\uae30\uc5f0\ub3d9 \uae30\ub2a5 \uc0ac\uc6a9\ube48\ub3c4",
											"\uace1\uc815\ubcf4_\uc608\uc57d",
											"\uc7a5\ub974\ubcc4",
											0L);
						}
						sendPakcet(new RemoconPackageUserData(
								1100, songnumber));
						break;
					case R.id.btnfirstre :
						_mainActivity.showvibrator();
						if (_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {
							_mainActivity
							.sendGoogleTackerEvent(
											"\ubc18\uc8fc\uae30\uc5f0\ub3d9 \uae30\ub2a5 \uc0ac\uc6a9\ube48\ub3c4",
											"\uace1\uc815\ubcf4_\uc6b0\uc120\uc608\uc57d",
											"\uc7a5\ub974\ubcc4",
											0L);
						}
						sendPakcet(new RemoconPackageUserData(
								1110, songnumber));
						break;
					case R.id.btnreservecancel :
						if (_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {
							_mainActivity
							.sendGoogleTackerEvent(
											"\ubc18\uc8fc\uae30\uc5f0\ub3d9 \uae30\ub2a5 \uc0ac\uc6a9\ube48\ub3c4",
											"\uace1\uc815\ubcf4_\uc608\uc57d\ucde8\uc18c",
											"\uc7a5\ub974\ubcc4",
											0L);
						}
						sendPakcet(new RemoconPackageUserData(
								1190, songnumber));
						break;
					case R.id.btnfavo :
						// Toggles the favourite; the row flag and toast change only when the
						// database call reports success, and position indexes straight into
						// _listdata.
						if (loveoption.equals(CommonCONST.LoveFlagOption._NOTUSE)) {
							if (new commonquery(_mainActivity)
									.insertLoveSong(String.valueOf(songnumber),
											title, artist, tj_recommendsong)) {
								_listdata.get(position).setLoveFlag(CommonCONST.LoveFlagOption._USE);
								_mainActivity
								.showCustomToast(String
										.format(getResources()
												.getString(
														R.string.strtoast_common_lovesong_insert),
												songnumber));
							}
						}
						else {
							if (new commonquery(_mainActivity)
									.deleteLoveSong(String.valueOf(songnumber))) {
								_listdata.get(position).setLoveFlag(CommonCONST.LoveFlagOption._NOTUSE);
								_mainActivity
								.showCustomToast(String
										.format(getResources()
												.getString(
														R.string.strtoast_common_lovesong_delete),
												songnumber));
							}
						}
						
						// Redraws the rows so the changed favourite flag shows.
						_adapter.notifyDataSetChanged();
						break;
				}
			} catch (Exception ex) {
				TjLog.d(TAG, ex.getMessage());
			}
		}
	};
	
	AbsListView.OnScrollListener _listScrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}
		
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// Skips layout passes with no visible rows, which would otherwise reset the saved
			// scroll point.
			if (visibleItemCount == 0) {
				return;
			}
			// Moving from 5 to 3 (scrolling up) with status 1 calls changeTabVisible(0); moving
			// from 3 to 5 with status 0 calls changeTabVisible(1); an equal position changes
			// nothing.
			if (_scrollpoint > firstVisibleItem
					&& _parentFrag.getStatus() == 1) {
				_parentFrag.changeTabVisible(0);
			}
			else if (_scrollpoint < firstVisibleItem
					&& _parentFrag.getStatus() == 0) {
				_parentFrag.changeTabVisible(1);
			}
			_scrollpoint = firstVisibleItem;
		}
	};
	
	private void sendPakcet(RemoconPackageUserData userdata) {
		// The key type and value go out as a ReqRemoconPackage, and the same 4000 id with the
		// original user data is passed alongside it in SocketUserObjectData.
		_mainActivity.requestToKaraoke(0,
				4000,
				new ReqRemoconPackage(userdata.get_keyType(), userdata
						.get_value()),
				new SocketUserObjectData(
						4000,
						userdata));
	}
	
	@Override
	public void recieveFromSocket(int packetid, AbsSocketClientManager.CallBackData datapacket) {
	
	}
	
	@Override
	public void recieveFromService(int first, Object second) {
	}
}
