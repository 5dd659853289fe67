/*
 * Builds the app's left slide-out menu: it inflates the menu layout, shows the installed version
 * name, and routes taps on its rows to the host MainActivity. Every row shares one click listener,
 * which acts only while the activity's sliding panel is open. Depending on the row, it then
 * switches the main page with selectMenu, opens a popup menu with selectPopMenu, shows a dialog,
 * or opens the privacy policy page. Creating the view also starts a background checkTask. The host
 * reference _mainActivity is set in BaseFragment.onCreate, which the fragment lifecycle runs
 * before onCreateView.
 */
package kr.tj.tjsmartplay_B.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.tj.modcom.util.TjLog;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.common.GlobalVar;
import kr.tj.tjsmartplay_B.dialog.CustomProgressDialog;
import kr.tj.tjsmartplay_B.dialog.RecordMovieMenuDialog;
import kr.tj.tjsmartplay_B.dialog.base.AbsMenuBaseDialogFragment;
import kr.tj.tjsmartplay_B.fragment.base.AbsMenuBaseFragment;
import kr.tj.tjsmartplay_B.fragment.base.BaseFragment;
import kr.tj.tjsmartplay_B.listener.OnSingleClickListener;
import kr.tj.tjsmartplay_B.net.WifiP2pManagerService;
import kr.tj.tjsmartplay_B.webcom.WebComManager;
import kr.tj.tjsmartplay_B.xmlparse.ReValDataSet;
import kr.tj.tjsmartplay_B.xmlparse.ReValString;

/**
 * Left menu fragment that keeps no state beyond its root layout and hands all navigation to the
 * host activity.
 */
public class SlidingMenuFragment extends BaseFragment {

    /**
     * Root layout of the inflated menu, kept so its padding can be adjusted by API level.
     */
    private RelativeLayout mMainLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        final View rootView = inflater.inflate(R.layout.layout_leftmenu,
                container, false);

        mMainLayout = (RelativeLayout)rootView.findViewById(R.id.MainRelLayout);

        // On API level 35 and above, fixed top and bottom padding is added; setPadding takes raw
        // pixels, so the visible gap varies with screen density.
        if (Build.VERSION.SDK_INT >= 35) {
            mMainLayout.setPadding(0, 120, 0, 60);
        }

        TextView tvversionName = (TextView)rootView.findViewById(R.id.tvversionname);
        String strVerName = "";

        // The activity is used only as a Context to look up this app's own package info.
        Context mContext = getActivity();

        // Builds a label such as "v2.3" from the manifest versionName; if the package lookup
        // throws, the label stays an empty string.
        try {
            strVerName = "v" + mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        tvversionName.setText(strVerName);

        // All eighteen rows share mOnMainMenuClickListener, which tells them apart by view id, so
        // a new row needs both a registration here and a branch in the listener.
        rootView.findViewById(R.id.leftmenu_main)
                .setOnClickListener(mOnMainMenuClickListener);

        rootView.findViewById(R.id.leftmenu_songsearch)
                .setOnClickListener(mOnMainMenuClickListener);

        rootView.findViewById(R.id.leftmenu_book)
                .setOnClickListener(mOnMainMenuClickListener);

        rootView.findViewById(R.id.leftmenu_remocon)
                .setOnClickListener(mOnMainMenuClickListener);

        rootView.findViewById(R.id.leftmenu_lovesong)
                .setOnClickListener(mOnMainMenuClickListener);

        rootView.findViewById(R.id.leftmenu_newsong)
                .setOnClickListener(mOnMainMenuClickListener);

        rootView.findViewById(R.id.leftmenu_psong)
                .setOnClickListener(mOnMainMenuClickListener);

        rootView.findViewById(R.id.leftmenu_tsong)
                .setOnClickListener(mOnMainMenuClickListener);

        rootView.findViewById(R.id.leftmenu_recordsong)
                .setOnClickListener(mOnMainMenuClickListener);

        rootView.findViewById(R.id.leftmenu_multimedia)
                .setOnClickListener(mOnMainMenuClickListener);

        rootView.findViewById(R.id.leftmenu_turorialset)
                .setOnClickListener(mOnMainMenuClickListener);

        rootView.findViewById(R.id.leftmenu_fun)
                .setOnClickListener(mOnMainMenuClickListener);

        rootView.findViewById(R.id.leftmenu_reserve)
                .setOnClickListener(mOnMainMenuClickListener);

        rootView.findViewById(R.id.leftmenu_banconnect)
                .setOnClickListener(mOnMainMenuClickListener);

        rootView.findViewById(R.id.leftmenu_bandisconnect)
                .setOnClickListener(mOnMainMenuClickListener);

        rootView.findViewById(R.id.leftmenu_mykaraoke)
                .setOnClickListener(mOnMainMenuClickListener);

        rootView.findViewById(R.id.leftmenu_event)
                .setOnClickListener(mOnMainMenuClickListener);

        rootView.findViewById(R.id.leftmenu_privacyinfo)
                .setOnClickListener(mOnMainMenuClickListener);

        // Runs on every view creation, so recreating the view starts a new task each time.
        initevent();

        TjLog.d("########## initevent EEEE ");

        return rootView;
    }

