/*
 * Drives a random-song box panel inside a parent FunDialog. On view creation, and on certain
 * service statuses, it runs InitTask, which checks whether the random-play database exists and
 * then shows the ready state. Tapping the box runs SearchTask, which picks a random song on a
 * background thread, waits three seconds while the box animates, then shows the result or falls
 * back to ready. stepRandomView switches the UI among ready, searching and finished and stores the
 * step in the static _random_state, which the click handler reads to refuse taps during setup.
 * Play and reserve buttons wrap the shown song's number with a key type and pass it to sendPakcet,
 * which forwards it to the karaoke device.
 */
package kr.tj.tjsmartplay_B.dialog.fragment;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.socket.packet.structs.ReqRemoconPackage;
import kr.tj.modcom.socket.struct.SocketUserObjectData;
import kr.tj.modcom.util.TjLog;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.common.RegexManager;
import kr.tj.tjsmartplay_B.data.RandomPlaySongData;
import kr.tj.tjsmartplay_B.data.RemoconPackageUserData;
import kr.tj.tjsmartplay_B.db.commonquery;
import kr.tj.tjsmartplay_B.dialog.AlertObjectDialog;
import kr.tj.tjsmartplay_B.dialog.CustomProgressDialog;
import kr.tj.tjsmartplay_B.dialog.FunDialog;
import kr.tj.tjsmartplay_B.dialog.RandomPlayCategoryDialog;
import kr.tj.tjsmartplay_B.dialog.base.AbsNestedBaseDialogFragment;
import kr.tj.tjsmartplay_B.net.WifiP2pManagerService;

/**
 * Nested dialog page whose parent fragment must be a FunDialog, because onCreateView casts
 * getParentFragment() to it and registers this page as the parent's current menu.
 */
public class FunDialogRandomPlayFragment extends AbsNestedBaseDialogFragment {

	private RelativeLayout mainLayout;
	Button _btnclose;
	TextView _tv_random_msg;
	TextView _tv_randombox_msx;

	private static final String tag = "FunDialogRandomPlayFragment";
	/**
	 * Most recent SearchTask, kept so the box and category buttons can tell whether a search is
	 * still pending or running and refuse to start or overlap another.
	 */
	SearchTask searchTask;
	/**
	 * Song picked by the last SearchTask; the play and reserve buttons do nothing while it is
	 * null, and a search that finds nothing overwrites it with null.
	 */
	private RandomPlaySongData _data;


	/**
	 * Steps passed to stepRandomView and stored in _random_state; RANDOM_INIT is set only by
	 * setInitDesign and blocks box taps until InitTask moves the panel to RANDOM_READY.
	 */
	private final static int RANDOM_READY = 0;
	private final static int RANDOM_ING = 1;
	private final static int RANDOM_END = 2;
	private final static int RANDOM_INIT = 9;

	ImageButton _btn_randombox;

	Button _btn_random_play;
	Button _btn_random_reserve;
	Button _btn_random_first_revserve;
	Button _btn_popularsong_show_dialog;
	LinearLayout _lin_playstate;

	/**
	 * Box drawables, loaded once and reused across state changes; InitTask preloads them and
	 * stepRandomView loads any that are still null.
	 */
	Drawable _iv_box_before;
	Drawable _iv_box_ing;
	Drawable _iv_box_end;
	Drawable _ani_box_concept_end;

	/**
	 * Animations read back from the views after a drawable is set, kept so a later step can stop a
	 * running one before restarting or resetting it.
	 */
	AnimationDrawable _aniboxing;
	AnimationDrawable _aniboxend;
	AnimationDrawable _anibackend;

	/**
	 * Built in onStart and released in onStop, so it is null while the fragment is stopped.
	 */
	SoundPool _soundPool;

	FrameLayout _frm_random_back;


	ImageView _iv_random_ani_finish;

	/**
	 * Static, so these values are shared by every instance of this fragment and survive view
	 * recreation; _blNewDB gates both the box and category buttons, and _playEnd holds the loaded
	 * sound id, with 0 meaning not loaded.
	 */
	private static boolean _blNewDB = false;
	private static int _random_state = 0;
	private static int _playEnd = 0;
	@SuppressWarnings("unused")
	private static int _playing = 0;

