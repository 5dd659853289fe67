/*
 * Toast subclass that shows a message in a custom layout, centred vertically on screen. showToast
 * inflates the layout and fills its text view, then applies gravity, duration and view before
 * showing itself.
 */
package kr.tj.tjsmartplay_B.customview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import kr.tj.tjsmartplay_B.R;

public class CustomToast extends Toast
{
	Context _context;

	public CustomToast(Context context)
	{
		super(context);
		_context = context;
	}

	public void showToast(String strMessage, int duration)
	{
		LayoutInflater li = (LayoutInflater)_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a null root, the inflated view gets no parent and becomes the toast's whole
		// content.
		View layout = li.inflate(R.layout.layout_common_toast, null);

		TextView tv = (TextView)layout.findViewById(R.id.commontoast);
		tv.setText(strMessage);

		show(this, layout, duration);	
	}

	private void show(Toast toast, View view, int duration)
	{
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(duration);
		toast.setView(view);
		toast.show();
	}
}