    /**
     * An AsyncTask instance can be executed only once, so a fresh instance is created per call.
     */
    private void initevent() {
        TjLog.d("########## initevent");
        checkTask ct = new checkTask();
        ct.execute();
    }

    /**
     * doInBackground returns false and onPostExecute ignores the result, so the only visible
     * effect is the log line written by onPreExecute on the UI thread.
     */
    private class checkTask extends AsyncTask<String, String, Boolean> {

        ReValDataSet reValDs;

        @Override
        protected void onPreExecute() {

            TjLog.d("########## checkTask onPreExecute()");

        }

        @Override
        protected Boolean doInBackground(String... URL) {

            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {

        }

    }

    /**
     * Sends an "EVENT" update for this user to the server through WebComManager while a
     * non-cancelable loading dialog is shown; the first execute argument is the value sent, and
     * the same string is passed on to onPostExecute.
     */
    private class changeTask extends AsyncTask<String, String, String> {

        /**
         * Created in onPreExecute on the UI thread, so the later methods assume it is non-null.
         */
        private CustomProgressDialog _Progress;
        /**
         * Starts as an empty result; setListDB replaces it with the server reply, and an exception
         * in doInBackground sets its check value to "10".
         */
        ReValString reVal = new ReValString();

        @Override
        protected void onPreExecute() {
            // 로딩창 디스플레이 동작
            _Progress = new CustomProgressDialog(_mainActivity);

            if (_Progress.isShowing())
                _Progress.cancel();
            _Progress.setText(getResources().getString(
                    R.string.strprog_common_loading_defalut));
            // Not cancelable, so Back cannot dismiss the dialog while the request runs.
            _Progress.setCancelable(false);
            _Progress.showDialog();

        }

        @Override
        protected String doInBackground(String... mdata) {
            try {
                // Needs at least one argument, since mdata[0] is read both here and for the return
                // value.
                setListDB(mdata[0]);
            } catch (Exception e) {
                TjLog.e("setListDB", e);
                reVal.set_reChkVal("10");
                if (_Progress.isShowing())
                    _Progress.dismiss();
            }
            return mdata[0];
        }

        private void setListDB(String mdata) {

            try {

                // Sends the "B" and "EVENT" tags, the user's private number from GlobalVar, and
                // the given value; if the call throws, reVal keeps its previous object.
                reVal = WebComManager.getWebCom(0).setGcmUpdate(
                        "B",
                        GlobalVar.getInstance().get_private_no(), "EVENT", mdata);
                TjLog.d("########## reVal.get_reVal()" + reVal.get_reVal());
                TjLog.d("########## reVal.get_reChkVal()"
                        + reVal.get_reChkVal());
                TjLog.d("########## mdata" + mdata);

            } catch (Exception e) {
                e.printStackTrace();
                if (_Progress.isShowing())
                    _Progress.dismiss();
            }
        }

        @Override
        protected void onPostExecute(String txt) {
            // Closes the loading dialog when the task ends, whether the request succeeded or not.
            if (_Progress.isShowing())
                _Progress.dismiss();
        }
    }

