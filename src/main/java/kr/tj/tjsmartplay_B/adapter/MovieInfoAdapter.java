/*
 * List adapter for movie entries, where each row shows a title, a path, a thumbnail and a
 * play/stop button whose tag is the row position. Thumbnails go through loadBitmap, which stores
 * on the ImageView a TaskTag weakly pointing to the BitmapWorkerTask that will set its bitmap.
 * Before a new task starts, cancelPotentialWork reads that tag: it cancels a still-running task
 * for a different position, or skips the request when the same position is already pending. Rows
 * come from _data, which only notifyDataSetChanged(ArrayList) fills.
 */
package kr.tj.tjsmartplay_B.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.common.GlobalVar;
import kr.tj.tjsmartplay_B.data.MovieData;

public class MovieInfoAdapter extends ArrayAdapter<MovieData> {
    /*
    * Layout Component Rendering.
    * */
    Drawable _SELECTOR_CHECK
            ,_SELECTOR_NONCHECK;
    Drawable     _DrawAddBackground;
    Button _btnTansfor;
    private Context _context;
    private LayoutInflater _inflater;
    private int _layoutID;
    private EditText _textView;
    private View.OnClickListener _clickListner = null;
    private ArrayList<MovieData> _data;
    /**
     * Color code read from GlobalVar when the adapter is built and read again on each
     * notifyDataSetChanged(ArrayList).
     */
    byte _backcolor;

    public MovieInfoAdapter(Context context, int layoutResourceID, ArrayList<MovieData> data, View.OnClickListener clickListner) {

        /*
        * Call super class
        * */
        super(context, layoutResourceID, data);

        /*
        * Context
        * */
        _context = context;

        /*
        * Layout Rendering initialize
        * */
        _inflater       = LayoutInflater.from(context);

        /*
        * Layout ID
        * */
        _layoutID       = layoutResourceID;

        /*
        * Data(Resource) Initialize
        * */
        _data           = new ArrayList<MovieData>();

        _clickListner   = clickListner;

        _backcolor      = GlobalVar.getInstance().get_colorCode();
    }

    /**
     * Replaces _data with the given list and refreshes _backcolor before redrawing, so both
     * changes take effect on the same redraw.
     */
    public void notifyDataSetChanged(ArrayList<MovieData> fileList){
        _data.clear();
        _data.addAll(fileList);
        _backcolor      = GlobalVar.getInstance().get_colorCode();
        super.notifyDataSetChanged();
    }

    @Override
    public int getPosition(MovieData item) {
        return super.getPosition(item);
    }

    @Override
    public int getCount() {
        return _data.size();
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
        if(row == null){
            row                     = _inflater.inflate(_layoutID,parent,false);
            wrapper                 = new ViewWrapper(row);
            row.setTag(wrapper);
        }
        else{
            wrapper                 = (ViewWrapper)row.getTag();
        }

        // The status view is shown only for entries whose is_blcheck is true and is set to GONE,
        // taking no space, otherwise; the stop button ends up visible in both cases.
        if(_data.get(position).is_blcheck()){
            wrapper.getStat().setVisibility(View.VISIBLE);
            wrapper.getBtnStop().setVisibility(View.VISIBLE);
        }
        else{
            wrapper.getStat().setVisibility(View.GONE);
            wrapper.getBtnStop().setVisibility(View.VISIBLE);

        }

        wrapper.getBtnStop().setOnClickListener(_clickListner);
        // The tag is the row position as an Integer, so the shared listener finds the entry in
        // this adapter by position; it is set on every bind because the button may be recycled.
        wrapper.getBtnStop().setTag(position);

        /*
        * Data mapping
        * */
        wrapper.getLabel().setText(_data.get(position).getTitle());
        wrapper.getPath().setText(_data.get(position).getPath());
        // Passing the position lets loadBitmap recognize when this ImageView already has a pending
        // task for the same entry.
        loadBitmap(position,_data.get(position).getThumbnail(),wrapper.getIcon());



        return row;
    }

