/*
 * Drives the animated expandable list through one expand-and-collapse cycle on a real activity. A
 * small adapter supplies two groups of one text row each. The main looper is advanced after each
 * call so that the posted animation finishes before the group's state is read.
 */
package kr.tj.tjsmartplay_B.customview;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The song lists open a row's buttons by expanding its group and close them again. */
@RunWith(RobolectricTestRunner.class)
public class AnimatedExpandableListViewTest {

    @Test
    public void expandsAndCollapsesAfterTheFade() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Passing null attributes builds the list as code would, with no inflated layout.
        AnimatedExpandableListView list = new AnimatedExpandableListView(activity, null);
        list.setAdapter(new AnimatedExpandableListView.AnimatedExpandableListAdapter() {
            public View getRealChildView(int g, int c, boolean last, View convertView, ViewGroup parent) {
                TextView row = new TextView(parent.getContext());
                row.setText("child " + g + c);
                return row;
            }
            // One child per group is enough to give the expand animation a row to show.
            public int getRealChildrenCount(int g) { return 1; }
            public int getGroupCount() { return 2; }
            public Object getGroup(int g) { return g; }
            public long getGroupId(int g) { return g; }
            public Object getChild(int g, int c) { return c; }
            public long getChildId(int g, int c) { return c; }
            public boolean hasStableIds() { return true; }
            public boolean isChildSelectable(int g, int c) { return true; }
            public View getGroupView(int g, boolean expanded, View convertView, ViewGroup parent) {
                TextView row = new TextView(parent.getContext());
                row.setText("group " + g);
                return row;
            }
        });
        activity.setContentView(list);
        // Runs the pending layout so the list has measured its rows before any group is animated.
        shadowOf(Looper.getMainLooper()).idle();

        // An index below zero gives false rather than an exception.
        assertFalse(list.collapseGroupWithAnimation(-1)); // no previous group yet
        assertTrue(list.expandGroupWithAnimation(0));
        // The call only starts the animation; advancing the looper by a second lets its posted
        // steps run before the expanded state is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(list.isGroupExpanded(0));
        assertTrue(list.collapseGroupWithAnimation(0));
        // The collapse also finishes on the looper, so the check waits the same second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(list.isGroupExpanded(0));
    }
}
