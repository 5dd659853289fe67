/*
 * Concrete activity that builds the sliding-pane screen on top of the service binding and
 * broadcast receiver set up by its parent. All four service hooks are empty, so callbacks from the
 * service and socket are dropped here.
 */
package kr.tj.tjsmartplay_B.base;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.customview.PagerEnabledSlidingPaneLayout;

public class SlidingMenuActivity extends AbsWifiP2pActivity {
	private LinearLayout mMainLayout;
	public PagerEnabledSlidingPaneLayout _panelLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// super.onCreate has already started the bind and registered the receiver. setContentView
		// also acquires the wake lock through BaseActivity.
		setContentView(R.layout.activity_folding_menu);
		
    	_panelLayout = (PagerEnabledSlidingPaneLayout) findViewById(R.id.drawer_layout);
    	
    	/* 같이 밀리는 메뉴 */
    	_panelLayout.setParallaxDistance(200);
    	mMainLayout = (LinearLayout) findViewById(R.id.main_display);
    	// From API 35 on, it pads the main layout by 120 pixels at the top and 60 at the bottom;
    	// setPadding takes raw pixels, not dp.
    	if(Build.VERSION.SDK_INT >= 35){
			mMainLayout.setPadding(0,120,0,60);
		}
    	
	}
	
	/**
	 * Opens the pane only while the layout's _isSlidingEnable flag is set; otherwise the call does
	 * nothing.
	 */
	public void onShowSlidingMenu(View v) {
		if (_panelLayout._isSlidingEnable)
			_panelLayout.openPane();
	}
	
	public SlidingPaneLayout get_panelLayout() {
		return _panelLayout;
	}

	@Override
	protected void callBackServiceConStatus(boolean conStatus) {

	}

	@Override
	protected void receiverFromService(int cmdId, Object obj) {

	}

	@Override
	protected void receiverFromSocket(int cmdId, AbsSocketClientManager.CallBackData callBackData) {

	}

	@Override
	public void refreshAfterComCheck(int refreshId) {

	}
	
}