    /**
     * doInBackground returns its argument unchanged, and a null or empty argument gives null.
     * onPostExecute then clears the ImageView, so a missing thumbnail shows no image in a recycled
     * row.
     */
    private class BitmapWorkerTask extends AsyncTask<Bitmap, Void, Bitmap> {
        /**
         * The reference is weak so a pending task does not keep a scrolled-away row's ImageView
         * reachable; onPostExecute checks for a cleared reference.
         */
        private final WeakReference<ImageView> imageViewReference;
        private Integer _posi;
        public Integer get_posi() {
            return _posi;
        }
        public BitmapWorkerTask(Integer position,ImageView iv) {
            _posi                 = position;
            imageViewReference    = new WeakReference<>(iv);
        }
        @Override
        protected Bitmap doInBackground(Bitmap... params) {
            try{
                // No decoding happens here: the bitmap the entry already holds is handed straight
                // to onPostExecute on the UI thread.
                return params == null? null : params[0];
            }
            catch (Exception ex){
                return null;
            }
        }
        @Override
        protected void onPostExecute(Bitmap bitmap) {

            try{
                if (imageViewReference != null) {
                    ImageView iv         = imageViewReference.get();

                    if (iv != null) {
                        iv.setImageBitmap(bitmap);
                    }
                }
            }
            catch (Exception ex){

            }
        }
    }

    /**
     * Stored as the ImageView's tag; the weak reference lets a finished task be collected, after
     * which getBitmapWorkerTask returns null.
     */
    static class TaskTag {
        private final WeakReference<BitmapWorkerTask> bitmapWorkerTaskReference;
        public TaskTag(BitmapWorkerTask p) {
            bitmapWorkerTaskReference =
                    new WeakReference<BitmapWorkerTask>(p);
        }
        public BitmapWorkerTask getBitmapWorkerTask() {
            return bitmapWorkerTaskReference.get();
        }
    }

    /**
     * The tag is set before execute, so a bind that arrives before the task completes finds the
     * task through cancelPotentialWork.
     */
    private void loadBitmap(Integer  position,Bitmap bitmap, ImageView iv) {
        if(cancelPotentialWork(position,iv)){
            final BitmapWorkerTask task=new BitmapWorkerTask(position,iv);
            iv.setTag(new TaskTag(task));
            task.execute(bitmap);
        }
    }

    /**
     * Returns true when a new task should start. Suppose a row that showed position 3 is recycled
     * for position 7 while the task for 3 is still running: the positions differ, so that task is
     * cancelled (its onPostExecute then does not run) and the method returns true. If the pending
     * task is already for 7, it returns false and keeps that task. A FINISHED task, or no task at
     * all, gives true.
     */
    private boolean cancelPotentialWork(Integer position, ImageView iv) {
        final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(iv);
        if(bitmapWorkerTask != null){

            if(bitmapWorkerTask.getStatus() == AsyncTask.Status.FINISHED) {
                // The previous task has already finished
                return true;
            }
            // A different request. Cancel it
            if(!position.equals(bitmapWorkerTask.get_posi())){
                bitmapWorkerTask.cancel(true);
            }
            else
                // The same work is already in progress
                return false;
        }
        // No task associated with the ImageView, or an existing task was cancelled
        return true;
    }

    /**
     * Returns null for a null view, for a tag that is not a TaskTag, or for a task the collector
     * has already reclaimed.
     */
    private static BitmapWorkerTask getBitmapWorkerTask(ImageView iv) {
        if (iv != null) {
            final Object tagTask = iv.getTag();
            if (tagTask instanceof TaskTag) {
                return ((TaskTag)tagTask).getBitmapWorkerTask();
            }
        }
        return null;
    }

    /**
     * Caches each child view on first lookup, so recycled rows skip repeated findViewById calls.
     */
    private static class ViewWrapper{
        View _base;
        View _stat                      = null;
        ImageView _icon                 = null;
        TextView _label                 = null;
        TextView _path                  = null;
        Button _btnstop                 = null;
        public ViewWrapper(View base){
            this._base                  = base;
        }

        View getStat(){
            if(_stat==null){
                _stat                   = _base.findViewById(R.id.view_stat);
            }
            return(_stat);
        }

        ImageView getIcon(){
            if(_icon==null){
                _icon=(ImageView)_base.findViewById(R.id.btn_subnail);
            }
            return(_icon);
        }

        TextView getLabel(){
            if(_label==null){
                _label=(TextView)_base.findViewById(R.id.txttitle);
            }
            return(_label);
        }

        TextView getPath(){
            if(_path==null){

                _path=(TextView)_base.findViewById(R.id.txtpath);

            }
            return(_path);
        }

        Button getBtnStop(){
            if(_btnstop==null){
                _btnstop=(Button) _base.findViewById(R.id.btn_playstop);
            }
            return(_btnstop);
        }
    }
}
