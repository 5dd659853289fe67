/*
 * Lists PhotoData rows with their bitmap, file name and a delete button that shares one click
 * listener. Every read goes to a private list that starts empty. notifyDataSetChanged(list)
 * replaces that list, while addItemAt and removeItemAt edit it without redrawing.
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
import kr.tj.tjsmartplay_B.data.PhotoData;

public class PhotoTransInfoAdapter extends ArrayAdapter<PhotoData>{	
    private ArrayList<PhotoData> _data;    
    private Context _context;
    private EditText _textView;
    
    private LayoutInflater _inflater;
    private int _layoutID;
    Drawable _DrawAddBackground;
	Drawable _SELECTOR_CHECK, _SELECTOR_NONCHECK;
	Button _btnTansfor;
    private View.OnClickListener _clickListner = null;   
    
    public PhotoTransInfoAdapter(Context context, int layoutResource, ArrayList<PhotoData> objects, View.OnClickListener listener) {
        super(context, layoutResource, objects);
        this._context = context;
        this._inflater = LayoutInflater.from(context);
        this._layoutID = layoutResource;
        _data = new ArrayList<PhotoData>();
        _clickListner = listener;
    }
    public void notifyDataSetChanged(ArrayList<PhotoData> objects)
	{
		_data.clear();
		
		_data.addAll(objects);
		
	    super.notifyDataSetChanged();
	}    
    @Override     	
	public int getPosition(PhotoData item) {
		// Searches the backing list with equals, returning -1 when the item is absent.
		return _data.indexOf(item);
	}    
    @Override
	public PhotoData getItem(int position) {
		return _data.get(position);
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
		
		// A null bitmap clears the image, so a recycled row does not keep its old picture.
		wrapper.getIcon().setImageBitmap(_data.get(position).getBitmap());
		wrapper.getLabel().setText(_data.get(position).get_fileName());
	    
	    wrapper.getDeleteBtn().setOnClickListener(_clickListner);
	    // Rewritten on every bind so the listener reads the current row's position from the
	    // button's tag.
	    wrapper.getDeleteBtn().setTag(position);
			 
	    return v;
	}     
    /**
     * Returns the live list, not a copy; edits made through it take effect on the next redraw.
     */
    public ArrayList<PhotoData> get_List() {
		return _data;
	}
    /**
     * Inserts at the index and shifts later items down. The view updates only after a notify call.
     */
    public void addItemAt(int index, PhotoData Item)
	{
		_data.add(index, Item); 
	} 
    
    /**
     * Removes and returns the item; an index out of range throws IndexOutOfBoundsException.
     */
    public PhotoData removeItemAt(int index) 
	{
    	PhotoData item; 
		item = _data.remove(index);
        return item;
	} 
    
	/**
	 * Keeps each child view after its first lookup by id.
	 */
	public static class ViewWrapper {
		View _base; 
		Button _btndelete = null; 
		ImageView _icon = null;  
		TextView _label = null; 
		
		public ViewWrapper(View base) { 
			     _base = base; 
		}
		
		public Button getDeleteBtn() {  
			           if (_btndelete == null) { 
			        	   _btndelete = (Button)_base.findViewById(R.id.btnimage_delete); 
			           } 
			           return(_btndelete); 
		} 
		TextView getLabel() { 
			         if (_label == null) { 
			        	 _label = (TextView)_base.findViewById(R.id.txttitle); 
			         } 
			         return(_label); 
		} 
		ImageView getIcon() { 
                      if (_icon == null) { 
                    	  _icon = (ImageView)_base.findViewById(R.id.btnimage_subnail); 
                      }    
                      return(_icon); 
		} 
		
	}
					
	
	
    
}
