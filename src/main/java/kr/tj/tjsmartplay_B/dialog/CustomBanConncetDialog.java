/*
 * Shows a non-cancelable connection dialog with five states: before, connecting, connected and two
 * error states. showView draws each state by swapping images, texts, background and animations.
 * The constructor picks the starting state and onStart draws it; after that, receiverFromService
 * maps service message types and values to a state, writing it to _viewpageno before drawing. The
 * TimeCheck instance drives the percentage text while connecting, and it is stopped when the
 * before, finish or error states are drawn. The single button reads _viewpageno to decide whether
 * to disconnect before closing, and connect durations and failures go to the activity's tracker
 * method.
 */
package kr.tj.tjsmartplay_B.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import kr.tj.tjsmartplay_B.MainActivity;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.common.GlobalVar;
import kr.tj.tjsmartplay_B.common.TimeCheck;
import kr.tj.tjsmartplay_B.listener.OnSingleClickListener;
import kr.tj.tjsmartplay_B.net.MsgManager;

public class CustomBanConncetDialog extends ProgressDialog {


    private static final String tag = "CustomBanConncetDialog";

    /**
     * State codes accepted by showView and nextView, and used by receiverFromService and the
     * button handler; CON_ERR and CON_ERR_4 draw the same screen but the button acts differently
     * on them.
     */
    private final int CON_BEFORE = 0;
    private final int CON_ING = 1;
    private final int CON_FINISH = 2;
    private final int CON_ERR = 3;
    private final int CON_ERR_4 = 4;
    /**
     * Current state; the button handler branches on it, so each state change in
     * receiverFromService writes it before drawing.
     */
    private int _viewpageno = 0;

    String _tvbanconnect_msg_before = "";
    String _tvbanconnect_msg_ing = "";
    String _tvbanconnect_msg_finish = "";
    /**
     * Loaded from resources in onCreate and overwritten by errMsg; whichever text is held when an
     * error state is drawn is both shown and reported.
     */
    String _tvbanconnect_msg_err;

    String _btnbanconnect_msg_before = "";
    String _btnbanconnect_msg_ing = "";
    String _btnbanconnect_msg_finish = "";
    String _btnbanconnect_msg_err;

    ImageView _ivbanconnect_background;
    ImageView _ivbanconnect_center;
    ImageView _ivbanconnect_left;
    Drawable _ivbanconnect_center_before;
    Drawable _ivbanconnect_center_ing;
    Drawable _ivbanconnect_center_finish;
    Drawable _ivbanconnect_center_err;

    Drawable _ivbanconnect_left_before;
    Drawable _ivbanconnect_left_ing;
    Drawable _ivbanconnect_left_finish;
    Drawable _ivbanconnect_left_err;


    TextView _tvbanconnect_msg;
    TextView _tvban_per;
    Button _btnbanconnect_btn;
    ViewFlipper _vfbanconnect;

    /**
     * One-shot flag, set when the dialog starts in state 1, that makes the first drawing of the
     * connecting state restart the percentage timer.
     */
    boolean nfcflag = false;
    int _backcolor;
    int _connectcolor;

    Drawable _errback;

    MainActivity _Context;
    AnimationDrawable _anicenter;
    AnimationDrawable _anileft;
    TimeCheck _tc;

