/*
 * Shows one theme's songs, chosen by _tabval, in an expandable list that is read from the local
 * database. A footer button loads more rows. SearchTask reads the total count and the song rows
 * off the UI thread. showSongListAdapter then refreshes the adapter and shows the footer only
 * while fewer rows than the total are loaded. Expanding a group collapses the one open before it,
 * and each child button either sends a remote-control packet with the song number or toggles the
 * song's favorite row in the database. Scrolling switches the parent ITabManager's tab state, and
 * a connection change reloads the list the next time this tab is selected.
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

public class ThemeExpSongChildFragment extends AbsNestedBaseFragment implements ITabManagerCallBack{
	private static final String TAG = "ThemeExpSongChildFragment";
	private static final int INHEADER_ADD = 0x00;
	private static final int INHEADER_REMOVE = 0x01;
	
	/**
	 * Written by completeTabRefresh from the parent's tab state; because it is static, every
	 * instance of this fragment shares the value.
	 */
	private static int _inheaderStatus = 0;
	
	private static final String KEY_TABVAL = "tabval";
	/**
	 * Theme key passed to both database queries; it is saved and restored under KEY_TABVAL so a
	 * recreated fragment queries the same theme.
	 */
	private String _tabval;
	SongInfoAdapter _adapter;
	AnimatedExpandableListView _listView;
	View _headerView;
	View _footerView;
	View _inheaderView;
	/**
	 * First visible item index from the previous onScroll call, used to tell the scroll direction.
	 */
	int _scrollpoint = 0;
	commonquery _commonquery;
	private ITabManager _parentFrag;
	/**
	 * Rows shown by the adapter; they are kept across view recreation so a returning view can
	 * reuse them without querying again.
	 */
	private ArrayList<ListSongData> _listdata = new ArrayList<ListSongData>();

	/**
	 * Group position last expanded, or -1 before any expansion; used to collapse the old group
	 * when another opens and after each reload.
	 */
	int previousGroup = -1;
	/**
	 * Total row count for the theme; compared with the size of _listdata to decide whether the
	 * load-more footer is shown.
	 */
	long _allCnt = 0;
	
	
	public ThemeExpSongChildFragment() {
		// Android recreates fragments through the no-argument constructor; a recreated instance
		// starts with "Ani" and onCreate then restores its saved tab value.
		this("Ani");
	}
	
	public ThemeExpSongChildFragment(String tabval) {
		_tabval = tabval != null && !tabval.equalsIgnoreCase("") ? tabval : "Ani";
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
		outState.putString(KEY_TABVAL, _tabval);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.frag_theme_expsong_child, container, false);
		
		_listView = (AnimatedExpandableListView) rootView.findViewById(R.id.infolist);
		_listView.setOnScrollListener(_listScrollListener);
		_listView.setOnGroupClickListener(mOnGroupClickListener);
		_listView.setOnGroupExpandListener(mOnGroupExpandListener);
		
		_headerView = inflater.inflate(R.layout.row_headerview, null, false);
		_footerView = inflater.inflate(R.layout.row_footerview, null);

		// Each tap runs another query for the same theme, and the list it returns becomes
		// _listdata.
		_footerView.findViewById(R.id.btnfooter_add).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setList();
			}
		});
		
		_commonquery = new commonquery(_mainActivity);
		
		// The parent fragment must implement ITabManager or this cast throws; the scroll listener
		// calls through this reference.
		_parentFrag = (ITabManager) getParentFragment();
		
		// Must run after _listView, _headerView and _footerView are set, since initevent adds them
		// to the list.
		initevent();
		
		return rootView;
	}
	
	@Override
	public void onDestroyView() {
		// Marks the rows as outliving their view; initevent then reuses _listdata instead of
		// querying, and showSongListAdapter clears the flag.
		_destroyflag = true;
		super.onDestroyView();
	}
	
	@Override
	public void completeTabRefresh(int tab) {
		// Tab 0 maps to INHEADER_ADD and tab 1 to INHEADER_REMOVE; any other value leaves the
		// status unchanged.
		switch (tab) {
		case 0:
			_inheaderStatus = INHEADER_ADD;
			break;
		case 1:
			_inheaderStatus = INHEADER_REMOVE;
			break;
		}
	}

	@Override
	public void refreshConnectionStatus(int status) {
		// Only records the change; the reload waits for selectedMe, so a tab that is not selected
		// runs no query.
		_changeConStatus = true;
	}
	
	@Override
	public void selectedMe() {
		if(_changeConStatus) {
			// Clears the rows first so the query rebuilds the list from nothing rather than from
			// rows loaded under the old connection status.
			_listdata.clear();
			setList();
		}
	}
	
	private void initevent() {
		initHeader();
		
		if (_listdata.size() == 0) {
			_listdata = new ArrayList<ListSongData>();
		}
		
		// Tab background color handed to the adapter for its rows.
		int bgColor = getResources().getColor(R.color.colortab_theme_exp_background);
		
		_adapter = new SongInfoAdapter(
				_mainActivity,
				R.layout.row_songinfo,
				_listdata,
				R.layout.row_songinfo_child,
				_childButtonClickListener,
				_mainActivity.getNetStatus(),
				bgColor
		);
		// The footer stays hidden until a query result or the kept count decides whether more rows
		// remain. The header and footer are added before setAdapter, as older ListView versions
		// require.
		_footerView.setVisibility(View.INVISIBLE);
		_listView.addFooterView(_footerView);
		_listView.setAdapter(_adapter);
		
		// A first display whose view was never destroyed runs the query. A recreated view only
		// recomputes the footer from the kept rows and _allCnt: for example, 30 of 50 loaded shows
		// the footer, and 50 of 50 hides it.
		if(_isIniSelectedMe) {
			//view 최초로드시(쿼리가 처음인경우)
			if (_destroyflag == false) {
				setList();
			} else {
				int size = _listdata.size();
				if (_allCnt == size) {
					_footerView.setVisibility(View.GONE);
					_listView.setFooterDividersEnabled(false);
					TjLog.d("showSongListAdapter : footerview out");
				} else {
					_listView.setFooterDividersEnabled(true);
					_footerView.setVisibility(View.VISIBLE);
				}
			}
		} else {
			//IniSelectedMe = false 일경우
			//다른 fragmentView 에서 접근했다가 돌아 왔을때
			if (_destroyflag == true) {
				// Same footer check for a view rebuilt after visiting another fragment; if the
				// view was never destroyed, nothing is queried or changed here.
				int size = _listdata.size();
				if (_allCnt == size) {
					_footerView.setVisibility(View.GONE);
					_listView.setFooterDividersEnabled(false);
					TjLog.d("showSongListAdapter : footerview out");
				} else {
					_listView.setFooterDividersEnabled(true);
					_footerView.setVisibility(View.VISIBLE);
				}
			}
		}
		// Pushes the current list into the adapter, whether it is a kept list or one still empty
		// while the query runs.
		_adapter.notifyDataSetChanged(_listdata);
	}
	
	private void setList() {
		// Updates the adapter's network status first so rows drawn after the query reflect the
		// current connection.
		_adapter.setNetstatus(_mainActivity.getNetStatus());
		new SearchTask().execute();
	}
	
	private void initHeader() {
		/**
		 * add header
		 * */
		_listView.addHeaderView(_headerView);
	}

	ExpandableListView.OnGroupClickListener mOnGroupClickListener = new ExpandableListView.OnGroupClickListener() {
		@Override
		public boolean onGroupClick(ExpandableListView parent, View clickedView, int groupPosition, long id) {
			// Returning true consumes the click, so the list's default expand and collapse do not
			// also run; the animated calls do the toggling.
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
			// Collapses the previously open group so only the newest expansion stays open, then
			// records the new group as previousGroup.
			if(groupPosition != previousGroup) {
				_listView.collapseGroupWithAnimation(previousGroup);
			}
			
			previousGroup = groupPosition;
			
		}
	};
	
	OnSingleClickListener _childButtonClickListener = new OnSingleClickListener() {
		@Override
		public void onSingleClick(View v) {
			try {
				
				// The tag carries the row position and song details; a missing tag or a
				// non-numeric song number throws and is only logged.
				SongInfo tag = (SongInfo)v.getTag();
				final int mposition = tag.mposition;
				final int msongno = Integer.parseInt(tag.msongno);
				final String mtitle =  tag.mtitle;
				final String msinger =  tag.msinger;
				final String msongtype =  tag.msongtype;
				CommonCONST.LoveFlagOption mloveop =  tag.mloveop;
				
				int vid = v.getId();
				
				// Each action button sends its own key type (1200, 1100, 1110 or 1190) with the
				// song number. The analytics event is sent only while the status equals
				// COM_STATUS_BANJUGI_ON.
				if(vid == R.id.btnstart) {
					_mainActivity.showvibrator();
					if(_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {
						_mainActivity.sendGoogleTackerEvent("반주기연동 기능 사용빈도", "곡정보_시작", "신곡연습", 0L);
					}
					
					sendPakcet(new RemoconPackageUserData(1200, msongno));
				} else if(vid == R.id.btnreserve) {
					_mainActivity.showvibrator();
					if(_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {
						_mainActivity.sendGoogleTackerEvent("반주기연동 기능 사용빈도", "곡정보_예약", "신곡연습", 0L);
					}
					
					sendPakcet(new RemoconPackageUserData(1100, msongno));
				} else if(vid == R.id.btnfirstre) {
					_mainActivity.showvibrator();
					if(_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {
						_mainActivity.sendGoogleTackerEvent("반주기연동 기능 사용빈도", "곡정보_우선예약", "신곡연습", 0L);
					}
					
					sendPakcet(new RemoconPackageUserData(1110, msongno));
				} else if(vid == R.id.btnreservecancel) {
					// Unlike the other three actions, this one does not vibrate.
					if(_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {
						_mainActivity.sendGoogleTackerEvent("반주기연동 기능 사용빈도", "곡정보_예약취소", "신곡연습", 0L);
					}
					
					sendPakcet(new RemoconPackageUserData(1190, msongno));
				} else if(vid == R.id.btnfavo) {
					
					commonquery query = new commonquery(_mainActivity);
					//선택한 곡 선호곡 상태를 본다 (상태에 따른 insert or delete)
					if(mloveop.equals(CommonCONST.LoveFlagOption._NOTUSE)) {
						if(query.insertLoveSong(String.valueOf(msongno), mtitle, msinger, msongtype)){
							_listdata.get(mposition).setLoveFlag(CommonCONST.LoveFlagOption._USE);
							_mainActivity.showCustomToast(String.format(getResources().getString(R.string.strtoast_common_lovesong_insert), msongno));
						}
					} else {
						if(query.deleteLoveSong(String.valueOf(msongno))){
							_listdata.get(mposition).setLoveFlag(CommonCONST.LoveFlagOption._NOTUSE);
							_mainActivity.showCustomToast(String.format(getResources().getString(R.string.strtoast_common_lovesong_delete), msongno));
						}
					}
					
					// Redraws the rows so the changed favorite flag is shown.
					_adapter.notifyDataSetChanged();
				}
				
			} catch(Exception e) {
				TjLog.d(TAG, e.getMessage());
			}
		}
	};
	
	AbsListView.OnScrollListener _listScrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			
			//보이는 항목이 없으면 처리하지 않는다
			if(visibleItemCount == 0) {
				return;
			}
			
			// Compares against the previous first visible index. Moving from 5 to 3 while the
			// status is 1 calls changeTabVisible(0), and moving from 3 to 5 while it is 0 calls
			// changeTabVisible(1). The status check stops the same call from repeating on every
			// scroll event.
			if (_scrollpoint > firstVisibleItem 
					&& _parentFrag.getStatus() == 1) {
				_parentFrag.changeTabVisible(0);
			} else if(_scrollpoint < firstVisibleItem 
					&& _parentFrag.getStatus() == 0) {
				_parentFrag.changeTabVisible(1);
			}
			_scrollpoint = firstVisibleItem;
		}
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {}
	};
	
	@Override
	public void recieveFromService(int whatRecieve, Object obj) {
		
	}

	@Override
	public void recieveFromSocket(int conStatus, AbsSocketClientManager.CallBackData socketData) {
		
	}

	/*
	 * Sending packet defined by keyType
	 * */
	private void sendPakcet(RemoconPackageUserData userData) {
		// Builds the request from the key type and value in userData, with option (1, 0). 4000 is
		// passed both as a request argument and inside SocketUserObjectData, which also carries
		// userData.
		ReqRemoconPackage rrp = new ReqRemoconPackage(userData.get_keyType(), userData.get_value());
		rrp.addOption((byte) 1, 0);
		_mainActivity.requestToKaraoke(0, 4000, rrp, new SocketUserObjectData(
				4000, userData));
	}
	
	private class SearchTask extends AsyncTask<String, Void, Boolean> {
		CustomProgressDialog _Progress;
		
		@Override
		protected void onPreExecute() {
			// The dialog cannot be cancelled. It is dismissed in the finally block of
			// showSongListAdapter, so it closes even if the list update throws.
			_Progress = new CustomProgressDialog(_mainActivity);
			_Progress.setText(getResources().getString(R.string.strprog_common_loading_defalut));
			_Progress.setCancelable(false);
			if(!_Progress.isShowing()) {
				_Progress.showDialog();
			}
		}
		
		@Override
		protected Boolean doInBackground(String... params) {
			setListDB();
			// Always true, so onPostExecute always refreshes the list; query failures are caught
			// inside setListDB.
			return true;
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			if(result) {
				showSongListAdapter();
			}
			// Cleared after every query, so selectedMe does not reload again until the next
			// connection change.
			_changeConStatus = false;
		}
		
		private void setListDB() {
			try {
				// The count string is parsed to an int. If parsing fails, the error is logged, the
				// row query is skipped, and _allCnt and _listdata keep their old values.
				_allCnt = Integer.parseInt(_commonquery.selectCountSong(
						AbsMenuBaseFragment.MenuList.THEME_EXPSONG,_tabval));
				
				// Passes the current list in and replaces the field with whatever list the query
				// returns.
				_listdata = _commonquery.selectSongInfo(
						AbsMenuBaseFragment.MenuList.THEME_EXPSONG,
						_tabval,
						_listdata
						);
				
			} catch(Exception e) {
				TjLog.d(e.getMessage());
			}
		}

		/**
		 * ListSongData 를 가지고 Adapter 와 연결(그전에 listview setting)
		 * */
		private void showSongListAdapter() {
			//footerview out분기...
			try {
				
				// Clears the destroyed mark, since the view now shows data from a fresh query.
				_destroyflag = false;
				_footerView.setVisibility(View.VISIBLE);

				int size = _listdata.size();
				if (_allCnt == size) {
					_footerView.setVisibility(View.GONE);
					_listView.setFooterDividersEnabled(false);
					TjLog.d("showSongListAdapter : footerview out");
				} else {
					_listView.setFooterDividersEnabled(true);
					_footerView.setVisibility(View.VISIBLE);
				}
				
				// Sets the adapter only when the list has none.
				if(_listView.getAdapter() == null) {
					_listView.setAdapter(_adapter);
				}
				
				// After the refresh, the previously expanded group is collapsed so the reloaded
				// rows start closed.
				_adapter.notifyDataSetChanged(_listdata);
				
				/**이전에 펼친 group 을 접는다*/
				_listView.collapseGroupWithAnimation(previousGroup);
			} catch (Exception e) {
		    	TjLog.d(TAG, e.getMessage());
			} finally {
				if(_Progress.isShowing()) {
					_Progress.dismiss();
				}
			}
		}
	}
}
