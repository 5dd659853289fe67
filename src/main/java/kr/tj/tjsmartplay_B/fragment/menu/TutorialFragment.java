/*
 * Lists the tutorial settings and lets the user switch each one on or off. When the view is
 * created, an empty list is made and SearchTask starts: it shows a blocking progress dialog, reads
 * every tutorial row through commonquery off the UI thread, then builds a TutorialAdapter and
 * dismisses the dialog. A row's toggle button goes to _childButtonClickListener, which flips the
 * row's Y/N flag in the database and in memory, then redraws the list.
 */
package kr.tj.tjsmartplay_B.fragment.menu;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;

import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.util.TjLog;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.adapter.TutorialAdapter;
import kr.tj.tjsmartplay_B.common.CommonCONST;
import kr.tj.tjsmartplay_B.data.TutorialInfoData;
import kr.tj.tjsmartplay_B.db.commonquery;
import kr.tj.tjsmartplay_B.dialog.CustomProgressDialog;
import kr.tj.tjsmartplay_B.fragment.base.AbsMenuBaseFragment;
import kr.tj.tjsmartplay_B.listener.OnSingleClickListener;

public class TutorialFragment extends AbsMenuBaseFragment{

	private static final String tag = "TutorialFragment";

	private Button _btnmini;

	private volatile CommonCONST.ListOption _listOption = CommonCONST.ListOption._LSONG;
	private volatile CommonCONST.ListEvent _listEvt = CommonCONST.ListEvent._ALL;

	ListView _listView;
	TutorialAdapter _tutorialdapter;
	ArrayList<TutorialInfoData> _tutorialList;
	SearchTask _SearchTask;

	private CustomProgressDialog _Progress;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		_menu = MenuList.TUTORIAL;
		super.onCreate(savedInstanceState);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		
		View root = inflater.inflate(R.layout.frag_toturial_info, container, false);

		TjLog.d(tag, "onCreateView");
		
		_listView = (ListView) root.findViewById(R.id.infolist);

		initevent();

		String title = getResources().getString(R.string.strtitle_tutorialset);
		_mainActivity.setCurrentMenu(this, true, title);
		return root;
	}

	private void initevent() {

		TjLog.d(tag, "initevent");
		// Created empty so setListDB has a list to clear before the database result replaces it.
		_tutorialList = new ArrayList<TutorialInfoData>();
		setList();
	}

	private void setList() {
		TjLog.d(tag, "setList");
		_SearchTask = new SearchTask();
		_SearchTask.execute();
	}
	
	@Override
	public void recieveFromSocket(int responCode, AbsSocketClientManager.CallBackData data) {
	
	}

	@Override
	public void recieveFromService(int responCode, Object data) {
	
	}

	OnSingleClickListener _childButtonClickListener = new OnSingleClickListener() {
		@Override
		public void onSingleClick(View v) {

			// Each row view carries its list position as its tag; a tag that is not a number makes
			// parseInt throw.
			int position = Integer.parseInt(v.getTag().toString());

			String menuid = _tutorialList.get(position).get_menu_id();
			String checky = _tutorialList.get(position).get_check_yn();
			
			String changeWord = "Y";

			// Any value other than "Y" becomes "Y", so row 2 holding "Y" is stored as "N", and one
			// holding "N" or anything else is stored as "Y".
			if (checky.equals("Y")) {
				changeWord = "N";
			} else {
				changeWord = "Y";
			}

			// Only the toggle button writes to the database and to the row; clicks from other
			// views just redraw the list.
			if (v.getId() == R.id.tbtntutorialonoff) {
    				
    						commonquery commondb = new commonquery(_mainActivity);
    						commondb.updateTutorialInfo(menuid, changeWord);
    						_tutorialList.get(position).set_check_yn(changeWord);
    		}
			
			_tutorialdapter.notifyDataSetChanged();
		}
	};

	/**
	 * 모든내용을 가져오는 태스트
	 */
	private class SearchTask extends AsyncTask<String, Void, Boolean> {

		@Override
		protected void onPreExecute() {

			_Progress = new CustomProgressDialog(_mainActivity);
			_Progress.setText(getResources().getString(R.string.strprog_common_loading_defalut));
			// Not cancelable, so the dialog stays up until showSongListAdapter dismisses it.
			_Progress.setCancelable(false);
			_Progress.showDialog();

		}

		@Override
		protected Boolean doInBackground(String... params) {
			TjLog.d(tag, "Thred doInBackground");
			setListDB();
			// Always true, so onPostExecute always builds the adapter.
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (result) {
				TjLog.d(tag, "Thred onPostExecute");
				showSongListAdapter();
			}
		}

		private void setListDB() {
			TjLog.d(tag, "setListDB");
			commonquery commondb = new commonquery(_mainActivity);
			_tutorialList.clear();
			// The field is replaced on the background thread and then read on the UI thread in
			// onPostExecute, after this method returns.
			_tutorialList = commondb.selectAllTutorialInfo();
		}

		private void showSongListAdapter() {

			// A new adapter is built around the freshly loaded list each time the task runs, with
			// the toggle listener passed in for each row.
			_tutorialdapter = new TutorialAdapter(_mainActivity, R.layout.row_turorial, _tutorialList, _childButtonClickListener);
			_listView.setAdapter(_tutorialdapter);

			// Dismissed only if still showing, so the dismiss call is skipped when the dialog is
			// already gone.
			if (_Progress.isShowing()) {
				_Progress.dismiss();
			}

		}
	}

}
