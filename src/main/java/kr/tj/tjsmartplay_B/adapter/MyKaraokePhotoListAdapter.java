/*
 * Shows one MyKaraokePhotoData bitmap per row in an ImageView. Rows come from a private list that
 * starts empty and is replaced by notifyDataSetChanged(list); getView reuses rows through a
 * viewHolder stored as the view's tag.
 */
package kr.tj.tjsmartplay_B.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.data.MyKaraokePhotoData;

public class MyKaraokePhotoListAdapter extends ArrayAdapter<MyKaraokePhotoData> {
	private ArrayList<MyKaraokePhotoData> _mData;
	
	int _SELECTOR_NONOVER;
	int _SELECTOR_OVER;
	private Context _mContext;
	private LayoutInflater _mInflater;
	private int _mLayoutID;
	/**
	 * The given list goes only to the ArrayAdapter base. getCount reports zero rows until
	 * notifyDataSetChanged(list) fills the backing list.
	 */
	public MyKaraokePhotoListAdapter(Context context, int resource, ArrayList<MyKaraokePhotoData> object) {
		super(context, resource, object);
		this._mContext = context;
		this._mInflater = LayoutInflater.from(context);
		this._mLayoutID = resource;
		this._mData = new ArrayList<MyKaraokePhotoData>();
		
		_mData.clear();
	}
	@Override
	public int getCount(){
		return _mData.size();
	}
	@Override
	public int getPosition(MyKaraokePhotoData item){
		return super.getPosition(item);
	}
	public void notifyDataSetChanged(ArrayList<MyKaraokePhotoData> objects){
		_mData.clear();
		_mData.addAll(objects);
		super.notifyDataSetChanged();		
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		viewHolder holder;
		if (v == null) {
			v = _mInflater.inflate(_mLayoutID, parent, false);
			holder = new viewHolder();
			holder._iv_viewphoto = (ImageView)v.findViewById(R.id.iv_viewphoto);
			
			v.setTag(holder);
			
		}else{
			holder = (viewHolder) v.getTag();
		}
		// A row with no photo has its image cleared, so a recycled row does not show the previous
		// item's bitmap.
		if(_mData.get(position).get_karaoke_photo()!=null){
			holder._iv_viewphoto.setImageBitmap(_mData.get(position).get_karaoke_photo());
		}else{
			holder._iv_viewphoto.setImageDrawable(null);
		}
		
		
		return v;
	}
	/**
	 * Holds the one child found at inflate time, so later binds skip findViewById.
	 */
	private static class viewHolder {
		public ImageView _iv_viewphoto;		
	}	
}
