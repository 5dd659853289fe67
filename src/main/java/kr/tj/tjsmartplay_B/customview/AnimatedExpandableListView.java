package kr.tj.tjsmartplay_B.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import java.util.ArrayList;

/**
 * ExpandableListView whose groups open and close with a fade of their child rows: expanding fades
 * the new rows in, collapsing fades them out and then collapses the group.
 */
public class AnimatedExpandableListView extends ExpandableListView {

	private static final int ANIMATION_DURATION = 200; // ms

	public AnimatedExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Expands the group at once; its child rows fade in at the next draw.
	 */
	public boolean expandGroupWithAnimation(final int groupPos) {
		boolean expanded = expandGroup(groupPos);
		if (expanded) {
			getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
				@Override
				public boolean onPreDraw() {
					getViewTreeObserver().removeOnPreDrawListener(this);
					for (View row : getChildRows(groupPos)) {
						row.setAlpha(0f);
						row.animate().alpha(1f).setDuration(ANIMATION_DURATION);
					}
					return true;
				}
			});
		}
		return expanded;
	}

	/**
	 * Fades the shown child rows out, then collapses the group. A group with no row on screen
	 * collapses at once. Returns false when the group was not expanded.
	 */
	public boolean collapseGroupWithAnimation(final int groupPos) {
		final ArrayList<View> rows = isGroupExpanded(groupPos) ? getChildRows(groupPos) : new ArrayList<View>();
		if (rows.isEmpty()) {
			return collapseGroup(groupPos);
		}
		ValueAnimator fade = ValueAnimator.ofFloat(1f, 0f).setDuration(ANIMATION_DURATION);
		fade.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				for (View row : rows) {
					row.setAlpha((Float) animation.getAnimatedValue());
				}
			}
		});
		fade.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				for (View row : rows) {
					row.setAlpha(1f);
				}
				collapseGroup(groupPos);
			}
		});
		fade.start();
		return true;
	}

	/**
	 * The row views on screen that show children of the group.
	 */
	private ArrayList<View> getChildRows(int groupPos) {
		ArrayList<View> rows = new ArrayList<View>();
		for (int i = 0; i < getChildCount(); i++) {
			long packed = getExpandableListPosition(getFirstVisiblePosition() + i);
			if (getPackedPositionType(packed) == PACKED_POSITION_TYPE_CHILD && getPackedPositionGroup(packed) == groupPos) {
				rows.add(getChildAt(i));
			}
		}
		return rows;
	}

	/**
	 * Adapter for this list: subclasses give their child rows through getRealChildView and
	 * getRealChildrenCount.
	 */
	public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {

		public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

		public abstract int getRealChildrenCount(int groupPosition);

		@Override
		public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			return getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
		}

		@Override
		public final int getChildrenCount(int groupPosition) {
			return getRealChildrenCount(groupPosition);
		}
	}
}
