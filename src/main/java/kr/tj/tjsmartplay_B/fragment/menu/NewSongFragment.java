/*
 * Shows the songs of one chosen year-month from the local song database in an expandable list,
 * whose row buttons send remote-control packets to the karaoke device or toggle a favourite.
 * onCreateView finds the views and calls initevent. initevent fills the spinner of year-months
 * through DateTask and the song list through SearchTask. Both tasks query on a background thread
 * and update their adapters in onPostExecute. Choosing a month clears the list and queries again.
 * _destroyflag, set when the view is destroyed, makes a rebuilt view show the months and songs
 * still held in the fields instead of querying again.
 */
package kr.tj.tjsmartplay_B.fragment.menu;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import java.util.ArrayList;

import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.socket.packet.structs.ReqRemoconPackage;
import kr.tj.modcom.socket.struct.SocketUserObjectData;
import kr.tj.modcom.util.TjLog;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.adapter.SongInfo;
import kr.tj.tjsmartplay_B.adapter.SongInfoAdapter;
import kr.tj.tjsmartplay_B.adapter.SpinnerAdapter;
import kr.tj.tjsmartplay_B.common.CommonCONST;
import kr.tj.tjsmartplay_B.customview.AnimatedExpandableListView;
import kr.tj.tjsmartplay_B.data.ListSongData;
import kr.tj.tjsmartplay_B.data.RemoconPackageUserData;
import kr.tj.tjsmartplay_B.db.commonquery;
import kr.tj.tjsmartplay_B.dialog.CustomProgressDialog;
import kr.tj.tjsmartplay_B.fragment.base.AbsMenuAddBottomBaseFragment;
import kr.tj.tjsmartplay_B.fragment.base.AbsMenuBaseFragment;
import kr.tj.tjsmartplay_B.listener.OnSingleClickListener;
import kr.tj.tjsmartplay_B.net.WifiP2pManagerService;

public class NewSongFragment extends AbsMenuAddBottomBaseFragment
{
	private static final String tag = "NewSongFragment";
	public static final int TAB_STATUS_EXPAND = 0;// Tab 화면이 보일때
	public static final int TAB_STATUS_CLOSE = 1;// Tab 화면이 안보일때
	private ImageButton _btnbottom_remocon, _btnbottom_reserve, _btnbottom_fun; // 하단 메뉴 Button
																				// View
	SongInfoAdapter _adapter;

	SpinnerAdapter _spiAdapter; // Spinner 년.월 목록
	commonquery _commonquery; // Song List 기본 DB Query
	protected int _tabStatus = TAB_STATUS_EXPAND; // Tab 화면이 보이고 있는 상태

	// 화면이 위로 올라가는 애니메이션을 설정.
	Animation _aniup, _anidown;

	LinearLayout _toplinear; // Top Menu

	/**
	 * Index of the group expanded last, or -1 before any group has been expanded. It is also
	 * collapsed after every list reload.
	 */
	int previousGroup = -1;
	Spinner _spinner = null;

	/**
	 * First visible item index from the previous onScroll call; comparing it with the new index
	 * gives the scroll direction.
	 */
	int _scrollpoint = 0;

	ArrayList<String> _arrList = new ArrayList<String>();
	private ArrayList<ListSongData> _listdata = new ArrayList<ListSongData>();
	// 전체 곡수, 리스트 리스트 호출 시 현재 cnt와 전체 cnt 가 동일 할 경우 footerview 사라지도록
	long _allCnt = 0;
	View _footerView;
	/**
	 * Set in onDestroyView. While true, initevent and the spinner listener reuse the month list,
	 * song list and spinner position kept in the fields. A later selection callback or a finished
	 * search clears it.
	 */
	boolean _destroyflag = false;
	// Spinner Position
	int _selectposition = 0;

