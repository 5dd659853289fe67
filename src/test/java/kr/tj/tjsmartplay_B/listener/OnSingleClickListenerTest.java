/*
 * Checks on Robolectric's main looper that OnSingleClickListener passes the first of two
 * back-to-back clicks to onSingleClick, drops the second, and passes a click made once the clock
 * has moved on one second.
 */
package kr.tj.tjsmartplay_B.listener;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** A quick second tap is dropped, so a button sends its command once; a later tap passes. */
@RunWith(RobolectricTestRunner.class)
public class OnSingleClickListenerTest {

    private int _clicks = 0;

    @Test
    public void dropsQuickRepeatAndPassesLaterClick() {
        View button = new View(RuntimeEnvironment.getApplication());
        button.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                _clicks++;
            }
        });
        button.performClick();
        button.performClick();
        assertEquals(1, _clicks);
        // Advances Robolectric's clock by one second without a real wait, so the next click counts
        // as a later tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        button.performClick();
        assertEquals(2, _clicks);
    }
}
