/*
 * Shows a photo grid in which each PhotoData displays its bitmap, a check mark when checked and a
 * sent marker when is_sendOk is true. An item whose ID is "add" is drawn as an add tile with no
 * frame, check mark or sent marker. The constructor copies the given items, and
 * notifyDataSetChanged(list) replaces them. getCheckedCount and chkExistItemChecked scan the same
 * backing list.
 */
package kr.tj.tjsmartplay_B.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.data.PhotoData;

public class PhotoAdapter extends ArrayAdapter<PhotoData>{
	
	private ArrayList<PhotoData> _data;
	
	private Context _context;	
    private LayoutInflater _inflater;
    private int _layoutID;
   
    Drawable _DrawAddBackground;
	Drawable _SELECTOR_CHECK, _SELECTOR_NONCHECK;
	
	Button _btnTansfor;
	 private View.OnClickListener _clickListner = null;
    
    public PhotoAdapter(Context context, int layoutResource, ArrayList<PhotoData> objects) {
        super(context, layoutResource, objects);
        this._context = context;
        this._inflater = LayoutInflater.from(context);
        this._layoutID = layoutResource;
        _data = new ArrayList<PhotoData>();
               
        _data.clear();
        _data.addAll(objects);  
       // Loaded once and shared by every row. The add tile uses this one Drawable for both its
       // image and its check box button.
       _DrawAddBackground = _context.getResources().getDrawable(R.drawable.selector_s09_img_add);
       _SELECTOR_CHECK = _context.getResources().getDrawable(R.drawable.s09_img_sel);
       
    }
	public void notifyDataSetChanged(ArrayList<PhotoData> objects)
	{
		_data.clear();
		_data.addAll(objects);
	    super.notifyDataSetChanged();
	}    
    @Override     	
	public int getPosition(PhotoData item) {
		return super.getPosition(item);
	}    
    
    
    
    @Override
	public int getCount() {
		return _data.size();
	} 
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
          View v = convertView;
          ImageViewHolder holder;
          
          if (v == null) {
                v = _inflater.inflate(_layoutID, parent, false);
                holder = new ImageViewHolder();
                holder._ivImage = (ImageView)v.findViewById(R.id.imgPhoto); 
                holder._ivkBackImage = (ImageView)v.findViewById(R.id.imgBox);
                holder._chkImage = (CheckBox)v.findViewById(R.id.chkPhoto);
                holder._sendOk = (TextView)v.findViewById(R.id.txtSendOk);  
                
                v.setTag(holder);
          }
          else { 
        	   holder = (ImageViewHolder)v.getTag(); 
          }
         
          // Reset on every bind because the add branch swaps in another button drawable; without
          // this, a recycled add tile would keep that look.
          holder._chkImage.setButtonDrawable(_SELECTOR_CHECK);
          
          if(_data.get(position).getChecked()){
        	  holder._chkImage.setChecked(true);
        	  holder._chkImage.setVisibility(View.VISIBLE);
          }else{  
        	  holder._chkImage.setChecked(false);
        	  // INVISIBLE keeps the box's space, so the cell layout does not shift when an item is
        	  // checked or unchecked.
        	  holder._chkImage.setVisibility(View.INVISIBLE);
          }
         
          if(_data.get(position).is_sendOk()){  
        	  holder._sendOk.setVisibility(View.VISIBLE);
          }else{            
        	  holder._sendOk.setVisibility(View.GONE);
          }

          // A null getID() throws here. The exception is printed, and the row is returned still
          // showing its previous image.
          try{
        	 
        	  if(_data.get(position).getID().equals("add")){
        		  holder._ivImage.setImageDrawable(_DrawAddBackground);      		      		  
        		  holder._ivkBackImage.setVisibility(View.GONE);        		  
        		  holder._sendOk.setVisibility(View.GONE);
        		  holder._chkImage.setButtonDrawable(_DrawAddBackground);
        		  
              }else{
            	
            	  // The frame is made visible again because an add tile recycled into a photo row
            	  // left it GONE.
            	  holder._ivkBackImage.setVisibility(View.VISIBLE);
                  Bitmap btp = _data.get(position).getBitmap();
                  
                  holder._ivImage.setImageBitmap(btp);          
                  
              }          	  


          }catch(Exception e){
        	  
        	  e.printStackTrace();
          }
          
          return v;
    }
    
    /**
     * Counts checked items; for example, 3 checked out of 10 returns 3, and an empty list returns
     * 0.
     */
    public int getCheckedCount() {
 	   
    	int nCount = 0;
 	   
    	for (PhotoData pInfo : _data) {
    		if (pInfo.getChecked()) nCount++;
    	}
 	   
    	return nCount;
    }
    
    public static class ImageViewHolder {
    	public ImageView _ivkBackImage; 
		public ImageView _ivImage;  		
		public CheckBox  _chkImage;
		public TextView _sendOk;
	}
    /**
     * True only if at least one item is both checked and already sent; the loop stops at the first
     * such item. Sent items that are not checked do not count.
     */
    public boolean chkExistItemChecked() {
    	boolean _bval = false;
    	
    	for (PhotoData pInfo : _data) {
    		
    		if (pInfo.getChecked()){
    			if (pInfo.is_sendOk()){
    				_bval = true;
    				break;
    			}
    		}
    	}
 	   
    	return _bval;
    }
    
    public void setChecked(boolean bChecked) {
  	   
     	
    }

}
