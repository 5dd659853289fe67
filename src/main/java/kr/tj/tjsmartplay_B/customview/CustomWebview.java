package kr.tj.tjsmartplay_B.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView for the banner page; the layout names it by this class.
 */
public class CustomWebview extends WebView {

	public CustomWebview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
