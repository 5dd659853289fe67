package kr.tj.tjsmartplay_B.dslv;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * ListView whose rows are moved by dragging. The FloatViewManager (a DragSortController, also the
 * list's touch listener) starts the drag; the dragged row floats under the finger. On release the
 * DropListener gets drop(from, to) once, and the floating row stays drawn until the owner calls
 * dropFloatView(), for example when the machine has answered the move.
 */
public class DragSortListView extends ListView {

	public interface DropListener {
		void drop(int from, int to);
	}

	/**
	 * Removing by swipe is not supported; the dialogs pass null.
	 */
	public interface RemoveListener {
		void remove(int which);
	}

	public interface FloatViewManager {
		/** Image of the row at the list position, drawn while it is dragged. */
		Bitmap onCreateFloatView(int position);
	}

	private DropListener _dropListener;
	private FloatViewManager _floatViewManager;
	private boolean _dragEnabled = true;

	private Bitmap _floatBitmap = null; // floating row, null when none is shown
	private boolean _dragging = false;  // finger still down
	private int _srcPos, _dstPos;
	private int _floatY, _touchOffset;
	private final Paint _floatPaint = new Paint();

	public DragSortListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		_floatPaint.setAlpha(180);
	}

	public void setDropListener(DropListener l) {
		_dropListener = l;
	}

	public void setRemoveListener(RemoveListener l) {
		// removing by swipe is not supported
	}

	public void setFloatViewManager(FloatViewManager manager) {
		_floatViewManager = manager;
	}

	public void setDragEnabled(boolean enabled) {
		_dragEnabled = enabled;
	}

	boolean isDragging() {
		return _dragging;
	}

	/**
	 * Lifts the row at the list position; y is the touch point. No new drag starts while a
	 * floating row is still shown.
	 */
	boolean startDrag(int position, int y) {
		if (!_dragEnabled || _floatBitmap != null || _floatViewManager == null || position == INVALID_POSITION) {
			return false;
		}
		_floatBitmap = _floatViewManager.onCreateFloatView(position);
		if (_floatBitmap == null) {
			return false;
		}
		_touchOffset = y - getChildAt(position - getFirstVisiblePosition()).getTop();
		_srcPos = _dstPos = position;
		_floatY = y;
		_dragging = true;
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		invalidate();
		return true;
	}

	/**
	 * Moves the floating row; the row under the finger becomes the drop place. Near the top or
	 * bottom edge the list scrolls.
	 */
	void moveFloat(int y) {
		if (!_dragging) {
			return;
		}
		_floatY = y;
		int pos = pointToPosition(getWidth() / 2, Math.max(0, Math.min(y, getHeight() - 1)));
		if (pos != INVALID_POSITION) {
			_dstPos = pos;
		}
		int edge = getHeight() / 6;
		if (y < edge) {
			smoothScrollBy(-edge / 4, 0);
		} else if (y > getHeight() - edge) {
			smoothScrollBy(edge / 4, 0);
		}
		invalidate();
	}

	/**
	 * Finger released: calls drop(from, to) once. The floating row stays until dropFloatView().
	 */
	void stopDrag() {
		if (!_dragging) {
			return;
		}
		_dragging = false;
		if (_dropListener != null) {
			_dropListener.drop(_srcPos, _dstPos);
		}
	}

	/**
	 * Ends the drag and removes the floating row, without calling drop.
	 */
	public void dropFloatView() {
		_dragging = false;
		if (_floatBitmap != null) {
			_floatBitmap = null;
			invalidate();
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (_floatBitmap != null) {
			int top = Math.max(0, Math.min(_floatY - _touchOffset, getHeight() - _floatBitmap.getHeight()));
			canvas.drawBitmap(_floatBitmap, 0, top, _floatPaint);
		}
	}
}
