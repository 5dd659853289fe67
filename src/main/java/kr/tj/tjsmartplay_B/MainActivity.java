/*
 * Runs the app's main screen: it swaps menu fragments into a content frame, opens menu dialogs,
 * and passes events from the connection service and the socket layer on to the current menu
 * fragment and, while one is added, the current menu dialog. A connection can start from an NFC
 * tag, from the connection button or from a retry prompt. Each of these paths stores the
 * connection info in GlobalVar, calls connectMode and shows the connect dialog, after a location
 * check and, above API 28, a Wi-Fi check. Socket replies then chain a handshake (request 3000,
 * then 3100, then a 3200 request) whose completion lights the connection icon. File transfers
 * share one progress bar, one animated icon and one set of timing fields. A background thread
 * downloads movie files and posts its progress back to the main screen through a Handler.
 */
package kr.tj.tjsmartplay_B;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.socket.packet.FilePacketConstants;
import kr.tj.modcom.socket.packet.codemsg.CodeMsgManager;
import kr.tj.modcom.socket.packet.structs.ReqDeviceInfo;
import kr.tj.modcom.socket.packet.structs.ResBanjugiInfo;
import kr.tj.modcom.socket.packet.structs.ResDispEvent;
import kr.tj.modcom.socket.packet.structs.SongDBList;
import kr.tj.modcom.socket.struct.ProcessingFileInfo;
import kr.tj.modcom.socket.struct.SocketUserObjectData;
import kr.tj.modcom.util.TjLog;
import kr.tj.tjsmartplay_B.base.SlidingMenuActivity;
import kr.tj.tjsmartplay_B.common.FilePathConst;
import kr.tj.tjsmartplay_B.common.GlobalVar;
import kr.tj.tjsmartplay_B.common.NetworkUtil;
import kr.tj.tjsmartplay_B.common.ServerURLManager;
import kr.tj.tjsmartplay_B.common.Utilities;
import kr.tj.tjsmartplay_B.customview.CustomProgressBar;
import kr.tj.tjsmartplay_B.customview.CustomToast;
import kr.tj.tjsmartplay_B.data.BanjugiInfoData;
import kr.tj.tjsmartplay_B.data.ConnectionInfoData;
import kr.tj.tjsmartplay_B.data.MovieNewData;
import kr.tj.tjsmartplay_B.data.MyKaraokeData;
import kr.tj.tjsmartplay_B.data.RemoconPackageUserData;
import kr.tj.tjsmartplay_B.db.commonquery;
import kr.tj.tjsmartplay_B.dialog.AdDialog;
import kr.tj.tjsmartplay_B.dialog.AlertObjectDialog;
import kr.tj.tjsmartplay_B.dialog.CustomAlertDialog;
import kr.tj.tjsmartplay_B.dialog.CustomBanConncetDialog;
import kr.tj.tjsmartplay_B.dialog.CustomProgressDialog;
import kr.tj.tjsmartplay_B.dialog.FunDialog;
import kr.tj.tjsmartplay_B.dialog.MiniRemoconEmailDialog;
import kr.tj.tjsmartplay_B.dialog.MiniRemoconPhoneDialog;
import kr.tj.tjsmartplay_B.dialog.PopupDialog;
import kr.tj.tjsmartplay_B.dialog.RemoconDialog;
import kr.tj.tjsmartplay_B.dialog.ReserveSongDialog;
import kr.tj.tjsmartplay_B.dialog.TutorialDialog;
import kr.tj.tjsmartplay_B.dialog.WifiInfoDialog;
import kr.tj.tjsmartplay_B.dialog.base.AbsMenuBaseDialogFragment;
import kr.tj.tjsmartplay_B.dialog.base.AbsMenuBaseDialogFragment.dMenuList;
import kr.tj.tjsmartplay_B.dialog.base.AbsMiniRemoconDialogFragment;
import kr.tj.tjsmartplay_B.fragment.SlidingMenuFragment;
import kr.tj.tjsmartplay_B.fragment.base.AbsMenuBaseFragment;
import kr.tj.tjsmartplay_B.fragment.base.AbsMenuBaseFragment.MenuList;
import kr.tj.tjsmartplay_B.fragment.menu.BannerFragment;
import kr.tj.tjsmartplay_B.fragment.menu.FindKaraokeRoomFragment;
import kr.tj.tjsmartplay_B.fragment.menu.FindKaraokeRoomViewFragment;
import kr.tj.tjsmartplay_B.fragment.menu.ITabManager;
import kr.tj.tjsmartplay_B.fragment.menu.LoveSongFragment;
import kr.tj.tjsmartplay_B.fragment.menu.MainMenuFragment;
import kr.tj.tjsmartplay_B.fragment.menu.MovieFragment;
import kr.tj.tjsmartplay_B.fragment.menu.MultiMediaFragment;
import kr.tj.tjsmartplay_B.fragment.menu.NewSongFragment;
import kr.tj.tjsmartplay_B.fragment.menu.PopularSongNewFragment;
import kr.tj.tjsmartplay_B.fragment.menu.RecordingFragment;
import kr.tj.tjsmartplay_B.fragment.menu.SongBookFragment;
import kr.tj.tjsmartplay_B.fragment.menu.SongSearchFragment;
import kr.tj.tjsmartplay_B.fragment.menu.ThemeBMedelyFragment;
import kr.tj.tjsmartplay_B.fragment.menu.ThemeChildSongFragment;
import kr.tj.tjsmartplay_B.fragment.menu.ThemeExpSongFragment;
import kr.tj.tjsmartplay_B.fragment.menu.ThemeGenreFragment;
import kr.tj.tjsmartplay_B.fragment.menu.ThemeHotSongFragment;
import kr.tj.tjsmartplay_B.fragment.menu.ThemeMRFragment;
import kr.tj.tjsmartplay_B.fragment.menu.ThemeMenuFragment;
import kr.tj.tjsmartplay_B.fragment.menu.ThemeThemeSongFragment;
import kr.tj.tjsmartplay_B.fragment.menu.ThemeTjloveFragment;
import kr.tj.tjsmartplay_B.fragment.menu.ThemeVMedelyFragment;
import kr.tj.tjsmartplay_B.fragment.menu.TutorialFragment;
import kr.tj.tjsmartplay_B.net.MsgManager;
import kr.tj.tjsmartplay_B.net.TJWifiManager;
import kr.tj.tjsmartplay_B.net.WifiP2pManagerService;
import kr.tj.tjsmartplay_B.nfc.NFCTagManager;
import kr.tj.tjsmartplay_B.webcom.HttpDownloadUtility;
import kr.tj.tjsmartplay_B.webcom.IHttpDownloadCallBack;
import kr.tj.tjsmartplay_B.webcom.WebComManager;

/**
 * Methods such as connectMode, disconnectKaraoke, requestToKaraoke, cancelFileThread,
 * getNetStatus, setNetStatus and the field _panelLayout are not declared here, so they are
 * inherited through SlidingMenuActivity. The receiverFromService and receiverFromSocket overrides
 * below are where this class hooks into that inherited event flow.
 */
public class MainActivity extends SlidingMenuActivity {

    private static final String TAG = "MainActivity";

    //NFC 및 QR관련 Layout
    private NfcAdapter _adapter;
    /**
     * The pending intent relaunches this same activity as single-top, so a tag sent by foreground
     * dispatch reaches onNewIntent in the running instance and no second instance is created.
     * _adapter is null on devices without NFC, and every NFC call below checks it first.
     */
    private PendingIntent _nfcPendingIntent;

    /**
     * Holds a tag's connection info when the user has agreed to switch to a different SSID. The
     * current link is torn down first. The disconnect report (receiverFromService type 3) then
     * uses this value to reconnect and sets it back to null, so the switch happens once.
     */
    ConnectionInfoData _newConInfoData;
    /**
     * Kept as a field so that a second retry prompt is not stacked on an open one, and so that a
     * newly read NFC tag can dismiss it before it starts its own connection.
     */
    CustomAlertDialog _retryConDialog;
    /**
     * True from onStop until the next onStart. While it is true, the code skips dialogs or falls
     * back to toasts, because committing a DialogFragment after the state has been saved throws
     * IllegalStateException.
     */
    private boolean _saveInstanceState;
    /**
     * The activity itself. The download thread's handler uses it to look up the phone number.
     */
    Context _context;
    //Layout


    private ImageButton _btn_downicon;
    /**
     * The animation that currently runs on the download icon. showDownIcon stops it before it
     * replaces it, and closeDownIcon stops it, so two animations are never left running.
     */
    AnimationDrawable _ani;


    private ImageButton _btn_sliding;
    private ImageButton _btnmenu_songsearch;
    private Button _btn_title;
    Vibrator _vibrator;
    /**
     * The menu fragment that setCurrentMenu registered. Both receivers call it without a null
     * check, so it must be set before the first service or socket event arrives.
     */
    private AbsMenuBaseFragment _currentMenu = null;

    /**
     * The last dialog opened by selectPopMenu. Events go to it only while isAdded() is true, so a
     * dismissed dialog that is still referenced here gets nothing.
     */
    private AbsMenuBaseDialogFragment _currentMenuDialog = null;
    /**
     * The phone or email input dialog opened by selectMiniDialog. It is dismissed on disconnect
     * and when the device reports event state 0.
     */
    private AbsMiniRemoconDialogFragment _currentMiniDialog = null;
    /**
     * Only the "0" path of checknfc reads this flag. The "1" path, which is used when the connect
     * dialog is involved, asks every time NFC is off.
     */
    private boolean _nfcCancelEnable = false;  //NFC 기능 Disable 일경우 계속 물어보지 않기 위한 여부

    /**
     * The shared progress bar for socket transfers and movie downloads. It is keyed by command
     * code, or by the _web methods for HTTP downloads.
     */
    CustomProgressBar _customProgressBar;

    /**
     * Created in onCreate with mode 0 so that isShowing() can be called safely before any
     * connection attempt. Later, each show creates a new instance with mode 0 (manual) or 1 (NFC).
     */
    CustomBanConncetDialog _banConnectDialog;

    int _tabval = 0;

    MenuList _menuList;

    /**
     * onActivityResult responds only to results that carry this request code, by starting the
     * intent that was returned.
     */
    public static final int REQUEST_CODE_MY_PICK = 1065;

    private Button _img_connection;
    LinearLayout _connetion_background;

    /**
     * Set when the user leaves for system settings from the Wi-Fi prompt. Above API 28, onResume
     * reads it on return to open the connect dialog once Wi-Fi is on. It is cleared when the
     * dialog opens or when the prompt is closed.
     */
    private boolean _wifipopup_startbancon = false;

    /**
     * One reusable toast. showCustomToast cancels it 800 ms after each show.
     */
    CustomToast _ct = null;

    /**
     * The only Wi-Fi prompt instance. Every show path dismisses a non-null one before it creates
     * the next, so at most one prompt is on screen.
     */
    WifiInfoDialog dialog_wifiinfo = null;

    /**
     * Timing shared by socket transfers and movie downloads. The start time is set when a transfer
     * reports its size, and the end time is set when a send or receive of 6100/7110 finishes. The
     * elapsed whole seconds are the difference divided by 1000, so a start of 10,000 ms and an end
     * of 25,500 ms gives 15 seconds, with the fraction dropped.
     */
    long intervalInMilliseconds = 0;
    long startMilliseconds = 0;
    long endMilliseconds = 0;
    long maxsize = 0;

    /**
     * Filled by checkgps on API 26 and above. isGPSEnabled holds the last result of the provider
     * check.
     */
    private LocationManager locationMangaer = null;
    private LocationListener locationListener = null;
    private boolean isGPSEnabled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is starting and its state is not saved, so dialogs can be shown.
        _saveInstanceState = false;

        _context = this;

