/*
 * Shows a message with up to three buttons and reports which one was tapped. Before show, callers
 * set the message, each button's visibility and text, and an optional right-button tag through
 * setters; onCreateView then copies them onto the views in setSytle. Every click passes the view
 * and the AlertOption given to the constructor to CallBackListener, then dismisses. A static flag
 * shared by all instances lets only one of these dialogs be shown at a time, until a dismissal
 * clears it.
 */
package kr.tj.tjsmartplay_B.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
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

/**
 * 
 * @description
 * [공통] 2개 버튼 사용시  -  버튼 visiblity & text 설정<br> 
 * [공통] 3개 버튼 사용시  -  버튼 visiblitu & text 설정<br>
 * ==========================================================================<br>				   
 *  <div>
 *  ex)<br>
 *  setMsgText("테스트");<br>
 *  setLeftBtn(View.VISIBLE, "확인");<br>
 *  setRightBtn(View.VISIBLE, "취소");<br>
 *  </div>
 */
public class CustomAlertDialog extends DialogFragment
{
	private static final String tag = "AlertDialog";
	
	/**
	 * Returned unchanged with every click, so one listener can tell which alert a click came from.
	 */
	AlertOption _alOption = AlertOption.NONE; 
	
	Button _btnLeft;
	Button _btnMid;
	Button _btnRight;
    
	/**
	 * Only read and written through get_alertFlag and set_alertFlag; the dialog itself never uses
	 * it.
	 */
	int _alertFlag = 0;

	String _leftText;
	String _midText;
	String _rightText;
	
	/**
	 * Passed to View.setVisibility. The default 0 equals View.VISIBLE, so a button whose setter is
	 * never called is shown with no text.
	 */
	int _visibleLeft;
	int _visibleMid;
	int _visibleRight;
	
	String _msgText;
	
	TextView _tvMsg;
	
	/**
	 * Put on the right button in setSytle so the listener can read it back with v.getTag().
	 */
	Object _rightBtnTag = null;
	
	/**
	 * Static, so it is shared by every instance: while it is set, show on any instance returns
	 * without adding the dialog.
	 */
	private static boolean _alreadyShow = false;
	
	 // click listener
    private CallBackListener _clickListner = null;
    
    public static interface CallBackListener {
        public void onClick(View v, AlertOption option);
    }

    public CustomAlertDialog(CallBackListener listener, AlertOption option)
    {
        _clickListner = listener;
        _alOption = option;
    }

