/*
 * A SlidingPaneLayout that can be switched between normal sliding and a mode where it handles no
 * sliding itself and passes every touch to its second child. When sliding is on, it also lets a
 * horizontally scrollable child, such as a pager, keep drags that start away from the left edge
 * while the pane is closed. Two flags hold the setting: one stores the requested value, and the
 * other holds the value currently in force. The effective flag is set at once by
 * set_isSlidingEnable and copied from the requested one whenever the panel closes.
 */
package kr.tj.tjsmartplay_B.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.view.MotionEventCompat;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

/**
 * SlidingPaneLayout 에서 PagerView 를 위해 좌우 드레그 기능을 않되게 함
 */
public class PagerEnabledSlidingPaneLayout extends SlidingPaneLayout {


    private float mInitialMotionX;
    private float mInitialMotionY;
    /**
     * The system edge-slop distance in pixels; a down event at or to the left of it is treated as
     * an edge swipe and left to the sliding pane.
     */
    private float mEdgeSlop;

    /**
     * The requested sliding state, copied into the effective flag each time the panel closes.
     */
    public boolean _isSlidingEnable = false;
    /**
     * The effective sliding state read by both touch handlers.
     */
    private boolean _slidingEable = false;

    public PagerEnabledSlidingPaneLayout(Context context, AttributeSet attrs, int defStyle){
        super(context,attrs,defStyle);
        mEdgeSlop = ViewConfiguration.get(context).getScaledEdgeSlop();
    }

    public PagerEnabledSlidingPaneLayout(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }

    public PagerEnabledSlidingPaneLayout(Context context){
        this(context,null);
    }


    /**
     * 중첩된 ViewPager와 SlidingPaneLayout와 의 충돌을 처리함
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With sliding off, every event is intercepted, so all touches go to onTouchEvent, which
        // hands them to the second child.
        if(_slidingEable == false)
        {
            return true;
        }

        final int action = MotionEventCompat.getActionMasked(ev);

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                mInitialMotionX = ev.getX();
                mInitialMotionY = ev.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final float x = ev.getX();
                final float y = ev.getY();

                // Shifts to a child only when the down was past the edge slop, the pane is closed,
                // and canScroll reports that some child at (x, y) can scroll by the horizontal
                // distance moved so far.
                if (mInitialMotionX > mEdgeSlop && !isOpen()
                        && canScroll(this, false, Math.round(x - mInitialMotionX), Math.round(x), Math.round(y))) {
                    // if we start swiping in the center of the screen, and we can scroll,
                    // then our parent should not intercept our events.

                    // generate a copy of the event converted to a cancel
                    MotionEvent cancelEvent = MotionEvent.obtain(ev);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                    // Passing the base class a cancel copy makes it drop its own drag tracking,
                    // and the result it returns decides whether this move is intercepted.
                    return super.onInterceptTouchEvent(cancelEvent);
                }


            }
        }


        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(_slidingEable == false)
        {
            // Touches are forwarded to the child at index 1, so the layout needs at least two
            // children while sliding is off.
            View view = getChildAt(1);
            view.dispatchTouchEvent(event);
            return true;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Changes both flags at once, so the new setting applies straight away and is also restored
     * after later panel closes.
     */
    public void set_isSlidingEnable(boolean enable)
    {
        _isSlidingEnable = enable;
        _slidingEable = enable;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Registered on each attach; the setter installs this listener in place of any listener
        // set before.
        this.setPanelSlideListener(new SlidingPaneLayout.PanelSlideListener()
        {
            @Override
            public void onPanelSlide(View view, float v) {

            }

            @Override
            public void onPanelOpened(View view) {

            }

            @Override
            public void onPanelClosed(View view) {
                // Each close of the panel resets the effective flag to the requested value.
                _slidingEable = _isSlidingEnable;
            }
        });
    }
}
