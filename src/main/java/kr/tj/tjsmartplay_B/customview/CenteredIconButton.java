package kr.tj.tjsmartplay_B.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;

/**
 * Button that draws its left icon and its text together in the middle, rather than the icon at
 * the left edge.
 */
public class CenteredIconButton extends Button {

	public CenteredIconButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// onDraw centres the icon and the text as one block, laid out from the left
		if (getCompoundDrawables()[0] != null) {
			setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable icon = getCompoundDrawables()[0];
		if (icon != null) {
			float bodyWidth = icon.getIntrinsicWidth() + getCompoundDrawablePadding() + getPaint().measureText(getText().toString());
			canvas.translate((getWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth) / 2, 0);
		}
		super.onDraw(canvas);
	}
}
