/*
 * A song search screen with two input modes that share one expandable result list. For country
 * codes other than "G", each edit of _AutoText starts a SearchTask that reads suggestions from the
 * local database into a drop-down. Committing a search runs ListTask, which replaces
 * _songGrouplist with the matching songs. In mode "G", _AutoText_gasa is used instead and
 * ListGasaTask fetches pages of 50 rows through WebComManager, with a footer button that loads the
 * next page. Searches are stored as history in TB_UserSearchInfo and shown by QuickTask. Child row
 * buttons send remote-control packets or toggle favourites, while _countrycode, _searchGubun and
 * _listEvent carry the current mode between listeners and tasks.
 */
package kr.tj.tjsmartplay_B.fragment.menu;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ExpandableListView.OnGroupExpandListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.mogua.localization.KoreanChar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.regex.Pattern;

import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.socket.packet.structs.ReqRemoconPackage;
import kr.tj.modcom.socket.struct.SocketUserObjectData;
import kr.tj.modcom.util.TjLog;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.adapter.SongInfo;
import kr.tj.tjsmartplay_B.adapter.SongInfoAdapter_BySongSearch;
import kr.tj.tjsmartplay_B.adapter.SongSearchMAdapter;
import kr.tj.tjsmartplay_B.adapter.SongSearchQuickAdapter;
import kr.tj.tjsmartplay_B.common.CommonCONST;
import kr.tj.tjsmartplay_B.common.CommonCONST.ListEvent;
import kr.tj.tjsmartplay_B.common.CommonCONST.LoveFlagOption;
import kr.tj.tjsmartplay_B.common.CommonCONST.SearchEvent;
import kr.tj.tjsmartplay_B.common.NetworkUtil;
import kr.tj.tjsmartplay_B.common.RegexManager;
import kr.tj.tjsmartplay_B.customview.AnimatedExpandableListView;
import kr.tj.tjsmartplay_B.customview.CustomAutoCompleteView;
import kr.tj.tjsmartplay_B.data.ListSongData;
import kr.tj.tjsmartplay_B.data.QuickData;
import kr.tj.tjsmartplay_B.data.RemoconPackageUserData;
import kr.tj.tjsmartplay_B.data.SearchSongData;
import kr.tj.tjsmartplay_B.db.commonquery;
import kr.tj.tjsmartplay_B.dialog.CountryDialog;
import kr.tj.tjsmartplay_B.dialog.CustomProgressDialog;
import kr.tj.tjsmartplay_B.dialog.VoiceSearchDialog;
import kr.tj.tjsmartplay_B.fragment.base.AbsMenuAddBottomBaseFragment;
import kr.tj.tjsmartplay_B.fragment.base.AbsMenuBaseFragment;
import kr.tj.tjsmartplay_B.listener.OnSingleClickListener;
import kr.tj.tjsmartplay_B.net.WifiP2pManagerService;
import kr.tj.tjsmartplay_B.webcom.WebComManager;
import kr.tj.tjsmartplay_B.xmlparse.DataRow;
import kr.tj.tjsmartplay_B.xmlparse.DataTable;
import kr.tj.tjsmartplay_B.xmlparse.ReValDataSet;

/**
 * Every background task reads and writes the fragment's fields directly, so the current country
 * code and search kind at the moment a task runs decide what it queries.
 */
public class SongSearchFragment extends AbsMenuAddBottomBaseFragment {
	private final static String TAG = "SongSearchFragment";
	Button _btncountry, _btnSearch, _btnVSearch;
	CustomAutoCompleteView _AutoText;
	SongInfoAdapter_BySongSearch _songAdapter;
	ArrayList<ListSongData> _songGrouplist;
	LinearLayout _quickLinear;
	ListView _quickListView;
	SongSearchQuickAdapter _quickAdapter;
	ArrayList<QuickData> _quickList;
	private Comparator<SearchSongData> _Comparator;
	/**
	 * Index of the group currently expanded in _songListView, or -1 before any group has been
	 * opened.
	 */
	int previousGroup = -1;
	ArrayList<SearchSongData> _searchList;
	SearchTask _SearchTask;
	/**
	 * Width of the right-edge strip, in the pixel units of MotionEvent.getX, where a touch clears
	 * an input field.
	 */
	int _AutoFucusClearGap = 80;

	private ImageButton _btnbottom_remocon, _btnbottom_reserve, _btnbottom_fun;
	private Button _btnQuickAllDel;
	AnimatedExpandableListView _songListView;
	View _footerView;
	SongSearchMAdapter _SearchAdapter;
	EditText _AutoText_gasa;
	private AlertDialog.Builder listDialog;
	String _strAfterCho;
	String _strBeforeCho;
	String _inserflag = "";
	String _lastVal = "";
	/**
	 * Search kind of the last chosen suggestion or history entry; the task code maps it to a
	 * ListEvent, and it is stored with each history row so that entry can restore it.
	 */
	String _searchGubun = "P";
	/**
	 * Both events are volatile because background threads in SearchTask and ListTask assign them.
	 */
	private volatile SearchEvent _SearchEvent = SearchEvent._NONE;
	private volatile ListEvent _listEvent = ListEvent._SINGLE;
	/**
	 * Current search mode: "G" selects the lyric-style field and web search, and every other code
	 * selects the local database search.
	 */
	private String _countrycode = "";
	/**
	 * Country code last seen by a SearchTask, used to notice a change of mode between tasks.
	 */
	private String _beforecontry = "";