    /**
     * Page rows call selectMenu(true, page, 0), except LOVESONG, which passes 1 like the bottom
     * bar's fun button; popup rows call selectPopMenu with a dMenuList value.
     */
    OnSingleClickListener mOnMainMenuClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            if (_mainActivity.get_panelLayout().isOpen()) {
                // slide menu open 상태일때만 동작
                int _selectedId = v.getId();
                if (_selectedId == R.id.leftmenu_main) {
                    _mainActivity.selectMenu(true, AbsMenuBaseFragment.MenuList.MAIN, 0);
                } else if (_selectedId == R.id.leftmenu_book) {
                    _mainActivity.selectMenu(true, AbsMenuBaseFragment.MenuList.SONGBOOK, 0);
                } else if (_selectedId == R.id.leftmenu_remocon) {
                    _mainActivity.selectPopMenu(AbsMenuBaseDialogFragment.dMenuList.REMOCON);
                } else if (_selectedId == R.id.leftmenu_fun) {
                    _mainActivity.selectPopMenu(AbsMenuBaseDialogFragment.dMenuList.FUN);
                } else if (_selectedId == R.id.leftmenu_reserve) {
                    _mainActivity.selectPopMenu(AbsMenuBaseDialogFragment.dMenuList.RESERVESONG);
                } else if (_selectedId == R.id.leftmenu_newsong) {
                    _mainActivity.selectMenu(true, AbsMenuBaseFragment.MenuList.NEWSONG, 0);
                } else if (_selectedId == R.id.leftmenu_songsearch) {
                    _mainActivity.selectMenu(true, AbsMenuBaseFragment.MenuList.SONGSEARCH, 0);
                } else if (_selectedId == R.id.leftmenu_psong) {
                    _mainActivity.selectMenu(true, AbsMenuBaseFragment.MenuList.POPULARSONG, 0);
                } else if (_selectedId == R.id.leftmenu_lovesong) {
                    _mainActivity.selectMenu(true, AbsMenuBaseFragment.MenuList.LOVESONG, 1);
                } else if (_selectedId == R.id.leftmenu_multimedia) {
                    _mainActivity.selectMenu(true, AbsMenuBaseFragment.MenuList.MULTIMEDIA, 0);
                } else if (_selectedId == R.id.leftmenu_recordsong) {
                    // Recording opens a RecordMovieMenuDialog through the fragment manager instead
                    // of switching pages.
                    RecordMovieMenuDialog dialog = new RecordMovieMenuDialog(_mainActivity);
                    dialog.show(getFragmentManager(), "RecordMovieMenuDialog");
                } else if (_selectedId == R.id.leftmenu_tsong) {
                    _mainActivity.selectMenu(true, AbsMenuBaseFragment.MenuList.THEME, 0);
                } else if (_selectedId == R.id.leftmenu_mykaraoke) {
                    _mainActivity.selectMenu(true, AbsMenuBaseFragment.MenuList.FIND_KARAOKEROOM, 0);
                } else if (_selectedId == R.id.leftmenu_event) {
                    _mainActivity.selectMenu(true, AbsMenuBaseFragment.MenuList.EVENT, 0);
                } else if (_selectedId == R.id.leftmenu_privacyinfo) {
                    Uri uri = Uri.parse("https://www.vendor.example/policy/policy_personal.asp");
                    if (uri != null) {
                        // ACTION_VIEW hands the page to whichever app handles web links;
                        // startActivity throws ActivityNotFoundException if none is installed.
                        Intent i = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(i);
                    }
                } else if (_selectedId == R.id.leftmenu_turorialset) {
                    _mainActivity.selectMenu(true, AbsMenuBaseFragment.MenuList.TUTORIAL, 0);
                } else if (_selectedId == R.id.leftmenu_banconnect) {
                    _mainActivity.showBanConnectDialog();           // Ban 연결 Dialog
                } else if (_selectedId == R.id.leftmenu_bandisconnect) {
                    // 현재 연결되어 있는 Ban에 대해서만 연결끊기 Dialog 표시.
                    if (_mainActivity.getNetStatus() != WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {
                        return;
                    }
                    _mainActivity.showConnectDialog();              // Ban연결 상태 Dialog - 연결끊기 가능
                }
            }
        }
    };

    private void setCheckChange(){
    }
    /**
     * Fragments need a public no-argument constructor so the framework can recreate them, for
     * example after a configuration change.
     */
    public SlidingMenuFragment() {
    }

}
