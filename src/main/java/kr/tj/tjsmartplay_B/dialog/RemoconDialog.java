/*
 * Remote-control dialog for a karaoke device: a number pad builds a song number of up to five
 * digits, and three groups of buttons turn taps into requests sent through
 * _mainActivity.requestToKaraoke. Keys that need no number send one fixed code as command 4100.
 * Keys that act on the typed number send command 4000 with a RemoconPackageUserData of key type
 * and song number, which also travels along as user data. Every change to the number goes through
 * setNumberText, which updates the view and _strnum together and starts a SearchTask that looks
 * the song title up in the local database. When a socket reply for command 4000 carries one of the
 * four number-bearing key types, recieveFromSocket clears the number again.
 */
package kr.tj.tjsmartplay_B.dialog;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.socket.packet.structs.ReqRemoconPackage;
import kr.tj.modcom.socket.struct.SocketUserObjectData;
import kr.tj.modcom.util.TjLog;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.data.RemoconPackageUserData;
import kr.tj.tjsmartplay_B.db.commonquery;
import kr.tj.tjsmartplay_B.dialog.base.AbsMenuBaseDialogFragment;

/**
 * _mainActivity is inherited from AbsMenuBaseDialogFragment, and the two recieve methods below are
 * its callbacks for service and socket messages; every send in this class goes through that
 * activity.
 */
public class RemoconDialog extends AbsMenuBaseDialogFragment {

    /**
     * Log tag for Log.d in onCreateView and TjLog.e in SearchTask.
     */
    private static final String tag = "RemoconDialogChildFragment";
    /**
     * Kept as fields rather than locals because _controlTouchListener must reach the partner of
     * the touched button, not just the view it is given.
     */
    Button _btn0, _btn1, _btn2, _btn3, _btn4, _btn5, _btn6, _btn7, _btn8, _btn9, _btnstart, _btnreserve, _btncancel, _btnreserve_cancel, _btnfirstreserve;
    Button _btnPadMenu_song_navi, _btnPadMenu_event, _btnPadMenu_view_music, _btnPadMenu_select_video, _btnPadMenu_festival, _btnPadMenu_start, _btnPadMenu_recording, _btnPadMenu_reserve_cancel, _btnPadMenu_reserve_confirm;
    Button _btnPadMenu_prev, _btnPadMenu_next, _btnPadMenu_up, _btnPadMenu_down, _btnPadMenu_left, _btnPadMenu_right, _btnPadMenu_select, _btnPadMenu_cancel, _btnPadMenu_reserve, _btnPadMenu_input_email, _btnPadMenu_USB, _btnPadMenu_input_phone;
    Button _btnPadControl_jumpganju, _btnPadControl_jumpjul, _btnPadControl_jumpleft_madi, _btnPadControl_jumpright_madi, _btnPadControl_change_x, _btnPadControl_change_y, _btnPadControl_interval_up, _btnPadControl_interval_down;
    Button _btnPadControl_tempo_up, _btnPadControl_tempo_down, _btnPadControl_melody_up, _btnPadControl_melody_down, _btnPadControl_music_volume_up, _btnPadControl_music_volume_down, _btnPadControl_mc_volume_up, _btnPadControl_mc_volume_down;
    Button _btnPadControl_eco_volume_up, _btnPadControl_eco_volume_down, _btnPadControl_delete_voice, _btnPadControl_delete_score, _btnPadControl_play_one, _btnPadControl_play_stop, _btnPadControl_clap;
    /**
     * _tvNumber shows the song number being typed and is what the click listeners read; _tvTitle
     * shows the result of the title lookup for that number.
     */
    TextView _tvNumber, _tvTitle;
    /**
     * Mirrors the text of _tvNumber after any setNumberText call. It starts at five characters,
     * the full length, so numkeyclick takes its full-length branch on the first key and replaces
     * the value instead of appending: pressing 7 first gives "7", not "000007".
     */
    String _strnum = "00000";
    /**
     * Database helper read by SearchTask on a background thread; it is null until onCreateView has
     * run.
     */
    commonquery _commonquery;

    /**
     * Passes the context on to the base dialog; this is the constructor the app itself uses when
     * it opens the remote.
     */
    public RemoconDialog(Context context) {
        super(context);
    }

    /**
     * Used when the framework rebuilds the dialog, which onActivityCreated then closes.
     */
    public RemoconDialog() {
    }

