/*
 * Lists tutorial menu entries: each row shows a display name for the entry's menu id and a
 * checkbox that is checked when the entry's flag is "Y". Every view in the row is tagged with its
 * position, so the single click listener passed in can tell which entry's checkbox was clicked.
 * Views are looked up again on each bind rather than cached.
 */
package kr.tj.tjsmartplay_B.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;

import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.common.Utilities;
import kr.tj.tjsmartplay_B.data.TutorialInfoData;

public class TutorialAdapter extends ArrayAdapter<TutorialInfoData> {
    private ArrayList<TutorialInfoData> _mData;
    private Context _mContext;
    private LayoutInflater _mInflater; // 레이아웃을 XML에서 읽어와서 View 객체로 만든다
    private int _mLayoutID; // 레이아웃 리소스 ID
    private View.OnClickListener _clickListner;

    public TutorialAdapter(Context context, int layoutResource, ArrayList<TutorialInfoData> objects, View.OnClickListener tbltnCheckListener) {
        super(context, layoutResource, objects);
        this._mContext = context;
        this._mInflater = LayoutInflater.from(context);
        this._mLayoutID = layoutResource;
        // _mData is the same list given to super, so the inherited getCount and the rows bound
        // here read one list.
        this._mData = objects;
        _clickListner = tbltnCheckListener;
    }

    @Override
    public int getPosition(TutorialInfoData item) {
        return super.getPosition(item);

    }

    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;

        if (row == null) {
            row = _mInflater.inflate(_mLayoutID, parent, false);
        }

        // The font is applied on every bind, recycled rows included.
        Utilities.setGlobalFont(row);

        final TextView txtturorialmenu = (TextView) row.findViewById(R.id.txtturorialmenu);
        txtturorialmenu.setText(getmenuName(_mData.get(position).get_menu_id()));
        txtturorialmenu.setTag(position);

        final CheckBox tbtntutorialonoff = (CheckBox) row.findViewById(R.id.tbtntutorialonoff);
        // setOnClickListener replaces any earlier listener, so a recycled row keeps just one. The
        // position tag set next identifies the row to that listener.
        tbtntutorialonoff.setOnClickListener(_clickListner);
        tbtntutorialonoff.setTag(position);

        // Only an exact "Y" checks the box; "N", "y" or any other value unchecks it. get_check_yn
        // must not be null, or equals throws.
        if (_mData.get(position).get_check_yn().equals("Y")) {
            tbtntutorialonoff.setChecked(true);
        } else {
            tbtntutorialonoff.setChecked(false);
        }
        // The row itself also carries the position, replacing any earlier tag on a recycled row.
        row.setTag(position);

        return row;
    }//end Getview

    //*********************************************************************************
    //
    // Display Name 획득
    //
    //---------------------------------------------------------------------------------
    private String getmenuName(String menuid) {
        // Maps a menu id to its display string: "MAIN" stays literal text, other known ids use
        // string resources, and an unknown id yields an empty string. The switch always overwrites
        // this initial value, and a null menuid makes the switch throw.
        String strMenuName = "MAIN";

        switch (menuid) {
            case "MAIN":
                strMenuName = "MAIN";
                break;
            case "SONGSEARCH":
                strMenuName = _mContext.getResources().getString(R.string.strtitle_songerarch);
                break;
            case "SONGBOOK":
                strMenuName = _mContext.getResources().getString(R.string.strtitle_book);
                break;
            case "LOVESONG":
                strMenuName = _mContext.getResources().getString(R.string.strtitle_lsong);
                break;
            case "NEWSONG":
                strMenuName = _mContext.getResources().getString(R.string.strtitle_nsong);
                break;
            case "RESERVESONG":
                strMenuName = _mContext.getResources().getString(R.string.strtitle_reserve);
                break;
            case "POPULARSONG":
                strMenuName = _mContext.getResources().getString(R.string.strtitle_psong);
                break;
            case "RECORD":
                strMenuName = _mContext.getResources().getString(R.string.strtitle_record);
                break;
            case "FUN":
                strMenuName = _mContext.getResources().getString(R.string.strfun_board_title);
                break;
            case "REMOCON":
                strMenuName = _mContext.getResources().getString(R.string.strtitle_remocon);
                break;
            case "MULTIMEDIA":
                strMenuName = _mContext.getResources().getString(R.string.strtitle_multi);
                break;
            case "THEME":
                strMenuName = _mContext.getResources().getString(R.string.strtitle_tsong);
                break;
            default:
                strMenuName = "";
                break;
        }
        return strMenuName;
    }
}//end adapter
