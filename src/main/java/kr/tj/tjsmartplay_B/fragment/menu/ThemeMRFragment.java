/*
 * Loads the THEME_MR song list from the local query helper on a background task and shows it in an
 * animated expandable list. onCreateView binds the views. initevent then builds the adapter over
 * _listdata and starts the first load. SearchTask reloads the total count and the rows, then shows
 * or hides the footer, whose button starts another load. Child row buttons either send a
 * remote-control packet, with a key type chosen per button, through the main activity, or add or
 * remove the song as a favourite. Service net-status changes reload the list and restyle the three
 * bottom buttons.
 */
package kr.tj.tjsmartplay_B.fragment.menu;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ExpandableListView;
import android.widget.ImageButton;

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
import kr.tj.tjsmartplay_B.fragment.base.AbsMenuAddBottomBaseFragment;
import kr.tj.tjsmartplay_B.fragment.base.AbsMenuBaseFragment;
import kr.tj.tjsmartplay_B.listener.OnSingleClickListener;
import kr.tj.tjsmartplay_B.net.WifiP2pManagerService;

public class ThemeMRFragment extends AbsMenuAddBottomBaseFragment {

	private final static String tag = "ThemeMRFragment";
	public static final int TAB_STATUS_EXPAND = 0;
	public static final int TAB_STATUS_CLOSE = 1;
	protected int _tabStatus = TAB_STATUS_EXPAND;

	// 하단 버튼그룹 버튼들
	private ImageButton _btnbottom_remocon;
	private ImageButton _btnbottom_reserve;
	private ImageButton _btnbottom_fun;

	SongInfoAdapter _adapter;
	Animation _anidown;
	Animation _aniup;
	AnimatedExpandableListView _listView;

	View _headerView;
	View _footerView;
	commonquery _commonquery;

	// 이전에 펼친 그룹번호
	int previousGroup = -1;

	/**
	 * Rows backing the adapter. The field is replaced by whatever list the row query returns, so
	 * the adapter is handed the current reference through notifyDataSetChanged(list) after each
	 * load.
	 */
	private ArrayList<ListSongData> _listdata = new ArrayList<ListSongData>();