    /**
     * Runs after onCreate and onCreateView, so when the dialog closes itself here its views
     * already exist.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Rebuilt by the framework: MainActivity hands the machine's messages only to the dialog
        // it opened itself, so this one closes at once.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    private RelativeLayout mMainLayout;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog framework attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.dialog_remocon_child, container, false);

        mMainLayout = rootView.findViewById(R.id.MainRelLayout);
        // API 35 and above get a fixed top and bottom inset. setPadding takes raw pixels, not dp,
        // so the visible gap changes with screen density.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            mMainLayout.setPadding(0, 120, 0, 60);
        }
        _tvNumber = (TextView) rootView.findViewById(R.id.tvNumberView);
        _tvTitle = (TextView) rootView.findViewById(R.id.tvTitleView);
        _btn0 = (Button) rootView.findViewById(R.id.btnremocon_pad_number_0);
        _btn1 = (Button) rootView.findViewById(R.id.btnremocon_pad_number_1);
        _btn2 = (Button) rootView.findViewById(R.id.btnremocon_pad_number_2);
        _btn3 = (Button) rootView.findViewById(R.id.btnremocon_pad_number_3);
        _btn4 = (Button) rootView.findViewById(R.id.btnremocon_pad_number_4);
        _btn5 = (Button) rootView.findViewById(R.id.btnremocon_pad_number_5);
        _btn6 = (Button) rootView.findViewById(R.id.btnremocon_pad_number_6);
        _btn7 = (Button) rootView.findViewById(R.id.btnremocon_pad_number_7);
        _btn8 = (Button) rootView.findViewById(R.id.btnremocon_pad_number_8);
        _btn9 = (Button) rootView.findViewById(R.id.btnremocon_pad_number_9);
        // The ten digit keys and the five action keys below share one listener, which tells them
        // apart by view id.
        _btn0.setOnClickListener(_numClickListener);
        _btn1.setOnClickListener(_numClickListener);
        _btn2.setOnClickListener(_numClickListener);
        _btn3.setOnClickListener(_numClickListener);
        _btn4.setOnClickListener(_numClickListener);
        _btn5.setOnClickListener(_numClickListener);
        _btn6.setOnClickListener(_numClickListener);
        _btn7.setOnClickListener(_numClickListener);
        _btn8.setOnClickListener(_numClickListener);
        _btn9.setOnClickListener(_numClickListener);
        _btnstart = (Button) rootView.findViewById(R.id.btnremocon_pad_number_start);
        _btnreserve = (Button) rootView.findViewById(R.id.btnremocon_pad_number_reserve);
        _btncancel = (Button) rootView.findViewById(R.id.btnremocon_pad_number_cancel);
        _btnreserve_cancel = (Button) rootView.findViewById(R.id.btnremocon_pad_number_reservecancel);
        _btnfirstreserve = (Button) rootView.findViewById(R.id.btnremocon_pad_number_firstreserve);
        _btnstart.setOnClickListener(_numClickListener);
        _btnreserve.setOnClickListener(_numClickListener);
        _btncancel.setOnClickListener(_numClickListener);
        _btnreserve_cancel.setOnClickListener(_numClickListener);
        _btnfirstreserve.setOnClickListener(_numClickListener);
        _btnPadMenu_song_navi = (Button) rootView.findViewById(R.id.btnremocon_pad_menu_song_navi);
        _btnPadMenu_event = (Button) rootView.findViewById(R.id.btnremocon_pad_menu_event);
        _btnPadMenu_view_music = (Button) rootView.findViewById(R.id.btnremocon_pad_menu_view_music);
        _btnPadMenu_select_video = (Button) rootView.findViewById(R.id.btnremocon_pad_menu_select_video);
        _btnPadMenu_festival = (Button) rootView.findViewById(R.id.btnremocon_pad_menu_festival);
        _btnPadMenu_recording = (Button) rootView.findViewById(R.id.btnremocon_pad_menu_record);
        _btnPadMenu_start = (Button) rootView.findViewById(R.id.btnremocon_pad_menu_start);
        _btnPadMenu_reserve_cancel = (Button) rootView.findViewById(R.id.btnremocon_pad_menu_reserve_cancel);
        _btnPadMenu_reserve_confirm = (Button) rootView.findViewById(R.id.btnremocon_pad_menu_reserve_confirm);
        _btnPadMenu_prev = (Button) rootView.findViewById(R.id.btnremocon_pad_menu_prev);
        _btnPadMenu_next = (Button) rootView.findViewById(R.id.btnremocon_pad_menu_next);
        _btnPadMenu_up = (Button) rootView.findViewById(R.id.btnremocon_pad_menu_up);
        _btnPadMenu_down = (Button) rootView.findViewById(R.id.btnremocon_pad_menu_down);
        _btnPadMenu_left = (Button) rootView.findViewById(R.id.btnremocon_pad_menu_left);
        _btnPadMenu_right = (Button) rootView.findViewById(R.id.btnremocon_pad_menu_right);
        _btnPadMenu_select = (Button) rootView.findViewById(R.id.btnremocon_pad_menu_select);
        _btnPadMenu_cancel = (Button) rootView.findViewById(R.id.btnremocon_pad_menu_cancel);
        _btnPadMenu_reserve = (Button) rootView.findViewById(R.id.btnremocon_pad_menu_reserve);
        _btnPadMenu_input_email = (Button) rootView.findViewById(R.id.btnremocon_pad_menu_input_email);
        _btnPadMenu_USB = (Button) rootView.findViewById(R.id.btnremocon_pad_menu_usb);
        _btnPadMenu_input_phone = (Button) rootView.findViewById(R.id.btnremocon_pad_menu_input_phone);
        // Menu-pad keys all go to mTJPadBtnClickListener, which also dispatches by view id.
        _btnPadMenu_song_navi.setOnClickListener(mTJPadBtnClickListener);
        _btnPadMenu_event.setOnClickListener(mTJPadBtnClickListener);
        _btnPadMenu_view_music.setOnClickListener(mTJPadBtnClickListener);
        _btnPadMenu_select_video.setOnClickListener(mTJPadBtnClickListener);
        _btnPadMenu_festival.setOnClickListener(mTJPadBtnClickListener);
        _btnPadMenu_start.setOnClickListener(mTJPadBtnClickListener);
        _btnPadMenu_recording.setOnClickListener(mTJPadBtnClickListener);
        _btnPadMenu_reserve_cancel.setOnClickListener(mTJPadBtnClickListener);
        _btnPadMenu_reserve_confirm.setOnClickListener(mTJPadBtnClickListener);
        _btnPadMenu_prev.setOnClickListener(mTJPadBtnClickListener);
        _btnPadMenu_next.setOnClickListener(mTJPadBtnClickListener);
        _btnPadMenu_up.setOnClickListener(mTJPadBtnClickListener);
        _btnPadMenu_down.setOnClickListener(mTJPadBtnClickListener);
        _btnPadMenu_left.setOnClickListener(mTJPadBtnClickListener);
        _btnPadMenu_right.setOnClickListener(mTJPadBtnClickListener);
        _btnPadMenu_select.setOnClickListener(mTJPadBtnClickListener);
        _btnPadMenu_cancel.setOnClickListener(mTJPadBtnClickListener);
        _btnPadMenu_reserve.setOnClickListener(mTJPadBtnClickListener);
        _btnPadMenu_input_email.setOnClickListener(mTJPadBtnClickListener);
        _btnPadMenu_input_email.setOnClickListener(mTJPadBtnClickListener);
        _btnPadMenu_USB.setOnClickListener(mTJPadBtnClickListener);
        _btnPadMenu_input_phone.setOnClickListener(mTJPadBtnClickListener);

        // Control-pad keys are looked up here and all given mTJPadControlBtnClickListener below.
        _btnPadControl_jumpganju = (Button) rootView.findViewById(R.id.btnremocon_pad_control_jumpganju);
        _btnPadControl_jumpjul = (Button) rootView.findViewById(R.id.btnremocon_pad_control_jumpjul);
        _btnPadControl_jumpleft_madi = (Button) rootView.findViewById(R.id.btnremocon_pad_control_jumpleft_madi);
        _btnPadControl_jumpright_madi = (Button) rootView.findViewById(R.id.btnremocon_pad_control_jumpright_madi);
        _btnPadControl_change_x = (Button) rootView.findViewById(R.id.btnremocon_pad_control_change_x);
        _btnPadControl_change_y = (Button) rootView.findViewById(R.id.btnremocon_pad_control_change_y);
        _btnPadControl_interval_up = (Button) rootView.findViewById(R.id.btnremocon_pad_control_interval_up);
        _btnPadControl_interval_down = (Button) rootView.findViewById(R.id.btnremocon_pad_control_interval_down);

        _btnPadControl_tempo_up = (Button) rootView.findViewById(R.id.btnremocon_pad_control_tempo_up);
        _btnPadControl_tempo_down = (Button) rootView.findViewById(R.id.btnremocon_pad_control_tempo_down);
        _btnPadControl_melody_up = (Button) rootView.findViewById(R.id.btnremocon_pad_control_melody_up);
        _btnPadControl_melody_down = (Button) rootView.findViewById(R.id.btnremocon_pad_control_melody_down);
        _btnPadControl_music_volume_up = (Button) rootView.findViewById(R.id.btnremocon_pad_control_music_volume_up);
        _btnPadControl_music_volume_down = (Button) rootView.findViewById(R.id.btnremocon_pad_control_music_volume_down);
        _btnPadControl_mc_volume_up = (Button) rootView.findViewById(R.id.btnremocon_pad_control_mc_volume_up);
        _btnPadControl_mc_volume_down = (Button) rootView.findViewById(R.id.btnremocon_pad_control_mc_volume_down);
        _btnPadControl_eco_volume_up = (Button) rootView.findViewById(R.id.btnremocon_pad_control_eco_volume_up);
        _btnPadControl_eco_volume_down = (Button) rootView.findViewById(R.id.btnremocon_pad_control_eco_volume_down);
        _btnPadControl_delete_voice = (Button) rootView.findViewById(R.id.btnremocon_pad_control_delete_voice);
        _btnPadControl_delete_score = (Button) rootView.findViewById(R.id.btnremocon_pad_control_delete_score);
        _btnPadControl_play_one = (Button) rootView.findViewById(R.id.btnremocon_pad_control_play_one);
        _btnPadControl_play_stop = (Button) rootView.findViewById(R.id.btnremocon_pad_control_play_stop);
        _btnPadControl_clap = (Button) rootView.findViewById(R.id.btnremocon_pad_control_clap);
        _btnPadControl_jumpganju.setOnClickListener(mTJPadControlBtnClickListener);
        _btnPadControl_jumpjul.setOnClickListener(mTJPadControlBtnClickListener);
        _btnPadControl_jumpleft_madi.setOnClickListener(mTJPadControlBtnClickListener);
        _btnPadControl_jumpright_madi.setOnClickListener(mTJPadControlBtnClickListener);
        _btnPadControl_change_y.setOnClickListener(mTJPadControlBtnClickListener);
        _btnPadControl_change_x.setOnClickListener(mTJPadControlBtnClickListener);
        _btnPadControl_interval_up.setOnClickListener(mTJPadControlBtnClickListener);
        _btnPadControl_interval_down.setOnClickListener(mTJPadControlBtnClickListener);

        _btnPadControl_tempo_up.setOnClickListener(mTJPadControlBtnClickListener);
        _btnPadControl_tempo_down.setOnClickListener(mTJPadControlBtnClickListener);
        _btnPadControl_melody_up.setOnClickListener(mTJPadControlBtnClickListener);
        _btnPadControl_melody_down.setOnClickListener(mTJPadControlBtnClickListener);
        _btnPadControl_music_volume_up.setOnClickListener(mTJPadControlBtnClickListener);
        _btnPadControl_music_volume_down.setOnClickListener(mTJPadControlBtnClickListener);
        _btnPadControl_mc_volume_up.setOnClickListener(mTJPadControlBtnClickListener);
        _btnPadControl_mc_volume_down.setOnClickListener(mTJPadControlBtnClickListener);
        _btnPadControl_eco_volume_up.setOnClickListener(mTJPadControlBtnClickListener);
        _btnPadControl_eco_volume_down.setOnClickListener(mTJPadControlBtnClickListener);
        _btnPadControl_delete_voice.setOnClickListener(mTJPadControlBtnClickListener);
        _btnPadControl_delete_score.setOnClickListener(mTJPadControlBtnClickListener);
        _btnPadControl_play_one.setOnClickListener(mTJPadControlBtnClickListener);
        _btnPadControl_play_stop.setOnClickListener(mTJPadControlBtnClickListener);
        _btnPadControl_clap.setOnClickListener(mTJPadControlBtnClickListener);

        // The database helper is built last, after every view is bound, using the inherited
        // activity as its context.
        Log.d(tag, "onCreateView");
        _commonquery = new commonquery(_mainActivity);
        return rootView;
    }


    /**
     * Handles the number pad. Digit keys only edit the local number; the action keys send a plain
     * code when the number field is empty and a number-carrying request when it is not.
     */
    View.OnClickListener _numClickListener = new View.OnClickListener() {

        public void onClick(View v) {
            _mainActivity.showvibrator();
            // Concatenating with "" turns the CharSequence into a String, so an empty view reads
            // as "" and the equals("") checks below work.
            String strGetNumberView = "" + _tvNumber.getText();
            int id = v.getId();
            if (id == R.id.btnremocon_pad_number_1) {
                numkeyclick(1);
            } else if (id == R.id.btnremocon_pad_number_2) {
                numkeyclick(2);
            } else if (id == R.id.btnremocon_pad_number_3) {
                numkeyclick(3);
            } else if (id == R.id.btnremocon_pad_number_4) {
                numkeyclick(4);
            } else if (id == R.id.btnremocon_pad_number_5) {
                numkeyclick(5);
            } else if (id == R.id.btnremocon_pad_number_6) {
                numkeyclick(6);
            } else if (id == R.id.btnremocon_pad_number_7) {
                numkeyclick(7);
            } else if (id == R.id.btnremocon_pad_number_8) {
                numkeyclick(8);
            } else if (id == R.id.btnremocon_pad_number_9) {
                numkeyclick(9);
            } else if (id == R.id.btnremocon_pad_number_0) {
                numkeyclick(0);
            } else if (id == R.id.btnremocon_pad_number_cancel) {
                // Cancel works in two stages: with a number typed, the first press only clears it
                // on the phone and sends nothing; a press on the empty field sends code 12.
                if (strGetNumberView.equals("")) {
                    sendPakcet(12);
                } else {
                    setNumberText("");
                }
            } else if (id == R.id.btnremocon_pad_number_start) {
                if (strGetNumberView.equals("")) {
                    sendPakcet(11);
                } else {
                    // The text comes from numkeyclick, so it is 1 to 5 digits with no leading zero
                    // and parses to 1..99999. For example "123" is sent as key type 1200 with
                    // value 123.
                    int nScd = Integer.parseInt(strGetNumberView);
                    sendPakcet(new RemoconPackageUserData(1200, nScd));
                }
            } else if (id == R.id.btnremocon_pad_number_reservecancel) {
                // Reserve-cancel, first-reserve and reserve follow the same split as start: codes
                // 15, 16 and 13 when empty, key types 1190, 1110 and 1100 with the number
                // otherwise.
                if (strGetNumberView.equals("")) {
                    sendPakcet(15);
                } else {
                    int nScd = Integer.parseInt(strGetNumberView);
                    sendPakcet(new RemoconPackageUserData(1190, nScd));
                }
            } else if (id == R.id.btnremocon_pad_number_firstreserve) {
                if (strGetNumberView.equals("")) {
                    sendPakcet(16);
                } else {
                    int nScd = Integer.parseInt(strGetNumberView);
                    sendPakcet(new RemoconPackageUserData(1110, nScd));
                }
            } else if (id == R.id.btnremocon_pad_number_reserve) {
                if (strGetNumberView.equals("")) {
                    sendPakcet(13);
                } else {
                    int nScd = Integer.parseInt(strGetNumberView);
                    sendPakcet(new RemoconPackageUserData(1100, nScd));
                }
            }
        }
    };


