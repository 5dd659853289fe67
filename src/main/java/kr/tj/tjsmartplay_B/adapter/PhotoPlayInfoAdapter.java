/*
 * Lists PhotoPlayData rows, each with an image, a name, a flag and a delete button. Rows with
 * is_myphotoflag set show their own bitmap (or a default image when it is null), the flag and a
 * delete button wired to the shared listener. Other rows show the default image and hide both.
 * getItem, getPosition and getCount all read a private list that starts empty and is filled by
 * notifyDataSetChanged(list).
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
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.data.PhotoPlayData;

public class PhotoPlayInfoAdapter extends ArrayAdapter<PhotoPlayData>{	
    private ArrayList<PhotoPlayData> _data;    
    private Context _context;
    private EditText _textView;
    
    private LayoutInflater _inflater;
    private int _layoutID;
    Drawable _DrawAddBackground;
	Drawable _SELECTOR_CHECK, _SELECTOR_NONCHECK;
	Button _btnTansfor;
    private View.OnClickListener _clickListner = null;   
    
    public PhotoPlayInfoAdapter(Context context, int layoutResource, ArrayList<PhotoPlayData> objects, View.OnClickListener listener) {
        super(context, layoutResource, objects);
        this._context = context;
        this._inflater = LayoutInflater.from(context);
        this._layoutID = layoutResource;
        _data = new ArrayList<PhotoPlayData>();
        _clickListner = listener;
    }
    public void notifyDataSetChanged(ArrayList<PhotoPlayData> objects)
	{
		_data.clear();
		
		_data.addAll(objects);
		
	    super.notifyDataSetChanged();
	}    
    @Override     	
	public PhotoPlayData getItem(int position){
		return _data.get(position);
	} 
    @Override     	
	public int getPosition(PhotoPlayData item) {
		// Searches the backing list with equals, returning -1 when the item is absent and the
		// first index when it appears more than once.
		return _data.indexOf(item);
	}    
    @Override
	public int getCount() {
		return _data.size();
	}    
   
    
    
    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
    	View v = convertView; 
    	ViewWrapper wrapper;
		if (v == null) { 
			    v = _inflater.inflate(_layoutID, parent, false); 			   
			    wrapper = new ViewWrapper(v);  
				v.setTag(wrapper);    
				
		}else  wrapper = (ViewWrapper)v.getTag();  
		// Made visible first because the other branch hides it, and a recycled row may still carry
		// that hidden state.
		wrapper.getBtndelete().setVisibility(View.VISIBLE);
        if(_data.get(position).is_myphotoflag()){
        	if(_data.get(position).get_bitmap() != null){
        		wrapper.getMyImage().setImageBitmap(_data.get(position).get_bitmap());  
        	}else wrapper.getMyImage().setImageDrawable(
        			_context.getResources().getDrawable(R.drawable.s09_img_popup_default));  
        	
        	wrapper.getBtndelete().setOnClickListener(_clickListner);
        	// The position tag lets the shared listener tell which row's delete was pressed; it is
        	// set only on the user's own rows.
        	wrapper.getBtndelete().setTag(position);
        	wrapper.getBtndelete().setSelected(true);
        	wrapper.getMyFlag().setVisibility(View.VISIBLE);   		
        }else{
        	wrapper.getMyImage().setImageDrawable(
        			_context.getResources().getDrawable(R.drawable.s09_img_popup_default));
	    	// INVISIBLE rather than GONE keeps the layout the same for both kinds of row. A
	    	// listener set in an earlier bind stays on the button, but a hidden button cannot be
	    	// clicked.
	    	wrapper.getBtndelete().setVisibility(View.INVISIBLE);
	    	wrapper.getMyFlag().setVisibility(View.INVISIBLE); 
        }		
		
        
		wrapper.getLabel().setText(_data.get(position).get_photoname());
			 
	    return v;
	}     
    
	/**
	 * Looks up each child on first use and keeps it, so repeated binds on a recycled row skip
	 * findViewById.
	 */
	private static class ViewWrapper {
		View _base; 
		Button _btndelete = null; 
		ImageView _ivmyflag = null;
		ImageView _ivmyimage =null;
		TextView _label = null; 
		
		public ViewWrapper(View base) { 
			     _base = base; 
		}
		ImageView getMyFlag(){
			if(_ivmyflag == null ) _ivmyflag = (ImageView)_base.findViewById(R.id.ivmp3_myflag);
			return (_ivmyflag);
		}
		ImageView getMyImage(){
			if(_ivmyimage == null) _ivmyimage = (ImageView)_base.findViewById(R.id.ivmyimage);
			return (_ivmyimage);
		}
		
		TextView getLabel() { 
			         if (_label == null) { 
			        	 _label = (TextView)_base.findViewById(R.id.txttitle); 
			         } 
			         return(_label); 
		} 
		Button getBtndelete() { 
            if (_btndelete == null) { 
         	   _btndelete = (Button)_base.findViewById(R.id.btnimage_delete); 
            } 
            return(_btndelete); 
        }
	}
					
	
	
    
}
