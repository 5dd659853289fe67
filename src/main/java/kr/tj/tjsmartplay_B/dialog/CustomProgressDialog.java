/*
 * Shows a non-cancelable, transparent loading dialog with a message and a progress view spun by a
 * rotation animation once the dialog is created.
 */
package kr.tj.tjsmartplay_B.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import kr.tj.modcom.util.TjLog;
import kr.tj.tjsmartplay_B.R;

public class CustomProgressDialog extends ProgressDialog {

    private static final String tag = "CustomProgressDialog";

    Context _Context = null;
    String _msg;

    TextView _tvLoading;
    ProgressBar _ivLoading;


    public CustomProgressDialog(Context context){
        super(context);
        this._Context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_loading);

        TjLog.d(tag, "Start");

        _ivLoading = (ProgressBar) findViewById(R.id.ivCommonloading);
        _tvLoading = (TextView) findViewById(R.id.tvCommonLoadingMsg);
        // _msg stays null if setText was never called, and then no message is shown.
        _tvLoading.setText(_msg);

        loading();
    }


    private void loading()
    {
        // The rotation is loaded through the context given to the constructor.
        Animation anim = AnimationUtils.loadAnimation(_Context, R.anim.ani_rotate);
        _ivLoading.startAnimation(anim);
    }

    public void showDialog(){
        show();
    }


    /**
     * Only stores the text; onCreate copies it into the view, so it must be set before the dialog
     * is first shown.
     */
    public void setText(String msg){
        _msg = msg;
    }

}
