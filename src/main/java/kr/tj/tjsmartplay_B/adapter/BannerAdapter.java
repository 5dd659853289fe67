/*
 * List adapter that shows one banner image per row and reuses inflated rows through a view holder.
 * Rows come from the adapter's own _mData list, not from the list passed to the constructor.
 * _mData starts empty and is replaced as a whole by notifyDataSetChanged(ArrayList).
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
import kr.tj.tjsmartplay_B.data.BannerData;

/**
 * Banner listview mapping adapter
 */
public class BannerAdapter extends ArrayAdapter<BannerData> {
    private Context _mContext;
    private LayoutInflater _mInflater;
    private int _mLayoutID;
    private ArrayList<BannerData> _mData;
    int _SELECTOR_OVER,_SELECTOR_NONOVER;


    public BannerAdapter(Context context, int layoutResourceID, ArrayList<BannerData> data) {
        super(context, layoutResourceID, data);
        _mContext       = context;
        _mInflater      = LayoutInflater.from(context);
        _mLayoutID      = layoutResourceID;
        // Starts as a fresh empty list, so getCount is 0 and no rows show until
        // notifyDataSetChanged(ArrayList) is called.
        _mData          = new ArrayList<BannerData>();
        _mData.clear();
    }

    @Override
    public int getCount() {
        return _mData.size();
    }

    @Override
    public int getPosition(BannerData item) {
        // Delegates to ArrayAdapter, which searches the list the base adapter holds rather than
        // _mData.
        return super.getPosition(item);
    }

    /**
     * Clears before copying, so an empty argument leaves zero rows, and an item that appears twice
     * in the argument gives two rows.
     */
    public void notifyDataSetChanged(ArrayList<BannerData> displayInfoList) {
        _mData.clear();
        _mData.addAll(displayInfoList);
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row                        = convertView;
        viewHolder holder               = null;
        // Only a newly inflated row gets a new holder; a recycled convertView already carries one
        // in its tag.
        if(row == null) {
            row                         = _mInflater.inflate(_mLayoutID,parent,false);

            holder                      = new viewHolder();
            holder._iv_banner           = (ImageView)row.findViewById(R.id.iv_banner);

            row.setTag(holder);
        }
        else{
            holder =(viewHolder)row.getTag();
        }

        // The image is set on every call, including for recycled rows, so the previous row's
        // bitmap is always replaced.
        holder._iv_banner.setImageBitmap(_mData.get(position).get_banner_image());

        return row;
    }

    private static class viewHolder{
        public ImageView    _iv_banner;
    }
}