	AnimatedExpandableListView _listView;
	View _headerView;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The menu id is set first; SearchTask passes it to both song queries.
		_menu = AbsMenuBaseFragment.MenuList.NEWSONG;

		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.frag_newsong, container, false);

		// Bottom Menu Layout Init
		_btnbottom_remocon = (ImageButton)view.findViewById(R.id.btnbottom_remocon);
		_btnbottom_reserve = (ImageButton)view.findViewById(R.id.btnbottom_reserve);
		_btnbottom_fun = (ImageButton)view.findViewById(R.id.btnbottom_fun);

		_btnbottom_remocon.setOnClickListener(mbottomMenuClickListener);
		_btnbottom_reserve.setOnClickListener(mbottomMenuClickListener);
		_btnbottom_fun.setOnClickListener(mbottomMenuClickListener);

		_toplinear = (LinearLayout)view.findViewById(R.id.lintopsearch);

		_spinner = (Spinner)view.findViewById(R.id.spyearmonth);
		_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				TjLog.d(tag, "onItemSelected");
				_selectposition = position;
				// On a normal selection the rows of the old month are dropped, the list jumps to
				// the top and the new month is queried. After a view rebuild, the first callback
				// only restores the footer from the kept counts. For example, 50 of 50 songs
				// loaded hides the footer, and 30 of 50 shows it.
				if (!_destroyflag)
				{
					_listdata.clear();
					_listView.setSelection(0);
					setList();
				}
				else
				{
					_destroyflag = false;
					int size = _listdata.size();
					if (_allCnt == size)
					{
						_footerView.setVisibility(View.GONE);
						_listView.setFooterDividersEnabled(false);
						TjLog.d("showSongListAdapter : footerview out");
					}
					else
					{
						_listView.setFooterDividersEnabled(true);
						_footerView.setVisibility(View.VISIBLE);
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{

			}
		});

		_listView = (AnimatedExpandableListView)view.findViewById(R.id.infolist);
		_listView.setOnScrollListener(_listScrollListener);

		_listView.setOnGroupClickListener(mOnGroupClickListener);
		_listView.setOnGroupExpandListener(mOnGroupExpandListener);

		// 화면이 위로 올라가는
		_aniup = AnimationUtils.loadAnimation(getActivity(), R.anim.ani_scaleup);

		// 화면이 아래로 내려가는
		_anidown = AnimationUtils.loadAnimation(getActivity(), R.anim.ani_scaledown);

		_aniup.setAnimationListener(mAnimationListener);
		_anidown.setAnimationListener(mAnimationListener);

		_headerView = inflater.inflate(R.layout.row_headerview, null, false);
		// 리스트에 footer 추가 (노래 보기 버튼)
		_footerView = inflater.inflate(R.layout.row_footerview, null);
		// The footer button calls setList without clearing _listdata. The query therefore gets the
		// rows already loaded, so it can extend the current month's list.
		_footerView.findViewById(R.id.btnfooter_add).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				setList();
			}
		});

		// Created before initevent, because initevent starts the tasks that use this query object.
		_commonquery = new commonquery(_mainActivity);
		initevent();

		// 타이틀 변경
		String tilte = getResources().getString(R.string.strtitle_nsong);
		_mainActivity.setCurrentMenu(this, true, tilte);
		return view;
	}

	@Override
	public void onDestroyView()
	{
		// The fields outlive the view, so the flag tells the next onCreateView to restore what
		// they hold rather than reload.
		_destroyflag = true;
		super.onDestroyView();
	}

	@Override
	public void recieveFromSocket(int socketReason, AbsSocketClientManager.CallBackData data)
	{
		// Socket callbacks only pass the current network status to the adapter and redraw the
		// rows, so the row buttons follow the connection state.
		_adapter.setNetstatus(_mainActivity.getNetStatus());
		_adapter.notifyDataSetChanged();
	}

	@Override
	public void recieveFromService(int serviceReason, Object data)
	{
		switch (serviceReason)
		{
		// Case 0 carries an Integer status. Only the values 7 and 1 are acted on, and only when
		// they differ from the last status recorded. In that case the spinner is reloaded and the
		// bottom buttons are restyled.
		case 0:
			int status = (Integer)data;
			// 상태가 바뀐 경우에만 Spinner 와 하단 버튼을 갱신
			if (status == 7 || status == 1)
			{
				if (status != _bfRefreshStatus)
				{
					MakeSpinner();
					_bfRefreshStatus = status;
					setBottomBtnStyle();
				}
			}
			break;

		default:
			break;
		}
	}

	// 초기화
	private void initevent()
	{
		// The current status is recorded here, so recieveFromService only reacts to a later
		// change.
		_bfRefreshStatus = _mainActivity.getNetStatus();
		setBottomBtnStyle();

		// The header and the footer are added before the adapter is set below; older ListView
		// versions reject a header added after setAdapter.
		initHeader();

		// An empty list is replaced by a fresh one. A non-empty list kept from an earlier view
		// stays as it is.
		if (_listdata.size() == 0)
		{
			_listdata = new ArrayList<ListSongData>();
		}

		if (_arrList.size() == 0)
		{
			_arrList = new ArrayList<String>();
		}

		// 상위에 Spinner 년.월 선택 기본 소스 연결
		_spiAdapter = new SpinnerAdapter(_mainActivity, R.layout.row_spinner, _arrList);
		_spiAdapter.setDropDownViewResource(R.layout.row_spinner_child);
		_spinner.setAdapter(_spiAdapter);

		int tabbackcolor = getResources().getColor(R.color.colortab_newsong_background);
		// songlist custom adapter
		_adapter = new SongInfoAdapter(_mainActivity, R.layout.row_songinfo, _listdata, R.layout.row_songinfo_child, _childButtonClickListener, _mainActivity.getNetStatus(),
				tabbackcolor);

		// footer 는 곡 목록을 가져온 뒤에 보이도록 숨겨둔다.
		// 리스트에 footer 추가 (노래 보기 버튼)
		_footerView.setVisibility(View.INVISIBLE);

		_listView.addFooterView(_footerView);

		_listView.setAdapter(_adapter);

		// On first creation _arrList is still empty, so setList returns at once, and MakeSpinner
		// starts loading the months. On a rebuild the kept months are pushed back into the
		// spinner, and the saved position is selected again.
		if (!_destroyflag)
		{
			setList(); // Song List View Setting
			MakeSpinner(); // Spinner Setting
		}
		else
		{
			_spiAdapter.notifyDataSetChanged(_arrList);
			_spinner.setSelection(_selectposition);

		}
		_adapter.notifyDataSetChanged(_listdata);
	}

	/**
	 * 상위 월.년 선택 만들기
	 */
	public void MakeSpinner()
	{
		// Spinner 선택에 필요한 년.월 Date setting
		setDateDB();

	}

	private void setDateDB()
	{
		new DateTask().execute();
	}

	private class DateTask extends AsyncTask<String, Void, Boolean>
	{
		@Override
		protected Boolean doInBackground(String... params)
		{
			// Returns true even when the query fails, so onPostExecute still refreshes the spinner
			// with whatever _arrList holds.
			setSpiListDB();

			return true;
		}

		@Override
		protected void onPostExecute(Boolean result)
		{
			if (result)
			{
				showSpinnerListAdapter();
			}
		}

		@Override
		protected void onPreExecute()
		{
		}

		private void setSpiListDB()
		{
			try
			{
				// Replaces the month list on the background thread. An exception is swallowed and
				// leaves the previous list in place.
				_arrList = _commonquery.selectDate();
			}
			catch (Exception e)
			{
			}
		}

		/**
		 * The adapter is re-attached only if the spinner has none. The new months are then pushed
		 * to it, and the spinner is reset to the first entry.
		 */
		private void showSpinnerListAdapter()
		{
			if (_spinner.getAdapter() == null)
				_spinner.setAdapter(_spiAdapter);
			_spiAdapter.notifyDataSetChanged(_arrList);
			_spinner.setSelection(0);
		}
	}

	// Spinner 선택에 따른 Song List Adapter Refresh
	public void setList()
	{
		// No months means no month to query. This is the normal case for the setList call made
		// from initevent on first creation.
		if (_arrList.size() == 0)
		{
			return;
		}

		// The spinner position indexes _arrList directly. The chosen entry's text becomes the
		// query argument.
		final String arrstr = _arrList.get(_spinner.getSelectedItemPosition()).toString();

		// 선택한 월을 가져와서 그 곡의 All Cnt 가져와에 한 리스트에 해당하는 데이터를 가져와 Song
		// list 채워준다.
		new SearchTask().execute(arrstr);
	}

	private class SearchTask extends AsyncTask<String, Void, Boolean>
	{
		/**
		 * Created and shown in onPreExecute and set not cancelable, so it blocks input until
		 * showSongListAdapter dismisses it in its finally block.
		 */
		CustomProgressDialog _Progress;

		@Override
		protected void onPreExecute()
		{
			_Progress = new CustomProgressDialog(_mainActivity);
			_Progress.setText(getResources().getString(R.string.strprog_common_loading_defalut));
			_Progress.setCancelable(false);
			if (!_Progress.isShowing())
			{
				_Progress.showDialog();
			}
		}

		@Override
		protected Boolean doInBackground(String... params)
		{
			setListDB(params[0].toString());
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result)
		{

			if (result)
			{
				showSongListAdapter();
			}
		}

		private void setListDB(String arrstr)
		{
			try
			{
				// 전체 곡 수를 가져와서 현재 리스트의 곡 수와 비교한다
				_allCnt = Integer.parseInt(_commonquery.selectCountSong(_menu, arrstr));
				_listdata = _commonquery.selectSongInfo(_menu, arrstr, _listdata);

			}
			catch (Exception e)
			{
				TjLog.d(e.getMessage());
			}
		}

		/**
		 * Decides footer visibility from the row count. For example, with _allCnt 120 and 100 rows
		 * loaded the footer stays visible; with 120 rows it is hidden along with its divider. It
		 * then refreshes the adapter and always dismisses the progress dialog, even after an
		 * exception.
		 */
		private void showSongListAdapter()
		{
			try
			{
				_destroyflag = false;
				_footerView.setVisibility(View.VISIBLE);
				int size = _listdata.size();
				if (_allCnt == size)
				{
					_footerView.setVisibility(View.GONE);
					_listView.setFooterDividersEnabled(false);
					TjLog.d("showSongListAdapter : footerview out");
				}
				else
				{
					_listView.setFooterDividersEnabled(true);
					_footerView.setVisibility(View.VISIBLE);
				}

				if (_listView.getAdapter() == null)
					_listView.setAdapter(_adapter);
				_adapter.notifyDataSetChanged(_listdata);
				// Closes the row that was open before the reload, so no stale child buttons stay
				// expanded.
				_listView.collapseGroupWithAnimation(previousGroup);
			}
			catch (Exception e)
			{
				TjLog.d("NewSongFragment", e.getMessage());
			}
			finally
			{
				if (_Progress.isShowing())
					_Progress.dismiss();
			}
		}
	}

	// ListView 전체 Header 생성 메소드
	private void initHeader()
	{
		_listView.addHeaderView(_headerView);
	}

	// 움직일 크기를 애니메이션을 이용하여 변형시킨다.
	Animation.AnimationListener mAnimationListener = new Animation.AnimationListener()
	{
		@Override
		public void onAnimationEnd(Animation animation)
		{
			// A view Animation does not change the view's real properties. When it ends, the top
			// bar is therefore set to the final visibility and scale that match _tabStatus.
			switch (_tabStatus)
			{
			case TAB_STATUS_EXPAND:
				_toplinear.setVisibility(View.VISIBLE);
				_toplinear.setScaleY(1);
				break;

			case TAB_STATUS_CLOSE:
				_toplinear.setScaleY(0);
				_toplinear.setVisibility(View.GONE);
				break;

			default:
				break;
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation)
		{
		}

		@Override
		public void onAnimationStart(Animation animation)
		{
		}
	};

	/**
	 * 리모콘 키 타입과 값을 반주기로 전송한다.
	 */
	private void sendPakcet(RemoconPackageUserData packet)
	{
		// The key type and value go into ReqRemoconPackage. The same 4000 is passed as the request
		// value and inside SocketUserObjectData, together with the original packet.
		_mainActivity.requestToKaraoke(0,
				4000, new ReqRemoconPackage(packet.get_keyType(), packet.get_value()), new SocketUserObjectData(
						4000, packet));
	}

	private void setBottomBtnStyle()
	{
		// A status of 1 deselects all three bottom buttons; any other status selects them.
		int netStatus = _mainActivity.getNetStatus();
		boolean selected = true;
		if (netStatus == 1)
		{
			selected = false;
		}
		_btnbottom_remocon.setSelected(selected);
		_btnbottom_reserve.setSelected(selected);
		_btnbottom_fun.setSelected(selected);
	}

	/**
	 * Song Search 후 리스트 화면 리스너
	 */
	// Song info Child Click Event
	OnSingleClickListener _childButtonClickListener = new OnSingleClickListener()
	{
		@Override
		public void onSingleClick(View childv)
		{
			try
			{
				// The adapter stores a SongInfo as the button's tag. If the song number is not
				// numeric, parseInt throws and the catch below only logs it. position later
				// indexes _listdata for the favourite update.
				final SongInfo item = (SongInfo)childv.getTag();

				int position = item.mposition;
				int songno = Integer.parseInt(item.msongno);
				String songtitle = item.mtitle;
				String songsinger = item.msinger;
				String songnotetype = item.msongtype;
				CommonCONST.LoveFlagOption loveflag = item.mloveop;
				// 내부 버튼 클릭 이벤트 재 정의
				// Song Start Reserve FirstReserve ReserveCancel
				int id = childv.getId();
				// Start, reserve and priority reserve vibrate first; reservation cancel does not.
				// Each of the four logs an analytics event only while the status equals
				// COM_STATUS_BANJUGI_ON, then sends its key type with the song number.
				if (id == R.id.btnstart)
				{
					_mainActivity.showvibrator();

					if (_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON)
					{
						_mainActivity.sendGoogleTackerEvent("반주기연동 기능 사용빈도", "곡정보_시작", "최신곡", 0);
					}

					// 시작
					sendPakcet(new RemoconPackageUserData(1200, songno));
				}
				else if (id == R.id.btnreserve)
				{
					_mainActivity.showvibrator();

					if (_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON)
					{
						_mainActivity.sendGoogleTackerEvent("반주기연동 기능 사용빈도", "곡정보_예약", "최신곡", 0);
					}

					// 예약 버튼
					sendPakcet(new RemoconPackageUserData(1100, songno));
				}
				else if (id == R.id.btnfirstre)
				{
					_mainActivity.showvibrator();

					if (_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON)
						_mainActivity.sendGoogleTackerEvent("반주기연동 기능 사용빈도", "곡정보_우선예약", "최신곡", 0);

					// 우선예약 버튼
					sendPakcet(new RemoconPackageUserData(1110, songno));
				}
				else if (id == R.id.btnreservecancel)
				{
					if (_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON)
						_mainActivity.sendGoogleTackerEvent("반주기연동 기능 사용빈도", "곡정보_예약취소", "최신곡", 0);

					// 예약취소 버튼
					sendPakcet(new RemoconPackageUserData(1190, songno));
				}
				else if (id == R.id.btnfavo)
				{
					// Toggles the favourite. A row marked _NOTUSE is inserted into the favourite
					// table and marked _USE; any other row is deleted and marked _NOTUSE. The
					// row's flag and the toast change only when the database call returns true.
					if (loveflag.equals(CommonCONST.LoveFlagOption._NOTUSE))
					{
						if (new commonquery(_mainActivity).insertLoveSong(String.valueOf(songno), songtitle, songsinger, songnotetype))
						{
							_listdata.get(position).setLoveFlag(CommonCONST.LoveFlagOption._USE);
							_mainActivity.showCustomToast(
									String.format(getResources().getString(R.string.strtoast_common_lovesong_insert), songno));
						}

					}
					else
					{
						if (new commonquery(_mainActivity).deleteLoveSong(String.valueOf(songno)))
						{
							_listdata.get(position).setLoveFlag(CommonCONST.LoveFlagOption._NOTUSE);
							_mainActivity.showCustomToast(
									String.format(getResources().getString(R.string.strtoast_common_lovesong_delete), songno));
						}
					}
					_adapter.notifyDataSetChanged();
				}

			}

			catch (Exception e)
			{
				TjLog.d("_childButtonClickListener", e.getMessage());
			}
		}
	};

	/**
	 * Song List Former Offset Info Scroll List Scroll Event 화면크기 변환 이벤트
	 */
	// OnScrollListener 이벤트 정의 이동중 엑션 이벤트
	android.widget.AbsListView.OnScrollListener _listScrollListener = new AbsListView.OnScrollListener()
	{

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
		{
			// onScroll can report zero visible items before layout. Returning early keeps
			// _scrollpoint from being reset to that value.
			if (visibleItemCount == 0)
			{
				return;
			}

			// Compares the first visible index with the previous one. For example, going from 3 to
			// 5 collapses an expanded top bar by moving it up by its height and playing _aniup.
			// Going back from 5 to 2 brings it back with _anidown. The tab status guards stop
			// repeated callbacks from restarting an animation, and an unchanged index does
			// nothing.
			if (_scrollpoint > firstVisibleItem)
			{
				if (_tabStatus == TAB_STATUS_CLOSE)
				{
					// 위로 스크롤하면 상단 메뉴를 펼친다
					_tabStatus = TAB_STATUS_EXPAND;

					_toplinear.setTranslationY(0);
					_toplinear.startAnimation(_anidown);

				}

			}
			else if (_scrollpoint < firstVisibleItem)
			{
				if (_tabStatus == TAB_STATUS_EXPAND)
				{
					// 아래로 스크롤하면 상단 메뉴를 접는다
					_tabStatus = TAB_STATUS_CLOSE;
					_toplinear.setTranslationY(-_toplinear.getHeight());
					_toplinear.startAnimation(_aniup);
				}
			}

			_scrollpoint = firstVisibleItem;

		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState)
		{

		}
	};

	/* Group Item Click */
	ExpandableListView.OnGroupClickListener mOnGroupClickListener = new ExpandableListView.OnGroupClickListener()
	{
		@Override
		public boolean onGroupClick(ExpandableListView parent, View clickedView, int groupPosition, long id)
		{
			// Returning true consumes the click, so the list's own expand and collapse are
			// skipped, and the animated versions are used instead.
			if (_listView.isGroupExpanded(groupPosition))
			{
				_listView.collapseGroupWithAnimation(groupPosition);
			}
			else
			{
				_listView.expandGroupWithAnimation(groupPosition);
			}

			return true;
		}
	};

	/* Group Item Expanded */
	ExpandableListView.OnGroupExpandListener mOnGroupExpandListener = new ExpandableListView.OnGroupExpandListener()
	{
		@Override
		public void onGroupExpand(int groupPosition)
		{
			// Expanding a new group collapses the one expanded before, so at most one song's
			// buttons are open after each expand.
			if (groupPosition != previousGroup)
			{
				_listView.collapseGroupWithAnimation(previousGroup);
			}

			previousGroup = groupPosition;
		}
	};

}
