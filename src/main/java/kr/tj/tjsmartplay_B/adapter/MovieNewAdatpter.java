/*
 * Binds a list of movie entries to a two-level animated expandable list in which every entry is a
 * group row with exactly one child row. The caller fills the list through
 * notifyDataSetChanged(ArrayList), which copies the entries and redraws. getGroupView then paints
 * each group from its entry, and getRealChildView paints the single child. The group's download
 * button and the child's view button get the same click listener, and each carries the group
 * position as its tag, so the listener can reach the entry through getRealData.
 */
package kr.tj.tjsmartplay_B.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.customview.AnimatedExpandableListView;
import kr.tj.tjsmartplay_B.customview.CenteredIconButton;
import kr.tj.tjsmartplay_B.data.MovieNewData;

public class MovieNewAdatpter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

	Context _context = null;

	String tag = "MovieNewAdatpter";

	LayoutInflater _inf = null;

	/**
	 * Holds the adapter's own copy of the entries. The constructor starts it empty and does not
	 * read its list argument, so rows appear only after notifyDataSetChanged(ArrayList) has been
	 * called.
	 */
	ArrayList<MovieNewData> _songlist = null;

	int _nLayout = 0;

	private View.OnClickListener _clickListner = null;

	ImageButton _hearsong = null;
	ImageButton _delete = null;

	int _nchildLayout = 0;

	/**
	 * Looks up each view of a group row on first use and keeps it, so a recycled row calls
	 * findViewById at most once per view.
	 */
	private static class ViewWrapper {

		View _base;

		RelativeLayout _linBack = null;

		View _rowview = null;

		TextView _txttitle = null;

		TextView _txtsinger = null;

		TextView _txtpath = null;

		TextView _tv_time = null;

		Button _btn_download = null;

		ViewWrapper(View base) {
			_base = base;
		}

		RelativeLayout getRelative() {
			if (_linBack == null) {
				_linBack = (RelativeLayout) _base.findViewById(R.id.linliststart);
			}
			return _linBack;
		}

		View getRowView() {
			if (_rowview == null) {
				_rowview = _base.findViewById(R.id.rowlineView);
			}
			return (_rowview);
		}

		public TextView get_txttitle() {
			if (_txttitle == null) {
				_txttitle = (TextView) _base.findViewById(R.id.txttitle);
			}


			return _txttitle;
		}

		public TextView get_txtsinger() {
			if (_txtsinger == null) {
				_txtsinger = (TextView) _base.findViewById(R.id.txtsinger);
			}

			return _txtsinger;
		}

		public TextView get_txtpath() {
			if (_txtpath == null) {
				_txtpath = (TextView) _base.findViewById(R.id.txtpath);
			}

			return _txtpath;
		}

		public TextView get_tv_time() {
			if (_tv_time == null) {
				_tv_time = (TextView) _base.findViewById(R.id.tv_time);
			}
			return _tv_time;
		}

		public Button get_btn_download() {
			if (_btn_download == null) {
				_btn_download = (Button) _base.findViewById(R.id.btn_download);
			}
			return _btn_download;
		}

	}

	/**
	 * Does the same lazy lookup for the child row, which holds only the view button.
	 */
	public static class RecordingViewWrapper{
		View _base;
		CenteredIconButton _movieview = null;
		public RecordingViewWrapper(View base){
			_base = base;
		}

		CenteredIconButton getMovieView(){
			if(_movieview == null){
				_movieview = (CenteredIconButton) _base.findViewById(R.id.btn_view);
			}
			return  _movieview;
		}
	}

	public MovieNewAdatpter(Context context, int layout, ArrayList<MovieNewData> list, int nchildlayout,
			View.OnClickListener listener) {
		_context = context;
		_inf = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		_songlist = new ArrayList<MovieNewData>();
		_nLayout = layout;
		_nchildLayout = nchildlayout;
		_clickListner = listener;

		// Reads the three row colors once. When a group is expanded, getGroupView gives both the
		// divider and the background the over color. When it is collapsed, the divider gets the
		// line color and the background becomes transparent.
		_SELECTOR_NONOVER = _context.getResources().getColor(R.color.Transparent);
		_SELECTOR_LIST = _context.getResources().getColor(R.color.colorlist_row_child_line);
		_SELECTOR_OVER = _context.getResources().getColor(R.color.colorlist_row_child_back);

	}

	public void notifyDataSetChanged(ArrayList<MovieNewData> list) {
		// Clears and then adds, which copies the caller's entries, so later changes to the
		// caller's list show only after the next call.
		_songlist.clear();
		_songlist.addAll(list);
		super.notifyDataSetChanged();
	}

	int _SELECTOR_NONOVER;
	int _SELECTOR_LIST;
	int _SELECTOR_OVER;

	@Override
	public int getGroupCount() {
		return _songlist.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return _songlist.get(groupPosition);
	}

	@Override
	public int getRealChildrenCount(int groupPosition) {
		// Every group has exactly one child, the row holding that movie's view button.
		return 1;
	}

	public MovieNewData getRealData(int position) {
		if(_songlist != null)
			return _songlist.get(position);

		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions and hasStableIds is false, so the list does not try to keep rows
		// matched to entries across data changes.
		return groupPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		View row = convertView;

		ViewWrapper wrapper = null;

		// A new row gets a ViewWrapper stored as its tag. A recycled row is cast back to
		// ViewWrapper, so it must have been built by this method.
		if (row == null) {
			row = _inf.inflate(_nLayout, parent, false);
			wrapper = new ViewWrapper(row);

			row.setTag(wrapper);
		} else {
			wrapper = (ViewWrapper) row.getTag();
		}

		if (isExpanded) {

			wrapper.getRowView().setBackgroundColor(_SELECTOR_OVER);
			wrapper.getRelative().setBackgroundColor(_SELECTOR_OVER);
		} else {
			wrapper.getRowView().setBackgroundColor(_SELECTOR_LIST);
			wrapper.getRelative().setBackgroundColor(_SELECTOR_NONOVER);
		}

		wrapper.get_txttitle().setText(_songlist.get(groupPosition).get_title());
		wrapper.get_txtsinger().setText(_songlist.get(groupPosition).get_singer());
		wrapper.get_txtpath().setText(_songlist.get(groupPosition).get_Ymdd() + "(" + _songlist.get(groupPosition).get_viewfilesiae() + ")");
		// Every branch sets the visibility of both the time text and the download button, because
		// a recycled row may still show another entry's state. In the "Y" case the button is shown
		// only when the file exists. Otherwise the button is selected exactly when the file does
		// not exist.
		if(_songlist.get(groupPosition).get_overdateflag().equals("Y")){
			wrapper.get_tv_time().setVisibility(View.INVISIBLE);

			if(_songlist.get(groupPosition).get_isExist() == MovieNewData.MovieFileOption._EXIST){
				wrapper.get_btn_download().setVisibility(View.VISIBLE);
				wrapper.get_btn_download().setSelected(false);
			}else{
				wrapper.get_btn_download().setVisibility(View.INVISIBLE);
			}
		}else{
			wrapper.get_tv_time().setVisibility(View.VISIBLE);
			wrapper.get_btn_download().setVisibility(View.VISIBLE);
			wrapper.get_tv_time().setText(_songlist.get(groupPosition).get_Ymdd_Diff_text());
			if(_songlist.get(groupPosition).get_isExist() == MovieNewData.MovieFileOption._EXIST){
				wrapper.get_btn_download().setSelected(false);
			}else{
				wrapper.get_btn_download().setSelected(true);
			}
		}
		// The listener and tag are set on every bind, not only when the row is inflated, so the
		// tag follows the row to its current group when the row is recycled.
		wrapper.get_btn_download().setOnClickListener(_clickListner);
		wrapper.get_btn_download().setTag(groupPosition);
		return (row);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	@Override
	public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		View row = convertView;

		RecordingViewWrapper wrapper = null;

		// Uses the same inflate-or-reuse pattern as the group row, with RecordingViewWrapper as
		// the tag.
		if (row == null) {
			row = _inf.inflate(_nchildLayout, parent, false);
			wrapper = new RecordingViewWrapper(row);

			row.setTag(wrapper);
		} else {
			wrapper = (RecordingViewWrapper) row.getTag();
		}

		// The tag is the group position, not the child position, because each group has a single
		// child. Both buttons therefore hand the listener the same number for the same movie.
		wrapper.getMovieView().setOnClickListener(_clickListner);
		wrapper.getMovieView().setTag(groupPosition);

		return (row);
	}
}
