/*
 * A ListView that lets the user drag a row to another row. A long press on a row copies that row
 * into a bitmap and shows it as a floating image through the WindowManager. Touch moves then carry
 * the image with the finger, and lifting the finger over a row reports the start and end positions
 * to an OnDropListener. A cancel, or lifting over empty space, removes the floating image without
 * reporting anything. The long-click handler relies on the down position that
 * onInterceptTouchEvent saved earlier in the same gesture.
 */
package kr.tj.tjsmartplay_B.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

public class CustomTouchListView extends ListView {

    public CustomTouchListView(Context context, AttributeSet arrts) {
        super(context, arrts);
        initevent(context);
    }

    private Context _context;
    /**
     * Adapter position of the row being dragged; -1 until a long press picks one, after which it
     * serves as the "from" value passed to the drop listener.
     */
    private int _selectItemIndex = -1;

    /**
     * Saved on each ACTION_DOWN, because the long-click callback that later builds the drag image
     * receives no touch coordinates of its own.
     */
    private Point _touchPosition = new Point(0, 0);
    /**
     * Half the dragged row's width and height, subtracted from the finger position so the floating
     * image is centred under the finger.
     */
    private Point _touchPositionOffset = new Point(0, 0);

    private WindowManager _windowManager;
    private WindowManager.LayoutParams _windowParams;

    private ImageView _dragView;

    private void initevent(Context context) {
        _context = context;
        setOnItemLongClickListener(onItemLongClickListener);

        _windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        _windowParams = new WindowManager.LayoutParams();

        // TOP|LEFT gravity makes the x and y of these params absolute offsets from the window's
        // top-left corner, which is what the drag arithmetic below assumes.
        _windowParams.gravity = Gravity.TOP | Gravity.LEFT;
        _windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        _windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // A translucent pixel format is requested for the floating copy.
        _windowParams.format = PixelFormat.TRANSLUCENT;
    }

    AdapterView.OnItemLongClickListener onItemLongClickListener = new AdapterView.OnItemLongClickListener()
    {
        @Override
        public boolean onItemLongClick(AdapterView<?> arg0, View arg1,int position, long id)
        {
            // A negative position is ignored, so no drag image is created for it.
            if(position > -1)
            {
                _selectItemIndex = position;

                doMakeDragview();
            }
            // Returning true consumes the long press, so no ordinary item click follows it.
            return true;
        }
    };

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        int x = (int) ev.getX();
        int y = (int) ev.getY();

        // Only the down position is kept; later events in the gesture do not overwrite it.
        if(ev.getAction() == MotionEvent.ACTION_DOWN)
            _touchPosition.set(x, y);

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch(event.getAction())
        {

            case MotionEvent.ACTION_DOWN:
                break;
            // Move and up events call the drag helpers, which return at once when no drag image
            // exists, so plain scrolling still reaches the ListView through the super call below.
            case MotionEvent.ACTION_MOVE:
                doDragView(x, y);
                break;
            case MotionEvent.ACTION_UP:
                doDropView(x, y);
                break;
            // A cancelled gesture removes the floating image and reports no drop.
            case MotionEvent.ACTION_CANCEL:
                setNullDragView();
                break;
        }
        return super.onTouchEvent(event);
    }
    private void doMakeDragview() {
        // Visible children are indexed from the first visible row, so the adapter position is
        // shifted down; for example, with first visible position 10 and selected row 12, child 2
        // is used.
        View v = getChildAt(_selectItemIndex - getFirstVisiblePosition());
        v.setDrawingCacheEnabled(true);
        // Bitmap.createBitmap makes a separate bitmap from the drawing cache, so the floating
        // image does not depend on the row's own cache afterwards.
        Bitmap bm = Bitmap.createBitmap(v.getDrawingCache());

        ImageView iv = new ImageView(_context);
        // The red background appears behind any transparent parts of the row snapshot.
        iv.setBackgroundColor(Color.parseColor("#ff0000"));
        iv.setImageBitmap(bm);

        _touchPositionOffset.x = (int) (v.getWidth() * 0.5);
        _touchPositionOffset.y = (int) (v.getHeight() * 0.5);

        _windowParams.x = _touchPosition.x - _touchPositionOffset.x;
        // Worked example: for a 400x100 row touched at (200, 300), the offset is (200, 50), giving
        // x = 0 and y = 300 - 50 + 95 = 345. The same fixed 95 is added in doDragView, so the two
        // places must stay equal.
        _windowParams.y = (_touchPosition.y - _touchPositionOffset.y) + 95;

        // The view is added to the window only here; setNullDragView is the matching removal.
        _windowManager.addView(iv, _windowParams);
        _dragView = iv;
    }

    private void doDragView(int x, int y)
    {
        if(_dragView == null)
            return;

        // Uses the same centring offset and fixed vertical term as doMakeDragview, so the image
        // does not jump on the first move.
        _windowParams.x = x - _touchPositionOffset.x;
        _windowParams.y = (y - _touchPositionOffset.y) + 95;

        _windowManager.updateViewLayout(_dragView, _windowParams);
    }

    private void doDropView(int x, int y) {
        if(_dragView == null)
            return;

        // pointToPosition returns -1 when the finger is not over any row, for example below the
        // last item.
        int pointToPosition = pointToPosition(x, y);

        if(pointToPosition == -1)
        {
            setNullDragView();
            return;
        }

        // Reports the long-pressed position and the row under the finger; it expects
        // setOnDropListener to have been called first.
        _onDropListener.drop(_selectItemIndex, pointToPosition);
        setNullDragView();
    }

    private void setNullDragView()
    {
        // The null check lets up and cancel both call this without removing the same view twice,
        // and clearing the field turns later move events into no-ops.
        if(_dragView != null)
        {
            _windowManager.removeView(_dragView);
            _dragView = null;
        }
    }

    private OnDropListener _onDropListener;

    public void setOnDropListener(OnDropListener onDropListener)
    {
        _onDropListener = onDropListener;
    }

    public interface OnDropListener
    {
        void drop(int from, int to);
    }

    public interface OnDragListener
    {
        void drag(int from, int to);
    }
}
