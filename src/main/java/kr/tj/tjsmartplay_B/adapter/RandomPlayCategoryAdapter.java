/*
 * Shows a check box and a name for each PopularCategoryData, with the box state taken from
 * is_blCheck. The constructor copies the given items, and notifyDataSetChanged(list) replaces
 * them. getItem, getPosition and getCount all read that copy.
 */
package kr.tj.tjsmartplay_B.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;

import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.data.PopularCategoryData;

public class RandomPlayCategoryAdapter extends ArrayAdapter<PopularCategoryData>{
	
	private ArrayList<PopularCategoryData> _data;
	
	private Context _context;	
    private LayoutInflater _inflater;
    private int _layoutID;
   
    Drawable _DrawAddBackground;
	Drawable _SELECTOR_CHECK, _SELECTOR_NONCHECK;
	
	Button _btnTansfor;
	 private View.OnClickListener _clickListner = null;
    
    public RandomPlayCategoryAdapter(Context context, int layoutResource, ArrayList<PopularCategoryData> objects) {
        super(context, layoutResource, objects);
        this._context = context;
        this._inflater = LayoutInflater.from(context);
        this._layoutID = layoutResource;
        _data = new ArrayList<PopularCategoryData>();
               
        _data.clear();
        _data.addAll(objects);  
       _DrawAddBackground = _context.getResources().getDrawable(R.drawable.selector_s09_img_add);
       _SELECTOR_CHECK = _context.getResources().getDrawable(R.drawable.s09_img_sel);
       
    }
	public void notifyDataSetChanged(ArrayList<PopularCategoryData> objects)
	{
		_data.clear();
		_data.addAll(objects);
	    super.notifyDataSetChanged();
	}    
    @Override     	
	public int getPosition(PopularCategoryData item) {
		// Searches the backing copy with equals, returning -1 when the item is absent.
		return _data.indexOf(item);
	}    
    
    @Override
	public PopularCategoryData getItem(int position) {
		return _data.get(position);
	}    
    
    @Override
	public int getCount() {
		return _data.size();
	} 
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
          View v = convertView;
          ViewHolder holder;
          
          if (v == null) {
                v = _inflater.inflate(_layoutID, parent, false);
                holder = new ViewHolder();
                holder._chk_category = (CheckBox)v.findViewById(R.id.chk_category); 
                holder._tv_categoryname = (TextView)v.findViewById(R.id.tv_categoryname); 
                
                v.setTag(holder);
          }
          else { 
        	   holder = (ViewHolder)v.getTag(); 
          }
          
           
          
          // Set on every bind, since a recycled row's box still holds the previous item's state.
          // getView only reads the flag; nothing in this class writes a box click back to the
          // item.
          holder._chk_category.setChecked(_data.get(position).is_blCheck());          
          holder._tv_categoryname.setText(_data.get(position).get_chart_name());
          
          return v;
    }
    

     
    /**
     * Filled once at inflate time and stored as the row's tag, so later binds skip the lookups.
     */
    public static class ViewHolder {    	
		public CheckBox  _chk_category;
		public TextView _tv_categoryname;
	}    
}
