/*
 * Fills a play list with one row per track. Each row shows the track name, a marker when the
 * track's flag equals the app-wide color code, a status icon and a delete button. Rows are drawn
 * from the adapter's own copy of the data, and that copy is replaced, together with a stored play
 * position, through notifyDataSetChanged. All delete buttons share one click listener and carry
 * their row position as the tag.
 */
package kr.tj.tjsmartplay_B.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.common.GlobalVar;
import kr.tj.tjsmartplay_B.data.Mp3PlayData;

public class Mp3PlayInfoAdapter extends ArrayAdapter<Mp3PlayData> {

	private Context _context;
	private int _layoutID;

	/**
	 * getCount and getView read this copy. The superclass keeps the list given to the constructor,
	 * and ArrayAdapter methods such as getItem and getPosition work on that list rather than on
	 * this copy.
	 */
	private ArrayList<Mp3PlayData> _data;

	private LayoutInflater _inflater;

	private int _playPosi;

	private View.OnClickListener _clickListner = null;

	Drawable _SELECTOR_CHECK;
	Drawable _SELECTOR_NONCHECK;
	Drawable _DrawAddBackground;

	Button _btnTansfor;

	private static class ViewWrapper {

		View _base;

		RelativeLayout _background = null;
		ImageView _ivmyflag = null;
		ImageView _ivstat = null;
		TextView _label = null;
		Button _btndelete = null;

		public ViewWrapper(View base) {
			_base = base;
		}

		RelativeLayout getBackColor() {
			if (_background == null) {
				_background = (RelativeLayout) _base.findViewById(R.id.linliststart);
			}
			return (_background);
		}

		ImageView getMyFlag() {
			if (_ivmyflag == null) {
				_ivmyflag = (ImageView) _base.findViewById(R.id.ivmp3_myflag);
			}
			return (_ivmyflag);
		}

		ImageView getBtnstat() {
			if (_ivstat == null) {
				_ivstat = (ImageView) _base.findViewById(R.id.ivmp3_playstatus);
			}
			return (_ivstat);
		}

		TextView getLabel() {
			if (_label == null) {
				_label = (TextView) _base.findViewById(R.id.txttitle);
			}
			return (_label);
		}

		Button getBtnDelete() {
			if (_btndelete == null) {
				_btndelete = (Button) _base.findViewById(R.id.btnmp3_delete);
			}
			return (_btndelete);
		}
	}

	public Mp3PlayInfoAdapter(Context context, int textViewResourceId, ArrayList<Mp3PlayData> data,
			View.OnClickListener listener) {
		super(context, textViewResourceId, data);
		_context = context;
		_inflater = LayoutInflater.from(_context);
		_layoutID = textViewResourceId;
		_data = new ArrayList<Mp3PlayData>();
		_data.addAll(data);
		_clickListner = listener;
		// A play position of -1 means none has been given.
		_playPosi = -1;
	}

	public void notifyDataSetChanged(ArrayList<Mp3PlayData> data) {
		// The one-argument form resets the play position to -1.
		notifyDataSetChanged(-1, data);
	}

	/**
	 * Copies the caller's list, so later changes to it show only after the next call. posi is only
	 * stored for get_playPosi; getView does not read it.
	 */
	public void notifyDataSetChanged(int posi, ArrayList<Mp3PlayData> data) {
		_data.clear();
		_data.addAll(data);
		_playPosi = posi;
		super.notifyDataSetChanged();

	}

	@Override
	public int getPosition(Mp3PlayData item) {
		return super.getPosition(item);
	}

	@Override
	public int getCount() {
		return _data.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;

		ViewWrapper wrapper;

		// A new row gets a ViewWrapper as its tag, and a recycled row reuses the one it already
		// has.
		if (row == null) {
			row = _inflater.inflate(_layoutID, parent, false);
			wrapper = new ViewWrapper(row);

			row.setTag(wrapper);
		} else {
			wrapper = (ViewWrapper) row.getTag();
		}

		if (_data.get(position).get_myflag() == GlobalVar.getInstance().get_colorCode()) {
			wrapper.getMyFlag().setVisibility(View.VISIBLE);
		} else {
			wrapper.getMyFlag().setVisibility(View.INVISIBLE);
		}

		// The listener and tag are set on every bind, so a recycled row's delete button reports
		// the row's current position.
		wrapper.getBtnDelete().setOnClickListener(_clickListner);
		wrapper.getBtnDelete().setTag(position);

		wrapper.getLabel().setText(_data.get(position).get_mp3name());
		// Both the status icon and the delete button get a visibility on every path, because a
		// recycled row may still show another track's state. The icon is hidden only for play
		// state 7109.
		if (_data.get(position).get_playstat() != 7109) {

			wrapper.getBtnstat().setVisibility(View.VISIBLE);
		} else {
			wrapper.getBtnstat().setVisibility(View.INVISIBLE);
		}

		// The delete button is hidden while the item is in play state 7101 or 7105
		if (_data.get(position).get_playstat() == 7101
				|| (_data.get(position).get_playstat() == 7105)) {
			wrapper.getBtnDelete().setVisibility(View.INVISIBLE);
		} else {
			wrapper.getBtnDelete().setVisibility(View.VISIBLE);
		}

		return (row);
	}

	public int get_playPosi() {
		return _playPosi;
	}
}
