/*
 * Shows a fixed Wi-Fi info layout as an untitled dialog with a transparent background that the
 * user cannot cancel. Its confirm and close buttons share one single-click listener. That listener
 * dismisses the dialog and passes the clicked view and the constructor's request code to the
 * caller's CallBackListener. A static flag makes show() do nothing while a dialog is up, and
 * dismiss() and onDestroy() clear that flag. Only the listener-and-code constructor sets a
 * listener; a dialog built any other way is dismissed in onActivityCreated.
 */
package kr.tj.tjsmartplay_B.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.common.Utilities;
import kr.tj.tjsmartplay_B.listener.OnSingleClickListener;

public class WifiInfoDialog extends DialogFragment
{
    /**
     * Static, so one flag covers every instance: while any WifiInfoDialog is showing, show() on
     * another instance does nothing until dismiss() or onDestroy() clears it.
     */
    private static boolean _alreadyShow = false;
    private static final String TAG = "AlertDialog";
    Button _btnconfirm;
    Button _btnconclose;
    TextView _tvMsg_ssid;
    TextView _tvMsg_password;
    int _visibleLeft;
    int _visibleMid;
    int _visibleRight;

    int _reqCode = 0;

    Object _rightBtnTag = null;

    private CallBackListener _clickListner = null;

    /**
     * The request code from the constructor comes back unchanged with each click, so a caller that
     * shares one listener can branch on it.
     */
    public interface CallBackListener
    {
        void onClick(View v, int ReqCode);
    }

    int _alertFlag = 0;

    /**
     * Leaves _clickListner null, so a dialog built this way closes itself in onActivityCreated.
     */
    public WifiInfoDialog(View.OnClickListener clickListner)
    {
    }
    public WifiInfoDialog()
    {
    }
    /**
     * Example: with reqCode 3, either button calls onClick(v, 3).
     */
    public WifiInfoDialog(CallBackListener clickListner, int reqCode )
    {
        _clickListner = clickListner;
        _reqCode = reqCode;
    }


    /**
     * Dismisses before calling back, which clears _alreadyShow first, so the callback can show
     * another WifiInfoDialog without being blocked by the static guard.
     */
    OnSingleClickListener _mclickListener = new OnSingleClickListener()
    {
        @Override
        public void onSingleClick(View v)
        {
            dismiss();
            _clickListner.onClick(v, _reqCode);
        }
    };



    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Together with setCancelable(false) below, this stops outside touches and the back key
        // from closing the dialog, so the user closes it only with the two buttons.
        dialog.setCanceledOnTouchOutside(false);
        // Requested here because window features must be set before content is attached to the
        // window.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.dialog_wifiinfo, container, false);
        // Applies the app font to the inflated tree before the buttons are looked up and wired.
        Utilities.setGlobalFont(view);
        _btnconfirm = (Button) view.findViewById(R.id.btn_wifiinfo_confirm);
        _btnconfirm.setOnClickListener(_mclickListener);
        _btnconclose = (Button) view.findViewById(R.id.btn_wifiinfo_close);
        _btnconclose.setOnClickListener(_mclickListener);


        return view;
    }



    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        if (_clickListner == null)
        {
            dismiss();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag)
    {
        if (_alreadyShow)
            return;

        _alreadyShow = true;
        super.show(manager, tag);
    }

    @Override
    public void dismiss()
    {
        super.dismiss();
        // Cleared after super.dismiss() so a later show() call can go through.
        _alreadyShow = false;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Also clears the flag when the fragment is torn down without this class's dismiss(), for
        // example when its activity is destroyed.
        _alreadyShow = false;
    }



}
