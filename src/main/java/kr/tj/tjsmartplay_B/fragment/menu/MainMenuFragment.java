/*
 * Builds the main menu screen and routes taps on its buttons to other menus, pop-up menus or the
 * recording dialog. It shows the connection status on the connect and disconnect buttons, reading
 * it from the activity on create and resume and from service callbacks. A background task loads
 * the top new songs from the database. A timer then cycles those songs through a text switcher
 * every ten seconds, posting to the main thread through a handler. onDestroyView cancels the timer
 * and clears pending handler callbacks so no tick touches views after they are gone.
 */
package kr.tj.tjsmartplay_B.fragment.menu;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.util.TjLog;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.db.commonquery;
import kr.tj.tjsmartplay_B.dialog.RecordMovieMenuDialog;
import kr.tj.tjsmartplay_B.dialog.base.AbsMenuBaseDialogFragment;
import kr.tj.tjsmartplay_B.fragment.base.AbsMenuBaseFragment;
import kr.tj.tjsmartplay_B.listener.OnSingleClickListener;

/**
 * 메인메뉴
 */
public class MainMenuFragment extends AbsMenuBaseFragment{

	private static final String tag = "MainMenuFragment";

	ImageButton _btnLSong, _btnTheme, _btnFun, _btnNSong, _btnPSong;
	ImageButton _btnMulti, _btnRecord ,_btnSongBook ;

	Button _btnconnect, _btndisconnect, _btnremocen, _btnreserve;

	int _conBtnStatus = 0;



	Context _context;



	View _textviewTarget;

	TextSwitcher _textSwitcher;

	Timer mTimer;
	Handler mHandler;

    int showCnt = 0;
    /**
     * Starts at -1 so the first timer tick increments it to 0 and shows the first song.
     */
    int currentIndex = -1;

