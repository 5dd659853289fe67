package kr.tj.tjsmartplay_B.common;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * Percentage text of the connection dialog. Each stage counts up, one percent a tick on the main
 * thread, within its own range: loading 0-30, Wi-Fi P2P 30-80, socket stages 80-99. The dialog
 * writes 100% itself when the connection is made.
 */
public class TimeCheck {
	private static final int TICK_MS = 200;

	private final Handler _handler = new Handler(Looper.getMainLooper());
	private Runnable _tick;
	private int _per = 0;

	/** Stops the count; the next stage starts from its own floor. */
	public void finishTimer() {
		if (_tick != null) _handler.removeCallbacks(_tick);
		_tick = null;
		_per = 0;
	}

	/** Peer selected: loading stage. */
	public void TimeLodingSet(TextView tv) {
		start(tv, 0, 30);
	}

	/** Wi-Fi P2P connecting. */
	public void TimeListSet(TextView tv) {
		start(tv, 30, 80);
	}

	/** Socket stages 4 and 6 only move the percentage on. */
	public void TimeEndSet(TextView tv, int msgValue) {
		if (msgValue == 4) start(tv, 80, 90);
		else start(tv, 90, 99);
	}

	private void start(final TextView tv, int from, final int to) {
		if (_tick != null) _handler.removeCallbacks(_tick);
		_per = Math.max(_per, from);
		_tick = new Runnable() {
			@Override
			public void run() {
				tv.setText(_per + "%");
				if (_per < to) {
					_per++;
					_handler.postDelayed(this, TICK_MS);
				}
			}
		};
		_handler.post(_tick);
	}
}
