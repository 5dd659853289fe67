/*
 * Binds song search results to an animated expandable list, where each song is a group row and
 * every group has one child row of action buttons. Rows come from _songlist, which starts empty
 * and is refilled by notifyDataSetChanged(list). setNetstatus and setCountry change how rows drawn
 * after that call look. Each bind builds a fresh SongInfo snapshot of the song and sets it as the
 * tag of the favorite button and of the four child buttons, so the one shared click listener can
 * read which song was tapped. Row sub-views are looked up once per inflated view and cached in
 * holder objects kept in the view's tag.
 */
package kr.tj.tjsmartplay_B.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.common.CommonCONST;
import kr.tj.tjsmartplay_B.common.RegexManager;
import kr.tj.tjsmartplay_B.customview.AnimatedExpandableListView;
import kr.tj.tjsmartplay_B.data.ListSongData;

public class SongInfoAdapter_BySongSearch extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    String tag = SongInfoAdapter_BySongSearch.class.getSimpleName();
    int _nLayout = 0;
    int _nchildLayout = 0;
    /**
     * Country code. Only "G" changes the group row, which then adds highlighted lyrics under the
     * singer.
     */
    String _countrycode = "0";
    /**
     * Search box whose current text is the term highlighted in the lyrics when the country code is
     * "G".
     */
    private TextView _textView;

    private View.OnClickListener _clickListner = null;
    LayoutInflater _inf;
    ArrayList<ListSongData> _songlist;
    /**
     * A value of 1 leaves the child buttons unselected; any other value marks them selected in
     * getRealChildView.
     */
    int _netStatus;
    /**
     * The first three are resolved from color resources in the constructor. The song-number color
     * is passed in as a ready color value, not a resource id.
     */
    int _SELECTOR_NONOVER, _SELECTOR_LIST, _SELECTOR_OVER, _COLOR_SONGNO;
    Context _context;

    /**
     * _songlist starts as a new empty list here, so getGroupCount is 0 until
     * notifyDataSetChanged(list) supplies rows.
     */
    public SongInfoAdapter_BySongSearch(Context context, int resLayoutID, ArrayList<ListSongData> songlist, int nchildLayout, View.OnClickListener clickListener, int tjstatus, int songnocolor, TextView textView, String _countrycode) {
        _context = context;
        _inf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 전체목록
        _songlist = new ArrayList<ListSongData>();
        _netStatus = tjstatus;
        _nLayout = resLayoutID;
        _nchildLayout = nchildLayout;
        _clickListner = clickListener;
        _SELECTOR_NONOVER = _context.getResources().getColor(R.color.Transparent);
        _SELECTOR_LIST = _context.getResources().getColor(R.color.colorlist_row_child_line);
        _SELECTOR_OVER = _context.getResources().getColor(R.color.colorlist_row_child_back);
        _COLOR_SONGNO = songnocolor;
        _textView = textView;
        this._countrycode = _countrycode;
    }

    /**
     * Replaces the contents of the adapter's own list rather than its reference, so later changes
     * to mData's structure do not change the shown rows until this is called again.
     */
    public void notifyDataSetChanged(ArrayList<ListSongData> mData) {
        _songlist.clear();
        _songlist.addAll(mData);
        super.notifyDataSetChanged();
    }

    public void setNetstatus(int _netStatus) {
        this._netStatus = _netStatus;
    }

    public void setCountry(String _countrycode) {
        this._countrycode = _countrycode;
    }

    @Override
    public int getGroupCount() {
        return _songlist.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return _songlist.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which matches hasStableIds() returning false.
        return groupPosition;
    }

    @Override
    public View getGroupView(int mposition, boolean isExpanded, View mview, ViewGroup vg) {

        try {
            ViewWrapper earlyexample = null;
            // A recycled row already carries its ViewWrapper in the tag, so sub-view lookups
            // happen once per inflated view.
            if (mview == null) {
                mview = _inf.inflate(_nLayout, vg, false);
                earlyexample = new ViewWrapper(mview);
                mview.setTag(earlyexample);
            } else {
                earlyexample = (ViewWrapper)mview.getTag();
            }

            // Both background states are set on every bind, because a recycled view may still hold
            // the other state. Expanded groups paint the line and body with the same color;
            // collapsed groups use the line color and a transparent body.
            if (isExpanded) {
                earlyexample.getRowView().setBackgroundColor(_SELECTOR_OVER);
                earlyexample.getRelative().setBackgroundColor(_SELECTOR_OVER);
            } else {
                earlyexample.getRowView().setBackgroundColor(_SELECTOR_LIST);
                earlyexample.getRelative().setBackgroundColor(_SELECTOR_NONOVER);
            }
            // A fresh snapshot is made on each bind, so the favorite button's tag always describes
            // the song at this position even when the view is reused.
            SongInfo mSonginfo = new SongInfo();
            mSonginfo.mposition = mposition;
            mSonginfo.msongno = _songlist.get(mposition).getSongno();
            mSonginfo.mloveop = _songlist.get(mposition).getLoveFlag();
            mSonginfo.mtitle = _songlist.get(mposition).getSongtitle();
            mSonginfo.msinger = _songlist.get(mposition).getSinger();
            mSonginfo.msongtype = _songlist.get(mposition).getsongtype();
            earlyexample.getSongno().setText(_songlist.get(mposition).getSongno());
            earlyexample.getSongno().setTextColor(_COLOR_SONGNO);
            earlyexample.getTitle().setText(_songlist.get(mposition).getSongtitle());

            // For "G", the singer gets a newline and the lyrics appended, with the search box text
            // highlighted by RegexManager. A null lyric becomes "" before it is highlighted.
            if (_countrycode.equals("G")) {
                String temp = "" + _textView.getText().toString();
                SpannableString singer = new SpannableString(_songlist.get(mposition).getSinger());
                SpannableString gasa = new SpannableString(_songlist.get(mposition).getgasa() == null ? "" : _songlist.get(mposition).getgasa());
                CharSequence mgasa = RegexManager.getConvertHighLight(_context, _songlist.get(mposition).getgasa() == null ? "" : _songlist.get(mposition).getgasa(), temp);
                CharSequence singerAndGasa = TextUtils.concat(singer, "\n", mgasa);
                earlyexample.getSinger().setText(singerAndGasa);
            } else
                earlyexample.getSinger().setText(_songlist.get(mposition).getSinger());

            // Keeping the button non-focusable stops it from taking focus from the row, so taps on
            // the group row still expand it.
            earlyexample.getFavo().setFocusable(false);
            earlyexample.getFavo().setOnClickListener(_clickListner);
            earlyexample.getFavo().setTag(mSonginfo);

            // Type "M" shows only the ivmr icon and "L" only the ivlive icon. Anything else,
            // including null, hides both. equals is called on the literal, so a null type is
            // allowed.
            if ("M".equals(_songlist.get(mposition).getsongtype())) {
                earlyexample.getMr().setVisibility(View.VISIBLE);
                earlyexample.getLive().setVisibility(View.GONE);
            } else if ("L".equals(_songlist.get(mposition).getsongtype())) {
                earlyexample.getLive().setVisibility(View.VISIBLE);
                earlyexample.getMr().setVisibility(View.GONE);
            } else {
                earlyexample.getMr().setVisibility(View.GONE);
                earlyexample.getLive().setVisibility(View.GONE);
            }

            // USE selects the favorite button and NOTUSE clears it. A null or any other flag
            // leaves whatever selected state the recycled view already had.
            if (mSonginfo.mloveop != null && mSonginfo.mloveop.equals(CommonCONST.LoveFlagOption._USE))
                earlyexample.getFavo().setSelected(true);
            else if (mSonginfo.mloveop != null && mSonginfo.mloveop.equals(CommonCONST.LoveFlagOption._NOTUSE))
                earlyexample.getFavo().setSelected(false);

        } catch (Exception e) {

        }
        return mview;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        // The child payload is a constant. The child row's data comes from the group's song in
        // getRealChildView.
        return 1;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // Every group has exactly one child, the button row.
        return 1;
    }

    @Override
    public View getRealChildView(int mposition, int childPosition, boolean isLastChild, View mview, ViewGroup parent) {
        if (mview == null) {
            mview = _inf.inflate(_nchildLayout, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.mStart = (ImageButton)mview.findViewById(R.id.btnstart);
            holder.mReserve = (ImageButton)mview.findViewById(R.id.btnreserve);
            holder.mFirst = (ImageButton)mview.findViewById(R.id.btnfirstre);
            holder.mReserveCancel = (ImageButton)mview.findViewById(R.id.btnreservecancel);
            mview.setTag(holder);
        }

        ViewHolder holder = (ViewHolder)mview.getTag();

        // All four buttons share one selected state. It is false only when the status is 1.
        boolean isStatus = (_netStatus == 1) ?  false : true ;
        holder.mStart.setSelected(isStatus);
        holder.mReserve.setSelected(isStatus);
        holder.mFirst.setSelected(isStatus);
        holder.mReserveCancel.setSelected(isStatus);

        // This is the same snapshot as the group row. It is tagged on all four buttons so the
        // shared listener knows the song whichever button is pressed.
        SongInfo mSonginfo = new SongInfo();
        mSonginfo.mposition = mposition;
        mSonginfo.msongno = _songlist.get(mposition).getSongno();
        mSonginfo.mloveop = _songlist.get(mposition).getLoveFlag();
        mSonginfo.mtitle = _songlist.get(mposition).getSongtitle();
        mSonginfo.msinger = _songlist.get(mposition).getSinger();
        mSonginfo.msongtype = _songlist.get(mposition).getsongtype();
        holder.mStart.setOnClickListener(_clickListner);
        holder.mStart.setTag(mSonginfo);
        holder.mReserve.setOnClickListener(_clickListner);
        holder.mReserve.setTag(mSonginfo);
        holder.mFirst.setOnClickListener(_clickListner);
        holder.mFirst.setTag(mSonginfo);
        holder.mReserveCancel.setOnClickListener(_clickListner);
        holder.mReserveCancel.setTag(mSonginfo);

        return mview;
    }

    /**
     * Holds the four child buttons. It is filled once when the child view is inflated and read
     * back from the tag afterwards.
     */
    private static class ViewHolder {
        ImageButton mStart;
        ImageButton mReserve;
        ImageButton mFirst;
        ImageButton mReserveCancel;
    }

    /**
     * Finds each sub-view on first use and keeps it, so repeated binds of a recycled row skip
     * findViewById.
     */
    private static class ViewWrapper {

        View _base;
        RelativeLayout _linBack = null;
        View _rowview = null;
        TextView _tvsongno = null;
        TextView _tvsinger = null;
        TextView _tvtitle = null;
        ImageButton _btnfavo = null;
        ImageView _ivmr = null;
        ImageView _ivlive = null;

        ViewWrapper(View base) {
            this._base = base;
        }

        RelativeLayout getRelative() {
            if (_linBack == null)
                _linBack = (RelativeLayout)_base.findViewById(R.id.linliststart);
            return _linBack;
        }

        View getRowView() {
            if (_rowview == null)
                _rowview = _base.findViewById(R.id.rowlineView);
            return _rowview;
        }

        TextView getSongno() {
            if (_tvsongno == null)
                _tvsongno = (TextView)_base.findViewById(R.id.txtsongno);
            return _tvsongno;
        }

        TextView getSinger() {
            if (_tvsinger == null)
                _tvsinger = (TextView)_base.findViewById(R.id.txtsinger);
            return _tvsinger;
        }

        TextView getTitle() {
            if (_tvtitle == null)
                _tvtitle = (TextView)_base.findViewById(R.id.txttitle);
            return _tvtitle;
        }

        ImageView getMr() {
            if (_ivmr == null)
                _ivmr = (ImageView)_base.findViewById(R.id.ivmr);
            return _ivmr;
        }

        ImageView getLive() {
            if (_ivlive == null)
                _ivlive = (ImageView)_base.findViewById(R.id.ivlive);
            return _ivlive;
        }

        ImageButton getFavo() {
            if (_btnfavo == null)
                _btnfavo = (ImageButton)_base.findViewById(R.id.btnfavo);
            return _btnfavo;
        }

    }
}
