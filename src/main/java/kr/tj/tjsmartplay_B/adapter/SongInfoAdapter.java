/*
 * Shows a list of songs in an AnimatedExpandableListView, where each song is a group row with
 * exactly one child row of action buttons. Songs enter only through
 * notifyDataSetChanged(ArrayList), which copies them into the adapter's own list. Group rows show
 * the song number, title, singer, a type badge and a favourite button. Child rows show four
 * buttons whose selected state follows _netStatus. Every button gets the same click listener and a
 * SongInfo tag with the row position and song fields, so one listener can tell which song and
 * which row was clicked.
 */
package kr.tj.tjsmartplay_B.adapter;

import android.content.Context;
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
import kr.tj.tjsmartplay_B.customview.AnimatedExpandableListView;
import kr.tj.tjsmartplay_B.data.ListSongData;

public class SongInfoAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter  {
	String tag = "SongInfoAdapter";
	int _nLayout = 0;
	int _nchildLayout = 0;
	private View.OnClickListener _clickListner = null;
	
	/**
	 * Resolved once in the constructor: _SELECTOR_OVER colours an expanded group, while a
	 * collapsed group uses _SELECTOR_LIST for its line view and _SELECTOR_NONOVER for its
	 * background.
	 */
	int _SELECTOR_NONOVER ;
	int _SELECTOR_LIST;	
	int _SELECTOR_OVER;
	int _COLOR_SONGNO;
	/**
	 * Only the seven-argument constructor sets this; while it is false, the song number keeps the
	 * colour set by the layout.
	 */
	boolean _hasColorSongno = false;
	
	Context _context;
	LayoutInflater _inf;
	ArrayList<ListSongData> _songlist;
	/**
	 * Compared with 1 each time a child row is bound: 1 leaves the buttons unselected, and any
	 * other value selects them.
	 */
	int _netStatus;
	
	
	/**
	 * The adapter starts with its own empty list, and rows appear only once
	 * notifyDataSetChanged(ArrayList) fills it.
	 */
	public SongInfoAdapter( Context context, int layout, ArrayList<ListSongData> data, int childlayout,View.OnClickListener clickListner, int netStatus) {
		
		this._context = context;
		_inf = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this._songlist = new ArrayList<ListSongData>();
		_netStatus = netStatus;
		
		this._nLayout = layout;
		this._nchildLayout = childlayout ;
		
		this._clickListner = clickListner;
		
		_SELECTOR_NONOVER =  _context.getResources().getColor(R.color.Transparent);
		_SELECTOR_LIST = _context.getResources().getColor(R.color.colorlist_row_child_line);
		_SELECTOR_OVER= _context.getResources().getColor(R.color.colorlist_row_child_back);
	}
	
	public SongInfoAdapter( Context context, int layout, ArrayList<ListSongData> data, int childlayout,View.OnClickListener clickListner, int netStatus,int color_songno) {
		
		this._context = context;
		_inf = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this._songlist = new ArrayList<ListSongData>();
		_netStatus = netStatus;
		
		this._nLayout = layout;
		this._nchildLayout = childlayout ;
		
		this._clickListner = clickListner;
		
		_SELECTOR_NONOVER =  _context.getResources().getColor(R.color.Transparent);
		_SELECTOR_LIST = _context.getResources().getColor(R.color.colorlist_row_child_line);
		_SELECTOR_OVER= _context.getResources().getColor(R.color.colorlist_row_child_back);
		_COLOR_SONGNO = color_songno;
		_hasColorSongno = true;
	}
	
	
	/**
	 * Copies the elements rather than keeping the caller's list, so later edits to that list show
	 * only after another call here.
	 */
	public void notifyDataSetChanged( ArrayList<ListSongData> data ) {
		_songlist.clear();
		_songlist.addAll(data);
		super.notifyDataSetChanged();
	}
	
