/*
 * An ImageView that adds the custom drawable state R.attr.imageStates whenever its state value is
 * not zero. This lets a state-list drawable pick a different image. Changing the value rebuilds
 * the drawable state.
 */
package kr.tj.tjsmartplay_B.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import kr.tj.tjsmartplay_B.R;

public class customImageView extends ImageView{

    public customImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * The single extra state that is merged in when the value is not zero.
     */
    private static final int[] STATE_IMAGE_STATES = {
            R.attr.imageStates
    };

    /**
     * Only whether this is zero or not matters to the drawable state.
     */
    private int _imageStates = 0;

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Asks for one more slot than needed, so the merged extra state has room.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);

        if ( _imageStates != 0)
            mergeDrawableStates(drawableState, STATE_IMAGE_STATES);

        return drawableState;
    }

    public void set_imageStates(int imageStates)
    {
        // Refreshes only when the value actually changes, so repeated calls with the same value
        // cost nothing.
        if( _imageStates != imageStates)
        {
            _imageStates = imageStates;
            refreshDrawableState();
        }
    }

}
