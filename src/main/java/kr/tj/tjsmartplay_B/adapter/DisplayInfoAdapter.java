/*
 * List adapter for display entries, where each row shows two text lines, a color swatch, a border
 * icon, an effect icon and a delete button. Rows are read from the adapter's own _mData, which
 * only notifyDataSetChanged(ArrayList) fills. getView maps each entry's color, border and effect
 * codes to resources. It also tags the delete button with the entry's index, so one shared click
 * listener can tell which entry was pressed.
 */
package kr.tj.tjsmartplay_B.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.data.BoardData;

public class DisplayInfoAdapter extends ArrayAdapter<BoardData> {
    /*
    * Layout Component Rendering.
    * */
    private Context _mContext;
    private LayoutInflater _mInflater ;
    private int _mLayoutID;
    /**
     * One listener is shared by every row's delete button; if it is null, the buttons get no click
     * handler.
     */
    private View.OnClickListener _clickListner = null;
    private ArrayList<BoardData> _mData;
    /** Constructor function. */
    public DisplayInfoAdapter(Context context, int layoutResourceID, ArrayList<BoardData> data, View.OnClickListener clickListner) {

        /*
        * Call super class
        * */
        super(context, layoutResourceID, data);

        /*
        * Context
        * */
        _mContext       = context;

        /*
        * Layout Rendering initialize
        * */
        _mInflater      = LayoutInflater.from(context);

        /*
        * Layout ID
        * */
        _mLayoutID      = layoutResourceID;

        /*
        * Data(Resource) Initialize
        * */
        _mData          = new ArrayList<BoardData>();

        // _mData starts empty and the constructor's data list is not copied into it, so getCount
        // returns 0 until notifyDataSetChanged(ArrayList) runs.
        _clickListner   = clickListner;

    }

    /**
     * Replaces the whole content: it clears _mData, copies the given list in, then asks the base
     * adapter to redraw, so an empty list empties the view.
     */
    public void notifyDataSetChanged(ArrayList<BoardData> displayInfoList){
        _mData.clear();
        _mData.addAll(displayInfoList);
        super.notifyDataSetChanged();
    }

    @Override
    public int getPosition(BoardData item) {
        // Searches the base ArrayAdapter's list, not _mData.
        return super.getPosition(item);
    }

