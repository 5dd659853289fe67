/*
 * Lists MP3 entries with a cover image, a title and a delete button per row, decoding each cover
 * off the UI thread. Rows come from a private list that starts empty and is filled by
 * notifyDataSetChanged(list) or addItemAt; getCount and getView read that list, not the one given
 * to the constructor. getView binds a row through a ViewWrapper, shows a placeholder and then
 * calls loadBitmap. loadBitmap uses cancelPotentialWork and a TaskTag on the ImageView so that
 * only the latest task bound to a view can set its image. BitmapWorkerTask decodes a downscaled
 * bitmap and sets it if the view is still alive.
 */
package kr.tj.tjsmartplay_B.adapter;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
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
import kr.tj.tjsmartplay_B.data.Mp3FolderData;

public class Mp3TransInfoAdapter extends ArrayAdapter<Mp3FolderData>{	
    /**
     * Backing list for every row. notifyDataSetChanged(list) replaces all of it, while addItemAt
     * and removeItemAt edit it in place.
     */
    private ArrayList<Mp3FolderData> _data;    
    private Context _context;
    private EditText _textView;
    
    private LayoutInflater _inflater;
    private int _layoutID;
    Drawable _DrawAddBackground;
	Drawable _SELECTOR_CHECK, _SELECTOR_NONCHECK;
	Button _btnTansfor;
    /**
     * One listener is shared by all rows' delete buttons; each button's tag carries its row
     * position so the listener can tell rows apart.
     */
    private View.OnClickListener _clickListner = null;   
    
    public Mp3TransInfoAdapter(Context context, int layoutResource, ArrayList<Mp3FolderData> objects, View.OnClickListener listener) {
        super(context, layoutResource, objects);
        this._context = context;
        this._inflater = LayoutInflater.from(context);
        this._layoutID = layoutResource;
        _data = new ArrayList<Mp3FolderData>();
        _clickListner = listener;
    }
    /**
     * Clears the backing list, copies the given items and redraws. Passing the list returned by
     * get_List() leaves the adapter empty, because that list is cleared before it is copied.
     */
    public void notifyDataSetChanged(ArrayList<Mp3FolderData> objects)
	{
		_data.clear();
		
		_data.addAll(objects);
		
	    super.notifyDataSetChanged();
	}    
    @Override     	
	public int getPosition(Mp3FolderData item) {
		return super.getPosition(item);
	}    
    @Override
	public int getCount() {
		return _data.size();
	}    
   
    /**
     * Inserts without redrawing, so the list view shows the change only after a notify call. An
     * index past the current size throws IndexOutOfBoundsException.
     */
    public void addItemAt(int index, Mp3FolderData Item)
	{
		_data.add(index, Item); 
	} 
    
    /**
     * Removes and returns the item, shifting later rows up by one. Like addItemAt, it does not
     * redraw.
     */
    public Mp3FolderData removeItemAt(int index) 
	{
    	Mp3FolderData item; 
		item = _data.remove(index);
        return item;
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
		
		// The placeholder is set first so a recycled row never keeps the previous row's cover
		// while the new decode runs. It also stays if decoding fails.
		wrapper.getIcon().setImageDrawable(
                _context.getResources().getDrawable(R.drawable.s09_mp_jacket));
		
		
		// Cover art is decoded off the UI thread. loadBitmap skips the start if a task for this
		// same position and cover is still running on this ImageView.
		loadBitmap(position, _data.get(position).getAlbum(), wrapper.getIcon());
		
		wrapper.getLabel().setText(_data.get(position).getTitle());
	    
	    // The position tag is rewritten on every bind; otherwise a recycled button would keep the
	    // position of the row it showed before.
	    wrapper.getDeleteBtn().setOnClickListener(_clickListner);
	    wrapper.getDeleteBtn().setTag(position);
			 
	    return v;
	}     
    /**
     * Returns the live backing list, not a copy; changes made through it appear after the next
     * redraw.
     */
    public ArrayList<Mp3FolderData> get_List() {
		return _data;
	}
	/**
	 * Looks up each child on first use and keeps it, so findViewById runs once per child for each
	 * row view.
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
			        	   _btndelete = (Button)_base.findViewById(R.id.btnmp3_delete); 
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
                    	  _icon = (ImageView)_base.findViewById(R.id.btnmp3_subnail); 
                      }    
                      return(_icon); 
		} 
		
	}
					
	/**
	 * Stored as the ImageView's tag to link the view to its latest decode task. The weak reference
	 * lets a finished task be collected; getBitmapWorkerTask then returns null and the view counts
	 * as having no task.
	 */
	static class TaskTag 
	{
		private final WeakReference<BitmapWorkerTask> bitmapWorkerTaskReference;
		public TaskTag(BitmapWorkerTask bitmapWorkerTask)
		{
		    bitmapWorkerTaskReference = new WeakReference<BitmapWorkerTask>(bitmapWorkerTask);
		}      
		public BitmapWorkerTask getBitmapWorkerTask()
		{
		    return bitmapWorkerTaskReference.get();
		}
	}
		
