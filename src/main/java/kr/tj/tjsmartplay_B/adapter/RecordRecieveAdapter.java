/*
 * Backs a checkable list of recordings, keeping each row's check state in a boolean array indexed
 * by position instead of in the recycled row views. Tapping either the checkbox or anywhere on the
 * row flips that array entry, and then showBtn recomputes the selection. showBtn marks the
 * transfer button selected while at least one row is checked. getSelectedRecordInfos walks the
 * array to collect the checked entries. The array is sized once from the list in the constructor,
 * so the list must keep that size for positions to stay in range.
 */
package kr.tj.tjsmartplay_B.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kr.tj.modcom.socket.packet.structs.innerobj.RecordInfo;
import kr.tj.tjsmartplay_B.R;

public class RecordRecieveAdapter extends BaseAdapter {

	private Context _context;

	private int _resource;
	private List<RecordInfo> _datas;
	/**
	 * One flag per list position. The flag outlives view recycling, which is why getView restores
	 * each checkbox from it.
	 */
	private boolean[] _isCheckedConfrim;
	private Button _btnTrans;

	public RecordRecieveAdapter(Context context, int resource,
			List<RecordInfo> list, Button transBtn) {
		_context = context;
		_resource = resource;
		_datas = list;
		_isCheckedConfrim = new boolean[list.size()];
		_btnTrans = transBtn;
	}

	/**
	 * A CheckBox toggles itself before onClick runs, so isChecked already holds the new state. The
	 * Integer tag set in getView maps the click back to its position.
	 */
	private final View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v instanceof CheckBox) {
				CheckBox c = (CheckBox) v;
				int nPosition = (Integer) c.getTag();
				_isCheckedConfrim[nPosition] = c.isChecked();
				showBtn();
			}
		}
	};
	/**
	 * The row's tag is its ViewHolder, and the checkbox tag gives the position. The widget and the
	 * flag are flipped together so they stay in step: if entry 3 is false, the box becomes checked
	 * and the flag becomes true.
	 */
	private final View.OnClickListener controlViewlistener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			ViewHolder holder = (ViewHolder) v.getTag();
			int tag = (Integer) holder._checkbox.getTag();
			holder._checkbox.setChecked(!_isCheckedConfrim[tag]);
			_isCheckedConfrim[tag] = !_isCheckedConfrim[tag];
			showBtn();
		}
	};

	@Override
	public int getCount() {
		return _datas.size();
	}

	@Override
	public Object getItem(int position) {
		return _datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder _holder;
		RecordInfo _info = _datas.get(position);

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) _context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(_resource, null);

			_holder = new ViewHolder();
			_holder._checkbox = (CheckBox) convertView
					.findViewById(R.id.chk_record);
			_holder._title = (TextView) convertView.findViewById(R.id.txttitle);
			_holder._fileName = (TextView) convertView
					.findViewById(R.id.txtsinger);

			convertView.setTag(_holder);
		} else {
			_holder = (ViewHolder) convertView.getTag();
		}
		
		_holder._title.setText(_info.get_title());
		_holder._fileName.setText(_info.get_fileName());
		// A recycled row may have shown another position, so the tag, listener and check state are
		// rebound on every call. setChecked does not fire the click listener, so restoring the
		// state here leaves the array untouched.
		_holder._checkbox.setTag(position);
		_holder._checkbox.setOnClickListener(listener);
		_holder._checkbox.setChecked(_isCheckedConfrim[position]);
		
		convertView.setOnClickListener(controlViewlistener);

		return convertView;
	}

	class ViewHolder {
		public TextView _title;
		public TextView _fileName;
		public CheckBox _checkbox;
	}
	
	/**
	 * Entries come back in list order, and the result is empty when nothing is checked.
	 */
	public List<RecordInfo> getSelectedRecordInfos() {
		List<RecordInfo> list = new ArrayList<RecordInfo>();
		for (int i = 0; i < _isCheckedConfrim.length; i++) {
			if (_isCheckedConfrim[i]) {
				list.add(_datas.get(i));
			}
		}

		return list;
	}
	
	/**
	 * Only the button's selected state changes, and it is recomputed from the whole array on each
	 * toggle.
	 */
	public void showBtn() {
		if (getSelectedRecordInfos().size() > 0) {
			_btnTrans.setSelected(true);
		} else {
			_btnTrans.setSelected(false);
		}
	}

}