        ActivityManager mngr = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);

        // Logs the base and top activity of each task returned, for diagnostics only. Nothing here
        // depends on the result.
        List<ActivityManager.RunningTaskInfo> taskList = mngr.getRunningTasks(Integer.MAX_VALUE);

        for(ActivityManager.RunningTaskInfo task : taskList)
        {
            TjLog.d(TAG , "base:" + task.baseActivity.getClassName());
            TjLog.d(TAG , "Top:" +  task.topActivity.getClassName());

        }

        _vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);

        _btn_sliding = (ImageButton)findViewById(R.id.btn_sliding);
        _btn_title = (Button)findViewById(R.id.btn_title);
        _ct = new CustomToast(this);
        // Sets a fixed title that setCurrentMenu replaces with the title of each menu.
        _btn_title.setText("Acme노래방(노래방용)");

        _connetion_background = (LinearLayout)findViewById(R.id.connetion_background);
        _img_connection = (Button)findViewById(R.id.img_connection);
        // Vibrates briefly, then showConnectDialog either starts a connection, when every link is
        // off, or offers to disconnect.
        _img_connection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showvibrator();
                showConnectDialog();
            }
        });


        _btnmenu_songsearch = (ImageButton)findViewById(R.id.btnmenu_songsearch);
        // Passes istoplevel false, so if search is already the current menu the call only syncs
        // its tab to 0 and does not rebuild the fragment.
        _btnmenu_songsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectMenu(false, MenuList.SONGSEARCH, 0);
            }
        });

        _btn_downicon = (ImageButton)findViewById(R.id.btn_downicon);
        // Brings back the progress bar, which the user may have closed while a transfer was still
        // running.
        _btn_downicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressbar();
            }
        });

        _banConnectDialog = new CustomBanConncetDialog(this, 0);

        _customProgressBar = (CustomProgressBar)findViewById(R.id.commonprogressbar);
        // The progress bar's own cancel buttons report through _progClickListener.
        // firstcloseProgress keeps it hidden until a transfer starts.
        _customProgressBar.setOnClickListener(_progClickListener);
        _customProgressBar.firstcloseProgress();

        _adapter = NfcAdapter.getDefaultAdapter(this);
        Intent iNFC = new Intent(this, MainActivity.class);
        iNFC.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Foreground dispatch needs a mutable PendingIntent so that the system can add the tag
        // extras, and newer platform levels require the mutability flag to be stated explicitly.
        _nfcPendingIntent = PendingIntent.getActivity(this, 0, iNFC, PendingIntent.FLAG_MUTABLE);

        // May show the location prompt at start-up. The result is ignored here and is checked
        // again before each connection.
        checkgps();

        // Puts in the sliding menu and the first content fragment. This must come after the views
        // are looked up, because selectMenu touches the progress bar and the sliding panel.
        initViewInfo();

        initPopupInfo();

        // From API 29 on, the packet layer stores files under the app's private data directory.
        // This matches the path the movie download uses on the same API levels.
        if (Build.VERSION.SDK_INT >= 29) {
            FilePacketConstants.setNewAppPath((_context.getDataDir().toString()));
        }
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        TjLog.d(TAG,"onNewIntent");
        if (intent != null) {
            processTag(intent);
        }
    }



    @Override
    protected void onPause() {
        // Foreground dispatch has to be turned off before the activity leaves the foreground.
        // onResume turns it on again through checknfc.
        super.onPause();
        TjLog.d(TAG, "onPause");
        if (_adapter != null) {
            _adapter.disableForegroundDispatch(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        TjLog.d(TAG, "onResume");
        // With the connect dialog open, "1" asks to turn on NFC every time. Otherwise "0" asks
        // only until the user cancels once. Either call also turns foreground dispatch back on.
        if (_banConnectDialog.isShowing()) {
            checknfc("1");
        } else {
            checknfc("0");
        }

        // Above API 28, this handles the return from system settings after the Wi-Fi prompt. If
        // Wi-Fi is now on, a fresh manual connect dialog opens. If not, the prompt is shown again,
        // and any older instance is replaced.
        if( Build.VERSION.SDK_INT > 28 ) {
            if (_wifipopup_startbancon == true) {
                TJWifiManager wifimger = new TJWifiManager(MainActivity.this);
                if (wifimger.isOnlyWifiEnabled() == true) {
                    _wifipopup_startbancon = false;
                    _banConnectDialog = new CustomBanConncetDialog(MainActivity.this, 0);
                    _banConnectDialog.showDialog();
                    checknfc("1");
                }  else {
                    TjLog.d("#################### wifi is disabled");
                    if( dialog_wifiinfo  == null) {
                        dialog_wifiinfo = new WifiInfoDialog(new WifiInfoDialog.CallBackListener() {
                            @Override
                            public void onClick(View v, int tag) {
                                int id = v.getId();
                                // Confirm sets the reference to null, opens system settings and
                                // sets the flag, so that the next onResume tries again.
                                if (id == R.id.btn_wifiinfo_confirm) {
                                    dialog_wifiinfo.dismiss();
                                    dialog_wifiinfo = null;
                                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                    startActivity(intent);
                                    _wifipopup_startbancon = true;
                                } else if (id == R.id.btn_wifiinfo_close) {
                                    // Close keeps the reference, so the next show takes the branch
                                    // that dismisses it and builds a new one. Clearing the flag
                                    // stops onResume from asking again.
                                    dialog_wifiinfo.dismiss();
                                    _wifipopup_startbancon = false;
                                }
                            }
                        }, 0);
                        dialog_wifiinfo.show(getSupportFragmentManager(), "start");
                    } else {
                        dialog_wifiinfo.dismiss();
                        dialog_wifiinfo = new WifiInfoDialog(new WifiInfoDialog.CallBackListener() {
                            @Override
                            public void onClick(View v, int tag) {
                                int id = v.getId();
                                if (id == R.id.btn_wifiinfo_confirm) {
                                    dialog_wifiinfo.dismiss();
                                    dialog_wifiinfo = null;
                                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                    startActivity(intent);
                                    _wifipopup_startbancon = true;
                                } else if (id == R.id.btn_wifiinfo_close) {
                                    dialog_wifiinfo.dismiss();
                                    _wifipopup_startbancon = false;
                                }
                            }
                        }, 0);
                        dialog_wifiinfo.show(getSupportFragmentManager(), "start");
                    }
                }
            }
        }
    }

    @Override
    protected void onStop() {
        TjLog.d(TAG, "onStop");
        // The flag is set before super.onStop, so any callback that runs during the stop already
        // sees the state as saved.
        _saveInstanceState = true;
        super.onStop();
    }

    @Override
    protected void onStart() {
        TjLog.d(TAG, "onStart");
        // Cleared before super.onStart, so dialogs can be shown again from the start.
        _saveInstanceState = false;
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Stops a running movie download so that it does not post to a destroyed activity, then
        // sets the movie download flag in GlobalVar.
        if (_downMovieThread != null && _downMovieThread.isAlive()) {
            _downMovieThread.downStop();
        }
        GlobalVar.getInstance().set_moviedownflag(true);
        super.onDestroy();
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        TjLog.d("onSaveInstanceState : ", "test");
    }

    @Override
    public void onBackPressed() {
        // Back is handled in this order: close the open sliding pane, then hide a visible progress
        // bar, then offer to quit when nothing is on the back stack, and otherwise pop one entry.
        if (_panelLayout.isOpen()) {
            _panelLayout.closePane();
        } else {
            if (_customProgressBar.isShow()) {
                closeProgressbar();
            } else if (getSupportFragmentManager().getBackStackEntryCount() <= 0) {
                String msg = getResources().getString(R.string.strmsgbox_common_app_finish);

                CustomAlertDialog dialog = new CustomAlertDialog(new CustomAlertDialog.CallBackListener() {
                    @Override
                    public void onClick(View v, CustomAlertDialog.AlertOption op) {
                        // The right button disconnects from the device before the activity
                        // finishes. Cancel only closes the dialog.
                        if (v.getId() == R.id.commonpopup_rightbtn) {
                            disconnectKaraoke();
                            finish();
                        }
                    }
                }, CustomAlertDialog.AlertOption.NONE);
                if (!dialog.isVisible()) {
                    dialog.setLeftBtn(View.VISIBLE, getResources().getString(R.string.strmsgbox_common_cancel));
                    dialog.setMidBtn(View.GONE, "");
                    dialog.setRightBtn(View.VISIBLE, getResources().getString(R.string.strmsgbox_common_close));
                    dialog.setMsgText(msg);
                    dialog.setCancelable(false);
                    dialog.show(getSupportFragmentManager(), TAG);
                }
            } else {
                // Popping the last entry brings back the MAIN fragment, which was added without a
                // back-stack entry. MAIN's tutorial check runs here, with the same dialog type
                // that selectMenu uses for MAIN.
                if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                    showTutorialDialog(MenuList.MAIN.name(), 6);
                }

                super.onBackPressed();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result with this request code and a named component is started as it was returned, and
        // the flattened component name is reported as the event label. Results without a component
        // are ignored.
        if (requestCode == REQUEST_CODE_MY_PICK) {
            if (data != null) {
                if (data.getComponent() != null && !TextUtils.isEmpty(data.getComponent().flattenToShortString())) {
                    String selPackage = data.getComponent().flattenToShortString();

                    startActivity(data);

                    sendGoogleTackerEvent("반주기연동 기능 사용빈도", "녹음곡_공유", selPackage, 0);
                }
            }
        }
    }

    /**
     * Each cancel button maps to the transfer code it stops: record to 6100, MP3 to 7110 and image
     * to 7220, all through the socket layer's cancelFileThread. The movie button stops the HTTP
     * download thread.
     */
    View.OnClickListener _progClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btnprog_record_btn) {
                cancelFileThread(6100);
            } else if (id == R.id.btnprog_mp3_btn) {
                cancelFileThread(7110);
            } else if (id == R.id.btnprog_image_btn) {
                cancelFileThread(7220);
            } else if (id == R.id.btnprog_movie_btn) {
                cancelMovieFile();
            }
        }
    };

    @Override
    protected void receiverFromService(int type, Object data) {
        super.receiverFromService(type, data);

        if (_banConnectDialog.isShowing()) {
            // While the dialog is showing, every service event type must carry an Integer, or this
            // cast throws.
            _banConnectDialog.receiverFromService(type, (Integer) data);
        }

        int code;
        switch (type) {
            case 0:
                int codevalue = (Integer) data;
                // Value 1 resets everything tied to the link: device info, the tag-in-progress
                // flag, the icon, the progress bar and an open mini dialog. It then falls through
                // to forwarding.
                if (codevalue == 1) {
                    _currentbanconnectflag = false;
                    GlobalVar.getInstance().set_banjugiInfo(null);
                    GlobalVar.getInstance().set_ingNfcTag(false);
                    connectIcon(false);
                    if (_customProgressBar.isShow()) {
                        closeProgressbar();
                    }
                    _customProgressBar.setProgressInit();

                    if (_currentMiniDialog != null && _currentMiniDialog.isAdded()) {
                        _currentMiniDialog.dismiss();
                    }
                } else if (codevalue == 3) {
                    closeWifiP2p();
                    Toast.makeText(MainActivity.this, getResources().getString(R.string.strtoast_common_wifip2p_conn_off), Toast.LENGTH_SHORT).show();
                    setNetStatus(1);
                    return;
                } else if (codevalue == 6) {
                    // Value 6 starts the handshake by sending request 3000 with the phone number
                    // and the Wi-Fi P2P MAC. The replies continue in receiverFromSocket type 102.
                    ReqDeviceInfo info = new ReqDeviceInfo(NetworkUtil.getPhonNumber(this), GlobalVar.getInstance().get_wifiP2pMac());
                    requestToKaraoke(0, 3000, info);
                }
                _currentMenu.recieveFromService(type, data);
                //팝업이 같이 떠 있을 경우...
                if (_currentMenuDialog != null && _currentMenuDialog.isAdded()) {
                    _currentMenuDialog.recieveFromService(type, data);
                }
                break;
            case 3:
                code = (Integer) data;
                if (code == 7) {
                    // Code 7 gets a modal notice while dialogs are allowed. After onStop the same
                    // message is shown as a toast, because the dialog could not be committed.
                    if (_saveInstanceState == false) {
                        CustomAlertDialog dialog = new CustomAlertDialog(new CustomAlertDialog.CallBackListener() {
                            @Override
                            public void onClick(View v, CustomAlertDialog.AlertOption op) {
                            }
                        }, null);
                        dialog.setMidBtn(View.GONE, "");
                        dialog.setLeftBtn(View.GONE, "");
                        dialog.setRightBtn(View.VISIBLE, getResources().getString(R.string.strmsgbox_common_confirm));

                        String errorMsg = MsgManager.getWifiServiceToActivityMsg(code, getResources());

                        dialog.setMsgText(errorMsg);
                        dialog.setCancelable(false);
                        dialog.show(getSupportFragmentManager(), "checkDisconnectReason");
                    } else {
                        String errorMsg = MsgManager.getWifiServiceToActivityMsg(code, getResources());

                        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
                    }

                } else{
                    // Every other disconnect code is shown as a toast and reported as a tracker
                    // event, with the message as its label.
                    String errorMsg = MsgManager.getWifiServiceToActivityMsg(code, getResources());

                    sendGoogleTackerEvent("반주기 연결", "연결끊김", errorMsg, 0);

                    Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
                }

                // All disconnect codes clear the link state. Then the menu gets (0, 1), the same
                // signal as a status-1 event, so fragments handle both kinds of disconnect the
                // same way.
                GlobalVar.getInstance().set_banjugiInfo(null);
                GlobalVar.getInstance().set_ingNfcTag(false);
                connectIcon(false);
                _currentMenu.recieveFromService(0, 1);

                // This completes a switch of device. A tag for another SSID stored its data in
                // alertanswer and called disconnectKaraoke, and this report now reconnects with a
                // copy of that data. For example, with SSID A connected, reading a tag for SSID B
                // goes: confirm, disconnect, this branch, connectMode(B).
                if (_newConInfoData != null) {
                    GlobalVar.getInstance().set_connectionInfo(new ConnectionInfoData(_newConInfoData));
                    GlobalVar.getInstance().set_ingNfcTag(true);
                    connectMode(_newConInfoData);
                    showBanConnectDialogNFC();

                    _newConInfoData = null;
                }
                break;
            case 1:
                code = (Integer) data;

                // A failed connection clears the same state as a disconnect. Only the message
                // differs.
                GlobalVar.getInstance().set_banjugiInfo(null);
                GlobalVar.getInstance().set_ingNfcTag(false);
                connectIcon(false);

                if (code == 15) {
                    Toast.makeText(this, getResources().getString(R.string.strmsgbox_common_macaddress_isemptytoast), Toast.LENGTH_SHORT).show();
                } else {
                    // Codes 17, 9 and 4 offer a retry with the stored connection info. Any other
                    // code gets a toast worded by MsgManager.
                    if (code == 17) {

                        showRetryConDialog(getResources().getString(R.string.strmsgbox_common_wifiP2p_connection_err));
                    } else if (code == 9) {

                        showRetryConDialog(getResources().getString(R.string.strmsgbox_common_wifiP2p_connection_timeout));

                    } else if (code == 4) {
                        showRetryConDialog(getResources().getString(R.string.strmsgbox_common_wifiP2p_not_peer));
                    } else {
                        String errorMsg = MsgManager.getWifiExceptionMsg(code, getResources());
                        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                }
                _currentMenu.recieveFromService(0, 1);
                break;
            case 4:
                //팝업이 같이 떠 있을 경우...
                if (_currentMenuDialog != null && _currentMenuDialog.isAdded()) {
                    _currentMenuDialog.recieveFromService(type, data);
                }
                break;
        }
    }

    @Override
    protected void receiverFromSocket(int type, AbsSocketClientManager.CallBackData data) {
        super.receiverFromSocket(type, data);

        int cmd = data.get_cmd();
        int code = data.get_subCode();

        switch (type) {
            case 100:
                // Any non-zero sub-code for 6100, 7110 or 7220 stops the icon, makes sure the bar
                // is visible and marks that command as failed. Zero closes the bar. The three
                // blocks differ only in the tracker event, and 7220 sends none.
                if (cmd == 6100) {
                    if (code != 0) {
                        closeDownIcon();
                        if (!_customProgressBar.isShow()) {
                            showProgressbar();
                        }
                        _customProgressBar.setProgressEndErr(cmd);
                        sendGoogleTackerEvent("파일 송수신 속도", "파일 수신 실패", CodeMsgManager.getSocketErrorMsg(code), 0);
                    } else {
                        closeDownIcon();
                        if (_customProgressBar.isShow()) {
                            closeProgressbar();
                        }
                    }
                } else if (cmd == 7110) {
                    if (code != 0) {
                        closeDownIcon();
                        if (!_customProgressBar.isShow()) {
                            showProgressbar();
                        }
                        _customProgressBar.setProgressEndErr(cmd);
                        sendGoogleTackerEvent("파일 송수신 속도", "파일 송신 실패", CodeMsgManager.getSocketErrorMsg(code), 0);
                    } else {
                        closeDownIcon();
                        if (_customProgressBar.isShow()) {
                            closeProgressbar();
                        }
                    }
                } else if (cmd == 7220) {
                    if (code != 0) {
                        closeDownIcon();
                        if (!_customProgressBar.isShow()) {
                            showProgressbar();
                        }
                        _customProgressBar.setProgressEndErr(cmd);
                    } else {
                        closeDownIcon();
                        if (_customProgressBar.isShow()) {
                            closeProgressbar();
                        }
                    }
                } else if (cmd == 3200) {
                    Toast.makeText(this, getResources().getString(R.string.strtoast_common_songdb_down_err), Toast.LENGTH_LONG).show();
                    disconnectKaraoke();
                }
                _currentMenu.recieveFromSocket(type, data);
                break;
            case 102:
                // Sub-code 1 is a successful reply. 3000 and 3100 continue the handshake that
                // began with service value 6.
                if (code == 1) {
                    switch (cmd) {
                        case 3000: {
                            // The reply to 3000 carries the color code in a single byte.
                            // setBackColor later paints the connection area from it, and request
                            // 3100 follows.
                            byte value = (Byte) data.get_data();
                            GlobalVar.getInstance().set_colorCode(value);
                            requestToKaraoke(0, 3100);
                            break;
                        }
                        case 3100: {
                            // Stores the device info from reply 3100, then asks for 3200 with a
                            // single (0, 0) entry. The progress of that request is hidden from the
                            // bar, and its sub-code 10 marks the connection as complete.
                            ResBanjugiInfo resdata = (ResBanjugiInfo) data.get_data();
                            BanjugiInfoData bandata = new BanjugiInfoData(resdata);

                            GlobalVar.getInstance().set_banjugiInfo(bandata);

                            List<SongDBList.ReqSongDb> list = new ArrayList<SongDBList.ReqSongDb>();
                            list.add(new SongDBList.ReqSongDb((byte) 0, 0));

                            requestToKaraoke(1, 3200, new SongDBList(list));
                            break;
                        }
                        case 4000: {
                            // For 4000 the data is an int count, shown in the reserve message. The
                            // user data, if set, is the key that was sent, wrapped in a
                            // SocketUserObjectData.
                            int reservecnt = (Integer) data.get_data();
                            SocketUserObjectData rdata = (SocketUserObjectData) data.get_userData();

                            if (rdata != null) {
                                RemoconPackageUserData userdata = (RemoconPackageUserData) rdata.get_userData();
                                TjLog.d("REQ_REMOCON_PACKAGE VAL:", String.valueOf(userdata.get_value()));
                                TjLog.d("REQ_REMOCON_PACKAGE KEY:", String.valueOf(userdata.get_keyType()));
                                // Keys 1200, 1100 and 1110 also save the song number into the
                                // local play list.
                                if (userdata.get_keyType() == 1200 || userdata.get_keyType() == 1100 || userdata.get_keyType() == 1110) {
                                    commonquery cm = new commonquery(this);
                                    int songno = userdata.get_value();
                                    cm.insertPlayList(String.valueOf(songno));
                                }

                                // Keys 1100 and 1110 get a two-line toast that includes the count.
                                // Other keys show only the number and the key text. For example,
                                // value 123 with key 1100 and a count of 3 gives "123 " plus the
                                // reserve text, then a newline, then the count string with 3 put
                                // in.
                                if (userdata.get_keyType() != 1100 && userdata.get_keyType() != 1110) {
                                    String strmessage = userdata.get_value() + " " + getRemoconPackToastMsg(userdata.get_keyType());
                                    showCustomToast(strmessage);
                                } else {
                                    String strmessage = String.format("%d %s", userdata.get_value(), getRemoconPackToastMsg(userdata.get_keyType())) + "\n" + String.format(getResources().getString(R.string.strtoast_common_reserve_cnt), reservecnt);
                                    showCustomToast(strmessage);
                                }


                                if (_currentMenuDialog != null && _currentMenuDialog.isAdded()) {
                                    _currentMenuDialog.recieveFromSocket(type, data);
                                }
                            }

                            _currentMenu.recieveFromSocket(type, data);
                            break;
                        }
                        case 4110: {
                            // Compares the answered byte with the byte that was requested. A match
                            // opens the mini dialog for that type (1 phone, 2 email). A mismatch
                            // toasts that the requested input is not available.
                            byte value = (Byte) data.get_data();
                            byte reqvalue = (Byte) ((SocketUserObjectData) data.get_userData()).get_userData();
                            if (value == reqvalue) {
                                selectMiniDialog(value);
                            } else if (reqvalue == 2) {
                                Toast.makeText(this, getResources().getString(R.string.strtoast_common_input_email_impossible), Toast.LENGTH_SHORT).show();
                            } else if (reqvalue == 1) {
                                Toast.makeText(this, getResources().getString(R.string.strtoast_common_input_phone_impossible), Toast.LENGTH_SHORT).show();
                            }
                            break;
                        }
                        case 4120: {
                            ResDispEvent edata = (ResDispEvent) data.get_data();
                            // Event state 0 closes an open mini dialog. Any other state toasts by
                            // event code, and codes other than 1 and 2 are ignored.
                            if (edata.get_eventState() == 0) {
                                if (_currentMiniDialog != null && _currentMiniDialog.isAdded()) {
                                    _currentMiniDialog.dismiss();
                                }
                            } else {
                                byte eventCode = edata.get_eventCode();
                                if (eventCode == 1) {
                                    Toast.makeText(this, getResources().getString(R.string.strtoast_common_input_rec_phone), Toast.LENGTH_SHORT).show();
                                } else if (eventCode == 2) {
                                    Toast.makeText(this, getResources().getString(R.string.strtoast_common_input_rec_email), Toast.LENGTH_SHORT).show();
                                }
                            }
                            break;
                        }
                        default:
                            _currentMenu.recieveFromSocket(type, data);

                            //팝업이 같이 떠 있을 경우...
                            if (_currentMenuDialog != null && _currentMenuDialog.isAdded()) {
                                _currentMenuDialog.recieveFromSocket(type, data);
                            }
                            break;
                    }
                } else if (code == 9) {
                    int errorcode = (Integer) data.get_data();
                    if (errorcode != 100) {
                        Toast.makeText(this, CodeMsgManager.getCommonMsg(errorcode), Toast.LENGTH_SHORT).show();
                    }

                    switch (cmd) {
                        case 3000:
                            break;
                        case 3200:
                            disconnectKaraoke();
                            break;
                        case 4000: {
                            // With code 100, request 4000 shows the key toast and saves to the
                            // play list as on success, without the count line.
                            if (errorcode == 100) {
                                SocketUserObjectData rdata = (SocketUserObjectData) data.get_userData();
                                if (rdata != null) {
                                    RemoconPackageUserData userdata = (RemoconPackageUserData) rdata.get_userData();
                                    TjLog.d("REQ_REMOCON_PACKAGE VAL:", String.valueOf(userdata.get_value()));
                                    TjLog.d("REQ_REMOCON_PACKAGE KEY:", String.valueOf(userdata.get_keyType()));
                                    if (userdata.get_keyType() == 1200 || userdata.get_keyType() == 1100 || userdata.get_keyType() == 1110) {
                                        commonquery cm = new commonquery(this);
                                        int songno = userdata.get_value();
                                        cm.insertPlayList(String.valueOf(songno));
                                    }
                                    String strmessage = userdata.get_value() + " " + getRemoconPackToastMsg(userdata.get_keyType());
                                    showCustomToast(strmessage);

                                    if (_currentMenuDialog != null && _currentMenuDialog.isAdded()) {
                                        _currentMenuDialog.recieveFromSocket(type, data);
                                    }
                                }
                            }
                            _currentMenu.recieveFromSocket(type, data);
                            break;
                        }
                        case 7130: {
                            if (errorcode == 100) {
                                SocketUserObjectData rdata = (SocketUserObjectData) data.get_userData();
                                if (rdata != null) {
                                    // Here the user data is the int that getPlayToastMsg maps to
                                    // start, stop or pause text. A value that is not mapped gets
                                    // the move-error text.
                                    int songno = (Integer) rdata.get_userData();

                                    String strmessage = getResources().getString(R.string.strtoast_common_text_mp3) + getPlayToastMsg(songno);

                                    showCustomToast(strmessage);
                                }
                            }
                            _currentMenu.recieveFromSocket(type, data);
                            break;
                        }
                        case 7260: {
                            if (errorcode == 100) {
                                SocketUserObjectData rdata = (SocketUserObjectData) data.get_userData();
                                if (rdata != null) {
                                    int songno = (Integer) rdata.get_userData();

                                    String strmessage = getResources().getString(R.string.strtoast_common_text_myphoto) + getPlayToastMsg(songno);

                                    showCustomToast(strmessage);
                                }
                            }
                            _currentMenu.recieveFromSocket(type, data);
                            break;
                        }
                        default:
                            //팝업이 같이 떠 있을 경우...
                            if (_currentMenuDialog != null && _currentMenuDialog.isAdded()) {
                                _currentMenuDialog.recieveFromSocket(type, data);
                            }
                            _currentMenu.recieveFromSocket(type, data);
                            break;
                    }
                } else if (code == 3) {
                    switch (cmd) {
                        case 4100: {
                            int errorcode = (Integer) data.get_data();
                            if (errorcode == 4131) {
                                Toast.makeText(this, getResources().getString(R.string.strtoast_common_rsp_4100_code_not_input_email), Toast.LENGTH_SHORT).show();
                            } else if (errorcode == 4130) {
                                Toast.makeText(this, getResources().getString(R.string.strtoast_common_rsp_4100_code_not_input_phoneno), Toast.LENGTH_SHORT).show();
                            }
                            break;
                        }
                        case 4130: {
                            int errorcode = (Integer) data.get_data();
                            if (errorcode == 4130) {
                                Toast.makeText(this, getResources().getString(R.string.strtoast_common_rsp_4130_code_already_phone), Toast.LENGTH_SHORT).show();
                            } else if (errorcode == 4134) {
                                Toast.makeText(this, getResources().getString(R.string.strtoast_common_rsp_4130_code_already_complete), Toast.LENGTH_SHORT).show();
                            }
                            break;
                        }
                        case 4131: {
                            int errorcode = (Integer) data.get_data();
                            if (errorcode == 4131) {
                                Toast.makeText(this, getResources().getString(R.string.strtoast_common_rsp_4131_code_already_email), Toast.LENGTH_SHORT).show();
                            } else if (errorcode == 4134) {
                                Toast.makeText(this, getResources().getString(R.string.strtoast_common_rsp_4131_code_already_complete), Toast.LENGTH_SHORT).show();
                            }
                            break;
                        }
                        default:
                            TjLog.d(TAG, "code:" + (Integer) data.get_data());
                            _currentMenu.recieveFromSocket(type, data);

                            if (_currentMenuDialog != null && _currentMenuDialog.isAdded()) {
                                _currentMenuDialog.recieveFromSocket(type, data);
                            }
                            break;
                    }
                }
                break;
            case 104:
            case 105:
                // The progress sub-codes arrive in order: 1 total, 2 size of a file and start of
                // timing, 3 progress, 4 end of one file, and 10 all done. Request 3200 is kept out
                // of the progress bar, and only its sub-code 10 acts.
                switch (code) {
                    case 1:
                        if (cmd != 3200) {
                            int endvalue = (Integer) data.get_data();

                            _customProgressBar.setTotal(cmd, endvalue);
                            _customProgressBar.showProgress(true);
                            showDownIcon();
                            // A new transfer resets the timing, so a sub-code 4 without a matching
                            // 2 reports nothing.
                            intervalInMilliseconds = 0;
                            startMilliseconds = 0;
                            endMilliseconds = 0;
                        }
                        break;
                    case 2:
                        if (cmd != 3200) {
                            if (_customProgressBar != null) {
                                ProcessingFileInfo maxdata = (ProcessingFileInfo) data.get_data();

                                _customProgressBar.setMax(cmd, maxdata);

                                startMilliseconds = System.currentTimeMillis();
                                // The size is saved for the speed event. A size of 0 later stops
                                // the speed from being reported.
                                maxsize = maxdata.get_myTotalSize();
                            }
                        }
                        break;
                    case 3:
                        if (cmd != 3200) {
                            if (_customProgressBar != null) {
                                ProcessingFileInfo progressdata = (ProcessingFileInfo) data.get_data();

                                _customProgressBar.setProgress(cmd, progressdata);
                            }
                        }
                        break;
                    case 4:
                        if (cmd == 6100) {
                            // Only receive 6100 and send 7110 report speed, and only when a start
                            // time and a size were recorded. For example, a start of 1,000,000 ms,
                            // an end of 1,004,999 ms and a size of 5,000,000 bytes gives 4 seconds
                            // and the size string from Utilities.
                            if (startMilliseconds != 0 && maxsize != 0) {
                                endMilliseconds = System.currentTimeMillis();
                                long time = endMilliseconds - startMilliseconds;
                                intervalInMilliseconds = time / 1000;
                                sendGoogleTackerEvent("파일 송수신 속도", "파일 수신 성공", Utilities.convertToStringRepresentation(maxsize), intervalInMilliseconds);
                                intervalInMilliseconds = 0;
                                startMilliseconds = 0;
                                endMilliseconds = 0;
                            }
                        } else if (cmd == 7110 && startMilliseconds != 0 && maxsize != 0) {
                            endMilliseconds = System.currentTimeMillis();
                            long time = endMilliseconds - startMilliseconds;
                            intervalInMilliseconds = time / 1000;
                            sendGoogleTackerEvent("파일 송수신 속도", "파일 송신 성공", Utilities.convertToStringRepresentation(maxsize), intervalInMilliseconds);
                            intervalInMilliseconds = 0;
                            startMilliseconds = 0;
                            endMilliseconds = 0;
                        }
                        break;
                    case 10:
                        // The finished 3200 download completes the connection. It lights the icon
                        // and sets the net status to 7. Other commands show the bar in its
                        // finished state.
                        if (cmd == 3200) {
                            connectIcon(true);
                            setNetStatus(7);
                            Toast.makeText(this, getResources().getString(R.string.strtoast_common_banconnect_complete), Toast.LENGTH_LONG).show();
                        } else {
                            closeDownIcon();
                            if (!_customProgressBar.isShow()) {
                                showProgressbar();
                            }
                            _customProgressBar.setProgressEnd(cmd);
                        }
                        break;
                }
                _currentMenu.recieveFromSocket(type, data);
                break;
        }
    }

    @Override
    public void refreshAfterComCheck(int type) {
        if (type == 2000) {
            showBanConnectDialog();
        }
    }

    private void showRetryConDialog(String msg) {
        // Does nothing when a retry prompt is already added or when the state is saved. In both
        // cases the message is dropped.
        if (_retryConDialog != null && _retryConDialog.isAdded()) {
            return;
        }
        if (_saveInstanceState) {
            return;
        }

        _retryConDialog = new CustomAlertDialog(new CustomAlertDialog.CallBackListener() {
            @Override
            public void onClick(View v, CustomAlertDialog.AlertOption op) {
                // Retries with whatever connection info GlobalVar still holds, through the same
                // path that an NFC tag uses.
                if (v.getId() == R.id.commonpopup_rightbtn) {
                    ConnectionInfoData conInfo = GlobalVar.getInstance().get_connectionInfo();
                    GlobalVar.getInstance().set_ingNfcTag(true);
                    connectMode(conInfo);
                    showBanConnectDialogNFC();
                }
            }
        }, null);
        _retryConDialog.setLeftBtn(View.VISIBLE, getResources().getString(R.string.strmsgbox_common_cancel));
        _retryConDialog.setMidBtn(View.GONE, "");
        _retryConDialog.setRightBtn(View.VISIBLE, getResources().getString(R.string.strmsgbox_common_retryconnection));
        _retryConDialog.setMsgText(msg);
        _retryConDialog.setCancelable(false);
        _retryConDialog.show(getSupportFragmentManager(), "connectretry");
    }

    /**
     * Maps a play command to toast text. Any code other than 7101, 7104 or 7105 gets the
     * move-error text.
     */
    private String getPlayToastMsg(int cmd) {
        String msg = "";

        switch (cmd) {
            case 7101:
                msg = getResources().getString(R.string.strtoast_common_start);
                break;
            case 7104:
                msg = getResources().getString(R.string.strtoast_common_stop);
                break;
            case 7105:
                msg = getResources().getString(R.string.strtoast_common_pause);
                break;
            default:
                msg = getResources().getString(R.string.strtoast_common_moveerror);
                break;
        }

        return msg;
    }

    /**
     * Maps a key type to toast text. A key not in the table gets the move-error text.
     */
    private String getRemoconPackToastMsg(int cmd) {
        String msg = "";

        switch (cmd) {
            case 1100:
                msg = getResources().getString(R.string.strtoast_common_reserv);
                break;
            case 1110:
                msg = getResources().getString(R.string.strtoast_common_first_reserv);
                break;
            case 1190:
                msg = getResources().getString(R.string.strtoast_common_cancel_reserv);
                break;
            case 1200:
                msg = getResources().getString(R.string.strtoast_common_start);
                break;
            case 1290:
                msg = getResources().getString(R.string.strtoast_common_cancel);
                break;
            case 1300:
                msg = getResources().getString(R.string.strtoast_common_start_medely);
                break;
            default:
                msg = getResources().getString(R.string.strtoast_common_moveerror);
                break;
        }

        return msg;
    }

    /**
     * Adds the detail fragment on top of the current content without replacing it, and pushes a
     * back-stack entry named after the menu, so Back removes only the detail fragment. seltype is
     * not read.
     */
    public void setMenuMyKaraokeChild(MenuList menulist, int seltype, MyKaraokeData data) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.content_frame, new FindKaraokeRoomViewFragment(data));
        ft.addToBackStack(menulist.toString());
        ft.commit();
    }

    public void showvibrator() {
        if (_vibrator != null) {
            // A 50 ms pulse, used as touch feedback.
            _vibrator.vibrate(50);
        }
    }

    private void initViewInfo() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The sliding menu fragment goes into its own frame and stays there. Only content_frame
        // changes with menus.
        ft.replace(R.id.sliding_frame, new SlidingMenuFragment());
        ft.commit();

        // With the GCM flag set, EVENT is selected after MAIN, so it lands on the back stack above
        // MAIN and Back returns to MAIN.
        if (GlobalVar.getInstance().is_gcmflag() == true) {
            selectMenu(true, MenuList.MAIN, 0);
            selectMenu(true, MenuList.EVENT, 0);
        } else {
            selectMenu(true, MenuList.MAIN, 0);
        }
    }

    public void setCurrentMenu(AbsMenuBaseFragment menu, boolean enable, String title) {
        // Events are routed to the fragment recorded here. The title, sliding permission and wing
        // icon follow the new menu, and setWingMenu may also report a usage event.
        _currentMenu = menu;
        _btn_title.setText(title);
        _panelLayout.set_isSlidingEnable(enable);

        sendGoogleTackerScreen(title);

        MenuList menulist = _currentMenu.get_menu();
        setWingMenu(menulist);
    }

    public void selectMenu(boolean istoplevel, MenuList menulist, int tabindex) {
        // The checks for a menu that is already current need a current menu. Before the first menu
        // registers, every request builds a fragment.
        if (_currentMenu != null) {
            if (_customProgressBar.isShow()) {
                closeProgressbar();
            }
            // A top-level request for the current menu only closes the pane. A non-top-level
            // request moves a tabbed menu to the tab it asks for, without a new fragment.
            if (istoplevel) {
                if (menulist == _currentMenu.get_menu()) {
                    if (_panelLayout.isOpen()) {
                        _panelLayout.closePane();
                    }
                    return;
                }
            } else {
                if (menulist == _currentMenu.get_menu()) {
                    if (_currentMenu instanceof ITabManager) {
                        ITabManager manager = (ITabManager) _currentMenu;
                        if (manager.getCurrentItem() != tabindex) {
                            manager.setCurrentItem(tabindex);
                        }
                    }

                    return;
                }
            }
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Menus of depth 1 pop the whole stack, including the first entry, so top-level menus
        // never pile up. Depth-2 menus push on top. For example, THEME then THEME_GENRE gives
        // [THEME, THEME_GENRE], and then SONGBOOK empties the stack and leaves [SONGBOOK].
        if (fm.getBackStackEntryCount() > 0) {

            if (getFragmentDepth(menulist) < 2) {
                FragmentManager.BackStackEntry backStackEntry = fm.getBackStackEntryAt(0);

                fm.popBackStack(backStackEntry.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        }

        switch (menulist) {
            // MAIN replaces the content without a back-stack entry. It is the base that an empty
            // stack shows.
            case MAIN:
                showTutorialDialog(menulist.name(), 6);
                ft.replace(R.id.content_frame, new MainMenuFragment());
                break;
            case MULTIMEDIA:
                // Without storage or media permission nothing is added. The stack was already
                // popped above, and checkPermission has opened its settings dialog.
                if (checkPermission(0) == false) {
                    break;
                }
                showTutorialDialog(menulist.name(), 9);
                ft.replace(R.id.content_frame, new MultiMediaFragment(tabindex, this));
                ft.addToBackStack(menulist.toString());
                break;
            case SONGBOOK:
                showTutorialDialog(menulist.name(), 3);
                ft.replace(R.id.content_frame, new SongBookFragment(tabindex));
                ft.addToBackStack(menulist.toString());
                break;
            case NEWSONG:
                showTutorialDialog(menulist.name(), 3);
                ft.replace(R.id.content_frame, new NewSongFragment());
                ft.addToBackStack(menulist.toString());
                break;
            case POPULARSONG:
                showTutorialDialog(menulist.name(), 3);
                ft.replace(R.id.content_frame, new PopularSongNewFragment(tabindex));
                ft.addToBackStack(menulist.toString());
                break;
            case LOVESONG:
                showTutorialDialog(menulist.name(), 2);
                ft.replace(R.id.content_frame, new LoveSongFragment(tabindex));
                ft.addToBackStack(menulist.toString());
                break;
            case RECORD:
                showTutorialDialog(menulist.name(), 6);
                ft.replace(R.id.content_frame, new RecordingFragment());
                ft.addToBackStack(menulist.toString());
                break;
            case MOVIE:
                ft.replace(R.id.content_frame, new MovieFragment());
                ft.addToBackStack(menulist.toString());
                break;
            case SONGSEARCH:
                showTutorialDialog(menulist.name(), 6);
                ft.replace(R.id.content_frame, new SongSearchFragment());
                ft.addToBackStack(menulist.toString());
                break;
            case THEME:
                showTutorialDialog(menulist.name(), 10);
                ft.replace(R.id.content_frame, new ThemeMenuFragment());
                ft.addToBackStack(menulist.toString());
                break;
            case THEME_BMEDELY:
                ft.replace(R.id.content_frame, new ThemeBMedelyFragment(tabindex));
                ft.addToBackStack(menulist.toString());
                break;
            case THEME_VMEDELY:
                ft.replace(R.id.content_frame, new ThemeVMedelyFragment(tabindex));
                ft.addToBackStack(menulist.toString());
                break;
            case THEME_CHILDSONG:
                ft.replace(R.id.content_frame, new ThemeChildSongFragment(tabindex));
                ft.addToBackStack(menulist.toString());
                break;
            case THEME_EXPSONG:
                ft.replace(R.id.content_frame, new ThemeExpSongFragment(tabindex));
                ft.addToBackStack(menulist.toString());
                break;
            case THEME_TJLOVESONG:
                ft.replace(R.id.content_frame, new ThemeTjloveFragment(tabindex));
                ft.addToBackStack(menulist.toString());
                break;
            case THEME_THEME:
                ft.replace(R.id.content_frame, new ThemeThemeSongFragment(tabindex));
                ft.addToBackStack(menulist.toString());
                break;
            case THEME_GENRE:
                ft.replace(R.id.content_frame, new ThemeGenreFragment(tabindex));
                ft.addToBackStack(menulist.toString());
                break;
            case THEME_HOT:
                ft.replace(R.id.content_frame, new ThemeHotSongFragment(tabindex));
                ft.addToBackStack(menulist.toString());
                break;
            case THEME_MR:
                ft.replace(R.id.content_frame, new ThemeMRFragment());
                ft.addToBackStack(menulist.toString());
                break;
            case FIND_KARAOKEROOM:
                ft.replace(R.id.content_frame, new FindKaraokeRoomFragment());
                ft.addToBackStack(menulist.toString());
                break;
            case EVENT:
                ft.replace(R.id.content_frame, new BannerFragment());
                ft.addToBackStack(menulist.toString());
                break;
            case TUTORIAL:
                ft.replace(R.id.content_frame, new TutorialFragment());
                ft.addToBackStack(menulist.toString());
                break;
        }
        // The pane is closed before commit, so the new content is not hidden behind an open menu.
        if (_panelLayout.isOpen()) {
            _panelLayout.closePane();
        }

        ft.commit();
    }

    private void setWingMenu(MenuList menulist) {
        // Starts from the common wing icon. Only SONGBOOK, NEWSONG, POPULARSONG and LOVESONG get
        // icons of their own, and menus that are not listed keep the common one. Some cases also
        // report a usage event.
        Drawable drawable = this.getResources().getDrawable(R.drawable.selector_s01_cm_btn_wing);

        switch (menulist) {
            case MAIN:
                drawable = this.getResources().getDrawable(R.drawable.selector_s01_cm_btn_wing);
                break;
            case MULTIMEDIA:
                drawable = this.getResources().getDrawable(R.drawable.selector_s01_cm_btn_wing);
                break;
            case SONGBOOK:
                sendGoogleTackerEvent("곡정보 기능 사용빈도", "노래방책", "", 0);
                drawable = this.getResources().getDrawable(R.drawable.selector_s03_kb_btn_wing);
                break;
            case NEWSONG:
                sendGoogleTackerEvent("곡정보 기능 사용빈도", "최신곡", "", 0);
                drawable = this.getResources().getDrawable(R.drawable.selector_s03_ns_btn_wing);
                break;
            case POPULARSONG:
                sendGoogleTackerEvent("곡정보 기능 사용빈도", "인기곡", "", 0);
                drawable = this.getResources().getDrawable(R.drawable.selector_s03_ps_btn_wing);
                break;
            case LOVESONG:
                drawable = this.getResources().getDrawable(R.drawable.selector_s03_fs_btn_wing);
                break;
            case RECORD:
                drawable = this.getResources().getDrawable(R.drawable.selector_s01_cm_btn_wing);
                break;
            case SONGSEARCH:
                drawable = this.getResources().getDrawable(R.drawable.selector_s01_cm_btn_wing);
                break;
            case THEME:
                drawable = this.getResources().getDrawable(R.drawable.selector_s01_cm_btn_wing);
                break;
            case THEME_BMEDELY:
                sendGoogleTackerEvent("곡정보 기능 사용빈도", "테마", "메들리(반주)", 0);
                drawable = this.getResources().getDrawable(R.drawable.selector_s01_cm_btn_wing);
                break;
            case THEME_VMEDELY:
                sendGoogleTackerEvent("곡정보 기능 사용빈도", "테마", "메들리(육성)", 0);
                drawable = this.getResources().getDrawable(R.drawable.selector_s01_cm_btn_wing);
                break;
            case THEME_CHILDSONG:
                sendGoogleTackerEvent("곡정보 기능 사용빈도", "테마", "어린이", 0);
                drawable = this.getResources().getDrawable(R.drawable.selector_s01_cm_btn_wing);
                break;
            case THEME_EXPSONG:
                sendGoogleTackerEvent("곡정보 기능 사용빈도", "테마", "신곡연습", 0);
                drawable = this.getResources().getDrawable(R.drawable.selector_s01_cm_btn_wing);
                break;
            case THEME_TJLOVESONG:
                sendGoogleTackerEvent("곡정보 기능 사용빈도", "테마", "Acme애창곡", 0);
                drawable = this.getResources().getDrawable(R.drawable.selector_s01_cm_btn_wing);
                break;
            case THEME_THEME:
                sendGoogleTackerEvent("곡정보 기능 사용빈도", "테마", "테마별", 0);
                drawable = this.getResources().getDrawable(R.drawable.selector_s01_cm_btn_wing);
                break;
            case THEME_GENRE:
                sendGoogleTackerEvent("곡정보 기능 사용빈도", "테마", "장르별", 0);
                drawable = this.getResources().getDrawable(R.drawable.selector_s01_cm_btn_wing);
                break;
            case THEME_HOT:
                sendGoogleTackerEvent("곡정보 기능 사용빈도", "테마", "화제집중", 0);
                drawable = this.getResources().getDrawable(R.drawable.selector_s01_cm_btn_wing);
                break;
            case THEME_MR:
                sendGoogleTackerEvent("곡정보 기능 사용빈도", "테마", "MR곡", 0);
                drawable = this.getResources().getDrawable(R.drawable.selector_s01_cm_btn_wing);
                break;
        }
        _btn_sliding.setImageDrawable(drawable);
    }

    public void selectPopMenu(dMenuList listtype) {
        // After onStop the request is dropped, because DialogFragment.show could not be committed.
        // Each request opens a new dialog and replaces _currentMenuDialog.
        if (!_saveInstanceState) {
            if (_panelLayout.isOpen()) {
                _panelLayout.closePane();
            }

            switch (listtype) {
                case REMOCON:
                    _currentMenuDialog = new RemoconDialog(MainActivity.this);
                    _currentMenuDialog.show(getSupportFragmentManager(), "remocon");
                    showTutorialDialog(listtype.name(), 3);
                    sendGoogleTackerScreen(getResources().getString(R.string.strtitle_remocon));
                    break;
                case RESERVESONG:
                    _currentMenuDialog = new ReserveSongDialog(MainActivity.this);
                    _currentMenuDialog.show(getSupportFragmentManager(), "reserve");
                    showTutorialDialog(listtype.name(), 1);
                    sendGoogleTackerScreen(getResources().getString(R.string.strtitle_reserve));
                    break;
                case FUN:
                    _currentMenuDialog = new FunDialog(MainActivity.this);
                    _currentMenuDialog.show(getSupportFragmentManager(), "board");
                    sendGoogleTackerScreen(getResources().getString(R.string.strtitle_fun));
                    break;
            }
        }
    }

    /**
     * Type 1 opens phone input and type 2 opens email input. Any other type is ignored.
     */
    public void selectMiniDialog(int type) {
        switch (type) {
            case 1:
                _currentMiniDialog = new MiniRemoconPhoneDialog(MainActivity.this);
                _currentMiniDialog.show(getSupportFragmentManager(), "miniphone");
                break;
            case 2:
                _currentMiniDialog = new MiniRemoconEmailDialog(MainActivity.this);
                _currentMiniDialog.show(getSupportFragmentManager(), "miniemail");
                break;
        }
    }

    private int getFragmentDepth(MenuList menulist) {
        // Search and the theme sub-menus are depth 2, so selectMenu pushes them on the existing
        // stack. Every other menu is depth 1 and clears it.
        int depth = 1;

        switch (menulist) {
            case SONGSEARCH:
            case THEME_BMEDELY:
            case THEME_VMEDELY:
            case THEME_CHILDSONG:
            case THEME_EXPSONG:
            case THEME_TJLOVESONG:
            case THEME_THEME:
            case THEME_GENRE:
            case THEME_HOT:
            case THEME_MR:
                depth = 2;
                break;
        }

        return depth;
    }

    private void processTag(Intent intent) {
        String tagmsg;
        String action = intent.getAction();
        // Intents without an action, such as a plain relaunch, are ignored.
        if (action == null){
            return;
        }
        Log.d(TAG, intent.getAction());
        if (intent.getAction().equals(NfcAdapter.ACTION_NDEF_DISCOVERED)) {
            NFCTagManager manager = new NFCTagManager();
            tagmsg = manager.parseTagMsg(intent);

            TjLog.d("#################### NFC Check...");

            // An empty tag message gets a failure toast and tracker event. A non-empty one either
            // starts a connection or, while one is in progress or up, may lead to a switch.
            if (!tagmsg.equals("")) {
                // While a tag connection is in progress, a new tag is acted on only once the
                // device is on. Before that, the user is told to wait.
                if (GlobalVar.getInstance().is_ingNfcTag()) {
                    if (getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {
                        ConnectionInfoData data = ConnectionInfoData.getInstanceFromNFCTag(tagmsg);

                        // A prompt appears only for a parsed tag whose SSID differs from the
                        // stored one. Tags for the same SSID, and tags that cannot be parsed, are
                        // ignored silently.
                        if (data != null && GlobalVar.getInstance().get_connectionInfo() != null && !data.get_ssid().equals(GlobalVar.getInstance().get_connectionInfo().get_ssid())) {
                            if (!_saveInstanceState) {
                                String msg = getResources().getString(R.string.strmsgbox_common_impossible_nfctag);
                                CustomAlertDialog dialog = new CustomAlertDialog(alertanswer, null);
                                dialog.setLeftBtn(View.VISIBLE, getResources().getString(R.string.strmsgbox_common_cancel));
                                dialog.setMidBtn(View.GONE, "");
                                dialog.setRightBtn(View.VISIBLE, getResources().getString(R.string.strmsgbox_common_yes));
                                dialog.setMsgText(msg);
                                dialog.setCancelable(false);
                                // The tag data rides on the right button, and alertanswer reads it
                                // back through v.getTag().
                                dialog.setTagToRightBtn(data);
                                dialog.show(getSupportFragmentManager(), "nfcdifferentChkDialog");
                            }
                        }
                    } else {
                        Toast.makeText(this, getResources().getString(R.string.strtoast_common_ing_nfctag), Toast.LENGTH_LONG).show();
                    }
                } else {

                    // A fresh tag replaces any pending retry, so the old prompt cannot start a
                    // second connection.
                    if (_retryConDialog != null && _retryConDialog.isAdded()) {
                        _retryConDialog.dismiss();
                    }

                    ConnectionInfoData conInfo = ConnectionInfoData.getInstanceFromNFCTag(tagmsg);
                    if (conInfo == null) {
                        Toast.makeText(this, getResources().getString(R.string.strtoast_common_QRCode_ParseErr), Toast.LENGTH_SHORT).show();

                        sendGoogleTackerEvent("반주기 연결", "연결실패_notfound", tagmsg, 0);
                    } else {
                        TjLog.d("#################### conInfo.get_ssid() : " + conInfo.get_ssid());
                        TjLog.d("#################### Connect start....");

                        // Same order as every connection path: store the info, mark a tag
                        // connection as in progress, call connectMode, then show the NFC-mode
                        // dialog.
                        GlobalVar.getInstance().set_connectionInfo(conInfo);

                        GlobalVar.getInstance().set_ingNfcTag(true);
                        connectMode(conInfo);
                        showBanConnectDialogNFC();
                    }
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.strtoast_common_fail_nfctag), Toast.LENGTH_SHORT).show();

                sendGoogleTackerEvent("반주기 연결", "연결실패_notfound", "태그 값 공백", 0);
            }
        } else if (intent.getAction().equals("Call MainActivity")) {
            // Reconnects to the stored info only when every link is off and a tag connection was
            // marked as in progress.
            if (getNetStatus() == WifiP2pManagerService.COM_STATUS_ALL_OFF) {
                if (GlobalVar.getInstance().is_ingNfcTag()) {
                    if (getNetStatus() == WifiP2pManagerService.COM_STATUS_ALL_OFF) {
                        TjLog.d(TAG, "connection with starting");
                        connectMode(GlobalVar.getInstance().get_connectionInfo());
                        showBanConnectDialogNFC();
                    }
                }
            }
        }
    }
    //NFC 및 QR 처리 로직
    CustomAlertDialog.CallBackListener alertanswer = new CustomAlertDialog.CallBackListener() {

        @Override
        public void onClick(View v, CustomAlertDialog.AlertOption op) {
            // Confirming a switch stores the new info and drops the current link. The reconnect
            // happens later, in receiverFromService type 3.
            if (v.getId() == R.id.commonpopup_rightbtn) {
                _newConInfoData = (ConnectionInfoData) v.getTag();

                disconnectKaraoke();
            }
        }
    };

    public void showBanConnectDialogNFC() {

        // Connection is refused while location is off. checkgps has already shown its prompt.
        boolean isgps = checkgps();
        if(isgps == false){
            return;
        }

        if (_panelLayout.isOpen()) {
            _panelLayout.closePane();
        }
        // Does nothing if a connect dialog is already open or the device is already connected.
        if (_banConnectDialog.isShowing()) {
            return;
        }
        if (getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {
            return;
        }

        if( Build.VERSION.SDK_INT > 28 ) {
            TJWifiManager wifimger = new TJWifiManager(MainActivity.this);
            if (wifimger.isOnlyWifiEnabled() == true) {
                // Mode 1 is the NFC variant. Unlike showBanConnectDialog, this path neither clears
                // _wifipopup_startbancon nor checks NFC.
                _banConnectDialog = new CustomBanConncetDialog(this, 1);
                _banConnectDialog.showDialog();
            }else {
                TjLog.d("#################### wifi is disabled");
                if( dialog_wifiinfo  == null) {
                    dialog_wifiinfo = new WifiInfoDialog(new WifiInfoDialog.CallBackListener() {
                        @Override
                        public void onClick(View v, int tag) {
                            int id = v.getId();
                            if (id == R.id.btn_wifiinfo_confirm) {
                                dialog_wifiinfo.dismiss();
                                dialog_wifiinfo = null;
                                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                startActivity(intent);
                                _wifipopup_startbancon = true;
                            } else if (id == R.id.btn_wifiinfo_close) {
                                dialog_wifiinfo.dismiss();
                                _wifipopup_startbancon = false;
                            }
                        }
                    }, 0);
                    dialog_wifiinfo.show(getSupportFragmentManager(), "start");
                }else{
                    dialog_wifiinfo.dismiss();
                    dialog_wifiinfo = new WifiInfoDialog(new WifiInfoDialog.CallBackListener() {
                        @Override
                        public void onClick(View v, int tag) {
                            int id = v.getId();
                            if (id == R.id.btn_wifiinfo_confirm) {
                                dialog_wifiinfo.dismiss();
                                dialog_wifiinfo = null;
                                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                startActivity(intent);
                                _wifipopup_startbancon = true;
                            } else if (id == R.id.btn_wifiinfo_close) {
                                dialog_wifiinfo.dismiss();
                                _wifipopup_startbancon = false;
                            }
                        }
                    }, 0);
                    dialog_wifiinfo.show(getSupportFragmentManager(), "start");
                }
            }
        } else {
            _banConnectDialog = new CustomBanConncetDialog(this, 1);
            _banConnectDialog.showDialog();
        }
    }

    /**
     * The manual connect entry point. It makes the same location, pane, dialog and status checks
     * as the NFC variant, then shows mode 0 and asks for NFC with "1".
     */
    public void showBanConnectDialog() {

        boolean isgps = checkgps();
        if(isgps == false){
            return;
        }

        if (_panelLayout.isOpen()) {
            _panelLayout.closePane();
        }
        if (_banConnectDialog.isShowing()) {
            return;
        }
        if (getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {
            return;
        }

        if( Build.VERSION.SDK_INT > 28 ) {
            TJWifiManager wifimger = new TJWifiManager(MainActivity.this);
            if (wifimger.isOnlyWifiEnabled() == true) {
                _wifipopup_startbancon = false;
                _banConnectDialog = new CustomBanConncetDialog(this, 0);
                _banConnectDialog.showDialog();
                checknfc("1");
            }  else {
                TjLog.d("#################### wifi is disabled");
                if( dialog_wifiinfo  == null) {
                    dialog_wifiinfo = new WifiInfoDialog(new WifiInfoDialog.CallBackListener() {
                        @Override
                        public void onClick(View v, int tag) {
                            int id = v.getId();
                            if (id == R.id.btn_wifiinfo_confirm) {
                                dialog_wifiinfo.dismiss();
                                dialog_wifiinfo = null;
                                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                startActivity(intent);
                                _wifipopup_startbancon = true;
                            } else if (id == R.id.btn_wifiinfo_close) {
                                dialog_wifiinfo.dismiss();
                                _wifipopup_startbancon = false;
                            }
                        }
                    }, 0);
                    dialog_wifiinfo.show(getSupportFragmentManager(), "start");
                }else{
                    dialog_wifiinfo.dismiss();
                    dialog_wifiinfo = new WifiInfoDialog(new WifiInfoDialog.CallBackListener() {
                        @Override
                        public void onClick(View v, int tag) {
                            int id = v.getId();
                            if (id == R.id.btn_wifiinfo_confirm) {
                                dialog_wifiinfo.dismiss();
                                dialog_wifiinfo = null;
                                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                startActivity(intent);
                                _wifipopup_startbancon = true;
                            } else if (id == R.id.btn_wifiinfo_close) {
                                dialog_wifiinfo.dismiss();
                                _wifipopup_startbancon = false;
                            }
                        }
                    }, 0);
                    dialog_wifiinfo.show(getSupportFragmentManager(), "start");
                }
            }
        } else {
            _wifipopup_startbancon = false;
            _banConnectDialog = new CustomBanConncetDialog(this, 0);
            _banConnectDialog.showDialog();
            checknfc("1");
        }
    }

    public void checknfc(String flag) {
        // Any exception, for example from enabling dispatch while the activity is not resumed, is
        // logged and ignored.
        try {
            if (_adapter != null) {
                if (_nfcPendingIntent == null) {
                    Intent iNFC = new Intent(MainActivity.this, MainActivity.class);
                    iNFC.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    _nfcPendingIntent = PendingIntent.getActivity(this, 0, iNFC, PendingIntent.FLAG_MUTABLE);
                }

                // Null filters and tech lists send every discovered tag to this activity while it
                // is in the foreground. This is turned on again at each call, because onPause
                // turns it off.
                _adapter.enableForegroundDispatch(this, _nfcPendingIntent, null, null);
                TjLog.d("_adapter.isEnabled() : " + _adapter.isEnabled());
                CustomAlertDialog dialog = new CustomAlertDialog(new CustomAlertDialog.CallBackListener() {
                    @Override
                    public void onClick(View v, CustomAlertDialog.AlertOption op) {
                        int id = v.getId();
                        // Cancel remembers that the user declined, which stops the "0" prompt for
                        // the rest of this activity's life, and closes the connect dialog. Yes
                        // opens the system NFC settings.
                        if (id == R.id.commonpopup_leftbtn) {
                            _nfcCancelEnable = true;
                            if (_banConnectDialog.isShowing()) {
                                _banConnectDialog.dismiss();
                            }
                        } else if (id == R.id.commonpopup_rightbtn) {
                            Intent intent = new Intent(Settings.ACTION_NFC_SETTINGS);
                            startActivity(intent);
                        }
                    }
                }, null);

                // The dialog is built on every call but shown only when NFC is off. "0" also needs
                // the user not to have declined yet. "1" always asks.
                if (flag.equals("0")) {
                    if (_adapter.isEnabled() == false && _nfcCancelEnable == false) {
                        dialog.setLeftBtn(View.VISIBLE, getResources().getString(R.string.strmsgbox_common_cancel));
                        dialog.setMidBtn(View.GONE, "");
                        dialog.setRightBtn(View.VISIBLE, getResources().getString(R.string.strmsgbox_common_yes));
                        dialog.setMsgText(getResources().getString(R.string.strmsgbox_common_do_nfc_connect));
                        dialog.setCancelable(false);
                        dialog.show(getSupportFragmentManager(), "nfcenable");
                    }
                }

                if (flag.equals("1")) {
                    if (_adapter.isEnabled() == false) {
                        dialog.setLeftBtn(View.VISIBLE, getResources().getString(R.string.strmsgbox_common_cancel));
                        dialog.setMidBtn(View.GONE, "");
                        dialog.setRightBtn(View.VISIBLE, getResources().getString(R.string.strmsgbox_common_yes));
                        dialog.setMsgText(getResources().getString(R.string.strmsgbox_common_do_nfc_banconnect));
                        dialog.setCancelable(false);
                        dialog.show(getSupportFragmentManager(), "nfcenable");
                    }
                }
            }
        } catch (Exception e) {
            TjLog.d("ERROR:" + e.getMessage());
        }
    }

    public void dismissBanConnectDialog(){
        // Safe to call at any time, because _banConnectDialog is never null after onCreate.
        if (_banConnectDialog.isShowing()) {
            _banConnectDialog.dismiss();
        }
    }

    @Override
    protected void callBackServiceConStatus(boolean isConnect) {
        super.callBackServiceConStatus(isConnect);

        // When the service reconnects while a tag connection is marked as in progress, the
        // connection is resumed with the stored info.
        if (isConnect) {
            if (GlobalVar.getInstance().is_ingNfcTag()) {
                TjLog.d(TAG, "connection with starting");
                connectMode(GlobalVar.getInstance().get_connectionInfo());
                showBanConnectDialogNFC();
            }
        }
    }

    public void showConnectDialog() {
        // With every link off, the connect flow starts. Otherwise a prompt offers to disconnect,
        // and only its middle button calls disconnectKaraoke(false).
        if (getNetStatus() == WifiP2pManagerService.COM_STATUS_ALL_OFF) {
            showBanConnectDialog();
        } else {
            CustomAlertDialog dialog = new CustomAlertDialog(new CustomAlertDialog.CallBackListener() {
                @Override
                public void onClick(View v, CustomAlertDialog.AlertOption op) {
                    if (v.getId() == R.id.commonpopup_midbtn) {
                        disconnectKaraoke(false);
                    }
                }
            }, CustomAlertDialog.AlertOption.NONE);
            String msg = getResources().getString(R.string.strmsgbox_common_dixconnect_question);
            dialog.setLeftBtn(View.VISIBLE, getResources().getString(R.string.strmsgbox_common_cancel));
            dialog.setMidBtn(View.VISIBLE, getResources().getString(R.string.strmsgbox_common_disconnect));
            dialog.setRightBtn(View.GONE, "");
            dialog.setMsgText(msg);
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager(), TAG);
        }
    }

    private boolean _currentbanconnectflag = false;

    public void setBackColor() {
        // Codes 1 to 4 pick a colored background. Any other value, including the 0 that
        // connectIcon sets on disconnect, gives white.
        byte code = GlobalVar.getInstance().get_colorCode();
        switch (code) {
            case 1:
                _connetion_background.setBackgroundResource(R.color.colorchain_red);
                break;
            case 2:
                _connetion_background.setBackgroundResource(R.color.colorchain_blue);
                break;
            case 3:
                _connetion_background.setBackgroundResource(R.color.colorchain_yellow);
                break;
            case 4:
                _connetion_background.setBackgroundResource(R.color.colorchain_green);
                break;
            default:
                _connetion_background.setBackgroundResource(R.color.White);
                break;
        }
        _currentbanconnectflag = true;
    }

    public void connectIcon(boolean flag) {
        _img_connection.setSelected(flag);
        // On disconnect the color code is reset to 0 before repainting, so the background turns
        // white. On connect the code from reply 3000 is kept.
        if (flag == false) {
            GlobalVar.getInstance().set_colorCode((byte) 0);
        }
        setBackColor();
    }

    public void showProgressbar() {
        _customProgressBar.showProgress(true);
    }

    public void closeProgressbar() {
        _customProgressBar.showProgress(false);
    }

    public void showDownIcon() {
        _btn_downicon.setSelected(true);
        // The send drawable must be an animation-list, because it is cast to AnimationDrawable
        // below. Any older animation is stopped before the reference is replaced.
        _btn_downicon.setImageDrawable(getResources().getDrawable(R.drawable.ani_s01_cm_send));
        if (_ani != null && _ani.isRunning()) {
            _ani.stop();
        }
        _ani = (AnimationDrawable) _btn_downicon.getDrawable();
        _ani.start();
    }

    public void closeDownIcon() {
        if (_ani != null && _ani.isRunning()) {
            _ani.stop();
        }
        _btn_downicon.setSelected(false);
        // Restores the static selector icon after stopping the animation.
        _btn_downicon.setImageDrawable(getResources().getDrawable(R.drawable.selector_s01_cm_send_sel));
    }

    public void showTutorialDialog(String menuname, int dialogtype) {
        commonquery cm = new commonquery(this);
        // The database decides per menu name whether the tutorial still applies. dialogtype is
        // passed to the dialog unchanged.
        boolean status = cm.selectTutorialInfo(menuname);
        if (status) {
            TutorialDialog dialog = new TutorialDialog(menuname, dialogtype);
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager(), "TUTORIAL");
        }
    }

    public void showCustomToast(String strmessage) {
        // The handler cancels the toast after 800 ms, so it disappears sooner than LENGTH_SHORT
        // would. It runs on the thread that calls this method.
        _ct.showToast(strmessage, Toast.LENGTH_SHORT);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                _ct.cancel();
            }
        }, 800);
    }

    private void initPopupInfo() {

        try {
            boolean istrue = true;

            int status = NetworkUtil.getConnectivityStatus(this);
            // The ad dialog is considered only with a network connection, and shown only when the
            // database query returns true. Any exception skips it.
            if (status != NetworkUtil.TYPE_NOT_CONNECTED) {
                commonquery cm = new commonquery(MainActivity.this);
                istrue = cm.selectADInfoCount();

                if (istrue == true) {
                    showADDialog();
                }
            }
        } catch (Exception ex) {

        }
    }

    private void showADDialog() {
        AdDialog dialog = new AdDialog();
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), "MainActivity");
    }

    private void showEventPoupupDialog(String url) {
        PopupDialog dialog = new PopupDialog(url);
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), "MainActivity");
    }

    MovieDownLoadThread _downMovieThread = null;

    public boolean downMovieFile(MovieNewData data) {
        // Only one movie download runs at a time, and false means a download is still running. A
        // finished thread is replaced, because a Thread cannot be started twice.
        if (_downMovieThread != null) {
            if (_downMovieThread.isAlive()) {
                TjLog.d("Thread state:" + _downMovieThread.getState());
                return false;
            } else {
                TjLog.d("Thread state:" + _downMovieThread.getState());
                _downMovieThread = new MovieDownLoadThread(data);
                _downMovieThread.start();
            }
        } else {
            _downMovieThread = new MovieDownLoadThread(data);
            _downMovieThread.start();
        }

        return true;
    }

    public void cancelMovieFile() {
        TjLog.d("Cancel Thread");
        // Signals a running download to stop, then drops the reference so the next downMovieFile
        // starts a new thread.
        if (_downMovieThread != null) {
            TjLog.d("Cancel Thread state" + _downMovieThread.getState());
            if (_downMovieThread.isAlive()) {
                _downMovieThread.downStop();
            }
            _downMovieThread = null;
        }
    }

    /**
     * CallBack 구현
     */
    static class ProgressHandler extends Handler {
        /**
         * Forwards each message to the thread's handleMessage. A Handler made with no arguments
         * uses the Looper of the thread that built it, and that is the thread that constructs
         * MovieDownLoadThread.
         */
        private MovieDownLoadThread _downLoadThread;

        public ProgressHandler(MovieDownLoadThread downLoadThread) {
            _downLoadThread = downLoadThread;
        }


        @Override
        public void handleMessage(Message msg) {
            _downLoadThread.handleMessage(msg);
        }
    }

    /**
     * run posts a start message, downloads the file unless it already exists, and posts an end
     * message. HttpDownloadUtility gets this object as its callback, so its progress goes through
     * the same handler.
     */
    private class MovieDownLoadThread extends Thread implements IHttpDownloadCallBack {
        MovieNewData _data;
        ProgressHandler handelr = new ProgressHandler(this);
        boolean _isStoped = false;

        public MovieDownLoadThread(MovieNewData data) {
            _data = data;
        }

        @Override
        public void run() {
            try {

                // Posts what 0, command 2, body type 0 with a total of 1, which shows the bar and
                // starts the icon before the download.
                callBack(0, new HttpDownloadUtility.CallBackData(2, 0, 1));

                HttpDownloadUtility util = new HttpDownloadUtility(this);

                // A file that already exists skips the download but still posts the end message,
                // so the bar and the server update finish the same way.
                if (_data.get_isExist() != MovieNewData.MovieFileOption._EXIST) {
                    // Spaces in the stored path are encoded, so "a b.mp4" becomes "a%20b.mp4". No
                    // other character is encoded.
                    String url_st = ServerURLManager.getURL(ServerURLManager.KIND_KARAOKE_SERVER) + FilePathConst.MOVIE_SERVER_PATH + _data.get_filePath().replaceAll(" ", "%20");

                    // The stored size is cast to int before it is passed to the download as its
                    // maximum.
                    int maxSize = (int) _data.get_revFilesize();
                    if( Build.VERSION.SDK_INT > 28 ) {
                        // Above API 28 the file goes to a movies folder under the app data
                        // directory. Older versions use the shared movie path. If downloadFile
                        // returns false, the thread ends without posting the end message.
                        if (!util.downloadFile(2, 1, 1, url_st, MainActivity.this.getDataDir() + File.separator + "movies", maxSize)) {
                            return;
                        }
                    }  else {
                        if (!util.downloadFile(2, 1, 1, url_st, FilePathConst.MY_MOVIE_PATH, maxSize)) {
                            return;
                        }
                    }
                }

                callBack(0, new HttpDownloadUtility.CallBackData(2, 4));
            } catch (Exception e) {
                TjLog.d("DownLoadProThread", e.getMessage());
                // An exception posts what 1, body type 0 with the exception message, which stops
                // the icon and hides the bar.
                callBack(1, new HttpDownloadUtility.CallBackData(2, 0, e.getMessage()));
                e.printStackTrace();
            }
        }

        @Override
        public void callBack(int msg_cmd, Object data) {
            android.os.Message msg = handelr.obtainMessage(msg_cmd);
            msg.obj = data;
            handelr.sendMessage(msg);
        }

        @Override
        public boolean isStop() {
            // True after downStop or after any interrupt of this thread.
            return _isStoped || this.isInterrupted();
        }

        public void downStop() {
            // The flag is set before the interrupt, so isStop is already true if the interrupt
            // wakes a blocking call.
            _isStoped = true;
            interrupt();
        }

        public void handleMessage(android.os.Message msg) {
            int msg_key = msg.what;
            HttpDownloadUtility.CallBackData data = (HttpDownloadUtility.CallBackData) msg.obj;

            // Only command 2 is handled. what 0 carries progress and success, with body types
            // matching the socket progress sub-codes, and what 1 carries errors.
            if (data.get_cmd() == 2) {

                int msg_type = data.get_bodytype();

                try {

                    switch (msg_key) {
                        case 0:
                            switch (msg_type) {
                                case 0:
                                    int totalval = (Integer) data.get_data();

                                    _customProgressBar.setTotal_web(totalval);
                                    _customProgressBar.showProgress(true);

                                    showDownIcon();

                                    // Starting a download resets the same timing fields that
                                    // socket transfers use, so a socket transfer that overlaps
                                    // would have its speed report cleared.
                                    intervalInMilliseconds = 0;
                                    startMilliseconds = 0;
                                    endMilliseconds = 0;
                                    break;
                                case 1:
                                    if (_customProgressBar != null) {
                                        ProcessingFileInfo maxdata = (ProcessingFileInfo) data.get_data();

                                        _customProgressBar.setMax_web(maxdata);

                                        startMilliseconds = System.currentTimeMillis();
                                        maxsize = maxdata.get_myTotalSize();
                                    }
                                    break;
                                case 2:
                                    if (_customProgressBar != null) {
                                        ProcessingFileInfo progressdata = (ProcessingFileInfo) data.get_data();

                                        _customProgressBar.setProgress_web(progressdata);
                                    }
                                    break;
                                case 3:
                                    TjLog.d("WEB_SUB_END");
                                    break;
                                case 4:
                                    closeDownIcon();
                                    if (!_customProgressBar.isShow()) {
                                        showProgressbar();
                                    }
                                    _customProgressBar.setProgressEnd_web();

                                    // With no download date, the server is told about the download
                                    // in the background and the movie list refreshes afterwards.
                                    // Otherwise the list refreshes here if MovieFragment is
                                    // current.
                                    if (TextUtils.isEmpty(_data.get_downdate())) {
                                        String[] parms = new String[1];

                                        String phonenum = NetworkUtil.getPhonNumber(_context);

                                        parms[0] = phonenum;
                                        updateTask task = new updateTask(_data);
                                        task.execute(parms);
                                    } else {
                                        if (_currentMenu.get_menu() == MenuList.MOVIE) {
                                            ((MovieFragment) _currentMenu).updateMovieDownReflesh();
                                        }
                                    }
                                    break;
                            }
                            break;
                        case 1:
                            switch (msg_type) {
                                case 0:
                                    String error_ex = (String) data.get_data();
                                    closeDownIcon();
                                    if (_customProgressBar.isShow()) {
                                        closeProgressbar();
                                    }
                                    break;
                                case 1:
                                    int error = (Integer) data.get_data();
                                    break;
                                case 2:
                                    // Body type 2 on the error channel shows the bar in its failed
                                    // state. Body type 1 reads the code and does nothing more.
                                    closeDownIcon();
                                    _customProgressBar.setProgressEndErr_web();
                                    break;
                            }
                            break;
                    }
                } catch (Exception ex) {

                }
            }
        }
    }

    /**
     * Records a completed movie download on the server, keyed by phone number and the movie's
     * date, serial and song numbers, then refreshes MovieFragment if it is still current.
     */
    private class updateTask extends AsyncTask<String, Void, String> {
        CustomProgressDialog _Progress;
        MovieNewData _data;

        public updateTask(MovieNewData data) {
            _data = data;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            return setListDB(params[0].toString());
        }

        @Override
        protected void onPostExecute(String result) {
            showSongListAdapter();
        }

        private String setListDB(String phoneno) {
            // "99" is returned when the server call throws. onPostExecute refreshes whatever the
            // result is.
            String reValue = "99";

            try {
                reValue = WebComManager.getWebCom(0).setMyMovieFileUpdate(phoneno, _data.get_Ymdd(), _data.get_serialno(), _data.get_songno()).get_reChkVal();

            } catch (Exception e) {

            }
            return reValue;
        }

        private void showSongListAdapter() {
            try {
                if (_currentMenu.get_menu() == MenuList.MOVIE) {
                    ((MovieFragment) _currentMenu).updateMovieDownReflesh();
                }
            } catch (Exception ex) {
                TjLog.d("MainActivity", ex.getMessage());
            }
        }
    }

    /**
     * Asks the server whether the phone number is eligible for an event. On "Y" it opens a popup
     * with a page under server URL 0.
     */
    private class CheckEvent extends AsyncTask<String, String, Boolean> {

        @Override
        protected Boolean doInBackground(String... strings) {
            boolean chkflag = false;
            String phonenumber = NetworkUtil.getPhonNumber(MainActivity.this);
            if (WebComManager.getWebCom(0).checkEvent(phonenumber).get_reVal().equals("Y")) {
                chkflag = true;
            }
            return chkflag;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result) {
                StringBuilder sb = new StringBuilder();
                sb.append(ServerURLManager.getURL(0)).append("/").append("event_201608.htm");
                showEventPoupupDialog(sb.toString());
            }
            super.onPostExecute(result);
        }
    }

    /*
    * GoogleTacker 관련 함수 호출
    * */
    public void sendGoogleTackerTiming(String category, long value, String name, String label){

    }

    public void sendGoogleTackerEvent(String category, String action, String label, long value){

    }

    public void sendGoogleTackerScreen(String value){

    }

    /**
     * 위치(GPS) 기능이 꺼져 있으면 설정 이동 팝업을 띄우고 false를 반환한다.
     */
    public boolean checkgps() {
        // Below API 26 no location check is made and connection is always allowed.
        if( Build.VERSION.SDK_INT < 26 ) {
            return true;
        }

        locationMangaer = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        isGPSEnabled = locationMangaer.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if(isGPSEnabled)
        {
            return true;
        }

        AlertObjectDialog dialog = new AlertObjectDialog(new AlertObjectDialog.ObjectCallBackListener() {
            @Override
            public void onClick(View v, Object data) {
                int id = v.getId();
                // Declining only warns that connection stays limited. Confirming opens the
                // location settings, and nothing checks again on return, so the next connection
                // attempt calls checkgps afresh.
                if (id == R.id.commonpopup_leftbtn) {
                    Toast.makeText(MainActivity.this, "반주기 연결 기능이 제한 됩니다.사용 하시려면 위치 기능을 사용 설정하시기 바랍니다.", Toast.LENGTH_LONG).show();
                } else if (id == R.id.commonpopup_rightbtn) {
                    Intent myintent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                    myintent.addCategory(Intent.CATEGORY_DEFAULT);
                    startActivity(myintent);
                }
            }
        }, null);

        String strleft = "아니요";
        String strmiddle = "";
        String strright = "확인";
        String strmsg = "반주기 연결을 하시려면 Google 위치 서비스를 사용하는 기기 위치 기능을 사용 설정하시기 바랍니다.";

        dialog.setLeftBtn(View.VISIBLE, strleft);
        dialog.setMidBtn(View.GONE, strmiddle);
        dialog.setRightBtn(View.VISIBLE, strright);
        dialog.setMsgText(strmsg);
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), "gpsdialog");

        return false;
    }

    /**
     * Type 0 checks the permissions for the multimedia menu and type 1 those for recording and
     * video, each split by API level. Any other type returns true. On a shortfall it shows a
     * settings dialog and returns false, but it never requests the permissions itself.
     */
    public boolean checkPermission(int type) {

        boolean result = true;
        String permissonMsg = "";

        switch ( type )
        {
            case 0:
                if( Build.VERSION.SDK_INT >= 29) {
                    boolean permisonImages = false;
                    boolean permisonAudio = false;
                    boolean permisonFile = false;

                    // From API 33 on, the media-specific permissions are checked. When both are
                    // missing, the message from the second check replaces the first one.
                    if( Build.VERSION.SDK_INT >= 33) {
                        permisonImages = (MainActivity.this.checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED);
                        permisonAudio = (MainActivity.this.checkSelfPermission(Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED);
                        if( permisonImages == false ) {
                            permissonMsg = "[이미지] 접근 권한 필요 : 멀티미이어 - 이미지 사용시 필요합니다.\n";
                            result = false;
                        }
                        if( permisonAudio == false ) {
                            permissonMsg = "[이미지] 접근 권한 필요 : 멀티미이어 - MP3 사용시 필요합니다.\n";
                            result = false;
                        }
                    } else {
                        permisonFile = (MainActivity.this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE ) == PackageManager.PERMISSION_GRANTED) && (MainActivity.this.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE ) == PackageManager.PERMISSION_GRANTED);
                        if( !permisonFile  ) {
                            permissonMsg = "[저장공간] 접근 권한 필요 : 멀티미이어 - MP3/이미지 사용시 필요합니다.\n";
                            result = false;
                        }
                    }
                } else {
                    // Below API 29 type 0 sets no detail text, so the dialog shows only the
                    // general request.
                    result = (MainActivity.this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE ) == PackageManager.PERMISSION_GRANTED) && (MainActivity.this.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE ) == PackageManager.PERMISSION_GRANTED);
                }
                break;
            case 1:
                if( Build.VERSION.SDK_INT >= 29) {
                    boolean permisonVideo = false;
                    boolean permisonAudio = false;
                    boolean permisonFile = false;

                    if( Build.VERSION.SDK_INT >= 33) {
                        permisonVideo = (MainActivity.this.checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED);
                        permisonAudio = (MainActivity.this.checkSelfPermission(Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED);
                        if( permisonVideo == false ) {
                            permissonMsg = "[비디오] 접근 권한 필요 : 녹음/동영상 - 동영상 사용시 필요합니다.\n";
                            result = false;
                        }
                        if( permisonAudio == false ) {
                            permissonMsg = "[오디오] 접근 권한 필요 : 녹음/동영상 - 녹음 사용시 필요합니다.\n";
                            result = false;
                        }
                    } else {
                        permisonFile = (MainActivity.this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE ) == PackageManager.PERMISSION_GRANTED) && (MainActivity.this.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE ) == PackageManager.PERMISSION_GRANTED);
                        if( !permisonFile ) {
                            permissonMsg = "[저장공간] 접근 권한 필요 : 녹음/동영상사용시 필요합니다.\n";
                            result = false;
                        }
                    }
                } else {
                    result = (MainActivity.this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE ) == PackageManager.PERMISSION_GRANTED) && (MainActivity.this.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE ) == PackageManager.PERMISSION_GRANTED);
                    if( result == false) {
                        permissonMsg = "[저장공간] 접근 권한 필요 : 녹음/동영상사용시 필요합니다.\n";
                    }
                }
                break;
        }

        // The dialog cannot be cancelled. The user either goes to this app's settings page or
        // closes the activity.
        if( result == false ) {
            (new AlertDialog.Builder(MainActivity.this,android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)).setCancelable(false).setTitle("[권한요청]").setMessage("앱에서 요구하는 권한설정이 필요합니다.\n접근 권한을 허용해주세요.\n"+permissonMsg + " [설정] > [권한] 에서 권한을 허용할 수 있습니다.").setPositiveButton("설정 메뉴 이동", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent goSetting = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:" + getPackageName()));
                    goSetting.addCategory(Intent.CATEGORY_DEFAULT);
                    goSetting.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(goSetting);
                }
            }).setNegativeButton("종료", (new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            })).create().show();
        }

        return result;
    }
}