	/**
	 * _menu is assigned before super.onCreate runs, so anything the base class reads during that
	 * call already sees SONGSEARCH; any exception is only logged.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			_menu = AbsMenuBaseFragment.MenuList.SONGSEARCH;
			super.onCreate(savedInstanceState);
		} catch (Exception e) {
			TjLog.d(TAG, e.getMessage());
		}
	}

	/**
	 * Finds and wires all views, then calls initevent, which depends on _footerView, _songListView
	 * and _countrycode already being set here.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View parentV = inflater.inflate(R.layout.frag_songsearch, container,
				false);

		_btnbottom_remocon = (ImageButton) parentV
				.findViewById(R.id.btnbottom_remocon);
		_btnbottom_reserve = (ImageButton) parentV
				.findViewById(R.id.btnbottom_reserve);
		_btnbottom_fun = (ImageButton) parentV.findViewById(R.id.btnbottom_fun);
		_btnbottom_remocon.setOnClickListener(mbottomMenuClickListener);
		_btnbottom_reserve.setOnClickListener(mbottomMenuClickListener);
		_btnbottom_fun.setOnClickListener(mbottomMenuClickListener);

		_btncountry = (Button) parentV.findViewById(R.id.btnsearch_selcountry);
		_btnSearch = (Button) parentV.findViewById(R.id.btnSearch);
		_btnVSearch = (Button) parentV.findViewById(R.id.btnVSearch);
		_btnSearch.setOnClickListener(mBtnClickListener);
		_btnVSearch.setOnClickListener(mBtnClickListener);
		_btncountry.setOnClickListener(mBtnClickListener);
		// Must be set before initevent, because the song adapter receives the country code when it
		// is built there.
		_countrycode = "0";

		_quickLinear = (LinearLayout) parentV.findViewById(R.id.quicklinear);
		_quickListView = (ListView) parentV.findViewById(R.id.quickinfolist);
		_btnQuickAllDel = (Button) parentV
				.findViewById(R.id.btnquickalldelete);
		// Clears the whole history table and then reloads the now-empty quick list.
		_btnQuickAllDel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				quickAllDEL();
				setQuick();
			}
		});
		_AutoText_gasa = (EditText) parentV.findViewById(R.id.autotextview_gasa);
		// The listener always returns false, so the field still gets focus and cursor handling
		// after this code runs.
		_AutoText_gasa
				.setOnTouchListener(new EditText.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// a touch on the right edge clears the input
						int hitP = _AutoText_gasa.getWidth();
						// With a field 1000 pixels wide, any touch at x 920 or more clears
						// non-empty text and removes the delete icon.
						if (event.getX() >= (hitP - _AutoFucusClearGap)
								&& _AutoText_gasa.getText().length() >= 1) {
							_AutoText_gasa.setText("");
							_AutoText_gasa
									.setCompoundDrawablesWithIntrinsicBounds(
											null, null, null, null);
							_quickLinear.setVisibility(View.GONE);
							return false;
						} else {
							if (_AutoText_gasa.getText().length() > 0) {
								_quickLinear.setVisibility(View.GONE);
							} else {
								_quickLinear.setVisibility(View.VISIBLE);
							}
						}

						return false;
					}
				});
		_AutoText_gasa.addTextChangedListener(mTextWacherListener);
		_AutoText = (CustomAutoCompleteView) parentV
				.findViewById(R.id.autotextview);
		// Same right-edge clearing as the other field, but a touch on non-empty text also reopens
		// the suggestion drop-down when it is hidden and the mode isn't "G".
		_AutoText.setOnTouchListener(new CustomAutoCompleteView.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// a touch on the right edge clears the input
				int hitP = _AutoText.getWidth();
				if (event.getX() >= (hitP - _AutoFucusClearGap)
						&& _AutoText.getText().length() >= 1) {
					_AutoText.setText("");
					_AutoText.setCompoundDrawablesWithIntrinsicBounds(null,
							null, null, null);
					_quickLinear.setVisibility(View.GONE);
					return false;
				} else {
					if (_AutoText.getText().length() > 0) {
						_quickLinear.setVisibility(View.GONE);
						if (!_AutoText.isPopupShowing()
								&& !_countrycode.equals("G"))
							_AutoText.showDropDown();
					} else {
						_quickLinear.setVisibility(View.VISIBLE);
					}
				}
				return false;
			}
		});
		// The suggestion drop-down spans the full screen width.
		int drawableWidth = getResources().getDisplayMetrics().widthPixels;
		_AutoText.setDropDownWidth(drawableWidth);
		_AutoText.setOnItemClickListener(mClickListener);
		_AutoText.addTextChangedListener(mTextWacherListener);

		_songListView = (AnimatedExpandableListView) parentV
				.findViewById(R.id.infolist);
		_songListView.setOnGroupClickListener(mOnGroupClickListener);
		_songListView.setOnGroupExpandListener(mOnGroupExpandListener);

		// In mode "G" the footer button calls search(""), which loads the next page because
		// _songGrouplist isn't cleared first; outside that mode it runs the same local search
		// again.
		_footerView = inflater.inflate(R.layout.row_footerview, null);
		View dbtnf = _footerView.findViewById(R.id.btnfooter_add);
		dbtnf.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				search("");
			}
		});

		String mtitle = getResources().getString(R.string.strtitle_songerarch);
		_mainActivity.setCurrentMenu(this, true, mtitle);
		initevent();
		return parentV;
	};

	@Override
	public void recieveFromSocket(int msgCode, AbsSocketClientManager.CallBackData callBackData) {

	}

	/**
	 * Any service message re-styles the bottom buttons and redraws the song list with the new
	 * network status; what and obj are not read.
	 */
	@Override
	public void recieveFromService(int what, Object obj) {
		setBottomBtnStyle();
		refreshSearch();
	}

	/**
	 * Builds the lists and adapters. The footer starts INVISIBLE and is added only while none is
	 * attached, so repeated calls don't stack footers.
	 */
	private void initevent() {
		setBottomBtnStyle();
		_searchList = new ArrayList<SearchSongData>();
		_Comparator = new RegexManager.CompareDESC_SearchSongData();

		_songGrouplist = new ArrayList<ListSongData>();
		int selectBackColor = getResources().getColor(
				R.color.colortab_theme_child_background);
		_songAdapter = new SongInfoAdapter_BySongSearch(_mainActivity,
				R.layout.row_songinfo_bysongsearch, _songGrouplist,
				R.layout.row_songinfo_child, _childButtonClickListener,
				_mainActivity.getNetStatus(), selectBackColor, _AutoText_gasa, _countrycode);

		_footerView.setVisibility(View.INVISIBLE);
		if (_songListView.getFooterViewsCount() == 0) {
			_songListView.addFooterView(_footerView);
		}

		// The adapter holds the list created above; later tasks replace _songGrouplist and hand
		// the new list over through notifyDataSetChanged(list).
		_songListView.setAdapter(_songAdapter);

		// quick

		_quickList = new ArrayList<QuickData>();
		_quickAdapter = new SongSearchQuickAdapter(_mainActivity,
				R.layout.row_quickinfo, _quickList, mQuickClickListener);
		_quickListView.setAdapter(_quickAdapter);

		setQuick();
	}

	/**
	 * Cancels any pending suggestion task first, because a finished SearchTask would open the
	 * drop-down over the new results.
	 */
	private void setList(String value) {
		_quickLinear.setVisibility(View.GONE);
		if (_SearchTask != null
				&& _SearchTask.getStatus() != AsyncTask.Status.FINISHED) {
			_SearchTask.cancel(true);
		}

		ListTask _ListTask = new ListTask();
		_ListTask.execute(value);
	}

