/*
 * Shows a list of index strings in which at most one entry is marked selected. Each row's text
 * view calls the caller's listener and carries an IndexInfo tag holding that row's position and
 * text. setLayoutIndex sets the selection in a boolean array sized to the data, and getView
 * applies it to each row as it is bound.
 */
package kr.tj.tjsmartplay_B.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import kr.tj.tjsmartplay_B.R;

public class SongIndexAdapter extends ArrayAdapter<String> {

	private Context _context;
	private String[] _data;
	private int _layoutID;
	private LayoutInflater _inflater;
	View.OnClickListener _OnIndexClickListener;
	private boolean[] _isSelectedConfrim;

	public SongIndexAdapter(Context context, int layoutID, String[] data,
			View.OnClickListener listener) {
		super(context, layoutID, data);

		this._context = context;
		this._inflater = LayoutInflater.from(context);
		this._layoutID = layoutID;

		this._data = data;
		this._OnIndexClickListener = listener;
		this._isSelectedConfrim = new boolean[data.length];
	}

	public int getPosition(String item) {

		return super.getPosition(item);
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ViewWrapper wrapper = null;

		if (convertView == null) {
			convertView = _inflater.inflate(_layoutID, parent, false);
			wrapper = new ViewWrapper(convertView);
			convertView.setTag(wrapper);
		} else {
			wrapper = (ViewWrapper) convertView.getTag();
		}

		IndexInfo info = new IndexInfo();

		info.mposition = position;
		info.mValue = _data[position].toString();

		wrapper.getIndex().setText(_data[position].toString());
		wrapper.getIndex().setOnClickListener(_OnIndexClickListener);
		wrapper.getIndex().setTag(info);

		// Applied on every bind because a recycled view may still show another row's selection.
		if (_isSelectedConfrim[position])
			wrapper.getIndex().setSelected(true);
		else
			wrapper.getIndex().setSelected(false);

		return convertView;

	}

	private static class ViewWrapper {

		View _base;

		TextView _tvIndex = null;

		public ViewWrapper(View base) {
			this._base = base;
		}

		TextView getIndex() {
			if (_tvIndex == null) {
				_tvIndex = (TextView) _base.findViewById(R.id.txtidx);
			}
			return _tvIndex;
		}
	}

	/**
	 * Tagged onto each index view so the click listener can read the position and text without the
	 * adapter.
	 */
	public class IndexInfo {
		public int mposition;
		public String mValue;
	}

	/**
	 * Marks only pos and clears every other flag; an out-of-range pos such as -1 clears them all.
	 * Rows already on screen update only after notifyDataSetChanged.
	 */
	public void setLayoutIndex(int pos) {
		for (int i = 0; i < _isSelectedConfrim.length; i++) {
			if (pos == i) {
				_isSelectedConfrim[i] = true;
			} else {
				_isSelectedConfrim[i] = false;
			}
		}
	}
}
