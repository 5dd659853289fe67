/*
 * Base activity that keeps the screen on and bright for the activity's lifetime, and hides the
 * soft keyboard when a touch lands outside the focused EditText. The wake lock is acquired on the
 * first setContentView and released in onDestroy.
 */
package kr.tj.tjsmartplay_B.base;

import android.content.Context;
import android.os.PowerManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import kr.tj.modcom.util.TjLog;

public class BaseActivity extends FragmentActivity {
    /** KEEP_SCREEN_ON 용 */
    private PowerManager.WakeLock _wakeLock;
    
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		
		// The lock is created and acquired only on the first call per instance. Later calls only
		// re-add the window flag. It is held without a timeout until onDestroy releases it.
		if(_wakeLock == null) {
			PowerManager powerManager = (PowerManager)getSystemService(Context.POWER_SERVICE);
			_wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "wakeLock");
			if(!_wakeLock.isHeld()) {
				_wakeLock.acquire();
				TjLog.d("BaseActivity", "_wakeLock acquire");
			}
		}
		
		//액티비티 디스플레이 켜지도록
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
    	// Focus is read before dispatch, so the test is whether an EditText had focus when the
    	// touch started. The bounds are then taken from the view focused after dispatch.
    	View v = getCurrentFocus();
        boolean ret = super.dispatchTouchEvent(event);
    
        try {
        	// hide the soft keyboard when touching outside the focused EditText
        	if (v instanceof EditText) { 
        		View w = getCurrentFocus();
        		int scrcoords[] = new int[2];
        		w.getLocationOnScreen(scrcoords);
        		// Converts the raw screen point into the parent coordinates of w. For example,
        		// with w at screen x 100, left 20 and raw x 90, x is 90 + 20 - 100 = 10, which is
        		// below left 20, so the touch is outside.
        		float x = event.getRawX() + w.getLeft() - scrcoords[0];
        		float y = event.getRawY() + w.getTop() - scrcoords[1];
        
                if (event.getAction() == MotionEvent.ACTION_DOWN && (x < w.getLeft() || x >= w.getRight() || y < w.getTop() || y > w.getBottom()))   { 
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
                }
            }
        } catch (Exception e) { }
        
        return ret;
    }
    
	@Override
	protected void onDestroy() {
	    if(_wakeLock != null) {
	    	if(_wakeLock.isHeld()) {
				_wakeLock.release();
				TjLog.d("BaseActivity", "_wakeLock release");
	    	}
	    	_wakeLock = null;
	    }
 
	    //액티비티 디스플레이 꺼지도록
	    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    
	    super.onDestroy();
	}
    
    @Override
	protected void onStart() {

    	TjLog.d("BaseActivity", "onStart");
    	
		super.onStart();
	}
	@Override
	protected void onStop() {

		TjLog.d("StartActivity", "onStop");

		super.onStop();
	}
}
