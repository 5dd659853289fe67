/*
 * Shows a list of saved quick-search entries, each with a country icon, a memo text and a delete
 * button. Rows are read from the adapter's own _mData, which starts empty and is filled only
 * through notifyDataSetChanged(list); getCount reports its size. The memo text and the delete
 * button both report to the one click listener passed to the constructor. Each is tagged with the
 * row position, so the listener can find the entry.
 */
package kr.tj.tjsmartplay_B.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.data.QuickData;

public class SongSearchQuickAdapter extends ArrayAdapter<QuickData> {

    private Context _mContext;
    private LayoutInflater _mInflater;

    private int _mLayoutID;

    private ArrayList<QuickData> _mData = new ArrayList<QuickData>();

    private View.OnClickListener _clickListner = null;

    /**
     * Loaded once in the constructor and reused by every bind, so the switch in getView only
     * assigns an existing drawable.
     */
    private Drawable _dKor, _dPop, _dChn, _dJpop, _dIndia, _dVtn, _dPhl, _dNkor;

    public SongSearchQuickAdapter(Context context, int layoutId, ArrayList<QuickData> data, View.OnClickListener mclickListner) {
        super(context, layoutId, data);
        _mContext = context;
        _mInflater = LayoutInflater.from(context);

        _mLayoutID = layoutId;

        _mData = new ArrayList<QuickData>();
        _clickListner = mclickListner;

        _dKor = context.getResources().getDrawable(R.drawable.s04_last_nation01_korea);
        _dPop = context.getResources().getDrawable(R.drawable.s04_last_nation02_pop);
        _dChn = context.getResources().getDrawable(R.drawable.s04_last_nation04_china);
        _dJpop = context.getResources().getDrawable(R.drawable.s04_last_nation03_japan);

        _dIndia = context.getResources().getDrawable(R.drawable.s04_last_nation07_indonesia);
        _dVtn = context.getResources().getDrawable(R.drawable.s04_last_nation06_vietnam);
        _dPhl = context.getResources().getDrawable(R.drawable.s04_last_nation05_philippine);
        _dNkor = context.getResources().getDrawable(R.drawable.s04_last_nation08_yanbian);

    }

    @Override
    public int getPosition(QuickData item) {
        return super.getPosition(item);
    }

    @Override
    public int getCount() {
        return _mData.size();
    }

    /**
     * Copies the rows into the adapter's own list in place, then redraws. An empty list leaves no
     * rows.
     */
    public void notifyDataSetChanged(ArrayList<QuickData> data) {
        _mData.clear();
        _mData.addAll(data);
        super.notifyDataSetChanged();
    }

    /**
     * Looks up each sub-view on first use and keeps it. The wrapper lives in the row's tag, so
     * recycled rows reuse it.
     */
    private static class ViewWrapper {
        View _base;
        ImageView _ivcountry;
        ImageView _ivsearchgubun;
        TextView _tvQuickMemo;
        ImageButton _ibtnQuickDel;

        ViewWrapper(View base) {
            this._base = base;
        }

        ImageView getCountry() {
            if (_ivcountry == null)
                _ivcountry = (ImageView)_base.findViewById(R.id.ivquickcountry);
            return _ivcountry;
        }

        ImageView getSearchGubun(){
            if(_ivsearchgubun == null)
                _ivsearchgubun = (ImageView) _base.findViewById(R.id.ivquicksearchgubun_title);
            return _ivsearchgubun;
        }

        TextView getMemo() {
            if (_tvQuickMemo == null)
                _tvQuickMemo = (TextView)_base.findViewById(R.id.txtquickmemo);
            return _tvQuickMemo;
        }

        ImageButton getDelete() {
            if (_ibtnQuickDel == null)
                _ibtnQuickDel = (ImageButton)_base.findViewById(R.id.btnquickdel);
            return _ibtnQuickDel;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewWrapper quickExample = null;
        if (convertView == null) {
            convertView = _mInflater.inflate(_mLayoutID, parent, false);
            quickExample = new ViewWrapper(convertView);
            convertView.setTag(quickExample);
        } else {
            quickExample = (ViewWrapper)convertView.getTag();
        }
        // country list img
        String code = _mData.get(position).get_country();
        // A null or empty country code is turned into "". A switch on a null String throws, so
        // this keeps such rows on the default branch.
        if (code == null || _mData.get(position).get_country().equals("")) {
            code = "";
        }
        else
            code = _mData.get(position).get_country();

        // Codes "0" through "5", "7" and "B" each pick a preloaded icon. Anything else, including
        // "6" or "", shows the _dKor icon. For example, "7" gives _dPhl.
        switch(code) {
            case "0":
                quickExample.getCountry().setImageDrawable(_dKor);
                break;
            case "1":
                quickExample.getCountry().setImageDrawable(_dPop);
                break;
            case "2":
                quickExample.getCountry().setImageDrawable(_dChn);
                break;
            case "3":
                quickExample.getCountry().setImageDrawable(_dJpop);
                break;
            case "4":
                quickExample.getCountry().setImageDrawable(_dIndia);
                break;
            case "5":
                quickExample.getCountry().setImageDrawable(_dVtn);
                break;
            case "7":
                quickExample.getCountry().setImageDrawable(_dPhl);
                break;
            case "B":
                quickExample.getCountry().setImageDrawable(_dNkor);
                break;
            default:
                quickExample.getCountry().setImageDrawable(_dKor);
                break;
        }

        // quick Memo
        quickExample.getMemo().setText(_mData.get(position).getValue());
        // The tag is the boxed position. It is rewritten on each bind, so a recycled row never
        // reports its earlier position.
        quickExample.getMemo().setTag(position);
        quickExample.getMemo().setOnClickListener(_clickListner);

        // delete btn
        quickExample.getDelete().setOnClickListener(_clickListner);
        // Delete shares the same listener and the same kind of tag. The listener receives the
        // clicked view, so that view's id tells a delete apart from a memo tap.
        quickExample.getDelete().setTag(position);

        return convertView;
    }
}