	// footer view setvisible 여부
	long _allCnt = 0;
	/**
	 * Set in onDestroyView and cleared once a load finishes. initevent reads it to choose between
	 * starting a fresh load and only restoring footer visibility from the rows and count already
	 * held.
	 */
	boolean _destroyflag = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, and later passed as the menu argument to both queries in
		// SearchTask.
		this._menu = AbsMenuBaseFragment.MenuList.THEME_MR;
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_theme_mr, container, false);

		this._btnbottom_remocon = (ImageButton) view.findViewById(R.id.btnbottom_remocon);
		this._btnbottom_reserve = (ImageButton) view.findViewById(R.id.btnbottom_reserve);
		this._btnbottom_fun = (ImageButton) view.findViewById(R.id.btnbottom_fun);

		this._btnbottom_remocon.setOnClickListener(this.mbottomMenuClickListener);
		this._btnbottom_reserve.setOnClickListener(this.mbottomMenuClickListener);
		this._btnbottom_fun.setOnClickListener(this.mbottomMenuClickListener);

		// Grouping
		this._listView = (AnimatedExpandableListView) view.findViewById(R.id.infolist);
		this._listView.setOnGroupClickListener(this.mOnGroupClickListener);

		this._listView.setOnGroupExpandListener(this.mOnGroupExpandListener);

		this._headerView = inflater.inflate(R.layout.row_headerview, null, false);

		this._footerView = inflater.inflate(R.layout.row_footerview, null);
		// The footer button runs another SearchTask over the rows already held.
		this._footerView.findViewById(R.id.btnfooter_add).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setList();
			}
		});
		this._commonquery = new commonquery(this._mainActivity);

		// Runs only after every view above is bound, because it styles the bottom buttons, adds
		// the footer and attaches the adapter.
		this.initevent();

		String title = this.getResources().getString(R.string.strtitle_tsong_mr);
		this._mainActivity.setCurrentMenu(this, true, title);
		return view;
	}

	@Override
	public void onDestroyView() {
		this._destroyflag = true;
		super.onDestroyView();
	}

	/**
	 * Socket replies change no rows. They only push the current net status into the adapter and
	 * redraw the list.
	 */
	@Override
	public void recieveFromSocket(int refreshMsg, AbsSocketClientManager.CallBackData data) {
		// 리모콘 송출 정보 등의 결과값
		this._adapter.setNetstatus(this._mainActivity.getNetStatus());
		this._adapter.notifyDataSetChanged();

	}

	/**
	 * Only refreshMsg 0 is handled, and msg is then an Integer status. The list is rebuilt only
	 * when the status is 7 or 1 and differs from the last one seen. For example, last 7 and new 1
	 * clears and reloads, while last 1 and new 1 is ignored.
	 */
	@Override
	public void recieveFromService(int refreshMsg, Object msg) {
		if (refreshMsg == 0) {
			int flag = (Integer) msg;
			if ((flag == 7 || flag == 1) && flag != this._bfRefreshStatus) {
				this._bfRefreshStatus = flag;

				// Cleared first so the row query is handed an empty list rather than the old rows.
				this._listdata.clear();

				// 새로이 리스트 setting
				setList();
				this.setBottomBtnStyle();
			}
		}

	}

	private void initevent() {
		// Seeds the last seen status so that recieveFromService reacts only to later changes.
		this._bfRefreshStatus = this._mainActivity.getNetStatus();
		this.setBottomBtnStyle();

		this.initHeader();
		if (this._listdata.size() == 0) {
			_listdata = new ArrayList<ListSongData>();
		}

		int color = this.getResources().getColor(R.color.colortab_theme_bmedely_background);

		this._adapter = new SongInfoAdapter(this._mainActivity, R.layout.row_songinfo, this._listdata, R.layout.row_songinfo_child, this._childButtonClickListener, this._mainActivity.getNetStatus(), color);
		// The footer starts invisible until a load decides its state. It is added before
		// setAdapter, which list views on platform versions before KitKat require.
		this._footerView.setVisibility(View.INVISIBLE);
		this._listView.addFooterView(this._footerView);

		this._listView.setAdapter(this._adapter);

		// On first creation the rows are loaded from the database. After the view is recreated,
		// the retained rows are reused and the footer is recomputed with the same rule as
		// showSongListAdapter.
		if (!this._destroyflag) {
			setList();
		} else {
			int listcnt = this._listdata.size();
			if (this._allCnt == listcnt) {
				// footerview 숨기는 곳
				this._footerView.setVisibility(View.GONE);
				this._listView.setFooterDividersEnabled(false);
				TjLog.d("showSongListAdapter : footerview out");
			} else {
				this._listView.setFooterDividersEnabled(true);
				this._footerView.setVisibility(View.VISIBLE);
			}
		}
		this._adapter.notifyDataSetChanged(this._listdata);
	}

	/**
	 * Does the toggle itself with animated expand or collapse, and returns true so the list skips
	 * its own default toggle.
	 */
	ExpandableListView.OnGroupClickListener mOnGroupClickListener = new ExpandableListView.OnGroupClickListener() {

		@Override
		public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
			// We call collapseGroupWithAnimation(int) and
			// expandGroupWithAnimation(int) to animate group
			// expansion/collapse.
			if (ThemeMRFragment.this._listView.isGroupExpanded(groupPosition)) {
				ThemeMRFragment.this._listView.collapseGroupWithAnimation(groupPosition);
			} else {
				ThemeMRFragment.this._listView.expandGroupWithAnimation(groupPosition);
			}
			return true;
		}

	};

	/**
	 * When a different group expands, collapses the one recorded by the previous expand, then
	 * records this group.
	 */
	ExpandableListView.OnGroupExpandListener mOnGroupExpandListener = new ExpandableListView.OnGroupExpandListener() {

		public void onGroupExpand(int groupPosition) {

			if (groupPosition != ThemeMRFragment.this.previousGroup)
				ThemeMRFragment.this._listView.collapseGroupWithAnimation(ThemeMRFragment.this.previousGroup);
			ThemeMRFragment.this.previousGroup = groupPosition;
		}
	};

	/**
	 * Each call starts a new SearchTask. Its results are applied on the UI thread in
	 * onPostExecute.
	 */
	public void setList() {
		new SearchTask().execute();
	}

	/**
	 * Shows a non-cancelable progress dialog, queries the count and rows off the UI thread, then
	 * updates the footer and adapter on the UI thread and dismisses the dialog.
	 */
	private class SearchTask extends AsyncTask<String, Void, Boolean> {

		CustomProgressDialog _Progress;

		@Override
		protected void onPreExecute() {
			this._Progress = new CustomProgressDialog(ThemeMRFragment.this._mainActivity);
			this._Progress.setText(ThemeMRFragment.this.getResources().getString(R.string.strprog_common_loading_defalut));
			this._Progress.setCancelable(false);
			if (!this._Progress.isShowing()) {
				this._Progress.showDialog();
			}
		}

		@Override
		protected Boolean doInBackground(String... arg0) {
			this.setListDB();
			// Always returns true because setListDB logs and swallows its errors, so onPostExecute
			// still runs with whatever rows are held.
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (result)
				this.showSongListAdapter();
		}

		private void setListDB() {
			try {
				// The count for this menu comes back as a string and is parsed to int. If the
				// parse fails, the row query below is skipped too, since both share one try.
				ThemeMRFragment.this._allCnt = Integer.parseInt(ThemeMRFragment.this._commonquery.selectCountSong(ThemeMRFragment.this._menu, ""));

				// Hands the current list to the query and keeps the list it returns as the new
				// _listdata.
				ThemeMRFragment.this._listdata = ThemeMRFragment.this._commonquery.selectSongInfo(ThemeMRFragment.this._menu, "", ThemeMRFragment.this._listdata);
			} catch (Exception e) {
				TjLog.d(e.getMessage());
			}
		}

		private void showSongListAdapter() {
			try {
				ThemeMRFragment.this._destroyflag = false;
				ThemeMRFragment.this._footerView.setVisibility(View.VISIBLE);

				int listcnt = ThemeMRFragment.this._listdata.size();
				// Hides the footer once every counted row is held. For example, with _allCnt 120
				// and 50 rows, the footer and its divider show; once there are 120 rows, the
				// footer is GONE and the divider is off.
				if (ThemeMRFragment.this._allCnt == listcnt) {
					// footerview 숨기는 곳
					ThemeMRFragment.this._footerView.setVisibility(View.GONE);
					ThemeMRFragment.this._listView.setFooterDividersEnabled(false);
					TjLog.d("showSongListAdapter : footerview out");
				} else {
					ThemeMRFragment.this._listView.setFooterDividersEnabled(true);
					ThemeMRFragment.this._footerView.setVisibility(View.VISIBLE);
				}
				if (ThemeMRFragment.this._listView.getAdapter() == null) {
					ThemeMRFragment.this._listView.setAdapter(ThemeMRFragment.this._adapter);
				}
				// Passes the list explicitly because setListDB may have replaced the _listdata
				// reference.
				ThemeMRFragment.this._adapter.notifyDataSetChanged(ThemeMRFragment.this._listdata);
				ThemeMRFragment.this._listView.collapseGroupWithAnimation(ThemeMRFragment.this.previousGroup);
			} catch (Exception e) {
				TjLog.d("ThemeMRFragment", e.getMessage());
			} finally {

				// Runs in finally so the dialog is dismissed even when the UI update throws.
				if (this._Progress.isShowing()) {
					this._Progress.dismiss();
				}
			}
		}
	}

	/**
	 * Builds the request from the key type and value, and pairs it with a user-data object tagged
	 * 4000 that carries the original RemoconPackageUserData. Both are then sent through the main
	 * activity.
	 */
	private void sendPakcet(RemoconPackageUserData remocon) {
		final int PACK_ID = 4000;
		int requestPactIdVal = remocon.get_keyType();
		ReqRemoconPackage data = new ReqRemoconPackage(requestPactIdVal, remocon.get_value());
		SocketUserObjectData yourlocalData = new SocketUserObjectData(PACK_ID, remocon);

		this._mainActivity.requestToKaraoke(0, PACK_ID, data, yourlocalData);
	}

	/**
	 * The three bottom buttons are unselected when the net status is 1 and selected for any other
	 * status, such as 7.
	 */
	private void setBottomBtnStyle() {
		int flag = this._mainActivity.getNetStatus();
		boolean isEnabled = true;

		if (flag == 1) {
			isEnabled = false;
		}
		this._btnbottom_remocon.setSelected(isEnabled);
		this._btnbottom_reserve.setSelected(isEnabled);
		this._btnbottom_fun.setSelected(isEnabled);

	}

	/**
	 * Each child button carries its row's SongInfo as the view tag. The song number is parsed from
	 * msongno, so a non-numeric value throws and is only logged.
	 */
	OnSingleClickListener _childButtonClickListener = new OnSingleClickListener() {
		@Override
		public void onSingleClick(View v) {
			try {
				SongInfo musicinfo = (SongInfo) v.getTag();
				int position = musicinfo.mposition;
				int no = Integer.parseInt(musicinfo.msongno);
				String title = musicinfo.mtitle;
				String singer = musicinfo.msinger;
				String type = musicinfo.msongtype;
				CommonCONST.LoveFlagOption loveflag = musicinfo.mloveop;
				// The btnstart, btnreserve, btnfirstre and btnreservecancel cases differ only in
				// the tracker action string and the key type sent (1200, 1100, 1110, 1190). The
				// tracker event fires only when the status equals COM_STATUS_BANJUGI_ON, but the
				// packet is sent in every case.
				switch (v.getId()) {
					case R.id.btnstart:
						if (ThemeMRFragment.this._mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {
							ThemeMRFragment.this._mainActivity.sendGoogleTackerEvent("\ubc18\uc8fc\uae30\uc5f0\ub3d9 \uae30\ub2a5 \uc0ac\uc6a9\ube48\ub3c4", // Event category
									"\uace1\uc815\ubcf4_\uc2dc\uc791", // Event action
									"MR\uace1", // Event label
									(long) 0);
						}
						ThemeMRFragment.this.sendPakcet(new RemoconPackageUserData(1200, no));
						break;
					case R.id.btnreserve:
						if (ThemeMRFragment.this._mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {
							ThemeMRFragment.this._mainActivity.sendGoogleTackerEvent("\ubc18\uc8fc\uae30\uc5f0\ub3d9 \uae30\ub2a5 \uc0ac\uc6a9\ube48\ub3c4", // Event category
									"\uace1\uc815\ubcf4_\uc608\uc57d", // Event action
									"MR\uace1", // Event label
									(long) 0);
						}
						ThemeMRFragment.this.sendPakcet(new RemoconPackageUserData(1100, no));
						break;
					case R.id.btnfirstre:
						if (ThemeMRFragment.this._mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {
							ThemeMRFragment.this._mainActivity.sendGoogleTackerEvent("\ubc18\uc8fc\uae30\uc5f0\ub3d9 \uae30\ub2a5 \uc0ac\uc6a9\ube48\ub3c4", // Event category
									"\uace1\uc815\ubcf4_\uc6b0\uc120\uc608\uc57d", // Event action
									"MR\uace1", // Event label
									(long) 0);
						}
						ThemeMRFragment.this.sendPakcet(new RemoconPackageUserData(1110, no));
						break;
					case R.id.btnreservecancel:
						if (ThemeMRFragment.this._mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {
							ThemeMRFragment.this._mainActivity.sendGoogleTackerEvent("\ubc18\uc8fc\uae30\uc5f0\ub3d9 \uae30\ub2a5 \uc0ac\uc6a9\ube48\ub3c4", // Event category
									"\uace1\uc815\ubcf4_\uc608\uc57d\ucde8\uc18c", // Event action
									"MR\uace1", // Event label
									(long) 0);
						}
						ThemeMRFragment.this.sendPakcet(new RemoconPackageUserData(1190, no));
						break;
					case R.id.btnfavo:
						// Toggles on the row's current flag: _NOTUSE inserts, anything else
						// deletes. The row flag and toast change only when the query reports
						// success, and position indexes _listdata directly.
						if (loveflag.equals(CommonCONST.LoveFlagOption._NOTUSE)) {
							boolean isSuccess = new commonquery(ThemeMRFragment.this._mainActivity).insertLoveSong(String.valueOf(no), title, singer, type);
							if (isSuccess) {
								ThemeMRFragment.this._listdata.get(position).setLoveFlag(CommonCONST.LoveFlagOption._USE);
								String st = ThemeMRFragment.this.getResources().getString(R.string.strtoast_common_lovesong_insert);
								// The resource string is used as a format with the song number as
								// its only argument.
								String ntext = String.format(st, no);
								ThemeMRFragment.this._mainActivity.showCustomToast(ntext);
							}
						} else {
							boolean isSuccess = new commonquery(ThemeMRFragment.this._mainActivity).deleteLoveSong(String.valueOf(no));
							if (isSuccess) {
								ThemeMRFragment.this._listdata.get(position).setLoveFlag(CommonCONST.LoveFlagOption._NOTUSE);
								String st = ThemeMRFragment.this.getResources().getString(R.string.strtoast_common_lovesong_delete);
								String ntext = String.format(st, no);
								ThemeMRFragment.this._mainActivity.showCustomToast(ntext);
							}
						}

						// Redraws after either branch, whether or not the query succeeded.
						ThemeMRFragment.this._adapter.notifyDataSetChanged();
						break;
					default:
						break;
				}
			}

			catch (Exception e) {
				TjLog.d("_childButtonClickListener", e.getMessage());
			}
		}
	};

	private void initHeader() {

	}
}