    @Override
    public int getCount() {
        return _mData.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        /*
        * Convert View of Layout
        * */
        View row                 = convertView;

        /*
        * View Holder Concept
        * */
        ViewWrapper wrapper         = null;
        // Inflation and a new ViewWrapper happen only for a new row; a recycled row reuses the
        // wrapper stored in its tag, whose child views are already looked up.
        if(row == null){
            row                     = _mInflater.inflate(_mLayoutID,parent,false);
            wrapper                 = new ViewWrapper(row);
            row.setTag(wrapper);
        }
        else{
            wrapper                 = (ViewWrapper)row.getTag();
        }


        /*
        * Data mapping
        * */
        wrapper.getLabel1().setText(_mData.get(position).get_disp_cont1());
        wrapper.getLabel2().setText(_mData.get(position).get_disp_cont2());
        // The same swatch drawable is set on every row; only its background color, chosen below,
        // changes.
        wrapper.getBoardColor().setImageDrawable(_mContext.getResources().getDrawable(R.drawable.s12_popup_color));

        // The listener is assigned again on each bind because a recycled button may have belonged
        // to another entry.
        wrapper.getRecentDispDel().setOnClickListener(_clickListner);
        // The tag holds the entry's get_idx value, not the list position, so the listener can read
        // getTag() to identify the entry independently of its row position.
        wrapper.getRecentDispDel().setTag(_mData.get(position).get_idx());



        // Codes 0 to 7 pick one of eight colors, and there is no default branch. Any other code
        // keeps the background the view already had: a row reused from a code 3 entry stays yellow
        // for a code 9 entry.
        switch (_mData.get(position).get_color_code()){
            case 0:
                wrapper.getBoardColor().setBackgroundColor(_mContext.getResources().getColor(R.color.colorfun_board_effect_btn_white));
                break;
            case 1:
                wrapper.getBoardColor().setBackgroundColor(_mContext.getResources().getColor(R.color.colorfun_board_effect_btn_sky));
                break;
            case 2:
                wrapper.getBoardColor().setBackgroundColor(_mContext.getResources().getColor(R.color.colorfun_board_effect_btn_pink));
                break;
            case 3:
                wrapper.getBoardColor().setBackgroundColor(_mContext.getResources().getColor(R.color.colorfun_board_effect_btn_yellow));
                break;
            case 4:
                wrapper.getBoardColor().setBackgroundColor(_mContext.getResources().getColor(R.color.colorfun_board_effect_btn_green));
                break;
            case 5:
                wrapper.getBoardColor().setBackgroundColor(_mContext.getResources().getColor(R.color.colorfun_board_effect_btn_red));
                break;
            case 6:
                wrapper.getBoardColor().setBackgroundColor(_mContext.getResources().getColor(R.color.colorfun_board_effect_btn_purple));
                break;
            case 7:
                wrapper.getBoardColor().setBackgroundColor(_mContext.getResources().getColor(R.color.colorfun_board_effect_btn_orange));
                break;
        }
        // Board Border
         /*
                 * Category Index.
                 *      0       : Circle
                 *      1       : Heart
                 * */
        switch (_mData.get(position).get_border_code()){
            // Codes other than 0 and 1 leave the border drawable unchanged, so a recycled row
            // keeps its previous icon.
            case 0:
                wrapper.getBoardBorder().setImageDrawable(_mContext.getResources().getDrawable(R.drawable.s12_popup_side_cirlce));
                break;
            case 1:
                wrapper.getBoardBorder().setImageDrawable(_mContext.getResources().getDrawable(R.drawable.s12_popup_side_heart));
                break;
        }

        // Board Effect
        /*
               * Category Index.
               *      0       : None
               *      1       : Blink ON/OFF
               *      2       : UP Mask
               *      3       : Down Mask
               *      4       : Typing
               * */
        switch (_mData.get(position).get_effect_code()){
            // Code 0 still sets an image (the no-border drawable), which replaces a recycled row's
            // old effect icon; codes above 4 match no case and keep the old icon.
            case 0:
                wrapper.getBoardEffect().setImageDrawable(_mContext.getResources().getDrawable(R.drawable.s12_fun_board_border_none_n));
                break;
            case 1:
                wrapper.getBoardEffect().setImageDrawable(_mContext.getResources().getDrawable(R.drawable.s12_popup_effect_blink));
                break;
            case 2:
                wrapper.getBoardEffect().setImageDrawable(_mContext.getResources().getDrawable(R.drawable.s12_popup_effect_upmask));
                break;
            case 3:
                wrapper.getBoardEffect().setImageDrawable(_mContext.getResources().getDrawable(R.drawable.s12_popup_effect_downmask));
                break;
            case 4:
                wrapper.getBoardEffect().setImageDrawable(_mContext.getResources().getDrawable(R.drawable.s12_popup_effect_typing));
                break;

        }

        return row;
    }

    /**
     * Holds a row's root view and finds each child on first access, caching it so later binds of
     * the same recycled row skip findViewById.
     */
    private static class ViewWrapper{

        View _base;
        TextView _label1                    = null;
        TextView _label2                    = null;

        ImageView _color                    = null;
        ImageView _border                   = null;
        ImageView _effect                   = null;

        ImageButton _btnrecentdisp_del      = null;
        public ViewWrapper(View base){
            this._base=base;
        }

        /**
         * Every getter follows this pattern; if the layout lacks the id, the field stays null, so
         * the lookup repeats on each call and the caller receives null.
         */
        TextView getLabel1(){
            if(_label1==null){
                _label1=(TextView)_base.findViewById(R.id.txttitle1);
            }
            return(_label1);
        }

        TextView getLabel2(){
            if(_label2==null){
                _label2=(TextView)_base.findViewById(R.id.txttitle2);
            }
            return(_label2);
        }

        ImageView getBoardColor(){
            if(_color==null){
                _color=(ImageView) _base.findViewById(R.id.vdisplayinfo_color);
            }
            return(_color);
        }

        ImageView getBoardBorder(){
            if(_border==null){
                _border=(ImageView) _base.findViewById(R.id.vdisplayinfo_border);
            }
            return(_border);
        }

        ImageView getBoardEffect(){
            if(_effect==null){
                _effect=(ImageView) _base.findViewById(R.id.vdisplayinfo_effect);
            }
            return(_effect);
        }

        ImageButton getRecentDispDel(){
            if(_btnrecentdisp_del==null){
                _btnrecentdisp_del=(ImageButton)_base.findViewById(R.id.btnrecentdisp_del);
            }
            return(_btnrecentdisp_del);
        }
    }
}
