/*
 * Shows year-month strings in a spinner, both in the closed box and in the drop-down rows. Each
 * entry is read as four year digits followed by two month digits. A month of "13" is shown as
 * month "01" of the next year. Rows come from _mData, which starts empty and is filled by
 * notifyDataSetChanged(list).
 */
package kr.tj.tjsmartplay_B.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import kr.tj.tjsmartplay_B.R;

public class SpinnerAdapter extends ArrayAdapter<String> {

    private Context _mContext;
    private LayoutInflater _mInflater;

    private int _mLayoutID;
    private ArrayList<String> _mData;


    public SpinnerAdapter(Context context, int layoutId, ArrayList<String> data) {
        super(context, layoutId, data);
        _mContext = context;
        _mInflater = LayoutInflater.from(context);
        _mLayoutID = layoutId;
        _mData = new ArrayList<>();
    }

    public void notifyDataSetChanged(ArrayList<String> data) {
        _mData.clear();
        _mData.addAll(data);
        super.notifyDataSetChanged();
    }

    @Override
    public int getPosition(String item) {
        return super.getPosition(item);
    }

    @Override
    public int getCount() {
        return _mData.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = _mInflater.inflate(_mLayoutID, parent, false);
        }

        TextView tv = (TextView)convertView.findViewById(R.id.spinnerTarget);

        // Entries must be at least six characters long, or substring throws. Characters 0–4 are
        // the year and 4–6 the month.
        String mYear = _mData.get(position).toString().substring(0, 4);
        String mMonth = _mData.get(position).toString().substring(4, 6);

        // Only "13" is rolled over: the year is parsed, increased by one, and the month set to
        // "01". Other values such as "00" or "14" are shown unchanged.
        if (mMonth.equals("13")) {
            mYear = String.valueOf(Integer.parseInt(mYear) + 1);
            mMonth = "01";
        }

        tv.setText(mYear + "년 " + mMonth + "월");
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Drop-down rows use the fixed row_spinner_child layout rather than the layout passed in,
        // and are inflated without a parent.
        if (convertView == null) {
            // 화살표 눌렀을때
            convertView = ((LayoutInflater) _mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.row_spinner_child, null);
        }

        TextView tv = (TextView)convertView.findViewById(R.id.spinnerChildTarget);

        // This repeats the parsing and the "13" rollover from getView, so a change to the entry
        // format must be made in both places.
        String mYear = _mData.get(position).toString().substring(0, 4);
        String mMonth = _mData.get(position).toString().substring(4, 6);

        if (mMonth.equals("13")) {
            mYear = String.valueOf(Integer.parseInt(mYear) + 1);
            mMonth = "01";
        }
        tv.setText(mYear + "년 " + mMonth + "월");
        return convertView;
    }
}