	private void setgasaList(String value) {
		_quickLinear.setVisibility(View.GONE);
		if (_SearchTask != null
				&& _SearchTask.getStatus() != AsyncTask.Status.FINISHED) {
			_SearchTask.cancel(true);
		}

		ListGasaTask _ListGasaTask = new ListGasaTask();
		_ListGasaTask.execute(value);
	}

	/**
	 * Hides the keyboard and reloads the search history on a background thread.
	 */
	private void setQuick() {
		InputMethodManager mInputMethodManager = (InputMethodManager) _mainActivity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		mInputMethodManager.hideSoftInputFromWindow(_AutoText.getWindowToken(),
				0);
		QuickTask _QuickTask = new QuickTask();
		_QuickTask.execute();
	}

	private void refreshSearch() {
		_songAdapter.setNetstatus(_mainActivity.getNetStatus());
		_songAdapter.notifyDataSetChanged();
	}

	//
	OnGroupClickListener mOnGroupClickListener = new OnGroupClickListener() {

		// Returns true to consume the click, so only the animated expand or collapse runs, not the
		// list's default toggle.
		public boolean onGroupClick(ExpandableListView arg0, View arg1,
				int groupPosition, long arg3) {
			if (_songListView.isGroupExpanded(groupPosition)) {
				_songListView.collapseGroupWithAnimation(groupPosition);

			} else {
				_songListView.expandGroupWithAnimation(groupPosition);

			}
			return true;
		}
	};
	//
	OnGroupExpandListener mOnGroupExpandListener = new OnGroupExpandListener() {

		// Collapses the previous group whenever a different one expands, so at most one group is
		// open at a time.
		public void onGroupExpand(int groupPosition) {
			if (groupPosition != previousGroup)
				// collapse the previously expanded group
				_songListView.collapseGroupWithAnimation(previousGroup);
			previousGroup = groupPosition;
		}
	};
	// 곡리스트 버튼 이벤트
	OnSingleClickListener _childButtonClickListener = new OnSingleClickListener() {

		// The button's tag is the SongInfo of its row, and mposition indexes _songGrouplist. A
		// song number that isn't numeric makes parseInt throw, so the catch logs it and nothing is
		// sent.
		@Override
		public void onSingleClick(View v) {

			try {
				SongInfo obj = (SongInfo) v.getTag();
				int mposition = obj.mposition;
				int msongno = Integer.parseInt(obj.msongno);
				String mtitle = obj.mtitle;
				String msinger = obj.msinger;
				String msongtype = obj.msongtype;
				LoveFlagOption mloveop = obj.mloveop;
				int clickedViewId = v.getId();

				if (clickedViewId == R.id.btnstart) {
					_mainActivity.showvibrator();
					// The analytics event is sent only while the net status is
					// COM_STATUS_BANJUGI_ON; the packet is sent whatever the status.
					if (_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {
						_mainActivity.sendGoogleTackerEvent(
								"반주기연동 기능 사용빈도", "곡정보_시작", "곡검색", (long) 0);
					}

					// Each of the four control buttons sends its own key type with the song number
					// as the value.
					RemoconPackageUserData reqData = new RemoconPackageUserData(
							1200, msongno);
					sendPakcet(reqData);
				} else if (clickedViewId == R.id.btnreserve) {
					_mainActivity.showvibrator();
					if (_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {
						_mainActivity.sendGoogleTackerEvent(
								"반주기연동 기능 사용빈도", "곡정보_예약", "곡검색", (long) 0);
					}
					RemoconPackageUserData reqData = new RemoconPackageUserData(
							1100, msongno);
					sendPakcet(reqData);
				} else if (clickedViewId == R.id.btnfirstre) {
					_mainActivity.showvibrator();
					if (_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {
						_mainActivity.sendGoogleTackerEvent(
								"반주기연동 기능 사용빈도", "곡정보_우선예약", "곡검색", (long) 0);
					}
					RemoconPackageUserData reqData = new RemoconPackageUserData(
							1110, msongno);
					sendPakcet(reqData);
				} else if (clickedViewId == R.id.btnreservecancel) {
					if (_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {
						_mainActivity.sendGoogleTackerEvent(
								"반주기연동 기능 사용빈도", "곡정보_예약취소", "곡검색", (long) 0);
					}
					RemoconPackageUserData reqData = new RemoconPackageUserData(
							1190, msongno);
					sendPakcet(reqData);
				} else if (clickedViewId == R.id.btnfavo) {
					// The favourite button toggles: an unused flag inserts the song into the
					// favourites table and a set flag deletes it. The in-memory flag changes only
					// when the database call reports success.
					if (mloveop.equals(LoveFlagOption._NOTUSE)) {
						boolean iResult = new commonquery(_mainActivity)
								.insertLoveSong(String.valueOf(msongno),
										mtitle, msinger, msongtype);

						if (iResult) {

							_songGrouplist.get(mposition).setLoveFlag(
									LoveFlagOption._USE);

							_mainActivity
									.showCustomToast(String
											.format(getResources()
													.getString(
															R.string.strtoast_common_lovesong_insert),
													msongno));
						}
					} else {
						boolean iResult = new commonquery(_mainActivity)
								.deleteLoveSong(String.valueOf(msongno));
						if (iResult) {
							_songGrouplist.get(mposition).setLoveFlag(
									LoveFlagOption._NOTUSE);

							_mainActivity
									.showCustomToast(String
											.format(getResources()
													.getString(
															R.string.strtoast_common_lovesong_delete),
													msongno));
						}
					}
					// Redraws the rows so the favourite icon follows the changed flag.
					_songAdapter.notifyDataSetChanged();
				}

			} catch (Exception e) {
				TjLog.e("_childButtonClickListener", e.getMessage());
			}
		}
	};
	/**
	 * Outside mode "G" this starts a new suggestion query on each edit and cancels the previous
	 * one, so only the latest text can fill the drop-down.
	 */
	TextWatcher mTextWacherListener = new TextWatcher() {

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			try {
				TjLog.d(TAG, "mTextWacherListener()");
				CharSequence gValue = s;

				if (s.length() >= 1) {
					_quickLinear.setVisibility(View.GONE);
					// In mode "G" editing only shows the clear icon and cancels pending
					// suggestions; lyric searches start only from the search button.
					if (_countrycode.equals("G")) {
						_AutoText_gasa
								.setCompoundDrawablesWithIntrinsicBounds(
										null,
										null,
										getResources()
												.getDrawable(
														R.drawable.selector_s04_list_delete),
										null);

						if (_SearchTask != null
								&& _SearchTask.getStatus() != AsyncTask.Status.FINISHED) {
							_SearchTask.cancel(true);
						}

						return;
					} else {
						_AutoText
								.setCompoundDrawablesWithIntrinsicBounds(
										null,
										null,
										getResources()
												.getDrawable(
														R.drawable.selector_s04_list_delete),
										null);

						// Spaces are removed only for the jamo check below; the task still
						// receives the original text, because SearchTask splits singer and song on
						// the first space.
						String strInput = gValue.toString().replace(" ", "");

						// For code "0", a search is skipped while the last two non-space
						// characters differ in being a compatibility initial consonant as
						// KoreanChar judges it. For example, a full syllable followed by a lone
						// consonant returns here, while two lone consonants go on to search.
						if (_countrycode.equals("0")) {
							if (strInput.length() > 1) {

								char strChar1 = strInput.toCharArray()[strInput
										.length() - 1];
								char strChar2 = strInput.toCharArray()[strInput
										.length() - 2];
								boolean charResult1 = KoreanChar
										.isCompatibilityChoseong(strChar1);
								boolean charResult2 = KoreanChar
										.isCompatibilityChoseong(strChar2);

								if (charResult1 != charResult2) {
									return;
								}
							}
						}

						if (_SearchTask != null
								&& _SearchTask.getStatus() != AsyncTask.Status.FINISHED) {
							_SearchTask.cancel(true);
						}

						_SearchTask = new SearchTask();
						_SearchTask.execute(gValue.toString());
					}
				} else {
					// Empty text removes the clear icon from the active field and brings back the
					// search history.
					if (_countrycode.equals("G")) {
						_AutoText_gasa.setCompoundDrawablesWithIntrinsicBounds(
								null, null, null, null);
					} else {
						_AutoText.setCompoundDrawablesWithIntrinsicBounds(null,
								null, null, null);
					}

					_quickLinear.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		public void afterTextChanged(Editable s) {
		}
	};

	/**
	 * gubun "S" marks a search that came from a picked suggestion, and only that case is saved to
	 * history here. Mode "G" passes even empty text to the lyric task, while other modes show a
	 * help toast instead.
	 */
	private void search(String gubun) {
		try {
			TjLog.d(TAG, "search()");

			if (_countrycode.equals("G")) {
				InputMethodManager mInputMethodManager_AutoText = (InputMethodManager) _mainActivity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				mInputMethodManager_AutoText.hideSoftInputFromWindow(
						_AutoText_gasa.getWindowToken(), 0);
				setgasaList(_AutoText_gasa.getText().toString());
			} else {
				InputMethodManager mInputMethodManager = (InputMethodManager) _mainActivity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				mInputMethodManager.hideSoftInputFromWindow(
						_AutoText.getWindowToken(), 0);

				String gValue = _AutoText.getText().toString();
				if (gValue != null && !gValue.equals("")) {
					if (gubun.equals("S"))
						quickDELINSERT(gValue);
					_mainActivity.sendGoogleTackerEvent("곡정보 기능 사용빈도", "곡검색",
							gValue, (long) 0);
					setList(gValue);
				} else {
					Toast.makeText(
							_mainActivity,
							getResources().getString(
									R.string.strsongsearch_design_searchhelp),
							Toast.LENGTH_SHORT).show();
				}
			}
		} catch (Exception err) {
			TjLog.d(TAG + "ERROR Search() :", err.getMessage());

		}
	}

	/**
	 * Deleting before inserting moves a repeated search to the newest idx instead of storing a
	 * second copy; empty text is ignored.
	 */
	private void quickDELINSERT(String svalue) {

		if (!svalue.equals("")) {

			quickDEL(svalue);
			quickINSERT(svalue);
		}
	}

	/**
	 * The new row's idx is one past the current maximum, or 1 when the table is empty because of
	 * IFNULL. The current country code and search kind are stored with the text, so a history tap
	 * can restore both.
	 */
	private void quickINSERT(String svalue) {
		String query = null;
		// The value goes through RegexManager.getConvertEscapeSingleQuote before it is placed
		// inside the quoted SQL literal.
		svalue = RegexManager.getConvertEscapeSingleQuote(svalue);
		query = "INSERT INTO TB_UserSearchInfo (gubun, idx, SearchData, SearchGubun ) SELECT "
				+ "'"
				+ _countrycode
				+ "',"
				+ "IFNULL(max(idx),0) + 1, '"
				+ svalue
				+ "', '"
				+ _searchGubun
				+ "' FROM TB_UserSearchInfo ";
		new commonquery(_mainActivity).QueryexecSql(query,
				"TJUserData.db");
	}

	/**
	 * Removes every history row whose text matches, whatever its country, then trims old rows.
	 * This runs both before an insert and when a single history entry is deleted.
	 */
	private void quickDEL(String svalue) {
		String query = null;
		svalue = RegexManager.getConvertEscapeSingleQuote(svalue);
		commonquery _commonquery = new commonquery(_mainActivity);
		query = " DELETE FROM TB_UserSearchInfo WHERE idx in (SELECT idx FROM TB_UserSearchInfo WHERE SearchData = '"
				+ svalue + "')   ";
		_commonquery.QueryexecSql(query, "TJUserData.db");
		// keep only the most recent 20 entries
		query = " DELETE FROM TB_UserSearchInfo WHERE idx <= (SELECT MAX(idx) - 20 FROM TB_UserSearchInfo )   ";
		_commonquery.QueryexecSql(query, "TJUserData.db");
	}

	private void quickAllDEL() {
		String query = null;
		commonquery _commonquery = new commonquery(_mainActivity);
		query = " DELETE FROM TB_UserSearchInfo";
		_commonquery.QueryexecSql(query, "TJUserData.db");
	}

	/**
	 * Both keyboards are hidden because the caller may have switched modes just before. The entry
	 * is then saved to history and searched in whichever mode _countrycode now selects.
	 */
	private void quicksearch(String svalue) {
		InputMethodManager mInputMethodManager = (InputMethodManager) _mainActivity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		mInputMethodManager
				.hideSoftInputFromWindow(_AutoText.getWindowToken(), 0);

		InputMethodManager mInputMethodManager_AutoText = (InputMethodManager) _mainActivity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		mInputMethodManager_AutoText
				.hideSoftInputFromWindow(_AutoText_gasa.getWindowToken(), 0);

		quickDELINSERT(svalue);
		if (_countrycode.equals("G")) {
			setgasaList(svalue);
		} else
			setList(svalue);
	}

	/**
	 * The remote-control key type and value are wrapped in a ReqRemoconPackage for the karaoke
	 * connection, and the original user data travels with the request in a SocketUserObjectData.
	 */
	private void sendPakcet(RemoconPackageUserData remoconPackageUserData) {

		_mainActivity.requestToKaraoke(0,
				4000, new ReqRemoconPackage(
						remoconPackageUserData.get_keyType(),
						remoconPackageUserData.get_value()),
				new SocketUserObjectData(4000,
						remoconPackageUserData));

	}

	/**
	 * Bottom buttons appear selected in every net status except COM_STATUS_ALL_OFF.
	 */
	private void setBottomBtnStyle() {
		boolean enable = true;
		if (_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_ALL_OFF)
			enable = false;

		_btnbottom_remocon.setSelected(enable);
		_btnbottom_reserve.setSelected(enable);
		_btnbottom_fun.setSelected(enable);
	}

	// 검색 리스트 어댑터 클릭 이벤트.
	private AdapterView.OnItemClickListener mClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			TjLog.d(TAG, "OnItemClickListener();");
			_searchGubun = _searchList.get(position).getGubun().toString();
			search("S");
		}
	};

	OnSingleClickListener mBtnClickListener = new OnSingleClickListener() {

		public void onSingleClick(View v) {
			int id = v.getId();
			// The search button resets the kind to "", which ListTask maps to _SINGLE. Clearing
			// _songGrouplist also makes a lyric search start again at page 1.
			if (id == R.id.btnSearch) {
				_searchGubun = "";
				_songGrouplist.clear();
				search("");
			} else if (id == R.id.btnVSearch) {
				showDialog();
			} else if (id == R.id.btnsearch_selcountry) {
				CountryDialog oCountry = new CountryDialog(cClickListener);
				String tag = "SongSearchFragment";
				oCountry.show(getChildFragmentManager(), tag);
			}
		}

	};

	/**
	 * Voice search opens only when NetworkUtil reports a connection. The dialog gets both input
	 * fields and the current code so it can fill the right one.
	 */
	private void showDialog() {
		int netStatus = NetworkUtil.getConnectivityStatus(_mainActivity);
		if (netStatus == NetworkUtil.TYPE_NOT_CONNECTED) {
			Toast.makeText(
					_mainActivity,
					_mainActivity.getResources().getString(
							R.string.strtoast_common_badnetwork_retry),
					Toast.LENGTH_SHORT).show();
		} else {

			VoiceSearchDialog oVoice = new VoiceSearchDialog(_AutoText, _AutoText_gasa,_countrycode);
			String tag = "voicesearch";
			oVoice.show(getFragmentManager(), tag);
		}
	}

	/**
	 * The tag holds the row position in _quickList, and _searchGubun is taken from that entry
	 * before either button is handled.
	 */
	OnSingleClickListener mQuickClickListener = new OnSingleClickListener() {

		public void onSingleClick(View v) {
			int position = (Integer) v.getTag();
			String value = _quickList.get(position).getValue();
			_searchGubun = _quickList.get(position).get_gubun();

			int id = v.getId();
			if (id == R.id.btnquickdel) {
				quickDEL(value);
				setQuick();
			} else if (id == R.id.txtquickmemo) {
				// Tapping the text restores the entry's country first, so quicksearch runs it in
				// the mode where it was saved.
				_countrycode = _quickList.get(position).get_country();
				changeCountry(_countrycode);
				quicksearch(value);
			}

		}

	};

	// 콜백
	CountryDialog.CallBackListener cClickListener = new CountryDialog.CallBackListener() {
		// Both fields are hidden, then only the one for the chosen mode is shown, and old
		// suggestions are dropped. Text and results are cleared only when the code actually
		// changes, so picking the same country again keeps them.
		@Override
		public void onClick(View v) {
			String befcc = _countrycode;
			_AutoText_gasa.setVisibility(View.INVISIBLE);
			_AutoText.setVisibility(View.INVISIBLE);
			
			_searchList = new ArrayList<SearchSongData>();
			if (_SearchAdapter != null && !_SearchAdapter.isEmpty())
				_SearchAdapter.notifyDataSetChanged(_searchList);
			int id = v.getId();
			if (id == R.id.btnpop_country_kor) {
				_countrycode = "0";
				_btncountry
						.setBackgroundResource(R.drawable.selector_s04_top_nation01_korea);
				_AutoText.setVisibility(View.VISIBLE);
			} else if (id == R.id.btnpop_country_pop) {
				_countrycode = "1";
				_btncountry
						.setBackgroundResource(R.drawable.selector_s04_top_nation02_pop);
				_AutoText.setVisibility(View.VISIBLE);
			} else if (id == R.id.btnpop_country_jpop) {
				_countrycode = "3";
				_btncountry
						.setBackgroundResource(R.drawable.selector_s04_top_nation03_japan);
				_AutoText.setVisibility(View.VISIBLE);
			} else if (id == R.id.btnpop_country_chn) {
				_countrycode = "2";
				_btncountry
						.setBackgroundResource(R.drawable.selector_s04_top_nation04_china);
				_AutoText.setVisibility(View.VISIBLE);
			} else if (id == R.id.btnpop_country_phl) {
				_countrycode = "7";
				_btncountry
						.setBackgroundResource(R.drawable.selector_s04_top_nation05_philippine);
				_AutoText.setVisibility(View.VISIBLE);
			} else if (id == R.id.btnpop_country_vtn) {
				_countrycode = "5";
				_btncountry
						.setBackgroundResource(R.drawable.selector_s04_top_nation06_vietnam);
				_AutoText.setVisibility(View.VISIBLE);
			} else if (id == R.id.btnpop_country_india) {
				_countrycode = "4";
				_btncountry
						.setBackgroundResource(R.drawable.selector_s04_top_nation07_indonesia);
				_AutoText.setVisibility(View.VISIBLE);
			} else if (id == R.id.btnpop_country_nkor) {
				_countrycode = "B";
				_btncountry
						.setBackgroundResource(R.drawable.selector_s04_top_nation08_yanbian);
				_AutoText.setVisibility(View.VISIBLE);
			} else if (id == R.id.btnpop_country_gasa) {
				_countrycode = "G";
				_btncountry
						.setBackgroundResource(R.drawable.selector_s04_top_lyric);
				_AutoText_gasa.setVisibility(View.VISIBLE);
			}

			// setText("") here also fires the text watcher, which removes the clear icon and shows
			// the history list.
			if (!befcc.equals(_countrycode)) {
				_AutoText.setText("");
				_AutoText.setCompoundDrawablesWithIntrinsicBounds(null, null,
						null, null);
				_AutoText_gasa.setText("");
				_AutoText_gasa.setCompoundDrawablesWithIntrinsicBounds(null,
						null, null, null);
				_quickLinear.setVisibility(View.VISIBLE);

				_songGrouplist.clear();
				_songAdapter.setCountry(_countrycode);
				_songAdapter.notifyDataSetChanged(_songGrouplist);
			}
		}
	};

	/**
	 * Unlike the country dialog, this keeps the current text and results and only switches the
	 * visible field, button image and adapter country. A code outside the nine cases leaves both
	 * fields hidden.
	 */
	private void changeCountry(String cc) {
		_AutoText_gasa.setVisibility(View.INVISIBLE);
		_AutoText.setVisibility(View.INVISIBLE);
		_songAdapter.setCountry(cc);
		_searchList = new ArrayList<SearchSongData>();
		switch (cc) {
		case "0":
			_countrycode = "0";
			_btncountry
					.setBackgroundResource(R.drawable.selector_s04_top_nation01_korea);
			_AutoText.setVisibility(View.VISIBLE);
			break;
		case "1":
			_countrycode = "1";
			_btncountry
					.setBackgroundResource(R.drawable.selector_s04_top_nation02_pop);
			_AutoText.setVisibility(View.VISIBLE);
			break;
		case "3":
			_countrycode = "3";
			_btncountry
					.setBackgroundResource(R.drawable.selector_s04_top_nation03_japan);
			_AutoText.setVisibility(View.VISIBLE);
			break;
		case "2":
			_countrycode = "2";
			_btncountry
					.setBackgroundResource(R.drawable.selector_s04_top_nation04_china);
			_AutoText.setVisibility(View.VISIBLE);
			break;
		case "7":
			_countrycode = "7";
			_btncountry
					.setBackgroundResource(R.drawable.selector_s04_top_nation05_philippine);
			_AutoText.setVisibility(View.VISIBLE);
			break;
		case "5":
			_countrycode = "5";
			_btncountry
					.setBackgroundResource(R.drawable.selector_s04_top_nation06_vietnam);
			_AutoText.setVisibility(View.VISIBLE);
			break;
		case "4":
			_countrycode = "4";
			_btncountry
					.setBackgroundResource(R.drawable.selector_s04_top_nation07_indonesia);
			_AutoText.setVisibility(View.VISIBLE);
			break;
		case "B":
			_countrycode = "B";
			_btncountry
					.setBackgroundResource(R.drawable.selector_s04_top_nation08_yanbian);
			_AutoText.setVisibility(View.VISIBLE);
			break;
		case "G":
			_countrycode = "G";
			_btncountry.setBackgroundResource(R.drawable.selector_s04_top_lyric);
			_AutoText_gasa.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * Fills ItemBuf with suggestions on a background thread and publishes them to _searchList and
	 * the drop-down. Because a cancelled AsyncTask skips onPostExecute, a superseded keystroke's
	 * results never reach the screen.
	 */
	private class SearchTask extends AsyncTask<String, Void, Boolean> {
		String[] spaceData;
		String sapceFlag = "F";
		String spaceSinger = "";
		String sapceSong = "";
		int singercnt = 0;
		ArrayList<SearchSongData> ItemBuf = new ArrayList<SearchSongData>();

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected Boolean doInBackground(String... arg0) {
			TjLog.d(TAG, "SearchTask doInBackground();");
			boolean success = false;

			try {

				String svalue = arg0[0].toString();

				// reset the buffer when the country has changed
				if (TextUtils.isEmpty(_beforecontry)) {
					_beforecontry = _countrycode;
				} else if (!_beforecontry.equals(_countrycode)) {
					ItemBuf = new ArrayList<SearchSongData>();
					_beforecontry = _countrycode;
				}

				switch (_countrycode) {

				// 한국어
				case "0":

					// In code "0", one character picks _AUTO_SING when it is a lone initial
					// consonant and _AUTO_A otherwise. Text with a space is split at the first
					// space into a singer part and a song part.
					if (svalue.length() == 1) {
						boolean charResult0 = KoreanChar
								.isCompatibilityChoseong(svalue.charAt(0));
						if (charResult0) {
							setSearchList(svalue, null, SearchEvent._AUTO_SING);
						} else {
							setSearchList(svalue, null, SearchEvent._AUTO_A);
						}

					} else {
						int spaceChkCnt = svalue.indexOf(" ");
						if (spaceChkCnt >= 0) {
							// the first space separates singer and song
							spaceData = svalue.split(" ", 2);
							spaceSinger = spaceData[0].toString();
							sapceSong = spaceData[1].toString();

							// For "abc def" the singer part is "abc" and the song part is "def",
							// flag "M". For "abc " the song part is empty, flag "T". A singer
							// count of 1 gives _AUTO_T or _AUTO_ST, more than 1 gives _AUTO_S or
							// _AUTO_ST, and 0 falls back to _AUTO_A on the whole text.
							singercnt = countSinger(spaceSinger);

							if (sapceSong.equals("")) {
								sapceFlag = "T";
							} else
								sapceFlag = "M";

							if (singercnt == 1) {
								if (sapceFlag.equals("T"))
									setSearchList(spaceSinger, null,
											SearchEvent._AUTO_T);
								else
									setSearchList(spaceSinger, sapceSong,
											SearchEvent._AUTO_ST);
							} else if (singercnt > 1) {
								if (sapceFlag.equals("T"))
									setSearchList(spaceSinger, null,
											SearchEvent._AUTO_S);
								else
									setSearchList(spaceSinger, sapceSong,
											SearchEvent._AUTO_ST);
							} else {
								setSearchList(svalue, null,
										SearchEvent._AUTO_A);
							}

						} else {

							setSearchList(svalue, null, SearchEvent._AUTO_A);
						}
					}

					break;

				case "1":
				case "3":

					// For codes "1" and "3", a single Latin letter or lone initial consonant picks
					// _AUTO_SING; anything else, including every longer text, uses _AUTO_A.
					if (svalue.length() == 1) {

						Pattern is_num_alph = Pattern.compile("^[a-zA-Z]+$");
						boolean isAlphaResult = is_num_alph.matcher(svalue)
								.matches();

						boolean charResult0 = KoreanChar
								.isCompatibilityChoseong(svalue.charAt(0));

						if (charResult0 || isAlphaResult) {
							setSearchList(svalue, null, SearchEvent._AUTO_SING);
						} else {
							setSearchList(svalue, null, SearchEvent._AUTO_A);
						}

					} else {
						setSearchList(svalue, null, SearchEvent._AUTO_A);
					}
					break;

				case "2":
					setSearchList(svalue, null, SearchEvent._AUTO_A);
					break;
				case "5":
					setSearchList(svalue, null, SearchEvent._AUTO_A);
					break;
				case "4":
					setSearchList(svalue, null, SearchEvent._AUTO_A);
					break;
				case "7":
					setSearchList(svalue, null, SearchEvent._AUTO_A);
					break;
				case "B":
					setSearchList(svalue, null, SearchEvent._AUTO_A);
					break;
				case "G":
					_searchList = new ArrayList<SearchSongData>();
					break;

				}

				success = true;
			} catch (Exception e) {
				TjLog.d(TAG + " ERROR doInBackground", e.getMessage());
			}

			return success;
		}

		@Override
		protected void onPostExecute(Boolean success) {

			try {
				// _searchList takes a shallow copy of the buffer only when the buffer has rows.
				if (success) {
					if (!ItemBuf.isEmpty()) {
						_searchList = (ArrayList<SearchSongData>) ItemBuf
								.clone();
					}

					showSongSearchAdapter();
				}
			} catch (Exception e) {
				TjLog.d(TAG + " POST ERROR:", e.getMessage());
			}

		}

		@Override
		protected void onCancelled() {
			super.onCancelled();

		}

		private int countSinger(String singer) {
			commonquery commonquery = new commonquery(_mainActivity);
			return commonquery.selectCountSinger(singer, _countrycode);
		}

		/**
		 * Sets _listEvent from the event or the last search kind, then queries the local database.
		 * _AUTO_ST and _AUTO_T results keep the database order, while _AUTO_A, _AUTO_SING and
		 * _AUTO_S are sorted with _Comparator.
		 */
		private void setSearchList(String singer, String song,
				SearchEvent seaEvent) {
			commonquery commonquery = new commonquery(_mainActivity);

			// Singer-and-song input always uses _MULTI. ListTask later works out _listEvent again
			// from _searchGubun alone.
			if (seaEvent.equals(SearchEvent._AUTO_ST)
					|| seaEvent.equals(SearchEvent._AUTO_T)) {
				_listEvent = ListEvent._MULTI;
			} else if (_searchGubun.equals("T") || _searchGubun.equals("TI")
					|| _searchGubun.equals("ET")) {
				// 곡 만 검색
				_listEvent = ListEvent._ONLYT;
			} else if (_searchGubun.equals("S") || _searchGubun.equals("SI")
					|| _searchGubun.equals("ES")) {
				// 가수만 검색
				_listEvent = ListEvent._ONLYS;
			} else if (_searchGubun.equals("TS")) {
				_listEvent = ListEvent._ONLYTSUB;
			} else if (_searchGubun.equals("B") || _searchGubun.equals("EB")) {
				_listEvent = ListEvent._BOTHTS;
			} else if (_searchGubun.equals("P")) {
				// 멀티검색
				_listEvent = ListEvent._MULTI;
			} else {
				_listEvent = ListEvent._SINGLE;
			}

			ItemBuf = commonquery.selectSearchSonginfo(singer, song,
					_countrycode, seaEvent);
			switch (seaEvent) {
			case _AUTO_ST:
				break;

			case _AUTO_A:
				Collections.sort(ItemBuf, _Comparator);
				break;

			case _AUTO_SING:
				Collections.sort(ItemBuf, _Comparator);
				break;

			case _AUTO_S:
				Collections.sort(ItemBuf, _Comparator);
				break;
			}
		}

		/**
		 * With rows outside mode "G", a new adapter is built over _searchList and the drop-down is
		 * filtered and shown; otherwise the existing adapter is given the list.
		 */
		private void showSongSearchAdapter() {
			if (_searchList.size() > 0 && !_countrycode.equals("G")) {
				TjLog.d(TAG, "SearchTask showSongSearchAdapter();");

				_SearchAdapter = new SongSearchMAdapter(_mainActivity,
						R.layout.row_multi_searchinfo, _searchList, _AutoText);
				_AutoText.setAdapter(_SearchAdapter);
				_AutoText.showformFiltering();
				_AutoText.showDropDown();

			} else {
				_SearchAdapter.notifyDataSetChanged(_searchList);
			}

		}

	}

	/**
	 * Runs a committed local search behind a progress dialog that can't be cancelled, replacing
	 * _songGrouplist with the full result rows.
	 */
	private class ListTask extends AsyncTask<String, Void, Boolean> {

		CustomProgressDialog _Progress;

		@Override
		protected void onPreExecute() {
			_Progress = new CustomProgressDialog(_mainActivity);
			String msg = getResources().getString(
					R.string.strprog_common_loading_defalut);
			_Progress.setText(msg);
			_Progress.setCancelable(false);
			if (_Progress.isShowing() == false)
				_Progress.showDialog();
		}

		@Override
		protected Boolean doInBackground(String... arg0) {
			boolean success = false;
			String value = arg0[0].toString();
			TjLog.d(TAG, "ListTask doInBackground();");
			try {

				setListDB(value);
				success = true;
			} catch (Exception e) {
			}
			return success;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (result) {
				showSongListAdapter();
			}
		}

		/**
		 * Maps the last search kind to a list event ("T", "TI", "ET" give _ONLYT; "S", "SI", "ES"
		 * give _ONLYS; and so on, with "" or unknown kinds giving _SINGLE), then queries local
		 * song info for the text.
		 */
		private void setListDB(String searchData) {
			try {
				TjLog.d(TAG, "setList");
				commonquery commonquery = new commonquery(_mainActivity);

				if (_searchGubun.equals("T") || _searchGubun.equals("TI")
						|| _searchGubun.equals("ET")) {
					_listEvent = ListEvent._ONLYT;
				} else if (_searchGubun.equals("S") || _searchGubun.equals("SI")
						|| _searchGubun.equals("ES")) {
					_listEvent = ListEvent._ONLYS;
				} else if (_searchGubun.equals("TS")) {
					_listEvent = ListEvent._ONLYTSUB;
				} else if (_searchGubun.equals("B")
						|| _searchGubun.equals("EB")) {
					_listEvent = ListEvent._BOTHTS;
				} else if (_searchGubun.equals("P")) {
					_listEvent = ListEvent._MULTI;
				} else {
					_listEvent = ListEvent._SINGLE;
				}

				_songGrouplist = commonquery.selectSongInfo(searchData,
						_countrycode, _listEvent);

			} catch (Exception e) {
				TjLog.d(TAG + " ERROR", e.getMessage());
			}

		}

		/**
		 * Local results come in one piece, so the load-more footer is hidden. The history is
		 * reloaded because search may just have added an entry.
		 */
		private void showSongListAdapter() {
			try {
				TjLog.d(TAG, "ListTask showSongListAdapter();");
				InputMethodManager mInputMethodManager = (InputMethodManager) _mainActivity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				mInputMethodManager.hideSoftInputFromWindow(
						_AutoText.getWindowToken(), 0);
				_footerView.setVisibility(View.GONE);
				_songListView.setFooterDividersEnabled(false);

				_songAdapter.notifyDataSetChanged(_songGrouplist);

				_songListView.collapseGroupWithAnimation(previousGroup);

				_songListView.setSelection(0);

				setQuick();
			} catch (Exception e) {

			} finally {
				// The progress dialog is dismissed in finally, so it also closes when updating the
				// list throws.
				if (_Progress.isShowing())
					_Progress.dismiss();
			}
		}

	}

	/**
	 * Fetches one page of up to 50 rows per run from the web search and appends it to
	 * _songGrouplist. _allCnt keeps the total reported by the server and decides whether the
	 * footer offers another page.
	 */
	private class ListGasaTask extends AsyncTask<String, Void, Boolean> {

		CustomProgressDialog _Progress;
		long _allCnt = 0;
		ArrayList<ListSongData> _pageRows = new ArrayList<ListSongData>();

		@Override
		protected void onPreExecute() {
			_Progress = new CustomProgressDialog(_mainActivity);
			String msg = getResources().getString(
					R.string.strprog_common_loading_defalut);
			_Progress.setText(msg);
			_Progress.setCancelable(false);
			if (_Progress.isShowing() == false)
				_Progress.showDialog();
		}

		@Override
		protected Boolean doInBackground(String... arg0) {
			boolean success = false;
			String value = arg0[0].toString();
			TjLog.d(TAG, "ListGasaTask doInBackground();");
			try {

				setListDB(value);
				success = true;
			} catch (Exception e) {
			}
			return success;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (result) {
				showSongListAdapter();
			}
		}

		private void setListDB(String searchData) {
			try {

				String cpageSize = String.valueOf(50);

				String cpageNum = "";
				// The page number comes from the rows already loaded: fewer than 50 gives "1",
				// otherwise size / 50 + 1. For example, 100 rows gives "3".
				if (_songGrouplist.size() < 50) {
					cpageNum = "1";
				} else {
					cpageNum = String.valueOf(_songGrouplist.size()
							/ 50 + 1);
				}

				ReValDataSet REvalDataSet = WebComManager.getWebCom(
						0).getSongSearch(cpageSize,
						cpageNum, searchData);
				String REval_chkVal = REvalDataSet.get_reChkVal();

				LoveFlagOption tempLf = LoveFlagOption._NONE;

				// Rows are read only when the check value equals "99"; any other value leaves
				// _pageRows empty, so nothing is appended.
				if (REval_chkVal.equals("99")) {
					DataTable dt_val = REvalDataSet.get_reVal();

					if (dt_val != null) {
						SparseArray<DataRow> tempRowsVal = dt_val.get_rows();

						if (tempRowsVal.size() >= 1) {
							// song numbers saved as favourites in the local DB
							ArrayList<String> _itemlist = new commonquery(
									_mainActivity).valLoveFlag();

							// Each returned row is compared against every saved favourite number,
							// and the favourite flag is set on any match. Row i is read from the
							// SparseArray by key i.
							for (int i = 0; i < tempRowsVal.size(); i++) {
								tempLf = LoveFlagOption._NOTUSE;
								for (int j = 0; j < _itemlist.size(); j++) {
									String msongno22 = tempRowsVal.get(i)
											.getValue("SongNo");
									String jsongno = _itemlist.get(j)
											.toString();

									if (jsongno.equals(msongno22)) {
										tempLf = LoveFlagOption._USE;
									}
								}

								String msongno = tempRowsVal.get(i).getValue(
										"SongNo");
								String mtitle = tempRowsVal.get(i).getValue(
										"Title");
								String msinger = tempRowsVal.get(i).getValue(
										"Singer");
								String mlyric = tempRowsVal.get(i).getValue(
										"Lyric");
								String msongtype = tempRowsVal.get(i).getValue(
										"SongType");
								// Every row carries max_count, so after the loop _allCnt holds the
								// value from the last row.
								_allCnt = Long.parseLong(tempRowsVal.get(i)
										.getValue("max_count"));

								_pageRows.add(new ListSongData(msongno,
										mtitle, msinger, msongtype, mlyric,
										tempLf));

							}
						}
					}
				}

			} catch (Exception e) {
				TjLog.d(TAG + " ERROR", e.getMessage());
			}

		}

		private void showSongListAdapter() {
			try {
				TjLog.d(TAG, "ListTask showSongListAdapter();");
				InputMethodManager mInputMethodManager_AutoText = (InputMethodManager) _mainActivity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				mInputMethodManager_AutoText.hideSoftInputFromWindow(
						_AutoText_gasa.getWindowToken(), 0);

				// For example, with a total of 120 the footer stays visible after 50 and 100 rows
				// and is hidden once all 120 are loaded.
				_songGrouplist.addAll(_pageRows);
				int currentCnt = _songGrouplist.size();
				if (_allCnt == currentCnt) {
					_footerView.setVisibility(View.GONE);
					_songListView.setFooterDividersEnabled(false);
					TjLog.d("showSongListAdapter : footerview out");
				} else {
					_songListView.setFooterDividersEnabled(true);
					_footerView.setVisibility(View.VISIBLE);
				}
				_songAdapter.notifyDataSetChanged(_songGrouplist);

				_songListView.collapseGroupWithAnimation(previousGroup);

				_songListView.setSelection(0);

				setQuick();
			} catch (Exception e) {

			} finally {
				if (_Progress.isShowing())
					_Progress.dismiss();
			}
		}

	}

	/**
	 * Reads the saved search history on a background thread and replaces _quickList. The clear-all
	 * button is shown only when the history has rows.
	 */
	private class QuickTask extends AsyncTask<String, Void, Boolean> {

		CustomProgressDialog _Progress;

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected Boolean doInBackground(String... arg0) {
			commonquery _commonquery = new commonquery(_mainActivity);
			_quickList = _commonquery.selectQuickInfo();
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (result) {
				showSongListAdapter();
			}
		}

		private void showSongListAdapter() {
			try {
				if (_quickList.size() > 0) {
					_btnQuickAllDel.setVisibility(View.VISIBLE);
				} else {
					_btnQuickAllDel.setVisibility(View.GONE);
				}
				// The adapter is given the new list, so positions in mQuickClickListener index the
				// same rows the user sees.
				_quickAdapter.notifyDataSetChanged(_quickList);
			} catch (Exception e) {
				Log.e(TAG, e.getMessage());
			}

		}
	}

}