	/**
	 * Set only by the one-argument constructor and attached to the close button; with the
	 * no-argument constructor the close button gets a null listener.
	 */
	private View.OnClickListener mOnFunMenuClickListener;



	@SuppressWarnings("static-access")
	public FunDialogRandomPlayFragment(View.OnClickListener onFunMenuClickListener)
	{
		this.mOnFunMenuClickListener = onFunMenuClickListener;
	}

	public FunDialogRandomPlayFragment()
	{
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.dialog_fun_randomplay, container, false);

		TjLog.d(tag,"onCreateView");

		mainLayout = (RelativeLayout) rootView.findViewById(R.id.MainRelLayout);

		// On API level 35 and later the root layout gets fixed top and bottom padding of 120 and
		// 60 pixels.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
			mainLayout.setPadding(0, 120, 0, 60);
		}

		_btnclose = (Button)rootView.findViewById(R.id.btndialog_close);
		_btnclose.setOnClickListener(mOnFunMenuClickListener);

		_tv_random_msg = (TextView) rootView.findViewById(R.id.tv_random_msg);
		_tv_randombox_msx = (TextView) rootView.findViewById(R.id.tv_randombox_msx);
		_btn_randombox = (ImageButton) rootView.findViewById(R.id.btn_randombox);
		_btn_random_play = (Button) rootView.findViewById(R.id.btn_random_play);
		_btn_random_reserve = (Button) rootView.findViewById(R.id.btn_random_reserve);
		_btn_random_first_revserve = (Button) rootView.findViewById(R.id.btn_random_first_revserve);
		_btn_popularsong_show_dialog = (Button) rootView.findViewById(R.id.btn_popularsong_show_dialog);
		_lin_playstate = (LinearLayout) rootView.findViewById(R.id.lin_playstate);
		_frm_random_back = (FrameLayout) rootView.findViewById(R.id.frm_random_back);
		_iv_random_ani_finish = (ImageView) rootView.findViewById(R.id.iv_random_ani_finish);

		// All five action buttons share one listener that dispatches on view id.
		_btn_randombox.setOnClickListener(_mOnClickListener);
		_btn_random_play.setOnClickListener(_mOnClickListener);
		_btn_random_reserve.setOnClickListener(_mOnClickListener);
		_btn_random_first_revserve.setOnClickListener(_mOnClickListener);
		_btn_popularsong_show_dialog.setOnClickListener(_mOnClickListener);

		// Because this runs on every view creation, each new view starts in the setting-up look
		// and repeats the database check.
		setEvent();
		((FunDialog)getParentFragment()).setCurrentMenu(this);


		return rootView;
	}

	@Override
	public void recieveFromSocket(int i, AbsSocketClientManager.CallBackData callBackData) {

	}

	@Override
	public void recieveFromService(int arg0, Object arg1) {
		// Only event 0 is handled; its payload must be an Integer to unbox, and statuses 7 and 1
		// rerun the initialization.
		if(arg0 == 0)
		{
			int status = (int)arg1;
			if(status == 7 || status == 1)
			{

				setEvent();
			}
		}
	}

	@Override
	public void refreshConnectionStatus(int i) {

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
		// A fresh pool with one stream is built on every start, since onStop releases the previous
		// one.
		AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();

		 _soundPool = new SoundPool.Builder()
                .setAudioAttributes(audioAttributes)
                .setMaxStreams(1)
                .build();
	}

	@Override
	public void onStop() {
		super.onStop();
		if(_soundPool != null)
		{
			_soundPool.release();
			_soundPool = null;
			// The sample id belonged to the released pool, so it is reset; otherwise the next
			// finish would play an id the new pool never loaded.
			_playEnd = 0;
		}
	}

	@Override
	public void selectedMe() {

	}

	/**
	 * onPreExecute shows the setting-up look on the UI thread, doInBackground queries whether the
	 * random-play database exists, and onPostExecute preloads drawables and moves to RANDOM_READY;
	 * doInBackground always returns true, so the post step runs even when the query throws.
	 */
	private class InitTask extends AsyncTask<String, Void, Boolean> {
		CustomProgressDialog _Progress;
		@Override
		protected void onPreExecute() {
			setInitDesign();
		}
		@Override
		protected Boolean doInBackground(String... params) {
			try
			{
				setListDB();
			}
			catch(Exception e)
			{
				TjLog.d(e.getMessage());
			}
			return true;
		}
		@Override
		// 결과 출력
		protected void onPostExecute(Boolean result) {
			if(result)
			{
				showSongListAdapter();
			}
			// _changeConStatus comes from the base class and is cleared after every run.
			_changeConStatus = false;
		}
		private void setListDB()
		{
			try {

				commonquery common = new commonquery(_mainActivity);
				// If the query throws, _blNewDB keeps its previous static value instead of
				// becoming false.
				_blNewDB = common.RandomPlayNewDBCheck();
			} catch (Exception e) {
				TjLog.d(e.getMessage());
			}
		}
		private void showSongListAdapter() {

			try {
				if(_iv_box_before == null)
					_iv_box_before = _mainActivity.getResources().getDrawable(R.drawable.box_motion_01);
				if(_iv_box_ing == null)
					_iv_box_ing = _mainActivity.getResources().getDrawable(R.drawable.ani_box_motion_ing);
				if(_iv_box_end == null)
					_iv_box_end = _mainActivity.getResources().getDrawable(R.drawable.ani_box_motion_end);
				if(_ani_box_concept_end == null)
					_ani_box_concept_end = _mainActivity.getResources().getDrawable(R.drawable.ani_box_concept_end);
				// Moving to RANDOM_READY here is what lifts the RANDOM_INIT block on the box
				// button; exceptions here are swallowed, leaving the panel in its setting-up look.
				stepRandomView(RANDOM_READY,null);
			} catch (Exception ignored) {
			}
		}
	}

	View.OnClickListener _mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.btn_randombox: {
					// Box tap is ignored while initializing or while a previous search is not
					// FINISHED; a finished task is replaced by a new one because an AsyncTask runs
					// only once.
					if (_blNewDB) {
						if(_random_state == RANDOM_INIT)
						{
							Toast.makeText(_mainActivity, "랜덤 박스 세팅 중입니다.", Toast.LENGTH_SHORT).show();
							return;
						}
						if (searchTask != null) {
							if (searchTask.getStatus() != AsyncTask.Status.FINISHED) return;
						}
						searchTask = new SearchTask();
						searchTask.execute();
					} else {
						// Without the database the message depends on connection status: one
						// string when COM_STATUS_BANJUGI_ON, another otherwise.
						if (_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON)
							Toast.makeText(_mainActivity,
									getResources().getString(R.string.strfun_text_random_msg_err_notexistdb_ban),
									Toast.LENGTH_LONG).show();
						else
							Toast.makeText(_mainActivity,
									getResources().getString(R.string.strfun_text_random_msg_err_notexistdb_app),
									Toast.LENGTH_LONG).show();
					}
				}
				break;
				case R.id.btn_random_play:
					// 즉석곡
					if(_data != null)
					{

						// getSongno returns a string, so a non-decimal song number throws
						// NumberFormatException out of onClick.
						int songno = Integer.parseInt(_data.getSongno());
						// Key types are 1200 here, 1100 for the reserve button and 1110 for the
						// first-reserve button; only 1200 can trigger the confirmation dialog in
						// sendPakcet.
						RemoconPackageUserData packageuserdata = new RemoconPackageUserData(1200, songno);
						sendPakcet(packageuserdata);
					}
					break;
				case R.id.btn_random_reserve:
					// 일반예약
					if(_data != null)
					{

						int songno = Integer.parseInt(_data.getSongno());
						RemoconPackageUserData packageuserdata = new RemoconPackageUserData(1100, songno);
						sendPakcet(packageuserdata);
					}
					break;
				case R.id.btn_random_first_revserve:
					// 우선예약
					if(_data != null)
					{

						int songno = Integer.parseInt(_data.getSongno());
						RemoconPackageUserData packageuserdata = new RemoconPackageUserData(1110, songno);
						sendPakcet(packageuserdata);
					}
					break;
				case R.id.btn_popularsong_show_dialog: {
					// The category dialog is blocked while a search runs but, unlike the box
					// button, not during RANDOM_INIT.
					if (_blNewDB) {
						if (searchTask != null) {
							if (searchTask.getStatus() != AsyncTask.Status.FINISHED) {
								Toast.makeText(_mainActivity, "랜덤 노래방 차트 검색 중에는 해당 기능을 사용 할 수 없습니다.\n잠시후 이용해 주세요.", Toast.LENGTH_LONG).show();
								return;
							}
						}
						RandomPlayCategoryDialog _dialog = new RandomPlayCategoryDialog();
						_dialog.show(getFragmentManager(), "RandomPlayCategoryDialog");
					} else {
						if (_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON)
							Toast.makeText(_mainActivity,
									getResources().getString(R.string.strfun_text_random_msg_err_notexistdb_ban),
									Toast.LENGTH_LONG).show();
						else
							Toast.makeText(_mainActivity,
									getResources().getString(R.string.strfun_text_random_msg_err_notexistdb_app),
									Toast.LENGTH_LONG).show();
					}
				}
				break;
			}
		}
	};

	/**
	 * onPreExecute starts the searching animation, doInBackground queries one random song then
	 * sleeps 3000 ms so the animation shows for at least three seconds, and onPostExecute shows
	 * the result; an interrupted sleep is only logged and the result is always true.
	 */
	private class SearchTask extends AsyncTask<String, Void, Boolean> {
		CustomProgressDialog _Progress;
		RandomPlaySongData mData;

		@Override
		protected void onPreExecute() {
			stepRandomView(RANDOM_ING,null);
		}
		@Override
		protected Boolean doInBackground(String... params) {
			try
			{
				setListDB();
				Thread.sleep(3000);
			}
			catch(Exception e)
			{
				TjLog.d(e.getMessage());
			}
			return true;
		}
		@Override
		// 결과 출력
		protected void onPostExecute(Boolean result) {
			if(result)
			{
				showSongListAdapter();
			}
			_changeConStatus = false;
		}
		private void setListDB()
		{
			try {
				commonquery common = new commonquery(_mainActivity);
				mData = common.selectRandomSongInfo();
				// Copied to _data so the play and reserve buttons act on this song; a null result
				// clears _data too.
				_data = mData;
			} catch (Exception e) {
				TjLog.d(e.getMessage());
			}
		}
		private void showSongListAdapter() {

			try {
				// No song found: stop the searching animation and return to ready instead of
				// showing a result.
				if (mData == null) {
					if(_aniboxing != null && _aniboxing.isRunning())
						_aniboxing.stop();
					stepRandomView(RANDOM_READY, null);
					return;
				}
				stepRandomView(RANDOM_END, mData);
			} catch (Exception ignored) {
			}
		}
	}

	/**
	 * Each call starts a new InitTask, resetting the panel and rechecking the database.
	 */
	private void setEvent()
	{
		InitTask initTask = new InitTask();
		initTask.execute();
	}

	/**
	 * Same look as RANDOM_READY but with a setting-up caption and no box animation handling; it
	 * loads box_motion_01 directly because the cached drawable may not exist yet.
	 */
	private void setInitDesign()
	{
		_random_state = RANDOM_INIT;
		_tv_random_msg.setShadowLayer(5.0f, 5.0f, 5.0f, Color.parseColor("#000000"));
		if(_anibackend!= null && _anibackend.isRunning())
			_anibackend.stop();
		_iv_random_ani_finish.setVisibility(View.GONE);
		_lin_playstate.setVisibility(View.INVISIBLE);
		String msg = getResources().getString(R.string.strfun_text_random_ready);
		Spannable spannableString = new SpannableString(msg);
		_tv_random_msg.setTextColor(getResources().getColor(R.color.colorfun_random_textcolor));
		spannableString = RegexManager.getConvertHighLight(_mainActivity,msg,"랜덤 박스");
		_tv_random_msg.setText(spannableString);

		_tv_randombox_msx.setText("랜덤 박스 세팅중....");
		_frm_random_back.setSelected(false);
		_tv_random_msg.setSelected(false);
		_btn_randombox.setImageDrawable(_mainActivity.getResources().getDrawable(R.drawable.box_motion_01));
	}

	/**
	 * Records nstep in _random_state and redraws the panel for it; parseRemoconData is read only
	 * in RANDOM_END, where its fields fill the message, and any other nstep only updates the state
	 * and text shadow.
	 */
	@SuppressWarnings("deprecation")
	private void stepRandomView(int nstep,RandomPlaySongData parseRemoconData)
	{
		_random_state = nstep;
		_tv_random_msg.setShadowLayer(5.0f, 5.0f, 5.0f, Color.parseColor("#000000"));

		switch(nstep)
		{
			case RANDOM_READY:
			{
				if(_iv_box_before == null)
					_iv_box_before = _mainActivity.getResources().getDrawable(R.drawable.box_motion_01);
				if(_anibackend!= null && _anibackend.isRunning())
					_anibackend.stop();
				_iv_random_ani_finish.setVisibility(View.GONE);
				_lin_playstate.setVisibility(View.INVISIBLE);
				String msg = getResources().getString(R.string.strfun_text_random_ready);
				Spannable spannableString = new SpannableString(msg);
				_tv_random_msg.setTextColor(getResources().getColor(R.color.colorfun_random_textcolor));
				spannableString = RegexManager.getConvertHighLight(_mainActivity,msg,"랜덤 박스");
				_tv_random_msg.setText(spannableString);

				_tv_randombox_msx.setText("누르면 START");
				_frm_random_back.setSelected(false);
				_tv_random_msg.setSelected(false);
				_btn_randombox.setImageDrawable(_iv_box_before);
			}
			break;
			case RANDOM_ING:
			{
				TjLog.d(tag,"RANDOM_ING");
				if(_iv_box_ing == null)
					_iv_box_ing = _mainActivity.getResources().getDrawable(R.drawable.ani_box_motion_ing);
				_iv_random_ani_finish.setVisibility(View.GONE);
				_lin_playstate.setVisibility(View.INVISIBLE);
				String msg = getResources().getString(R.string.strfun_text_random_ing);
				_tv_random_msg.setTextColor(getResources().getColor(R.color.colorfun_random_textcolor));
				Spannable spannableString = new SpannableString(msg);
				spannableString = RegexManager.getConvertHighLight(_mainActivity,msg,"선곡 중..");
				_tv_random_msg.setText(spannableString);
				_tv_randombox_msx.setText("노래 찾는중....!");
				_frm_random_back.setSelected(false);
				_tv_random_msg.setSelected(false);
				_btn_randombox.setImageDrawable(_iv_box_ing);
				// The drawable is read back from the button, so ani_box_motion_ing must be an
				// AnimationDrawable; stopping before start makes a still-running animation restart
				// from its first frame.
				_aniboxing = (AnimationDrawable)_btn_randombox.getDrawable();
				if(_aniboxing!= null && _aniboxing.isRunning())
					_aniboxing.stop();
				_aniboxing.start();
			}
			break;
			case RANDOM_END:
			{
				TjLog.d(tag,"RANDOM_END");
				if(parseRemoconData != null)
					TjLog.d(tag, parseRemoconData.getSongno()+" "+parseRemoconData.getSongtitle()+" "+parseRemoconData.getSinger());
				else
					TjLog.d(tag, "RANDOM_END data null");
				if(_iv_box_end == null)
					_iv_box_end = _mainActivity.getResources().getDrawable(R.drawable.ani_box_motion_end);
				if(_ani_box_concept_end == null)
					_ani_box_concept_end = _mainActivity.getResources().getDrawable(R.drawable.ani_box_concept_end);

				_iv_random_ani_finish.setVisibility(View.VISIBLE);
				_lin_playstate.setVisibility(View.VISIBLE);
				_tv_random_msg.setTextColor(getResources().getColor(R.color.colorfun_random_textcolor_white));

				// The format string receives number, title and singer in that order, and the song
				// number is then highlighted in the message.
				String msg = String.format(getResources().getString(R.string.strfun_text_random_end),parseRemoconData.getSongno(),parseRemoconData.getSongtitle(),parseRemoconData.getSinger());
				Spannable spannableString = new SpannableString(msg);
				spannableString = RegexManager.getConvertHighLight(_mainActivity,msg,parseRemoconData.getSongno());
				_tv_random_msg.setText(spannableString);
				_tv_randombox_msx.setText("다시 하려면 또 눌러요~~");
				_frm_random_back.setSelected(true);
				_tv_random_msg.setSelected(true);

				// The searching animation is stopped before the box switches to the end animation.
				if(_aniboxing!= null && _aniboxing.isRunning())
					_aniboxing.stop();

				_btn_randombox.setImageDrawable(_iv_box_end);
				_aniboxend = (AnimationDrawable)_btn_randombox.getDrawable();
				if(_aniboxend!= null && _aniboxend.isRunning())
					_aniboxend.stop();
				_aniboxend.start();

				_iv_random_ani_finish.setImageDrawable(_ani_box_concept_end);
				_anibackend = (AnimationDrawable)_iv_random_ani_finish.getDrawable();
				if(_anibackend!= null && _anibackend.isRunning())
					_anibackend.stop();
				_anibackend.start();

				// The first finish loads the sound and plays it from the load-complete callback,
				// since a sample cannot play before loading ends; later finishes play the stored
				// id directly. Example: after onStop resets _playEnd to 0, the next finish loads
				// again into the new pool.
				if(_playEnd == 0)
				{
					_playEnd = _soundPool.load(_mainActivity, R.raw.play_end, 1);
					_soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
						@Override
						public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
							_soundPool.play(_playEnd, 1, 1, 1, 0, 1);
						}
					});
				}
				else
					_soundPool.play(_playEnd, 1, 1, 1, 0, 1);

			}
			break;
		}
	}

	/**
	 * Sends the key type and song number to the karaoke device through requestToKaraoke with 0 and
	 * 4000, attaching the same data object; when the status is COM_STATUS_BANJUGI_ON and the key
	 * type is 1200, a confirmation dialog comes first.
	 */
	private void sendPakcet(RemoconPackageUserData _remoconPackageUserData) {

		if (_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {
			// 즉석곡은 확인 후 전송
			if (_remoconPackageUserData.get_keyType() == 1200) {
				// The package is handed to the dialog and returned in onClick, so the confirm
				// button sends the package that opened it; the cancel button sends nothing.
				AlertObjectDialog dialog = new AlertObjectDialog(new AlertObjectDialog.ObjectCallBackListener() {
					@Override
					public void onClick(View view, Object obj) {
						switch (view.getId()) {
							case R.id.commonpopup_leftbtn:
								break;
							case R.id.commonpopup_midbtn:
								break;
							case R.id.commonpopup_rightbtn: {
								RemoconPackageUserData data = (RemoconPackageUserData) obj;
								_mainActivity.requestToKaraoke(0, 4000,
										new ReqRemoconPackage(data.get_keyType(), data.get_value()), new SocketUserObjectData(4000, data));
							}
							break;
						}
					}
				}, _remoconPackageUserData);
				dialog.setLeftBtn(View.VISIBLE, this.getResources().getString(R.string.strmsgbox_common_cancel));
				dialog.setMidBtn(View.GONE, "");
				dialog.setRightBtn(View.VISIBLE, this.getResources().getString(R.string.strmsgbox_common_confirm));
				dialog.setMsgText(_mainActivity.getResources().getString(R.string.strfun_msgtext_info));
				dialog.setCancelable(true);
				dialog.show(getFragmentManager(), "start");
			} else {
				_mainActivity.requestToKaraoke(0, 4000,
						new ReqRemoconPackage(_remoconPackageUserData.get_keyType(), _remoconPackageUserData.get_value()), new SocketUserObjectData(4000, _remoconPackageUserData));
			}
		} else {
			_mainActivity.requestToKaraoke(0, 4000,
					new ReqRemoconPackage(_remoconPackageUserData.get_keyType(), _remoconPackageUserData.get_value()), new SocketUserObjectData(4000, _remoconPackageUserData));
		}
	}
}
