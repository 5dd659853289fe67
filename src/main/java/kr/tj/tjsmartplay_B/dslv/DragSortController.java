package kr.tj.tjsmartplay_B.dslv;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of a DragSortListView that starts a drag on a long press of a row, moves it with
 * the finger and drops it on release. It also draws the floating row.
 */
public class DragSortController implements View.OnTouchListener, DragSortListView.FloatViewManager {

	public static final int ON_LONG_PRESS = 2;

	private DragSortListView _dslv;
	private GestureDetector _detector;
	private boolean _sortEnabled = true;
	private int _dragInitMode = ON_LONG_PRESS;

	public DragSortController(DragSortListView dslv) {
		_dslv = dslv;
		_detector = new GestureDetector(dslv.getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public void onLongPress(MotionEvent e) {
				if (!_sortEnabled || _dragInitMode != ON_LONG_PRESS) {
					return;
				}
				int position = _dslv.pointToPosition((int) e.getX(), (int) e.getY());
				if (_dslv.startDrag(position, (int) e.getY())) {
					// the list stops its own press and scroll handling
					MotionEvent cancel = MotionEvent.obtain(e);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					_dslv.onTouchEvent(cancel);
					cancel.recycle();
				}
			}
		});
	}

	public void setSortEnabled(boolean enabled) {
		_sortEnabled = enabled;
	}

	public void setRemoveEnabled(boolean enabled) {
		// removing by swipe is not supported; the dialogs turn it off
	}

	/**
	 * Only ON_LONG_PRESS starts a drag.
	 */
	public void setDragInitMode(int mode) {
		_dragInitMode = mode;
	}

	public void setRemoveMode(int mode) {
		// removing by swipe is not supported
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		if (!_dslv.isDragging()) {
			_detector.onTouchEvent(ev);
			return false;
		}
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_MOVE:
				_dslv.moveFloat((int) ev.getY());
				break;
			case MotionEvent.ACTION_UP:
				_dslv.stopDrag();
				break;
			case MotionEvent.ACTION_CANCEL:
				_dslv.dropFloatView();
				break;
		}
		return true;
	}

	@Override
	public Bitmap onCreateFloatView(int position) {
		View row = _dslv.getChildAt(position - _dslv.getFirstVisiblePosition());
		Bitmap bitmap = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
		row.draw(new Canvas(bitmap));
		return bitmap;
	}
}
