/*
 * Builds a DragSortListView over five rows, with a controller that starts a drag on long press. It
 * presses row 1, waits a second, then moves and releases over row 3, and checks that exactly one
 * drop from 1 to 3 was reported. dropFloatView runs twice: inside the listener and again after the
 * release. A second call reaching drop would add a second entry to the recorded list.
 */
package kr.tj.tjsmartplay_B.dslv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Reordering the reserved songs and the files to send: long press, move, release gives one
 * drop(from, to); dropFloatView, called from drop and again from a later socket reply, never
 * calls drop again.
 */
@RunWith(RobolectricTestRunner.class)
public class DragSortListViewTest {

    /**
     * Each drop is stored as "from>to", so the list's toString is the "[1>3]" the test compares
     * against.
     */
    private final List<String> _drops = new ArrayList<String>();

    private static void touch(DragSortListView list, int action, long downTime, View row) {
        // x stays at 10 and y is the vertical middle of the given row, so the event lands on that
        // row. Every event reuses the first press's down time, so all three belong to one gesture.
        MotionEvent ev = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 10, (row.getTop() + row.getBottom()) / 2f, 0);
        list.dispatchTouchEvent(ev);
        ev.recycle();
    }

    @Test
    public void longPressMoveReleaseDropsOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final DragSortListView list = new DragSortListView(activity, null);
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[]{"A", "B", "C", "D", "E"}));
        list.setDropListener(new DragSortListView.DropListener() {
            @Override
            public void drop(int from, int to) {
                _drops.add(from + ">" + to);
                list.dropFloatView(); // as Mp3TransDialog and PhotoTransDialog do
            }
        });
        DragSortController controller = new DragSortController(list);
        controller.setDragInitMode(DragSortController.ON_LONG_PRESS);
        list.setFloatViewManager(controller);
        list.setOnTouchListener(controller);
        activity.setContentView(list);
        // Idling lays out the list, so getChildAt returns rows with real tops and bottoms.
        shadowOf(Looper.getMainLooper()).idle();

        long down = SystemClock.uptimeMillis();
        touch(list, MotionEvent.ACTION_DOWN, down, list.getChildAt(1));
        // One second is longer than the long-press timeout, so the controller has started the drag
        // before the move.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(list, MotionEvent.ACTION_MOVE, down, list.getChildAt(3));
        touch(list, MotionEvent.ACTION_UP, down, list.getChildAt(3));
        list.dropFloatView(); // a later socket reply
        assertEquals("[1>3]", _drops.toString());
    }
}