    /**
     * Used when the framework recreates the fragment; the null listener makes onActivityCreated
     * close it.
     */
    public CustomAlertDialog()
    {
        this(null, AlertOption.NONE);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect if it is called before onCreateDialog, hence its place in
        // onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme);
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
    	// Only the base state is saved; the texts, tag, listener and option are lost when the
    	// fragment is recreated.
    	super.onSaveInstanceState(outState);
    	
    	TjLog.d("CustomAlerDialog-onSaveInstanceState");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        
        
        
        dialog.setCanceledOnTouchOutside(false); // outside 설정 안됨
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE); // 타이틀 숨기기 : true
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 팝업창 배경 색 : transparent
        dialog.setCancelable(false); // back키 눌렀을시(dismiss 되도록 - true, dismiss되지 않도록-false)

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.dialog_msgbox, container, false);
        
        _tvMsg = (TextView) v.findViewById(R.id.commonpopup_msg);
        _btnLeft = (Button) v.findViewById(R.id.commonpopup_leftbtn);
        _btnMid = (Button) v.findViewById(R.id.commonpopup_midbtn);
        _btnRight = (Button) v.findViewById(R.id.commonpopup_rightbtn);
        
        _btnLeft.setOnClickListener(_mclickListener);
        _btnMid.setOnClickListener(_mclickListener);
        _btnRight.setOnClickListener(_mclickListener);
        
        // The values are applied once here, so setters called after the view is created have no
        // visible effect unless setSytle runs again.
        setSytle();
		
        return v;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		TjLog.d(tag, "onActivityCreated");		
		
		// a dialog recreated without a listener cannot handle clicks
		if(_clickListner == null)
		{
			// Dismissing here also runs onDismiss, which clears the shared show flag.
			dismiss();
		}
		
	}
	
	@Override
	public void onDismiss(DialogInterface dialog)
	{			
		super.onDismiss(dialog);
		
		// Cleared on every dismissal path, so the next show call is accepted.
		_alreadyShow = false;			
	}
	
	@SuppressLint("CommitTransaction")
	@Override
	public void show(FragmentManager manager, String tag)
	{
		// A second request is dropped silently, not queued.
		if(_alreadyShow){
			return;
		}
		
		_alreadyShow = true;
		
		// DialogFragment's default implement
		super.show(manager, tag);
	}
	
	/**
	 * Writes the static flag directly, so it affects every instance; passing false lets the next
	 * show proceed.
	 */
	public void setAlreadyShow (boolean show){
		_alreadyShow = show;		
	}
	
	/**
	 * @category dialog
	 * 팝업창의 버튼값 지정.
	 */
	public void setSytle() {
		// Needs the views found in onCreateView, so it is only called from there.
		_btnLeft.setVisibility(_visibleLeft);
		_btnLeft.setText(_leftText);
		_btnMid.setVisibility(_visibleMid);
		_btnMid.setText(_midText);
		_btnRight.setVisibility(_visibleRight);
		_btnRight.setText(_rightText);
		_btnRight.setTag(_rightBtnTag);
		_tvMsg.setText(_msgText);
		
	}
	
	/**
	 * @param int
	 * @param String
	 * 팝업창의 왼쪽버튼의 값을 지정.
	 */
	public void setLeftBtn(int visible, String text) {
		_visibleLeft = visible;
		_leftText = text;
	}
	
	/**
	 * @param int
	 * @param String
	 * 팝업창의 가운데버튼의 값을 지정.
	 */
	public void setMidBtn(int visible, String text) {
		_visibleMid = visible;
		_midText = text;
	}
	
	/**
	 * @param int
	 * @param String
	 * 팝업창의 오른쪽버튼의 값을 지정.
	 */
	public void setRightBtn(int visible, String text) {
		_visibleRight = visible;
		_rightText = text;		
	}
	
	/**
	 * @param String
	 * 팝업창의 메세지값을 지정.
	 */			
	public void setMsgText(String str) {
		_msgText = str;
	}
	
	public int get_alertFlag() {
		return _alertFlag;
	}

	public void set_alertFlag(int _alertFlag) {
		this._alertFlag = _alertFlag;
	}
	
	/**
	 * @param Object
	 * 팝업창의 오른쪽버튼에 태그값추가.
	 */
	public void setTagToRightBtn(Object obj){
		_rightBtnTag = obj;
	}
	
	public Object get_rightBtnTag() {		
		return _rightBtnTag;
	}
    
    // click listener
    OnSingleClickListener  _mclickListener = new OnSingleClickListener() {
		@Override
		public void onSingleClick(View v) {
			
			// All three buttons take the same path and differ only in the view passed on; any
			// other id does nothing.
			int vid = v.getId();
			
			if(vid == R.id.commonpopup_leftbtn) {
				// The callback runs before dismiss, so the shared flag is still set: a new
				// CustomAlertDialog shown from inside the callback is ignored.
				_clickListner.onClick(v, _alOption);
				
				dismiss();
				
			} else if(vid == R.id.commonpopup_midbtn) {
				_clickListner.onClick(v, _alOption);
				
				dismiss();
				
			} else if(vid == R.id.commonpopup_rightbtn) {
				_clickListner.onClick(v, _alOption);
				
				dismiss();
			}
		}
	};
	
	/**
	 * Chosen by the caller at construction and echoed back on each click; the dialog itself never
	 * branches on it.
	 */
	public enum AlertOption { NONE, NETWORK_ERR, GO_MARKET, VERSION_ERR, 
							  CONNECTION_ERR, DB_CHECK, DELETE, BANDELETE, POPUP};
}
