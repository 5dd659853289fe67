/*
 * Supplies an animated expandable list in which each group row shows a recording's title and file
 * name, and every group has one child row holding play and delete buttons. Group rows switch
 * background colors depending on whether they are expanded. Both child buttons share the caller's
 * click listener and carry a RecordInfo tag copied from the group's entry, so the listener
 * identifies the recording from the tag rather than from a position.
 * notifyDataSetChanged(ArrayList) swaps in a new list and refreshes.
 */
package kr.tj.tjsmartplay_B.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.customview.AnimatedExpandableListView;
import kr.tj.tjsmartplay_B.data.ListRecordingData;

public class RecordingAdatpter extends
		AnimatedExpandableListView.AnimatedExpandableListAdapter {
	String tag = "RecordingAdatpter";
		Context _context;
		LayoutInflater _inf;
		// 상위 아답터
		ArrayList<ListRecordingData> _songlist;

		// 이미지 버튼
		ImageButton _hearsong;
		ImageButton _delete;
		
		
		//유저 레이아웃
		int _nLayout = 0;
		int _nchildLayout = 0;
		
		/**
		 * Color values are resolved once in the constructor, so getGroupView only assigns ints.
		 */
		int _SELECTOR_NONOVER;
		int _SELECTOR_LIST;
		int _SELECTOR_OVER;
		
		private View.OnClickListener _clickListner = null;

		public RecordingAdatpter(Context context,
				int _mainLayout, ArrayList<ListRecordingData> arr, int childLayout,View.OnClickListener lstner)

		{

			_context = context;

			_inf = (LayoutInflater) _context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			_songlist = arr;

			_nLayout = _mainLayout;
			_nchildLayout = childLayout;
			_clickListner = lstner;
			
			_SELECTOR_NONOVER  = _context.getResources().getColor(R.color.Transparent);
			_SELECTOR_LIST = _context.getResources().getColor(R.color.colorlist_row_child_line);
			_SELECTOR_OVER = _context.getResources().getColor(R.color.colorlist_row_child_back);

		}
		
		/**
		 * Keeps the caller's list reference rather than a copy, so later changes the caller makes
		 * to arr show up on the next refresh.
		 */
		public void notifyDataSetChanged(ArrayList<ListRecordingData> arr) {
			this._songlist = arr;
			super.notifyDataSetChanged();
		}

		@Override
		public int getGroupCount() {
			return _songlist.size();
		}

		/**
		 * Each group has exactly one child, the button row.
		 */
		@Override
		public int getRealChildrenCount(int groupPosition) {
			return 1;
		}

		@Override
		public Object getGroup(int groupPosition) {

			return _songlist.get(groupPosition);
		}

		/**
		 * Child data is never looked up through this method; getRealChildView reads the group's
		 * entry directly.
		 */
		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return 0;
		}

		@Override
		public long getGroupId(int groupPosition) {

			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {

			return childPosition;
		}

		/**
		 * Ids are plain positions, which shift whenever the list is replaced.
		 */
		@Override
		public boolean hasStableIds() {

			return false;
		}

		@Override
		public View getRealChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {

			RecordingViewWrapper wrapper = null;
			
			if(convertView == null){
				convertView = _inf.inflate(_nchildLayout, parent,false);
				wrapper = new RecordingViewWrapper(convertView);
				convertView.setTag(wrapper);
			}
			else{
				wrapper = (RecordingViewWrapper) convertView.getTag();
			}

			// A fresh RecordInfo is built on every bind: msongno takes the song title and mfilenm
			// the file name. Both buttons get the same instance and the same listener, so the
			// listener must tell play from delete by the clicked view.
			RecordInfo info = new RecordInfo();
			info.msongno = _songlist.get(groupPosition).getSongtitle();
			info.mfilenm = _songlist.get(groupPosition).getFileName();

			wrapper.getHearsong().setOnClickListener(_clickListner);
			wrapper.getHearsong().setTag(info);

			wrapper.getDelete().setOnClickListener(_clickListner);
			wrapper.getDelete().setTag(info);
			return convertView;
		}

		/**
		 * The child row does not respond to clicks itself; only its buttons do.
		 */
		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {

			return false;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,View convertView, ViewGroup parent) {

			ViewWrapper wrapper = null;
			
			if(convertView == null){
				convertView = _inf.inflate(_nLayout, parent,false);
					
				wrapper = new ViewWrapper(convertView);
				convertView.setTag(wrapper);
			}
			else{
				wrapper = (ViewWrapper) convertView.getTag();
			}
			
			// When expanded, both the row line and the background use the over color. When
			// collapsed, the row line uses the list line color and the background is transparent.
			// Both branches set both views because a recycled row may still carry the other state.
			if(isExpanded == true){
				
				wrapper.getRowView().setBackgroundColor(_SELECTOR_OVER);
				wrapper.getRelative().setBackgroundColor(_SELECTOR_OVER);
			}
			else{
				wrapper.getRowView().setBackgroundColor(_SELECTOR_LIST);
				wrapper.getRelative().setBackgroundColor(_SELECTOR_NONOVER);
			}
			
			wrapper.getTitle().setText(_songlist.get(groupPosition).getSongtitle());
			wrapper.getFilename().setText(_songlist.get(groupPosition).getFileName());	
			
			
			
			return convertView;
		}
		
		/**
		 * Looks up each view lazily on first use and caches it, so findViewById runs once per
		 * inflated row.
		 */
		private static class ViewWrapper{

			View _base;

			RelativeLayout _linBack = null;
			View _rowview = null;
			TextView _tvfilename = null;
			TextView _tvtitle = null;
			
			ViewWrapper(View base){
				this._base = base;
			}
			
			RelativeLayout getRelative(){
				
				if(_linBack == null)
					_linBack = (RelativeLayout) _base.findViewById(R.id.linliststart);
				
				return _linBack;
			}
			
			View getRowView(){
				
				if(_rowview == null)
					_rowview = _base.findViewById(R.id.rowlineView);
				
				return _rowview;
			}
			TextView getFilename(){
				
				if(_tvfilename == null)
					_tvfilename = (TextView) _base.findViewById(R.id.txtfilename);
				
				return _tvfilename;
			}
			
			TextView getTitle(){
				
				if(_tvtitle == null)
					_tvtitle = (TextView) _base.findViewById(R.id.txttitle);
				
				return _tvtitle;
			}
			

		}
		/**
		 * Uses the same lazy lookup-and-cache pattern for the two child buttons.
		 */
		public static class RecordingViewWrapper {

			View _base;

			ImageButton _hearsong = null;
			ImageButton _delete = null;
			
			public RecordingViewWrapper(View base){
				this._base = base;
			}
			
			ImageButton getHearsong(){
				if(_hearsong == null){
					_hearsong = (ImageButton) _base.findViewById(R.id.btnrecord_hear);
				}
				
				return _hearsong;
			}
			
			ImageButton getDelete(){
				if(_delete == null){
					_delete = (ImageButton) _base.findViewById(R.id.btnrecord_delete);
				}
				
				return _delete;
			}
			

		}

		/**
		 * A non-static inner class, so each instance is tied to this adapter instance; it carries
		 * the title and file name tagged onto the child buttons.
		 */
		public class RecordInfo {

			public String msongno;
			public String mfilenm;
		}

	}