    /**
     * Handles the menu pad. Most keys send one fixed code whatever is typed. Start,
     * reserve-cancel, cancel and reserve repeat the number pad's empty-or-number split with the
     * same codes and key types, so both pads act the same for those keys.
     */
    View.OnClickListener mTJPadBtnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            _mainActivity.showvibrator();
            String strGetNumberView = "" + _tvNumber.getText();
            int id = v.getId();
            if (id == R.id.btnremocon_pad_menu_song_navi) {
                sendPakcet(57);
            } else if (id == R.id.btnremocon_pad_menu_event) {
                sendPakcet(54);
            } else if (id == R.id.btnremocon_pad_menu_view_music) {
                sendPakcet(52);
            } else if (id == R.id.btnremocon_pad_menu_select_video) {
                sendPakcet(35);
            } else if (id == R.id.btnremocon_pad_menu_festival) {
                sendPakcet(55);
            } else if (id == R.id.btnremocon_pad_menu_record) {
                sendPakcet(53);
            } else if (id == R.id.btnremocon_pad_menu_start) {
                if (strGetNumberView.equals("")) {
                    sendPakcet(11);
                } else {
                    int nScd = Integer.parseInt(strGetNumberView);
                    sendPakcet(new RemoconPackageUserData(1200, nScd));
                }
            } else if (id == R.id.btnremocon_pad_menu_reserve_cancel) {
                if (strGetNumberView.equals("")) {
                    sendPakcet(15);
                } else {
                    int nScd = Integer.parseInt(strGetNumberView);
                    sendPakcet(new RemoconPackageUserData(1190, nScd));
                }
            } else if (id == R.id.btnremocon_pad_menu_reserve_confirm) {
                // Reserve-confirm sends code 14 and ignores the typed number.
                sendPakcet(14);
            } else if (id == R.id.btnremocon_pad_menu_prev) {
                sendPakcet(50);
            } else if (id == R.id.btnremocon_pad_menu_next) {
                sendPakcet(51);
            } else if (id == R.id.btnremocon_pad_menu_up) {
                sendPakcet(45);
            } else if (id == R.id.btnremocon_pad_menu_down) {
                sendPakcet(46);
            } else if (id == R.id.btnremocon_pad_menu_left) {
                sendPakcet(47);
            } else if (id == R.id.btnremocon_pad_menu_right) {
                sendPakcet(48);
            } else if (id == R.id.btnremocon_pad_menu_select) {
                sendPakcet(49);
            } else if (id == R.id.btnremocon_pad_menu_cancel) {
                if (strGetNumberView.equals("")) {
                    sendPakcet(12);
                } else {
                    setNumberText("");
                }
            } else if (id == R.id.btnremocon_pad_menu_reserve) {
                if (strGetNumberView.equals("")) {
                    sendPakcet(13);
                } else {
                    int nScd = Integer.parseInt(strGetNumberView);
                    sendPakcet(new RemoconPackageUserData(1100, nScd));
                }
            } else if (id == R.id.btnremocon_pad_menu_input_email) {
                // Email and phone entry skip sendPakcet and use command 4110 with only a
                // SocketUserObjectData holding one byte: 2 for email here, 1 for phone below.
                _mainActivity.requestToKaraoke(0,
                        4110,
                        new SocketUserObjectData(4110,
                                Byte.valueOf((byte) 2)));
            } else if (id == R.id.btnremocon_pad_menu_usb) {
                sendPakcet(103);
            } else if (id == R.id.btnremocon_pad_menu_input_phone) {
                _mainActivity.requestToKaraoke(0,
                        4110,
                        new SocketUserObjectData(4110,
                                Byte.valueOf((byte) 1)));
            }
        }
    };

    /**
     * Handles the control pad. Each key maps to one fixed code sent by sendPakcet(int); the typed
     * number plays no part in any of these branches.
     */
    View.OnClickListener mTJPadControlBtnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            _mainActivity.showvibrator();
            String strGetNumberView = "" + _tvNumber.getText();
            int id = v.getId();
            if (id == R.id.btnremocon_pad_control_jumpganju) {
                sendPakcet(28);
            } else if (id == R.id.btnremocon_pad_control_jumpjul) {
                sendPakcet(29);
            } else if (id == R.id.btnremocon_pad_control_jumpleft_madi) {
                sendPakcet(27);
            } else if (id == R.id.btnremocon_pad_control_jumpright_madi) {
                sendPakcet(26);
            } else if (id == R.id.btnremocon_pad_control_change_x) {
                sendPakcet(23);
            } else if (id == R.id.btnremocon_pad_control_change_y) {
                sendPakcet(24);
            } else if (id == R.id.btnremocon_pad_control_interval_up) {
                sendPakcet(21);
            } else if (id == R.id.btnremocon_pad_control_interval_down) {
                sendPakcet(22);
            } else if (id == R.id.btnremocon_pad_control_tempo_up) {
                sendPakcet(17);
            } else if (id == R.id.btnremocon_pad_control_tempo_down) {
                sendPakcet(18);
            } else if (id == R.id.btnremocon_pad_control_melody_up) {
                sendPakcet(19);
            } else if (id == R.id.btnremocon_pad_control_melody_down) {
                sendPakcet(20);
            } else if (id == R.id.btnremocon_pad_control_music_volume_up) {
                sendPakcet(37);
            } else if (id == R.id.btnremocon_pad_control_music_volume_down) {
                sendPakcet(38);
            } else if (id == R.id.btnremocon_pad_control_mc_volume_up) {
                sendPakcet(39);
            } else if (id == R.id.btnremocon_pad_control_mc_volume_down) {
                sendPakcet(40);
            } else if (id == R.id.btnremocon_pad_control_eco_volume_up) {
                sendPakcet(41);
            } else if (id == R.id.btnremocon_pad_control_eco_volume_down) {
                sendPakcet(42);
            } else if (id == R.id.btnremocon_pad_control_delete_voice) {
                sendPakcet(32);
            } else if (id == R.id.btnremocon_pad_control_delete_score) {
                sendPakcet(33);
            } else if (id == R.id.btnremocon_pad_control_play_one) {
                sendPakcet(30);
            } else if (id == R.id.btnremocon_pad_control_play_stop) {
                sendPakcet(25);
            } else if (id == R.id.btnremocon_pad_control_clap) {
                sendPakcet(34);
            }
        }
    };


    /**
     * Service messages need no handling in this dialog.
     */
    @Override
    public void recieveFromService(int serviceCmd, Object obj) {
    }

    /**
     * Reacts only when the sub code is 1 or 9 and the command is 4000, the command used by
     * sendPakcet(RemoconPackageUserData). Every other message falls through the switches
     * untouched.
     */
    @Override
    public void recieveFromSocket(int socketCmd, AbsSocketClientManager.CallBackData cbData) {

        switch (cbData.get_subCode()) {
            case 1:
            case 9:
                switch (cbData.get_cmd()) {
                    case 4000:
                        // The user data can be absent, so it is checked before its payload is
                        // read. The inner cast expects the RemoconPackageUserData that sendPakcet
                        // attaches.
                        SocketUserObjectData socketUserObjectData = (SocketUserObjectData) cbData.get_userData();
                        if (socketUserObjectData != null) {
                            RemoconPackageUserData _RemoconPackageUserData = (RemoconPackageUserData) socketUserObjectData.get_userData();

                            // These four key types are the ones this class sends with a song
                            // number. A reply to any of them empties the number field, which also
                            // blanks _strnum and starts a fresh title lookup.
                            switch (_RemoconPackageUserData.get_keyType()) {
                                case 1200:
                                case 1100:
                                case 1110:
                                case 1190:
                                    setNumberText("");
                                    break;
                            }
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Looks up the title for one song number off the main thread, then shows it on the main
     * thread. execute() uses AsyncTask's default serial executor, so lookups finish in the order
     * they were started and the title for the last key press is shown last.
     */
    private class SearchTask extends AsyncTask<String, Void, Boolean> {
        /**
         * Written in doInBackground and read in onPostExecute; it stays "" if the lookup throws.
         */
        String _songtitle = "";


        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // params[0] is the string given to setNumberText, which can be "" after a cancel or a
            // reply.
            setListDB(params[0].toString());
            // Always true, so onPostExecute always refreshes the title, even after a failed
            // lookup.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result) {
                showSongListAdapter();
            }
        }

        /**
         * Any exception from the query is swallowed, leaving _songtitle as "" so the not-found
         * text below can take over.
         */
        private void setListDB(String songno) {
            try {
                _songtitle = _commonquery.selectSongTitle(songno);
            } catch (Exception e) {
            }
        }

        /**
         * With a number shown but no title found, a fixed not-found message replaces the empty
         * title; with the field empty, whatever the lookup returned is shown as it is.
         */
        private void showSongListAdapter() {
            try {
                // Reads _tvNumber when the task finishes, not the number the task searched with.
                if (!TextUtils.isEmpty(_tvNumber.getText()) && TextUtils.isEmpty(_songtitle)) {
                    _songtitle = "곡이 없습니다.";
                }
                _tvTitle.setText(_songtitle);
            } catch (Exception e) {
                TjLog.e(tag, e.getMessage());
            }
        }
    }

    /**
     * The only place the number is changed, so the view, _strnum and the title stay in step. It
     * touches views and calls AsyncTask.execute, so it must run on the main thread.
     */
    public void setNumberText(String message) {
        _tvNumber.setText(message);
        _strnum = message;
        new SearchTask().execute(message);

    }

    /**
     * Builds the song number one digit at a time, at most five digits, with no leading zero.
     * Traces: "" + 0 stays "", "" + 4 gives "4", "1234" + 5 gives "12345", "12345" + 6 restarts at
     * "6", and "12345" + 0 clears to "". setNumberText runs even when nothing changed, so every
     * key press starts a lookup.
     */
    private void numkeyclick(int nVal) {
        if (_strnum.length() == 0) {
            if (nVal != 0)
                _strnum = Integer.toString(nVal);
        } else {
            if (_strnum.length() >= 5) {
                if (nVal == 0) {
                    _strnum = "";
                } else {
                    _strnum = Integer.toString(nVal);
                }
            } else {
                _strnum = _strnum + Integer.toString(nVal);
            }
        }
        setNumberText(_strnum);
    }

    /**
     * Pairs each directional control key with its opposite: while one is touched, its partner is
     * shown as selected, e.g. touching tempo up highlights tempo down. Returning false leaves the
     * event unconsumed, so normal press handling and the click listener still run.
     */
    View.OnTouchListener _controlTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            int id = v.getId();
            if (id == R.id.btnremocon_pad_control_jumpleft_madi) {
                setBtnLRUDStyle(_btnPadControl_jumpright_madi, event);
            } else if (id == R.id.btnremocon_pad_control_jumpright_madi) {
                setBtnLRUDStyle(_btnPadControl_jumpleft_madi, event);
            } else if (id == R.id.btnremocon_pad_control_change_x) {
                setBtnLRUDStyle(_btnPadControl_change_y, event);
            } else if (id == R.id.btnremocon_pad_control_change_y) {
                setBtnLRUDStyle(_btnPadControl_change_x, event);
            } else if (id == R.id.btnremocon_pad_control_interval_up) {
                setBtnLRUDStyle(_btnPadControl_interval_down, event);
            } else if (id == R.id.btnremocon_pad_control_interval_down) {
                setBtnLRUDStyle(_btnPadControl_interval_up, event);
            } else if (id == R.id.btnremocon_pad_control_tempo_up) {
                setBtnLRUDStyle(_btnPadControl_tempo_down, event);
            } else if (id == R.id.btnremocon_pad_control_tempo_down) {
                setBtnLRUDStyle(_btnPadControl_tempo_up, event);
            } else if (id == R.id.btnremocon_pad_control_melody_up) {
                setBtnLRUDStyle(_btnPadControl_melody_down, event);
            } else if (id == R.id.btnremocon_pad_control_melody_down) {
                setBtnLRUDStyle(_btnPadControl_melody_up, event);
            } else if (id == R.id.btnremocon_pad_control_music_volume_up) {
                setBtnLRUDStyle(_btnPadControl_music_volume_down, event);
            } else if (id == R.id.btnremocon_pad_control_music_volume_down) {
                setBtnLRUDStyle(_btnPadControl_music_volume_up, event);
            } else if (id == R.id.btnremocon_pad_control_mc_volume_up) {
                setBtnLRUDStyle(_btnPadControl_mc_volume_down, event);
            } else if (id == R.id.btnremocon_pad_control_mc_volume_down) {
                setBtnLRUDStyle(_btnPadControl_mc_volume_up, event);
            } else if (id == R.id.btnremocon_pad_control_eco_volume_up) {
                setBtnLRUDStyle(_btnPadControl_eco_volume_down, event);
            } else if (id == R.id.btnremocon_pad_control_eco_volume_down) {
                setBtnLRUDStyle(_btnPadControl_eco_volume_up, event);
            }

            return false;
        }
    };

    /**
     * ACTION_DOWN selects the button and ACTION_UP clears it; any other action, such as a move,
     * leaves the state as it is.
     */
    private void setBtnLRUDStyle(Button btn, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                btn.setSelected(true);
                break;

            case MotionEvent.ACTION_UP:
                btn.setSelected(false);
                break;

        }
    }

    /**
     * The same object goes into the request body, as a ReqRemoconPackage of key type and value,
     * and into the SocketUserObjectData tag for command 4000 that recieveFromSocket reads back to
     * clear the number.
     */
    private void sendPakcet(RemoconPackageUserData v) {
        _mainActivity.requestToKaraoke(0,
                4000,
                new ReqRemoconPackage(v.get_keyType(), v.get_value()),
                new SocketUserObjectData(4000, v));
    }

    /**
     * Sends one fixed code as command 4100, with the byte 1 placed before the code in the call.
     */
    private void sendPakcet(int nFirstReq) {
        _mainActivity.requestToKaraoke(0,
                4100,
                (byte) 1, nFirstReq);
    }

}