    /**
     * Written by the background task and read by the main-thread runnable; replaced by an empty
     * list if the query throws.
     */
    ArrayList<String> textToShow;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d("MainMenuFragment","onCreate");
		// Assigned before super.onCreate so the value is already in place while the base class's
		// onCreate runs.
		_menu = MenuList.MAIN;
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.frag_mainmenu, container, false);
		// Must be set before setFactory below, because the factory inflates its TextViews from
		// _context as soon as the switcher asks for its views.
		_context = (Context)_mainActivity;

		Log.d(tag,"onCreateView");

		_textSwitcher = (TextSwitcher)v.findViewById(R.id.textSwitcher);
		_textSwitcher.setFactory(viewFactory);
		Animation in = AnimationUtils.loadAnimation(_mainActivity, android.R.anim.slide_in_left);
		Animation out = AnimationUtils.loadAnimation(_mainActivity, android.R.anim.slide_out_right);
		_textSwitcher.setInAnimation(in);
		_textSwitcher.setOutAnimation(out);

		// Only starts the database load; the cycling timer is created later, once the task
		// finishes.
		setNewSong();

		_btnMulti =(ImageButton) v.findViewById(R.id.btnmain_menu_multimedia);
		_btnRecord =(ImageButton) v.findViewById(R.id.btnmain_menu_record);
		_btnSongBook = (ImageButton) v.findViewById(R.id.btnmain_menu_songbook);
		_btnFun = (ImageButton)v.findViewById(R.id.btnmain_menu_fun);
		_btnNSong = (ImageButton)v.findViewById(R.id.btnmain_menu_newsong);
		_btnPSong = (ImageButton)v.findViewById(R.id.btnmain_menu_psong);
		_btnTheme = (ImageButton)v.findViewById(R.id.btnmain_menu_theme);
		_btnLSong = (ImageButton)v.findViewById(R.id.btnmain_menu_lsong);

		_btnremocen = (Button)v.findViewById(R.id.btnmain_menu_remocon);
		_btnreserve = (Button)v.findViewById(R.id.btnmain_menu_reserve);

		_btnMulti.setOnClickListener(mOnMainMenuClickListener);
		_btnRecord.setOnClickListener(mOnMainMenuClickListener);
		_btnSongBook.setOnClickListener(mOnMainMenuClickListener);
		_btnFun.setOnClickListener(mOnMainMenuClickListener);
		_btnNSong.setOnClickListener(mOnMainMenuClickListener);
		_btnPSong.setOnClickListener(mOnMainMenuClickListener);
		_btnTheme.setOnClickListener(mOnMainMenuClickListener);
		_btnLSong.setOnClickListener(mOnMainMenuClickListener);
		_btnremocen.setOnClickListener(mOnMainMenuClickListener);
		_btnreserve.setOnClickListener(mOnMainMenuClickListener);

		_btnconnect = (Button)v.findViewById(R.id.main_btn_connect);
		_btnconnect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				_mainActivity.showBanConnectDialog();
			}
		});
		_btndisconnect = (Button)v.findViewById(R.id.main_btn_disconnect);
		_btndisconnect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				_mainActivity.showConnectDialog();
			}
		});

		initevent();
		// Registers this fragment with the activity as the current menu and passes the main title
		// string.
		_mainActivity.setCurrentMenu(this,true,_mainActivity.getResources().getString(R.string.strtitle_main));

		return v;
	}
	@Override
	public void onResume() {
		// Re-reads the status because it may have changed while the fragment was paused.
		setConnectStatus(_mainActivity.getNetStatus());
		super.onResume();
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	@Override
	public void onDestroyView() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer.purge();
			mTimer = null;
		}
		if (mHandler != null) {
			// A null token removes every pending runnable, including a text update the timer
			// already posted.
			mHandler.removeCallbacksAndMessages(null);
		}
		super.onDestroyView();
	}

	//서비스에서 받은 데이타 처리
	@Override
	public void recieveFromService(int action, Object data) {
		// Only action 0 is handled; data is unboxed to int, so it must be a non-null Integer.
		if(action == 0){
			int status = (int)data;
			TjLog.d(tag, String.valueOf(status));
			setConnectStatus(status);
		}
	}

	//소켓에서 받은 데이타 처리
	@Override
	public void recieveFromSocket(int action, AbsSocketClientManager.CallBackData data) {}

	private void initevent(){
		setConnectStatus(_mainActivity.getNetStatus());
	}
	private void setConnectStatus(int status){
		TjLog.d(tag, "setConnectStatus[" + String.valueOf(status) +"]" );

		// Status 1 or 2 deselects both buttons; 3, 5 or 7 selects both and clears the
		// keep-screen-on flag; any other value leaves the buttons unchanged.
		switch (status) {
		case 1:
			_btnconnect.setSelected(false);
			_btndisconnect.setSelected(false);
			break;
		case 2:
			_btnconnect.setSelected(false);
			_btndisconnect.setSelected(false);
			break;
		case 3:
		case 5:
		case 7:
			_mainActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			_btnconnect.setSelected(true);
			_btndisconnect.setSelected(true);
			break;
		default:
			break;
		}
	}

	private void setNewSong() {

		SearchTask task = new SearchTask();
		task.execute();
	}

	private ViewSwitcher.ViewFactory viewFactory = new ViewSwitcher.ViewFactory() {
		@Override
		public View makeView() {
			TextView myText = (TextView)LayoutInflater.from(_context).inflate(R.layout.row_textview, null);
			return myText;
		}
	};

	private class SearchTask extends
			AsyncTask<String, Void, Boolean> {

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected Boolean doInBackground(String... params) {

			setListDB();
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {

			// Skips the timer if the view was destroyed before the query returned, since the
			// runnable would update a detached switcher.
			if (result && getView() != null) showSongListAdapter();
		}

		private void setListDB() {
			try {
				commonquery query = new commonquery(_mainActivity);

				// Runs on the AsyncTask worker thread, so the database query does not block the
				// UI.
				textToShow = query.selectNewSongTop10();

                showCnt = textToShow.size();

			} catch (Exception e) {
				textToShow = new ArrayList<String>();
			}
		}


        //신곡 목록을 10초마다 순환 표시
        private void showSongListAdapter() {
            try {
                // A second run of the task cancels the earlier timer, so two timers never advance
                // the index at once.
                if (mTimer != null) {
                    mTimer.cancel();
                    mTimer.purge();
                }

				// A non-daemon timer thread; it keeps running until cancel is called here or in
				// onDestroyView.
				mTimer = new Timer(false);
			 	// Created in onPostExecute on the main thread, so posted runnables run there and
			 	// may touch _textSwitcher.
			 	mHandler = new Handler();
				// TimerTask.run executes on the timer thread, so the view update is handed to
				// mHandler instead of being done here.
				mTimer.schedule(new TimerTask() {
					@Override
					public void run() {
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								// Example with 10 songs: ticks show indices 0 through 9, then the
								// eleventh tick wraps back to 0.
								currentIndex++;
								if (currentIndex >= textToShow.size()) {
									currentIndex = 0;
								}
								// With an empty list the index resets to 0 and the size check
								// returns before get would throw.
								if (textToShow.size() < currentIndex
										|| textToShow.size() == 0)
									return;

								_textSwitcher.setText(textToShow.get(currentIndex).toString());
							}
						});
					}
				}, 1000,10000);
				
			} catch (Exception e) {
				TjLog.d(tag, e.getMessage());
			}
        }
        
        
    }

	/**
	 * Shared by all ten menu buttons and dispatches on the view id.
	 */
	OnSingleClickListener mOnMainMenuClickListener = new OnSingleClickListener() {

		@Override
		public void onSingleClick(View v) {
			int id = v.getId();
			if(id == R.id.btnmain_menu_multimedia ){
				_mainActivity.selectMenu(true, MenuList.MULTIMEDIA, 0);
			}else if(id == R.id.btnmain_menu_record ){
				// Returns without showing the dialog when checkPermission(1) reports false.
				if( _mainActivity.checkPermission(1) == false ) return;
				RecordMovieMenuDialog mnd = new RecordMovieMenuDialog(_mainActivity);
				mnd.show(getFragmentManager(), "RecordMovieMenuDialog");
			}else if(id == R.id.btnmain_menu_songbook ){
				_mainActivity.selectMenu(true, MenuList.SONGBOOK, 0);
			}else if(id == R.id.btnmain_menu_lsong ){
				// The only selectMenu call here that passes 1 as the last argument; the others
				// pass 0.
				_mainActivity.selectMenu(true, MenuList.LOVESONG, 1);
			}else if(id == R.id.btnmain_menu_newsong ){
				_mainActivity.selectMenu(true, MenuList.NEWSONG, 0);
			}else if(id == R.id.btnmain_menu_psong ){
				_mainActivity.selectMenu(true, MenuList.POPULARSONG, 0);
			}else if(id == R.id.btnmain_menu_theme ){
				_mainActivity.selectMenu(true, MenuList.THEME, 0);
			}else if(id == R.id.btnmain_menu_fun ){
				// These three buttons open pop-up dialog menus through selectPopMenu instead of
				// switching the main menu.
				_mainActivity.selectPopMenu(AbsMenuBaseDialogFragment.dMenuList.FUN);
			}else if(id == R.id.btnmain_menu_remocon ){
				_mainActivity.selectPopMenu(AbsMenuBaseDialogFragment.dMenuList.REMOCON);
			}else if(id == R.id.btnmain_menu_reserve){
				_mainActivity.selectPopMenu(AbsMenuBaseDialogFragment.dMenuList.RESERVESONG);
			}
		}
	};

}
