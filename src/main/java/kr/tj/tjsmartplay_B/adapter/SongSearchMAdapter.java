/*
 * Fills a suggestion list for the search box. Each row shows a title with the box's current text
 * highlighted, a song number, and up to three marker icons chosen from the row's gubun code. Rows
 * are read from _mData, which is the same list object handed to ArrayAdapter.
 * notifyDataSetChanged(list) replaces that list's contents before redrawing, and getCount follows
 * its size.
 */
package kr.tj.tjsmartplay_B.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.common.RegexManager;
import kr.tj.tjsmartplay_B.data.SearchSongData;

public class SongSearchMAdapter extends ArrayAdapter<SearchSongData> {

    private Context _mContext;
    private LayoutInflater _mInflater;
    private TextView _textView;
    private int _mLayoutID;

    private ArrayList<SearchSongData> _mData;

    private Drawable _dtitle, _dsinger;

    public SongSearchMAdapter(Context context, int layoutId, ArrayList<SearchSongData> data, TextView tv) {
        super(context, layoutId, data);
        _mContext = context;
        _mInflater = LayoutInflater.from(context);
        _mLayoutID = layoutId;
        _mData = data;
        _textView = tv;

        _dtitle = context.getResources().getDrawable(R.drawable.s04_last_title);
        _dsinger = context.getResources().getDrawable(R.drawable.s04_last_singer);
    }

    /**
     * Copies the new rows into the held list in place, then asks the base adapter to redraw.
     */
    public void notifyDataSetChanged(ArrayList<SearchSongData> data) {
        _mData.clear();
        _mData.addAll(data);
        super.notifyDataSetChanged();
    }

    @Override
    public int getPosition(SearchSongData item) {
        return super.getPosition(item);
    }

    @Override
    public int getCount() {
        return _mData.size();
    }

    /**
     * Caches each sub-view after its first lookup. The wrapper is kept in the row's tag, so
     * recycled rows skip the search.
     */
    private static class ViewWrapper {
        View _base;
        TextView _texttitle;
        TextView _textsongcnt;
        ImageView _ivsearchgubun_title, _ivsearchgubun_singer, _ivsearchgubun_match;

        ViewWrapper(View base) {
            this._base = base;
        }

        TextView getCountry() {
            if (_texttitle == null)
                _texttitle = (TextView)_base.findViewById(R.id.autotxt_title);
            return _texttitle;
        }

        TextView getMemo() {
            if (_textsongcnt == null)
                _textsongcnt = (TextView)_base.findViewById(R.id.autotxt_count);
            return _textsongcnt;
        }

        ImageView getSearchGubun_t() {
            if (_ivsearchgubun_title == null)
                _ivsearchgubun_title = (ImageView) _base.findViewById(R.id.ivquicksearchgubun_title);
            return _ivsearchgubun_title;
        }

        ImageView getSearchGubun_s() {
            if (_ivsearchgubun_singer == null)
                _ivsearchgubun_singer = (ImageView) _base.findViewById(R.id.ivquicksearchgubun_singer);
            return _ivsearchgubun_singer;
        }

        ImageView getSearchGubun_m() {
            if (_ivsearchgubun_match == null)
                _ivsearchgubun_match = (ImageView) _base.findViewById(R.id.ivquicksearchgubun_match);
            return _ivsearchgubun_match;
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

        // The shown text is built from getTitleSub(), not getTitle(). temp, the box's current
        // text, is the part RegexManager marks inside it.
        String temp = "" + _textView.getText().toString();
        SpannableString title = new SpannableString(_mData.get(position).getTitle());
        Spannable mtitle = RegexManager.getConvertHighLight(_mContext, _mData.get(position).getTitleSub(), temp);

        TextView titletxt = (TextView)convertView.findViewById(R.id.autotxt_title);
        TextView songnotxt = (TextView)convertView.findViewById(R.id.autotxt_count);

        titletxt.setText(mtitle);
        songnotxt.setText(_mData.get(position).getSongNo());
        // All three icons are made visible first, so a recycled row never keeps icons hidden for
        // its previous item. The branches below then hide whatever does not apply.
        quickExample.getSearchGubun_t().setVisibility(View.VISIBLE); // 제목
        quickExample.getSearchGubun_s().setVisibility(View.VISIBLE); // 가수
        quickExample.getSearchGubun_m().setVisibility(View.VISIBLE); // 일치
        // Codes T, TI, ET and TS keep only the title icon. S, SI and ES keep only the singer icon.
        // P hides all three, B and EB keep title and singer, and any other code shows all three.
        // For example, "ES" leaves just the singer icon. equals is called on getGubun(), so the
        // code must not be null.
        if (_mData.get(position).getGubun().equals("T") || _mData.get(position).getGubun().equals("TI") || _mData.get(position).getGubun().equals("ET") || _mData.get(position).getGubun().equals("TS")) {
            quickExample.getSearchGubun_s().setVisibility(View.GONE);
            quickExample.getSearchGubun_m().setVisibility(View.GONE);
        } else if (_mData.get(position).getGubun().equals("S") || _mData.get(position).getGubun().equals("SI") || _mData.get(position).getGubun().equals("ES")  ) {
            quickExample.getSearchGubun_t().setVisibility(View.GONE);
            quickExample.getSearchGubun_m().setVisibility(View.GONE);
        } else if (_mData.get(position).getGubun().equals("P")) {
            quickExample.getSearchGubun_t().setVisibility(View.GONE);
            quickExample.getSearchGubun_s().setVisibility(View.GONE);
            quickExample.getSearchGubun_m().setVisibility(View.GONE);
        } else if (_mData.get(position).getGubun().equals("B") || _mData.get(position).getGubun().equals("EB")   ) {
            quickExample.getSearchGubun_m().setVisibility(View.GONE);
        }

        return convertView;
    }
}
