package kr.tj.tjsmartplay_B.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;

/**
 * Song-search input whose suggestions come already filtered from the database: the typed text
 * does not filter the adapter's rows again.
 */
public class CustomAutoCompleteView extends AutoCompleteTextView {

	public CustomAutoCompleteView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void performFiltering(CharSequence text, int keyCode) {
		// the database query has filtered the rows
	}

	/**
	 * Shows the adapter's rows as they are.
	 */
	public void showformFiltering() {
		ListAdapter adapter = getAdapter();
		if (adapter != null && adapter.getCount() > 0) {
			showDropDown();
		}
	}
}
