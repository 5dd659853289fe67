/*
 * Shows a queue of reserved songs from a private copy of the given list. The ArrayAdapter base
 * keeps the original list, while getItem, getPosition, getCount and getView all read the copy;
 * addItemAt, removeItemAt and notifyDataSetChanged(ArrayList) change only the copy. Each row shows
 * number, title and singer, an owner marker and a delete button whose visibility depends on the
 * entry's flag compared with the global color code, and an MR or live icon chosen by song type.
 * addItemAt and removeItemAt do not refresh, so the caller must call notifyDataSetChanged
 * afterward.
 */
package kr.tj.tjsmartplay_B.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import kr.tj.modcom.util.TjLog;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.common.GlobalVar;
import kr.tj.tjsmartplay_B.data.ReserveSongData;

public class ReserveSongAdapter extends ArrayAdapter<ReserveSongData> {

	private Context _context;
	private ArrayList<ReserveSongData> _data;
	private int _layoutID;
	private LayoutInflater _inflater;
	private View.OnClickListener _clickListner = null;
	private final String INISIAL = "1";
	private final String WORD = "2";
	
	
	Drawable _SELECTOR_CHECK;
	Drawable _SELECTOR_NONCHECK;
	
	Drawable _DrawAddBackground;

	
	Button _btnTansfor;
	private EditText _textView;

	public ReserveSongAdapter(Context context, int layoutID,
			ArrayList<ReserveSongData> data, View.OnClickListener listner) {
		super(context, layoutID, data);

		this._context = context;
		this._inflater = LayoutInflater.from(context);
		this._layoutID = layoutID;

		// Copy the list
		_data = new ArrayList<ReserveSongData>();
		// Later changes to the caller's list are not seen until notifyDataSetChanged(ArrayList)
		// reloads it.
		_data.addAll(data);
		
		_clickListner = listner;
		
	}

	public ReserveSongData getItem(int nPos) {

		return this._data.get(nPos);
	}

	/**
	 * Matches with equals on the copy and returns -1 when the entry is absent.
	 */
	public int getPosition(ReserveSongData reservedata) {
		return this._data.indexOf(reservedata);
	}

	public int getCount() {
		return _data.size();
	}

	public View getView(int nPos/* position */, View convertView,
			ViewGroup parent) {

		ViewWrapper wrapper = null;

		if (convertView == null) {
			convertView = _inflater.inflate(_layoutID, parent, false);
			wrapper = new ViewWrapper(convertView);
			convertView.setTag(wrapper);
		} else{
			wrapper = (ViewWrapper) convertView.getTag();
		}

		// With a color code of 3: an entry flagged 3 shows both the marker and the delete button;
		// an entry flagged 0 hides the marker but shows the button; an entry flagged 5 hides both.
		// Every branch sets both views so recycled rows do not keep stale state.
		if(_data.get(nPos).get_Myflag() == GlobalVar.getInstance().get_colorCode()){
			
			wrapper.getMyFlag().setVisibility(View.VISIBLE);
			wrapper.getimgButton().setVisibility(View.VISIBLE);	
			
		}else{
			
			wrapper.getMyFlag().setVisibility(View.INVISIBLE);

			if(_data.get(nPos).get_Myflag() == 0){
				wrapper.getimgButton().setVisibility(View.VISIBLE);
			}else{
				wrapper.getimgButton().setVisibility(View.INVISIBLE);
			}
		}
		
		// The Integer tag is the row's index in the copy, so the shared listener can map a click
		// back to an entry.
		wrapper.getimgButton().setOnClickListener(_clickListner);
		wrapper.getimgButton().setTag(nPos);
		
		wrapper.getNo().setText(_data.get(nPos).get_no());
		wrapper.getTitle().setText(_data.get(nPos).get_songtitle());
		wrapper.getSinger().setText(_data.get(nPos).get_songsinger());

		// "M" shows only the MR icon, "L" shows only the live icon, and any other type hides both.
		if(_data.get(nPos).get_songtype().equals("M")){
			wrapper.getMr().setVisibility(View.VISIBLE);
			wrapper.getLive().setVisibility(View.GONE);
		}
		else if(_data.get(nPos).get_songtype().equals("L")){
			wrapper.getLive().setVisibility(View.VISIBLE);
			wrapper.getMr().setVisibility(View.GONE);
		}
		else{
			wrapper.getMr().setVisibility(View.GONE);
			wrapper.getLive().setVisibility(View.GONE);
		}
		
		return convertView;

	}



	/**
	 * 아래 아답터 입력/삭제
	 * 
	 */
	public void addItemAt(int index,ReserveSongData indata) {
		// The index must lie between 0 and the current size.
		_data.add(index, indata);
		
	}
	
	/**
	 * Returns the removed entry; like ArrayList.remove, it throws for an index outside 0..size-1.
	 */
	public ReserveSongData removeItemAt(int index) {
		return _data.remove(index);

	}
	
	/**
	 * Returns the live internal copy, so edits to it change what the adapter shows.
	 */
	public ArrayList<ReserveSongData> get_List(){
		return _data;
	}
	
	/**
	 * The list is cleared before copying, so passing the list returned by get_List empties it and
	 * leaves the adapter with no rows.
	 */
	public void notifyDataSetChanged(ArrayList<ReserveSongData> arr) {

		_data.clear();
		_data.addAll(arr);
		TjLog.d("ReserveSongAdapter", "notifyDataSetChanged");
		super.notifyDataSetChanged();
	}

	/**
	 * Finds each row view lazily on first access and caches it in the wrapper stored as the row's
	 * tag.
	 */
	private static class ViewWrapper {

		View _base;

		ImageView _ivmyflag = null;
		TextView _tvno = null;
		TextView _tvtitle = null;
		TextView _tvsinger = null;
		ImageButton _imgButton;
		ImageView _ivmr = null;
		ImageView _ivlive = null;
		
		ViewWrapper(View base) {
			this._base = base;
		}

		ImageView getMyFlag(){
			
			if(_ivmyflag == null){
				_ivmyflag = (ImageView) _base.findViewById(R.id.iv_myflag);
			}
			
			return _ivmyflag;
		}
		
		TextView getNo() {
			if (_tvno == null) {
				_tvno = (TextView) _base.findViewById(R.id.txtsongno);
			}

			return _tvno;
		}

		TextView getTitle() {
			if (_tvtitle == null) {
				_tvtitle = (TextView) _base.findViewById(R.id.txttitle);
			}

			return _tvtitle;
		}

		TextView getSinger() {
			if (_tvsinger == null) {
				_tvsinger = (TextView) _base.findViewById(R.id.txtsinger);
			}

			return _tvsinger;
		}

		ImageButton getimgButton() {
			if (_imgButton == null) {
				_imgButton = (ImageButton) _base
						.findViewById(R.id.btnreserve_delete);
			}

			return _imgButton;
		}
		
		ImageView getMr() {
			
			if(_ivmr == null){
				_ivmr = (ImageView) _base.findViewById(R.id.ivmr);
			}

			return _ivmr;
		}
		
		ImageView getLive() {
			
			if(_ivlive == null){
				_ivlive = (ImageView) _base.findViewById(R.id.ivlive);
			}

			return _ivlive;
		}
	}
}
