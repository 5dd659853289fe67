/*
 * Generic message box with three buttons. Before showing it, the caller sets the message and each
 * button's visibility and text through setters. onCreateView inflates the layout, wires all three
 * buttons to one listener and copies the stored values into the views through setSytle. Any button
 * click dismisses the dialog and passes the clicked view to the ObjectCallBackListener, which can
 * tell the buttons apart by id. No guard against showing twice exists here, and _alertFlag is an
 * int the caller stores and reads back unchanged.
 */
package kr.tj.tjsmartplay_B.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import kr.tj.modcom.util.TjLog;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.common.Utilities;

public class imsiAlertDialog extends DialogFragment {
    private static final String tag = "AlertDialog";

    TextView _tvMsg;
    Button _btnLeft;
    Button _btnMid;
    Button _btnRight;

    int _alertFlag = 0;

    /**
     * Holds View visibility constants. An unset field stays 0, which is View.VISIBLE, so a button
     * left unconfigured still shows, with empty text.
     */
    int _visibleLeft;
    int _visibleMid;
    int _visibleRight;
    String _leftText;
    String _midText;
    String _rightText;
    String _msgText;

    private ObjectCallBackListener _clickListner = null;
    public imsiAlertDialog(ObjectCallBackListener clickListner) {
        _clickListner = clickListner;
    }

    /**
     * Used when the framework rebuilds the dialog; without a listener onActivityCreated closes it.
     */
    public imsiAlertDialog() {
        this(null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Rebuilt by the framework without the listener that every button calls.
        if (_clickListner == null) {
            dismiss();
        }
    }


    /**
     * No single-click filter here, so two fast taps can both run before the dismiss takes effect.
     * The dismiss runs before the callback.
     */
    View.OnClickListener _mclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
            _clickListner.onClick(v);
        }
    };

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Together with setCanceledOnTouchOutside(false), this stops the back key and outside
        // touches from closing the dialog, so only a button closes it.
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_imsimsgbox, container, false);
        Utilities.setGlobalFont(view);

        TjLog.d(tag, "Start");

        _tvMsg = (TextView) view.findViewById(R.id.commonpopup_msg);
        _btnLeft = (Button) view.findViewById(R.id.commonpopup_leftbtn);
        _btnMid = (Button) view.findViewById(R.id.commonpopup_midbtn);
        _btnRight = (Button) view.findViewById(R.id.commonpopup_rightbtn);
        _btnLeft.setOnClickListener(_mclickListener);
        _btnMid.setOnClickListener(_mclickListener);
        _btnRight.setOnClickListener(_mclickListener);
        // Must run after the findViewById calls above, because setSytle writes into those button
        // and text fields.
        setSytle();
        return view;
    }

    /**
     * Calling this before onCreateView throws NullPointerException because the views are still
     * null. Setters called after onCreateView change nothing on screen until this runs again.
     */
    public void setSytle() {
        _btnLeft.setVisibility(_visibleLeft);
        _btnLeft.setText(_leftText);
        _btnMid.setVisibility(_visibleMid);
        _btnMid.setText(_midText);
        _btnRight.setVisibility(_visibleRight);
        _btnRight.setText(_rightText);
        _tvMsg.setText(_msgText);
        // Lets a message longer than the TextView scroll inside it instead of being cut off.
        _tvMsg.setMovementMethod(new ScrollingMovementMethod());
    }

    /**
     * Only stores the values; they reach the button the next time setSytle runs.
     */
    public void setLeftBtn(int visibility, String text) {
        _visibleLeft = visibility;
        _leftText = text;
    }

    public void setMidBtn(int visibility, String text) {
        _visibleMid = visibility;
        _midText = text;
    }

    public void setRightBtn(int visibility, String text) {
        _visibleRight = visibility;
        _rightText = text;
    }

    public void setMsgText(String msgtext) {
        _msgText = msgtext;
    }

    public interface ObjectCallBackListener {
        void onClick(View v);
    }

    public int get_alertFlag() {
        return _alertFlag;
    }

    public void set_alertFlag(int _alertFlag) {
        this._alertFlag = _alertFlag;
    }
}
