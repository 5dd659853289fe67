/*
 * A ViewPager that pages up and down instead of sideways. Incoming touch coordinates have their
 * axes swapped and scaled, so a vertical drag looks like a horizontal drag to the pager. The page
 * transformer then undoes each page's horizontal offset and moves the page vertically instead.
 * Pages more than one page away are made fully transparent.
 */
package kr.tj.tjsmartplay_B.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context){
        super(context);
        init();
    }
    public VerticalViewPager(Context context, AttributeSet attrs){
        super(context, attrs);
        init();
    }

    private void init(){
        // The true argument draws pages in reverse order; OVER_SCROLL_NEVER turns off the edge
        // overscroll effect.
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private class VerticalPageTransformer implements ViewPager.PageTransformer{

        @Override
        public void transformPage(View view, float position) {
            if(position < -1){
                view.setAlpha(0);
            }else if(position <= 1){
                view.setAlpha(1);

                // Cancels the pager's own horizontal placement. For example, at position 0.5 on a
                // 1080-pixel-wide page the translation is -540.
                view.setTranslationX(view.getWidth() * -position);

                // Moves the page down by its position times its height. For example, 0.5 on a
                // 1920-pixel-tall page gives a translation of 960.
                float yPosition = position * view.getHeight();
                view.setTranslationY(yPosition);
            }else{
                view.setAlpha(0);
            }
        }
    }

    private MotionEvent swapXY(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();

        // Each coordinate is scaled to the other axis's size. For example, on a 1000x2000 view, a
        // touch at (250, 1000) becomes (500, 500).
        float swappedX = (event.getY() / height) * width;
        float swappedY = (event.getX() / width) * height;

        // The passed event is changed in place and also returned.
        event.setLocation(swappedX, swappedY);

        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Applying the swap a second time restores the original coordinates, so children that
        // receive this event next see the real touch position.
        swapXY(ev);
        return  intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The event is not swapped back here, since it is consumed by the pager itself.
        return super.onTouchEvent(swapXY(ev));
    }
}
