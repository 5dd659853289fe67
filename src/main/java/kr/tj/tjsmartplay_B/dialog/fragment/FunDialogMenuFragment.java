/*
 * Shows the fun dialog's top menu, where close, view and random-play are all routed to the
 * listener passed in by the parent dialog, so this fragment handles no selection itself. The view
 * and random-play layouts are shown as selected depending on the main activity's net status. That
 * state is set when the view is built and set again when the service reports player status 1 or 7.
 * On view creation the fragment registers itself as the FunDialog parent's current menu.
 */
package kr.tj.tjsmartplay_B.dialog.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.util.TjLog;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.dialog.FunDialog;
import kr.tj.tjsmartplay_B.dialog.base.AbsNestedBaseDialogFragment;
import kr.tj.tjsmartplay_B.net.WifiP2pManagerService;

public class FunDialogMenuFragment extends AbsNestedBaseDialogFragment {

	private final static String tag ="ThemeMenuFragment";

	
	Button _btnclose, _btnmenu_drum, _btnmenu_temberin;

	RelativeLayout _btnmenu_view, _btnmenu_random;
	
    /**
     * Stays null with the no-argument constructor, which leaves all three controls without a
     * handler.
     */
    View.OnClickListener			mOnFunMenuClickListener;
	
	public FunDialogMenuFragment() {
	}
	
	public FunDialogMenuFragment(View.OnClickListener mOnFunClickListener) {
		
		this.mOnFunMenuClickListener = mOnFunClickListener;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.dialog_fun_menu, container, false);
		TjLog.d(tag, "onCreateView");
		
		_btnclose = (Button) v.findViewById(R.id.btndialog_close);
		
		
	    _btnmenu_view = (RelativeLayout) v.findViewById(R.id.btnfun_menu_view);
	    _btnmenu_random = (RelativeLayout)  v.findViewById(R.id.btnfun_menu_randomplay);

	
		_btnclose.setOnClickListener(mOnFunMenuClickListener);
		
		initevent();
		
		((FunDialog)getParentFragment()).setCurrentMenu(this);
		return v;
	}


	/**
	 * Must run after the layouts are looked up in onCreateView, because setBtnStyle dereferences
	 * them.
	 */
	private void initevent() {


		_btnmenu_view.setOnClickListener(mOnFunMenuClickListener);
		_btnmenu_random.setOnClickListener(mOnFunMenuClickListener);
		
		setBtnStyle();
		
	}
	
	
	
	@Override
	public void recieveFromService(int format, Object value) {
		
		// Format 0 carries an Integer status; any other value type, or null, fails on the cast or
		// unboxing.
		if(format == 0){
			
			int status = (Integer)value;
			
			// refresh the button style on these player statuses
			if (status == 7){
					setBtnStyle();
	
				}else if (status == 1){
					setBtnStyle();
				
				}
		}
		
		
		
	}
	@Override
	public void selectedMe() {
		
	}
	
	@Override
	public void recieveFromSocket(int bodyNum, AbsSocketClientManager.CallBackData callBackData) {
	}
	
	@Override
	public void refreshConnectionStatus(int status) {
		// Only raises the inherited flag; the button style is not refreshed here.
		_changeConStatus=true;
	}
	
	// buttons are shown selected only while the net status is 7
	private void setBtnStyle(){

		
		// Both layouts always share one selected state, and any other status clears it.
		if (_mainActivity.getNetStatus()==WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {

				_btnmenu_view.setSelected(true);
				_btnmenu_random.setSelected(true);

		} else{
			
				_btnmenu_view.setSelected(false);
				_btnmenu_random.setSelected(false);
			}
		
	}
}