	/**
	 * Does not redraw anything; the new value is read the next time child rows are bound.
	 */
	public void setNetstatus(int status){
		_netStatus = status;	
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
	public View getGroupView(int mposition, boolean isExpanded, View convertView,
			ViewGroup parent) {		
		View rowView = convertView;
		try{
			ViewWrapper viewWrapper ;
			if ( rowView == null ){
				rowView = _inf.inflate( _nLayout, parent, false);
				viewWrapper = new ViewWrapper(rowView);
				rowView.setTag(viewWrapper);
				
			}
			else
			{
				viewWrapper =(ViewWrapper) rowView.getTag();
			}
			
			// An expanded group uses the same colour as its child row's background, so the two
			// read as one block.
			if ( isExpanded == true) {
				viewWrapper.getRowView().setBackgroundColor(_SELECTOR_OVER);
				viewWrapper.getRelative().setBackgroundColor(_SELECTOR_OVER);
			}else{
				viewWrapper.getRowView().setBackgroundColor(_SELECTOR_LIST);
				viewWrapper.getRelative().setBackgroundColor(_SELECTOR_NONOVER);
			}
			
			
			// A new SongInfo is made on every bind because recycled rows replace their tag, so
			// clicks report the song now shown, not an earlier one.
			SongInfo sinfo = new SongInfo();
			sinfo.mposition = mposition;
			sinfo.msongno = _songlist.get(mposition).getSongno();
			sinfo.mloveop = _songlist.get(mposition).getLoveFlag();
			sinfo.mtitle = _songlist.get(mposition).getSongtitle();
			sinfo.msinger = _songlist.get(mposition).getSinger();
			sinfo.msongtype = _songlist.get(mposition).getsongtype();
			
			viewWrapper.getSongno().setText(_songlist.get(mposition).getSongno());
			if (_hasColorSongno) {
				viewWrapper.getSongno().setTextColor(_COLOR_SONGNO);
			}
			
			viewWrapper.getTitle().setText(_songlist.get(mposition).getSongtitle());
			
			viewWrapper.getSinger().setText(_songlist.get(mposition).getSinger());
			
			// Not focusable, so the button does not take focus away from the group row.
			viewWrapper.getFavo().setFocusable(false);
			viewWrapper.getFavo().setOnClickListener(_clickListner);
			viewWrapper.getFavo().setTag(sinfo);
			
			// A null song type throws here, and the catch leaves the badges and favourite state as
			// they were on the row's last bind.
			if (_songlist.get(mposition).getsongtype().equals("M")) {
				viewWrapper.getMr().setVisibility(View.VISIBLE);
				viewWrapper.getLive().setVisibility(View.GONE);
			}
			else if(_songlist.get(mposition).getsongtype().equals("L"))
			{
				viewWrapper.getLive().setVisibility(View.VISIBLE);
				viewWrapper.getMr().setVisibility(View.GONE);
			}
			else
			{
				viewWrapper.getMr().setVisibility(View.GONE);
				viewWrapper.getLive().setVisibility(View.GONE);
			}
			
			// If the flag matches neither constant, the button keeps the selected state from its
			// last bind.
			if (sinfo.mloveop.equals(CommonCONST.LoveFlagOption._USE)) {
				viewWrapper.getFavo().setSelected(true);
			} else if(sinfo.mloveop.equals(CommonCONST.LoveFlagOption._NOTUSE)) {
				viewWrapper.getFavo().setSelected(false);
			}
		} catch( Exception e){
			
		} 	
		return rowView;
	}
	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// The child has no data of its own; its buttons use the group's song.
		return 1;
	}
	
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}
	
	@Override
	public View getRealChildView(int mposition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		 View rowView = convertView;
		
		if ( rowView == null){
			rowView = _inf.inflate(_nchildLayout, parent, false);
			ViewHolder holder = new ViewHolder();
			
			holder.mStart = (ImageButton)rowView.findViewById(R.id.btnstart);
			holder.mReserve = (ImageButton)rowView.findViewById(R.id.btnreserve);
			holder.mFirst= (ImageButton)rowView.findViewById(R.id.btnfirstre);
			holder.mReserveCancel= (ImageButton)rowView.findViewById(R.id.btnreservecancel);
			rowView.setTag(holder);
		}
		
		ViewHolder vholder = (ViewHolder) rowView.getTag();
		
		// For example, with _netStatus 0 all four buttons are selected, and with 1 none are.
		vholder.mStart.setSelected( _netStatus != 1);
		vholder.mReserve.setSelected(_netStatus != 1);
		vholder.mFirst.setSelected(_netStatus != 1);
		vholder.mReserveCancel.setSelected(_netStatus != 1);
		
		// Carries the same fields as the group's favourite tag, so the listener sees the same data
		// whichever button was clicked.
		SongInfo si = new SongInfo();
		si.mposition = mposition;
		si.msongno = _songlist.get(mposition).getSongno();
		si.mloveop = _songlist.get(mposition).getLoveFlag();
		si.mtitle = _songlist.get(mposition).getSongtitle();
		si.msinger = _songlist.get(mposition).getSinger();
		si.msongtype = _songlist.get(mposition).getsongtype();
		
		
		vholder.mStart.setOnClickListener( _clickListner);
		vholder.mStart.setTag( si );
		
		
		vholder.mReserve.setOnClickListener( _clickListner );
		vholder.mReserve.setTag( si );
		
		vholder.mFirst.setOnClickListener( _clickListner );
		vholder.mFirst.setTag( si );
		
		vholder.mReserveCancel.setOnClickListener( _clickListner );
		vholder.mReserveCancel.setTag( si );
		
		return rowView;
	}
	@Override
	public int getRealChildrenCount(int groupPosition) {
		// Every group has exactly one child, the row of buttons.
		return 1;
	}
	
	@Override
	public boolean hasStableIds() {
		return false;
	}
	 
	
	/**
	 * Finds each view by id on its first request and caches it, so later binds of the same
	 * recycled row skip the lookup.
	 */
	private static class ViewWrapper{
		View _base ;
		RelativeLayout _linBack = null;
		View _rowview = null;
		TextView _tvsongno = null;
		TextView _tvsinger = null;
		TextView _tvtitle = null;
		ImageButton _btnfavo = null;
		ImageView _ivmr = null;
		ImageView _ivlive = null;
		

		ViewWrapper( View base){
			this._base = base;
		}
		RelativeLayout getRelative(){
			if ( _linBack == null){
				_linBack = (RelativeLayout)_base.findViewById(R.id.linliststart);
			}
			return _linBack;
		}
		View getRowView(){
			if ( _rowview == null)
			{
				_rowview = _base.findViewById(R.id.rowlineView);
			}
			return _rowview;
		}
		
		TextView  getSongno(){
			if ( _tvsongno == null){
				_tvsongno = (TextView)_base.findViewById(R.id.txtsongno);
			}
			return _tvsongno;
		}
		
		TextView getSinger(){
			if ( _tvsinger == null){
				_tvsinger = (TextView)_base.findViewById(R.id.txtsinger);
				
			}
			return _tvsinger;
		}
		
		TextView getTitle(){
			if ( _tvtitle == null) {
				_tvtitle = (TextView) _base.findViewById(R.id.txttitle);
			}
			return _tvtitle;
		}
		
		ImageView getMr(){
			if (_ivmr == null) {
				_ivmr = (ImageView)_base.findViewById(R.id.ivmr);
			}
			return _ivmr;
		}
		
		ImageView getLive(){
			if (_ivlive == null) {
				_ivlive = (ImageView)_base.findViewById(R.id.ivlive);
			}
			return _ivlive;
		}
		
		ImageButton getFavo(){
			if ( _btnfavo == null) {
				_btnfavo = (ImageButton)_base.findViewById(R.id.btnfavo);
			}
			return _btnfavo;
		}
	}
	
	/**
	 * Filled in as soon as the child layout is inflated, unlike ViewWrapper, which looks views up
	 * lazily.
	 */
	private static class ViewHolder{
		ImageButton mStart;
		ImageButton mReserve;
		ImageButton mFirst;
		ImageButton mReserveCancel;
	}
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// The child row itself cannot be selected; only its buttons respond, through their click
		// listeners.
		return false;
	}

}
