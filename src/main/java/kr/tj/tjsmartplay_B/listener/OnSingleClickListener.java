package kr.tj.tjsmartplay_B.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that drops a click coming within MIN_CLICK_INTERVAL of the last one it passed on,
 * so a double tap sends a command once. One instance is often shared by several buttons, and then
 * the interval holds across all of them.
 */
public abstract class OnSingleClickListener implements View.OnClickListener {

	private static final long MIN_CLICK_INTERVAL = 500; // ms
	private long _lastClickTime = -MIN_CLICK_INTERVAL;

	public abstract void onSingleClick(View v);

	@Override
	public void onClick(View v) {
		long now = SystemClock.elapsedRealtime();
		if (now - _lastClickTime < MIN_CLICK_INTERVAL) {
			return;
		}
		_lastClickTime = now;
		onSingleClick(v);
	}
}
