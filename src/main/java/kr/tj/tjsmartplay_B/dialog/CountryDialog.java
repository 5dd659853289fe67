/*
 * Offers nine choice buttons in an untitled dialog and passes the tapped button to a
 * caller-supplied CallBackListener. Every button shares one listener, which calls the callback
 * first and then dismisses, so the caller tells the choices apart by the view's id. The back key
 * closes the dialog, but touching outside it does not.
 */
package kr.tj.tjsmartplay_B.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.listener.OnSingleClickListener;

public class CountryDialog extends DialogFragment {

    private static final String tag = "CountryDialog";
    /**
     * Null when the dialog is built with the no-argument constructor; clicks then only close the
     * dialog.
     */
    private CallBackListener _clickListner = null;

    public static interface CallBackListener {
        public void onClick(View v);
    }

    /**
     * Lets the framework recreate the fragment; such an instance has no callback.
     */
    public CountryDialog() {
    }

    public CountryDialog(CallBackListener listener) {
        _clickListner = listener;
    }

    /**
     * Adds nothing to the base onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.setCanceledOnTouchOutside(false); // outside 설정 안됨
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE); // 타이틀 숨기기 : true
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 팝업창 배경 색 : transparent
        dialog.setCancelable(true); // back키 눌렀을시(dismiss 되도록 - true, dismiss되지 않도록-false)

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	 
        View v = inflater.inflate(R.layout.dialog_country, container, false);
        
        // All nine buttons use the same listener, so adding a choice needs its id registered here
        // and a matching check of v.getId() in the callback.
        v.findViewById(R.id.btnpop_country_kor).setOnClickListener(_mclickListener);
        v.findViewById(R.id.btnpop_country_pop).setOnClickListener(_mclickListener);
        v.findViewById(R.id.btnpop_country_jpop).setOnClickListener(_mclickListener);
        v.findViewById(R.id.btnpop_country_chn).setOnClickListener(_mclickListener);
        v.findViewById(R.id.btnpop_country_phl).setOnClickListener(_mclickListener);
        v.findViewById(R.id.btnpop_country_vtn).setOnClickListener(_mclickListener);
        v.findViewById(R.id.btnpop_country_india).setOnClickListener(_mclickListener);
        v.findViewById(R.id.btnpop_country_nkor).setOnClickListener(_mclickListener);
        v.findViewById(R.id.btnpop_country_gasa).setOnClickListener(_mclickListener);
                
        return v;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {       
        super.onDismiss(dialog);
    }

    OnSingleClickListener _mclickListener = new OnSingleClickListener() {  	

        @Override
        public void onSingleClick(View v){           
  		  
    		// The callback runs before dismiss; a dialog recreated without a listener only closes.
    		if (_clickListner != null) {
    		    _clickListner.onClick(v);
    		}
    	    
            dismiss();
        }
    };
}