	/**
	 * Holds the ImageView weakly, so a running decode does not keep a discarded row view alive.
	 * loadBitmap sets _uri before execute, and cancelPotentialWork reads it.
	 */
	private class BitmapWorkerTask extends AsyncTask<Uri, Void, Bitmap> {
		private final WeakReference<ImageView> imageViewReference;
        private Integer _posi;
        private Uri _uri;
        
        public Integer get_posi() {
			return _posi;
		}
        
        public BitmapWorkerTask(Integer posi, ImageView imageView) {        	
        	this._posi = posi;
		    imageViewReference = new WeakReference<ImageView>(imageView);
	    }        
	    // Decode image in background.
		@Override
		protected Bitmap doInBackground(Uri... uri) {
              
			AssetFileDescriptor fd = null;
			try{
				// The first pass reads only the image size. The second pass decodes with a sample
				// size that brings the longer side to about 256 pixels. For example, a 1000x600
				// cover gives ceil(1000/256) = 4, so roughly 250x150 is decoded; a cover within
				// 256 on both sides stays at size 1.
				int height = 256;
	            int width = 256;
	            Bitmap decodeSampledBitmap = null;
	            BitmapFactory.Options optionsDecode = new BitmapFactory.Options();
	            optionsDecode.inJustDecodeBounds = true;
	            fd =
	                    _context.getContentResolver().openAssetFileDescriptor(uri[0], "r");
	            decodeSampledBitmap = BitmapFactory.decodeFileDescriptor(fd.getFileDescriptor(), null, optionsDecode);
	            int sampledSize = 1;
	            if (optionsDecode.outHeight > height || optionsDecode.outWidth > width) {
	                sampledSize = (int) Math.ceil((double) Math.max(optionsDecode.outHeight, optionsDecode.outWidth)
	                        / (double) 256);
	            }
	            optionsDecode.inJustDecodeBounds = false;            
	            optionsDecode.inSampleSize = sampledSize;
	            decodeSampledBitmap = BitmapFactory.decodeFileDescriptor(fd.getFileDescriptor(), null, optionsDecode);
	            return decodeSampledBitmap;
	            
			}catch(Exception e){}
			finally{
				if (fd != null) {
					try{ fd.close(); }catch(Exception e){}
				}
			}
			
            // Reached when opening or decoding throws. The error is dropped and null is returned,
            // so the placeholder stays; the finally block closes the descriptor in either case.
            return null;
            
		
		}
		// Once complete, see if ImageView is still around and set bitmap.
		@Override
		protected void onPostExecute(Bitmap bitmap) {

			// A null bitmap changes nothing. A cancelled AsyncTask does not reach onPostExecute,
			// so a stale decode cannot overwrite a view that was rebound to another row.
			if (imageViewReference != null && bitmap != null) {
				try{
				    final ImageView imageView = imageViewReference.get();
				    if (imageView != null) {
						if (bitmap != null) {
							imageView.setImageBitmap(bitmap);
						}
					    return;
				    
				    }
				
				}catch(Exception e){}	
			    
			}
	     
		}
	
	}
	
	/**
	 * Returns false when an unfinished task for this same position and cover is already bound to the
	 * view, so no duplicate decode starts. Any other task is cancelled, and true is
	 * returned.
	 */
	private boolean cancelPotentialWork(Integer position, ImageView imageView) {
	    final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);

	    if (bitmapWorkerTask != null) {
	        if (!bitmapWorkerTask.getStatus().equals(AsyncTask.Status.FINISHED)) {
	             // The same work is already in progress.
	             final Uri album = _data.get(position).getAlbum();
	             // Compares both the position and the cover URI, allowing either to be null. A
	             // match means the running task will already produce the right image.
	             if(position.equals(bitmapWorkerTask.get_posi())
	            		 && (album == null ? bitmapWorkerTask._uri == null : album.equals(bitmapWorkerTask._uri))){
	            	 return false;
	            	 
	             }else	bitmapWorkerTask.cancel(true);
	           
	        }

	    }
	    // No task associated with the ImageView, or an existing task was
	    // cancelled.
	    return true;
	}
	    
    /**
     * Returns the task from the view's TaskTag. Returns null when the view is null, its tag is not
     * a TaskTag, or the task has been collected.
     */
    private static BitmapWorkerTask getBitmapWorkerTask(ImageView imageView) {
	    if (imageView != null) {
		    final Object tag = imageView.getTag();
		
			if (tag instanceof TaskTag) {
			    TaskTag taskTag = (TaskTag) tag;
		        return taskTag.getBitmapWorkerTask();
			}
	    }
	    return null;
	}
	
    private void loadBitmap(Integer position, Uri uri, ImageView imageView) {
	    if (cancelPotentialWork(position, imageView)) {
		    final BitmapWorkerTask task = new BitmapWorkerTask(position, imageView);
		    task._uri = uri;
		    final TaskTag taskTag = new TaskTag(task);
		    // The tag is set before execute so that a rebind during the decode can find this task
		    // and cancel it.
		    imageView.setTag(taskTag);
		    task.execute(uri);
	    }
	}
    
}
