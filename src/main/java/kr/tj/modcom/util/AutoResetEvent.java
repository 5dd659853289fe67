package kr.tj.modcom.util;

/**
 * An event that releases one waiter per set() and then resets itself.
 */
public class AutoResetEvent {

	private final Object _lock = new Object();
	private boolean _signalled;

	public AutoResetEvent(boolean initiallySignalled) {
		_signalled = initiallySignalled;
	}

	public void set() {
		synchronized (_lock) {
			_signalled = true;
			_lock.notify();
		}
	}

	// true when signalled within timeoutMs, false on timeout
	public boolean waitOne(long timeoutMs) throws InterruptedException {
		synchronized (_lock) {
			long end = System.currentTimeMillis() + timeoutMs;
			while (!_signalled) {
				long left = end - System.currentTimeMillis();
				if (left <= 0) {
					return false;
				}
				_lock.wait(left);
			}
			_signalled = false;
			return true;
		}
	}
}
