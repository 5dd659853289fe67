/*
 * Message box with three buttons. Its message, button visibility and text, and an optional tag for
 * the right button are stored through setters and copied into the views by setSytle during
 * onCreateView. Each click passes the clicked view and the constructor's tag object to the
 * CallBackListener, then dismisses the dialog. A static _alreadyShow flag makes show() skip while
 * one dialog is up. onDismiss clears that flag, and setAlreadyShow lets callers set it directly.
 */
package kr.tj.tjsmartplay_B.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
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

import kr.tj.modcom.util.TjLog;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.listener.OnSingleClickListener;

public class loveSongCustomAlertDialog extends DialogFragment
{
    /**
     * Shared by every instance. It is cleared in onDismiss rather than dismiss, so it resets on
     * any path that closes the dialog.
     */
    private static boolean _alreadyShow = false;
    private static final String tag = "AlertDialog";

    TextView _tvMsg;
    Button _btnLeft;
    Button _btnMid;
    Button _btnRight;

    int _visibleLeft;
    int _visibleMid;
    int _visibleRight;
    String _leftText;
    String _midText;
    String _rightText;
    String _msgText;

    int _alertFlag = 0;

    Object _rightBtnTag = null;

    private CallBackListener _clickListner = null;

    /**
     * Passed unchanged to every click callback; the no-arg constructor leaves it as an empty
     * string.
     */
    Object _valueTag = "";

    public interface CallBackListener
    {
        void onClick(View v, Object tag);
    }


    public loveSongCustomAlertDialog()
    {
        // With a null listener, onActivityCreated dismisses the dialog.
        this(null, "");
    }

    public loveSongCustomAlertDialog(CallBackListener clickListner, Object tag )
    {
        _clickListner = clickListner;
        _valueTag = tag;
    }


    /**
     * All three branches call back first and then dismiss. During the callback _alreadyShow is
     * still true, so showing another loveSongCustomAlertDialog from inside it is skipped unless
     * the caller first resets the flag with setAlreadyShow(false). Clicks from views with any
     * other id do nothing.
     */
    OnSingleClickListener _mclickListener = new OnSingleClickListener()
    {
        @Override
        public void onSingleClick(View v)
        {
            int id = v.getId();
            if (id == R.id.commonpopup_leftbtn)
            {
                _clickListner.onClick(v, _valueTag);
                dismiss();
            }
            else if (id == R.id.commonpopup_midbtn)
            {
                _clickListner.onClick(v, _valueTag);
                dismiss();
            }

            else if (id == R.id.commonpopup_rightbtn)
            {
                _clickListner.onClick(v, _valueTag);
                dismiss();
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Uses the full-screen platform theme without a title bar.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        TjLog.d("CustomAlerDialog-onSaveInstanceState");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // With setCanceledOnTouchOutside(false) above, the back key and outside touches cannot
        // close the dialog.
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.dialog_msgbox, container, false);

        _tvMsg = (TextView) view.findViewById(R.id.commonpopup_msg);
        _btnLeft = (Button) view.findViewById(R.id.commonpopup_leftbtn);
        _btnMid = (Button) view.findViewById(R.id.commonpopup_midbtn);
        _btnRight = (Button) view.findViewById(R.id.commonpopup_rightbtn);

        _btnLeft.setOnClickListener(_mclickListener);
        _btnMid.setOnClickListener(_mclickListener);
        _btnRight.setOnClickListener(_mclickListener);
        // Runs after the fields are bound, since setSytle writes into them.
        setSytle();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Rebuilt by the framework without a listener or texts, so it closes at once.
        if (_clickListner == null)
        {
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        super.onDismiss(dialog);
        // Clears the guard so a later show() on any instance can display again.
        _alreadyShow = false;
    }

    @Override
    public void show(FragmentManager manager, String tag)
    {
        if (_alreadyShow)
            return;

        _alreadyShow = true;
        super.show(manager, tag);
    }


    /**
     * Sets the shared guard directly. For example, passing false lets a show() through even while
     * another dialog is still up.
     */
    public void setAlreadyShow(boolean isShow)
    {
        _alreadyShow = isShow;
    }

    public void setSytle()
    {
        _btnLeft.setVisibility(_visibleLeft);
        _btnLeft.setText(_leftText);
        _btnMid.setVisibility(_visibleMid);
        _btnMid.setText(_midText);
        _btnRight.setVisibility(_visibleRight);
        _btnRight.setText(_rightText);
        // Only the right button gets a tag, so a callback can read v.getTag() for that button. The
        // left and middle buttons keep whatever tag their layout gives them.
        _btnRight.setTag(_rightBtnTag);
        _tvMsg.setText(_msgText);
    }

    public void setLeftBtn(int visible, String text)
    {
        _visibleLeft = visible;
        _leftText = text;
    }

    public void setMidBtn(int visible, String text)
    {
        _visibleMid = visible;
        _midText = text;
    }

    public void setRightBtn(int visible, String text)
    {
        _visibleRight = visible;
        _rightText = text;
    }

    public void setMsgText(String text)
    {
        _msgText = text;
    }


    public int get_alertFlag()
    {
        return _alertFlag;
    }

    public void set_alertFlag(int _alertFlag)
    {
        this._alertFlag = _alertFlag;
    }


    /**
     * Must be set before onCreateView runs, or before calling setSytle again, to reach the button.
     */
    public void setTagToRightBtn(Object tagObject)
    {
        _rightBtnTag = tagObject;
    }

    /**
     * Returns the stored field, not the button's current tag.
     */
    public Object get_rightBtnTag()
    {
        return _rightBtnTag;
    }
}