    /**
     * startMilliseconds is stamped on entering the connecting state and is zero when no attempt is
     * being timed.
     */
    long intervalInMilliseconds = 0;
    long startMilliseconds = 0;
    long endMilliseconds = 0;
    /**
     * The context must be a MainActivity or the cast throws; a viewPageNo of 1 (CON_ING) arms
     * nfcflag.
     */
    public CustomBanConncetDialog(Context context, int viewPageNo)
    {
        super(context);
        Log.d(tag,String.valueOf(_viewpageno));
        _Context = (MainActivity) context;
        _viewpageno = viewPageNo;
        if (_viewpageno == 1) {
            nfcflag = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Back presses and outside taps are ignored, so the user can close the dialog only through
        // its button.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        setContentView(R.layout.dialog_banconnect);

        _ivbanconnect_background = (ImageView) findViewById(R.id.ivbanconnect_background);
        _ivbanconnect_center = (ImageView) findViewById(R.id.ivbanconnect_center);
        _ivbanconnect_left = (ImageView) findViewById(R.id.ivbanconnect_left);

        _tvbanconnect_msg = (TextView) findViewById(R.id.tvbanconnect_msg);
        _tvban_per = (TextView) findViewById(R.id.tvban_per);
        _btnbanconnect_btn = (Button) findViewById(R.id.btnbanconnect_btn);

        _btnbanconnect_btn.setOnClickListener(_mclickListener);
        // 텍스트 및 이미지 초기화
        _ivbanconnect_center_before = _Context.getResources().getDrawable(R.drawable.s02_connect_logo);
        _ivbanconnect_center_ing = _Context.getResources().getDrawable(R.drawable.ani_s02_connect_ing);
        _ivbanconnect_center_finish = _Context.getResources().getDrawable(R.drawable.ani_s02_connect_ok);
        _ivbanconnect_center_err = _Context.getResources().getDrawable(R.drawable.s02_connect_ing_3);

        _ivbanconnect_left_before = _Context.getResources().getDrawable(R.drawable.ani_s02_connect_phone);
        _ivbanconnect_left_ing = _Context.getResources().getDrawable(R.drawable.s02_connect_phone_5);
        _ivbanconnect_left_finish = _Context.getResources().getDrawable(R.drawable.s02_connect_phone_5);
        _ivbanconnect_left_err = _Context.getResources().getDrawable(R.drawable.s02_connect_phone_5);

        _tvbanconnect_msg_before = _Context.getResources().getString(R.string.strconnectdialog_text_before);
        _tvbanconnect_msg_ing = _Context.getResources().getString(R.string.strconnectdialog_text_ing);
        _tvbanconnect_msg_finish = _Context.getResources().getString(R.string.strconnectdialog_text_finish);
        _tvbanconnect_msg_err = _Context.getResources().getString(R.string.strconnectdialog_text_err);

        _btnbanconnect_msg_before = _Context.getResources().getString(R.string.strconnectdialog_btn_before);
        _btnbanconnect_msg_ing = _Context.getResources().getString(R.string.strconnectdialog_btn_ing);
        _btnbanconnect_msg_finish = _Context.getResources().getString(R.string.strconnectdialog_btn_finish);
        _btnbanconnect_msg_err = _Context.getResources().getString(R.string.strconnectdialog_btn_err);

        _backcolor = _Context.getResources().getColor(R.color.colorconnect_dialog_center_defaultback);
        _errback = _Context.getResources().getDrawable(R.drawable.s02_connect_error);

        // showView uses the views, drawables and texts set up above, so it must not run before
        // onCreate; the first call is in onStart.
        _tc = new TimeCheck();

    }

    @Override
    public void onStart() {
        Log.d(tag,String.valueOf(_viewpageno));
        // Draws the state given to the constructor, after onCreate has set up the views.
        showView(_viewpageno);
        super.onStart();
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Only stores the text, so callers set it before switching to an error state for it to appear.
     */
    public void errMsg(String err) {
        _tvbanconnect_msg_err = err;
    }

    /**
     * Draws a state without updating _viewpageno, so the button keeps acting on the earlier state
     * unless that field is changed too.
     */
    public void nextView(int viewPageNo) {
        showView(viewPageNo);
    }


    /**
     * Values other than 0 to 4 leave the screen unchanged.
     */
    private void showView(int viewPageNo) {
        switch (viewPageNo) {
            case CON_BEFORE:
                _ivbanconnect_background.setBackgroundColor(_backcolor);
                _ivbanconnect_center.setImageDrawable(_ivbanconnect_center_before);
                _ivbanconnect_left.setImageDrawable(_ivbanconnect_left_before);
                _tvbanconnect_msg.setText(_tvbanconnect_msg_before);
                _btnbanconnect_btn.setText(_btnbanconnect_msg_before);
                _tvban_per.setText("");
                _tvban_per.setVisibility(View.GONE);
                _tc.finishTimer();
                // The left image set just above is read back as an AnimationDrawable and restarted
                // from its first frame, stopping it first if it runs.
                _anileft = (AnimationDrawable) _ivbanconnect_left.getDrawable();
                if (_anileft != null && _anileft.isRunning()) {
                    _anileft.stop();
                }
                _anileft.start();
                break;

            case CON_ING:
                // Stops the left animation from the before state, whose image is replaced below.
                if (_anileft != null && _anileft.isRunning()) {
                    _anileft.stop();
                }
                // Stamped each time this state is drawn, so a repeated draw moves the start of the
                // timed interval.
                startMilliseconds = System.currentTimeMillis();

                _ivbanconnect_background.setBackgroundColor(_backcolor);
                _ivbanconnect_center.setImageDrawable(_ivbanconnect_center_ing);
                _ivbanconnect_left.setImageDrawable(_ivbanconnect_left_ing);
                _tvbanconnect_msg.setText(_tvbanconnect_msg_ing);
                _btnbanconnect_btn.setText(_btnbanconnect_msg_ing);
                _tvban_per.setVisibility(View.VISIBLE);
                _anicenter = (AnimationDrawable) _ivbanconnect_center.getDrawable();
                // The flag is cleared after one use; later connecting draws leave the timer to
                // receiverFromService.
                if (nfcflag) {
                    _tc.finishTimer(); //NFC일 경우에만 _tc 재시작
                    _tc.TimeListSet(_tvban_per);
                    nfcflag = false;
                }
                if (_anicenter != null && _anicenter.isRunning()) {
                    _anicenter.stop();
                }
                _anicenter.start();
                break;

            case CON_FINISH:
                if (_anicenter != null && _anicenter.isRunning()) {
                    _anicenter.stop();
                }
                // A zero start means connecting was not drawn since the last report or error, so
                // no duration is reported.
                if(startMilliseconds == 0){

                }else{
                    endMilliseconds = System.currentTimeMillis();
                    intervalInMilliseconds = endMilliseconds - startMilliseconds;
                    // Integer division truncates to whole seconds, e.g. 12,500 ms gives 12.
                    intervalInMilliseconds = intervalInMilliseconds / 1000; // 초단위
                    // The serial number is reported only when both the device info and its serial
                    // are present.
                    if(GlobalVar.getInstance().get_banjugiInfo() != null ){
                        if(GlobalVar.getInstance().get_banjugiInfo().get_serialNumb() != null){
                            _Context.sendGoogleTackerEvent("반주기 연결","제조번호 수집",GlobalVar.getInstance().get_banjugiInfo().get_serialNumb(),1);
                        }
                    }
                    _Context.sendGoogleTackerEvent("반주기 연결","연결성공",String.valueOf(intervalInMilliseconds),0);
                    // Reset so that another finish draw does not report the same attempt twice.
                    intervalInMilliseconds = 0;
                    startMilliseconds = 0;
                    endMilliseconds = 0;
                }

                // Codes 1 to 4 pick a chain colour; any other code, including 0, falls back to
                // white.
                switch (GlobalVar.getInstance().get_colorCode()) {
                    case 1:
                        _ivbanconnect_background.setBackgroundResource(R.color.colorchain_red);
                        break;
                    case 2:
                        _ivbanconnect_background.setBackgroundResource(R.color.colorchain_blue);
                        break;
                    case 3:
                        _ivbanconnect_background.setBackgroundResource(R.color.colorchain_yellow);
                        break;
                    case 4:
                        _ivbanconnect_background.setBackgroundResource(R.color.colorchain_green);
                        break;
                    default:
                        _ivbanconnect_background.setBackgroundResource(R.color.White);
                        break;
                }

                _ivbanconnect_center.setImageDrawable(_ivbanconnect_center_finish);
                _ivbanconnect_left.setImageDrawable(_ivbanconnect_left_finish);
                _tvbanconnect_msg.setText(_tvbanconnect_msg_finish);
                _btnbanconnect_btn.setText(_btnbanconnect_msg_finish);
                // The percentage is pinned to 100% and the timer stopped so it cannot overwrite
                // that text.
                _tvban_per.setText("100%");
                _tvban_per.setVisibility(View.VISIBLE);
                _tc.finishTimer();
                _anicenter = (AnimationDrawable) _ivbanconnect_center.getDrawable();
                if (_anicenter != null && _anicenter.isRunning()) {
                    _anicenter.stop();
                }
                _anicenter.start();
                break;

            case CON_ERR:
            case CON_ERR_4:
                if (_anicenter != null && _anicenter.isRunning()) {
                    _anicenter.stop();
                }

                // Clearing the start stamp keeps a later finish from reporting a duration that
                // spans this failure.
                startMilliseconds = 0;
                _ivbanconnect_background.setBackground(_errback);
                _ivbanconnect_center.setImageDrawable(_ivbanconnect_center_err);
                _ivbanconnect_left.setImageDrawable(_ivbanconnect_left_err);
                _tvbanconnect_msg.setText(_tvbanconnect_msg_err);
                _btnbanconnect_btn.setText(_btnbanconnect_msg_err);
                _tvban_per.setText("");
                _tvban_per.setVisibility(View.GONE);
                _tc.finishTimer();
                // The reported label is the current error text, matching what is on screen.
                _Context.sendGoogleTackerEvent("반주기 연결","연결실패_connfailed", _tvbanconnect_msg_err, 0);
                break;
        }
    }


    public void showDialog() {
        show();
    }

    /**
     * Same as showDialog; the NFC behaviour comes from constructing with viewPageNo 1.
     */
    public void showDialogNFC(){
        show();
    }

    /**
     * Maps a message type and value to a state; pairs not listed are ignored. Type 0 moves between
     * before, connecting and finish, types 1 to 3 lead to error states, and type 4 to connecting.
     */
    public void receiverFromService(int msgType, int msgValue) {
        switch (msgType) {
            // 공통 연결 상태
            case 0:
                switch (msgValue) {
                    case 1:
                        _viewpageno = CON_BEFORE;
                        showView(CON_BEFORE);
                        Log.d(tag, "COM_STATUS_ALL_OFF");
                        _tc.finishTimer();
                        break;

                    case 2:
                        _viewpageno = CON_ING;
                        showView(CON_ING);
                        Log.d(tag, "COM_STATUS_WIFIP2P_ING");
                        // Any running timer is stopped before TimeListSet starts a fresh one on
                        // the percentage text.
                        _tc.finishTimer();
                        _tc.TimeListSet(_tvban_per);

                        break;

                    // 소켓 연결 중
                    case 4:
                    case 6:
                        Log.d(tag, "COM_STATUS_SOCKET_ING");
                    	// Values 4 and 6 are passed on to TimeEndSet with the percentage view;
                    	// state and screen stay as they are.
                    	_tc.TimeEndSet(_tvban_per, msgValue);

                        break;

                    // 반주기 연결가능 상태
                    case 7:
                        _viewpageno = CON_FINISH;
                        showView(CON_FINISH);
                        Log.d(tag, "COM_STATUS_BANJUGI_ON");
                        _tc.finishTimer();
                        break;
                }
                break;

            // WifiP2P 에러메시지
            case 1:
                // The message is built from msgValue before the state is drawn, so the error
                // screen shows it.
                errMsg(MsgManager.getWifiExceptionMsg(msgValue, _Context.getResources()));
                _tc.finishTimer();
                _viewpageno = CON_ERR;
                showView(CON_ERR);
                break;

            case 2:
                // No message is set here, so the screen shows whichever error text was last
                // stored, or the resource text from onCreate.
                _tc.finishTimer();
                _viewpageno = CON_ERR_4;
                showView(CON_ERR_4);
                break;

            case 3:
                switch (msgValue) {
                    // WifiP2P 비밀번호 불일치
                    case 5:
                        errMsg(_Context.getResources().getString(R.string.strtoast_common_wifip2p_close_not_equal_pw));
                        _tc.finishTimer();
                        _viewpageno = CON_ERR;
                        showView(CON_ERR);
                        break;
                }

                break;

            case 4:
                switch (msgValue) {
                    case 0:
                    	_tc.finishTimer();
                        // The loading timer starts before the state is drawn; if nfcflag is still
                        // set, showView then stops it and starts TimeListSet instead.
                        _tc.TimeLodingSet(_tvban_per);
                        _viewpageno = CON_ING;
                        showView(CON_ING);
                        Log.d(tag, "TOACTIVITY_MSG_WIFIP2P_PEER_SELECT");
                        break;

                    case 100:
                        _tc.finishTimer();
                        // The literal 1 is the CON_ING code.
                        _viewpageno = 1;
                        showView(1);
                        Log.d(tag, "CALLBACK_MSG_REQUEST_SELECT_WIFIP2P");
                        break;
                }

                break;
        }
    }

    public interface CallBackListener {
        void onClick(View v, int position);
    }

    /**
     * Acts on the state held in _viewpageno when tapped: CON_ING and CON_ERR_4 call
     * disconnectKaraoke(true) before closing, while the other states only close.
     */
    OnSingleClickListener _mclickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            int id = v.getId();
            if (id == R.id.btnbanconnect_btn) {
                switch(_viewpageno) {
                    case CON_BEFORE: {
                        dismiss();
                        break;
                    }
                    case CON_ING: {
                        _Context.disconnectKaraoke(true);
                        dismiss();
                        break;
                    }
                    case CON_FINISH: // 연결성공
                    case CON_ERR: // 연결중에러발생
                    {
                        dismiss();
                        break;
                    }
                    case CON_ERR_4: {
                        _Context.disconnectKaraoke(true);
                        dismiss();
                        break;
                    }

                }
                // Runs whatever the state, so a value outside the cases still closes the dialog.
                dismiss();
            }
        }
    };

}
