package kr.tj.tjsmartplay_B.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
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
import androidx.fragment.app.FragmentTransaction;

import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.common.Utilities;
import kr.tj.tjsmartplay_B.listener.OnSingleClickListener;

/**
 * [공통] 1~3개 버튼 자동 조절 + rightbutton에 tag추가
 * @설명 사용하는법 - > 객체생성 , 버튼 visibiliga  & text 값 지정 , dialog.show(getSupportFragmentManager(), "tag");
 * @대상 ALL
 */
public class AlertObjectDialog extends DialogFragment
{
	private static final String TAG = "AlertDialog";

	Button _btnLeft;
	Button _btnMid;
	Button _btnRight;
	
	String _leftText;
	String _midText;
	String _rightText;
	
	int _visibleLeft;
	int _visibleMid;
	int _visibleRight;
	
	String _msgText;
	
	TextView _tvMsg;
	
	Object _object = null;
	Object _rightBtnTag = null;
	
	/**
	 * Static, so the flag is shared by every instance. While one of these dialogs is showing,
	 * further show calls are ignored until dismiss clears it.
	 */
	private static boolean _alreadyShow = false;
	
	// click listener
	private ObjectCallBackListener _clickListner = null;
	
	/**
	 * Closes first and then reports the same _object for every button. The callee tells buttons
	 * apart by view id or by the right button's tag. _clickListner is null with the no-argument
	 * constructor, and such a dialog closes in onActivityCreated.
	 */
	OnSingleClickListener  _mclickListener = new OnSingleClickListener() {
		@Override
		public void onSingleClick(View v) {
			
			dismiss();
			_clickListner.onClick(v, _object);
		}
	};

	public interface ObjectCallBackListener {
		void onClick(View v, Object object);
	}
	
	/**
	 * @param listener
	 * 생성자
	 */
	public AlertObjectDialog(View.OnClickListener listener) {
	}

	/**
	 * @param listener
	 * @param object
	 * 생성자
	 */
	public AlertObjectDialog(ObjectCallBackListener listener, Object object){
		_clickListner = listener ;
		_object = object;
	}

	/**
	 * 생성자
	 */
	public AlertObjectDialog(){
		this(null, null);
	}
		
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		
		dialog.setCanceledOnTouchOutside(false); // outside 설정 안됨
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCancelable(false);
		
		
		return dialog;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Rebuilt by the framework without a listener or texts, so it closes at once.
		if (_clickListner == null) {
			dismiss();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View v = inflater.inflate(R.layout.dialog_msgbox, container, false);
		
		Utilities.setGlobalFont(v);
		
		_tvMsg = (TextView) v.findViewById(R.id.commonpopup_msg);
		_btnLeft = (Button) v.findViewById(R.id.commonpopup_leftbtn);
		_btnMid = (Button) v.findViewById(R.id.commonpopup_midbtn);
		_btnRight = (Button) v.findViewById(R.id.commonpopup_rightbtn);
		
		_btnLeft.setOnClickListener(_mclickListener);
		_btnMid.setOnClickListener(_mclickListener);
		_btnRight.setOnClickListener(_mclickListener);
		
		setSytle();
		
		return v;
	}
	
	@SuppressLint("CommitTransaction")
	@Override
	public void show(FragmentManager manager, String tag) {
		if(_alreadyShow){
			return;
		}
		
		_alreadyShow = true;
		
		// custom 
		FragmentTransaction ft = manager.beginTransaction();
		ft.add(this, tag);
		ft.commitAllowingStateLoss();
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
		// Cleared after super.dismiss so the next show call goes through.
		_alreadyShow = false;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		_alreadyShow = false;
	}
	
	/**
	 * @category dialog
	 * 팝업창의 버튼값 지정.
	 */
	public void setSytle() {

		// Runs once in onCreateView, so the setters must be called before show. Unset visibilities
		// stay 0, which is View.VISIBLE, so a button that was never configured still shows, with
		// null text.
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
	
	/**
	 * @param Object
	 * 팝업창의 오른쪽버튼에 태그값추가.
	 */
	public void setTagToRightBtn(Object obj){
		_rightBtnTag = obj;
	}
}
