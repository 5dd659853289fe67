/*
 * Runs a full-screen image picker that the back button cannot cancel. A list on one side shows
 * image folders, and a grid shows the images of the folder tapped in that list; tapping a grid
 * cell toggles its check. Three AsyncTasks share the dialog's lists and adapters. folderTask fills
 * _folderdata as soon as the view is built. listTask replaces _listdata when a folder is tapped.
 * TranTask hands every checked non-PNG image to FileManager.copyPhoto and then reports "99" to the
 * callback. The close and cancel buttons report an empty string instead.
 */
package kr.tj.tjsmartplay_B.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

import kr.tj.modcom.util.TjLog;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.adapter.ThumbFolderAdapter;
import kr.tj.tjsmartplay_B.adapter.ThumbImageAdapter;
import kr.tj.tjsmartplay_B.common.ExifManager;
import kr.tj.tjsmartplay_B.common.FileManager;
import kr.tj.tjsmartplay_B.data.ThumbFolderData;
import kr.tj.tjsmartplay_B.data.ThumbImageData;
import kr.tj.tjsmartplay_B.listener.OnSingleClickListener;

public class ThumbImageDialog extends DialogFragment{
	private static final String tag = "AlertDialog";
	Context _context;
	
	Button _btntrans,_btncancel;
	
	GridView _gridview;
	ListView _listview;
	
	/**
	 * Backs the grid adapter and holds each image's checked flag. Its contents are replaced on the
	 * main thread by listTask.showListAdapter and are read by TranTask's background loop.
	 */
	ArrayList<ThumbImageData> _listdata = new ArrayList<ThumbImageData>();
	/**
	 * Backs the folder list. folderTask clears and refills it on its background thread, then
	 * notifies the adapter on the main thread.
	 */
	ArrayList<ThumbFolderData> _folderdata = new ArrayList<ThumbFolderData>();
	
	ThumbImageAdapter _adapter;
	ThumbFolderAdapter _Fadapter;
	
	private RelativeLayout mMainLayout;
	
	/**
	 * This stays null when the no-arg constructor is used, so every call site checks it first. It
	 * receives an empty string on close or cancel and "99" after a successful copy.
	 */
	private CallBackListener _clickListner = null;
	
	// This interface is returning the function of the activity
	public interface CallBackListener {
		public void onClick(String msgid);
	}

	public ThumbImageDialog(){
	}

	public ThumbImageDialog(CallBackListener listener){
		_clickListner = listener;
	}
	
	OnSingleClickListener _mclickListener = new OnSingleClickListener() {
		public void onSingleClick(View v) {
			int viewId = v.getId();
				
			// 이미지 변환하기
			if (viewId == R.id.btnthumb_trans) {
				
				try{
					// Each tap starts a new copy task. Its progress dialog cannot be cancelled,
					// which holds the user back until the task finishes.
					new TranTask().execute();
				}catch(Exception e){
				
				}
				
			} else if (viewId == R.id.btndialog_close || viewId == R.id.btnthumb_cancel) {
				if(_clickListner != null)
				_clickListner.onClick("");
				dismiss();
			}
		}
	};
	
	AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener(){
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			int viewId = parent.getId();
			if (viewId == R.id.liImageFolder) {
				// The position indexes _folderdata, and that entry's bucket id becomes the only
				// argument listTask reads.
				String[] Id = {_folderdata.get(position).getId()};		
				new listTask().execute(Id);
			} else if (viewId == R.id.gvImageList) {
				// The row's tag is the adapter's wrapper. The checkbox view and the data flag are
				// flipped together, so the row shows the new state at once, and TranTask later
				// sees the same state.
				ThumbImageAdapter.ViewWrapper wrapper = (ThumbImageAdapter.ViewWrapper) view.getTag();
				if(_listdata.get(position).getCheckedState() == true){
					wrapper.getCheckImage().setChecked(false);
					_listdata.get(position).setCheckedState(false);
				}else{
					wrapper.getCheckImage().setChecked(true);
					_listdata.get(position).setCheckedState(true);
				}
			}
		}
	};
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    //dialog 테마 설정
	    setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme);
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
	    Dialog dialog = super.onCreateDialog(savedInstanceState);
	    dialog.setCanceledOnTouchOutside(false);
	    dialog.getWindow().requestFeature(STYLE_NO_TITLE);
	    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
	    // With cancelling turned off, neither the back button nor an outside tap closes the
	    // dialog. Only the two close buttons or a finished copy do.
	    dialog.setCancelable(false);
	    return dialog;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mainview = inflater.inflate(R.layout.dialog_image_selecte, container, false);
		_context = this.getActivity();
		mMainLayout = (RelativeLayout) mainview.findViewById(R.id.MainRelLayout);
		// On API level 35 and above, the main layout gets 120 pixels of top padding and 60 pixels
		// of bottom padding. Its left and right padding are set to 0.
		if (Build.VERSION.SDK_INT >= 35) {
            mMainLayout.setPadding(0, 120, 0, 60);
        }
		_gridview = (GridView)mainview.findViewById(R.id.gvImageList);
		_gridview.setOnItemClickListener(mItemClickListener);
		
		_listview = (ListView)mainview.findViewById(R.id.liImageFolder);
		_listview.setOnItemClickListener(mItemClickListener);
		
		Button _btndialogcancel=(Button)mainview.findViewById(R.id.btndialog_close);
		_btndialogcancel.setOnClickListener(_mclickListener);
		
		_btntrans=(Button)mainview.findViewById(R.id.btnthumb_trans);
		_btncancel=(Button)mainview.findViewById(R.id.btnthumb_cancel);
		_btntrans.setOnClickListener(_mclickListener);
		_btncancel.setOnClickListener(_mclickListener);		
		
		// initevent needs _context, _listview and _gridview, which are all assigned above.
		initevent();
		
		
		return mainview;
	}

	public void onDismiss(DialogInterface dialog) {
	  super.onDismiss(dialog);
	}
	
	private void initevent(){		
		// Both adapters are given the dialog's own list objects, so later changes to those lists
		// appear after notifyDataSetChanged.
		_Fadapter = new ThumbFolderAdapter(_context, R.layout.row_multi_imagecheck_folder, _folderdata);
		_listview.setAdapter(_Fadapter);
		
		_adapter = new ThumbImageAdapter(_context, R.layout.row_multi_imagecheck_child, _listdata);
		_gridview.setAdapter(_adapter);
		this.setList();
		
	}
	
	private void setList() {
		new folderTask().execute();
	}

	/*
	 * foldertask 이미지가 있는 폴더 목록을 가져오는 쓰레드
	 */
	private class folderTask extends AsyncTask<String ,Void, Boolean> {
		
	    public folderTask() { 
	    	
	    }
	    
	    /**
	     * Always returns true. setListDB catches and logs its own failures, so onPostExecute
	     * refreshes the list with whatever was collected.
	     */
	    protected Boolean doInBackground(String ... params) {
	    	
	    	setListDB();
	    	return true;
	    }
	    /*
	     * onPostExecute가 되면 실행됨
	     * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
	     */
	    @Override
	    protected void onPostExecute(Boolean result) {
	    	if(result == true){
	    		showListAdapter();
	    		
	    	}
	    }
	    @Override
	    protected void onPreExecute(){
	    	
	    }
	    
	    private void setListDB() {
	    	Cursor cursor = null;
	    	try{
	    		_folderdata.clear();
	    		 
	    		
	    		String[] projection = new String[] { MediaStore.Images.Media.BUCKET_ID, 
	    				MediaStore.Images.Media.DATA, 
	    				MediaStore.Images.Media.BUCKET_DISPLAY_NAME}; 
	    		// Rows are grouped by display name, then by bucket id. A bucket gets a new entry each time its id
	    		// differs from the previous row's, meaning one entry per run of adjacent rows.
	    		String BUCKET_ORDER_BY = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " desc, " + MediaStore.Images.Media.BUCKET_ID + " desc ";
	    				
	    		// PNG images are left out by MIME type in the query itself.
	    		String where = MediaStore.Images.Media.MIME_TYPE + " != ? ";
	    		String[] whereArgs = new String[] { "image/png" };
	    			
	    		
	    		
	    				cursor = (_context.getContentResolver()).query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 
	    				projection, 
	    				where,
	    				whereArgs,
	    				BUCKET_ORDER_BY);
	    		
	    		// prebucketid holds the previous row's bucket id. Before any row is read it is
	    		// empty, so the first row takes the else branch and always becomes a candidate
	    		// entry.
	    		String prebucketid = "";
	    		String bucketpath = ""; 
	    		if(cursor != null){
	    			if(cursor.getCount() != 0 && cursor.moveToFirst()){
	        			int _bucketnumerindex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
	        			int _bucketpath = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
	        			int _bucketname = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
	        			
	        			do{
	        				String bucketnumberid = cursor.getString(_bucketnumerindex);
	        				bucketpath= cursor.getString(_bucketpath);
	        				String bucketdisplayname = cursor.getString(_bucketname);

	        				if(!prebucketid.equals("")){
	        				
	        					if(!prebucketid.equals(bucketnumberid)){
	        						
	     							// The orientation stored with a folder entry comes from the
	     							// EXIF data of the first row of that run, not from the
	     							// thumbnail file chosen below.
	     							int rot = ExifManager.GetExifOrientation(bucketpath);
	     								     							
	     							File filepath = new File(bucketpath);
	     							int files =0;
	     							String thumbpath ="";
	     		     				
	     		     				 if(filepath.getParentFile() != null) {
	     		     					// The count is the number of files in the image's parent
	     		     					// directory that pass the filter, not the number of
	     		     					// MediaStore rows. For example, a directory holding a.jpg,
	     		     					// b.png and c.gif counts 2. A null listing counts as 0.
	     		     					File[] listFiles = filepath.getParentFile().listFiles(filter);
	     		     					files = listFiles == null ? 0 : listFiles.length;

			     		     			// thumbpath starts empty, so the first file of the
			     		     			// filtered listing becomes the thumbnail. File.listFiles
			     		     			// does not guarantee any order.
			     		     			if (TextUtils.isEmpty(thumbpath) && files > 0) {
			     		     				thumbpath = listFiles[0].getAbsolutePath();
			     		     				
			     		     			}	     		     				

	     		     				 }
	     							// A folder with no file that passes the filter gets no entry,
	     							// even though MediaStore returned rows for it.
	     							if(files > 0 ){
	     								
	     								if(!TextUtils.isEmpty(thumbpath)){
		     								_folderdata.add(new ThumbFolderData(bucketnumberid,thumbpath,bucketdisplayname,files,rot));
	     								}
	     								
	     							}
	     								

	        					
	        					}
	        				
	        					
	        				}else{
	        					
	        					
	        							     							
     							// The first row gets the same count, thumbnail and orientation
     							// steps as a row whose bucket id changed.
     							int rot = ExifManager.GetExifOrientation(bucketpath);
     							
     							File filepath = new File(bucketpath);
     							int files =0;
     							String thumbpath ="";
     		     				
     		     				 if(filepath.getParentFile() != null) {
     		     					File[] listFiles = filepath.getParentFile().listFiles(filter);
     		     					files = listFiles == null ? 0 : listFiles.length;

		     		     			if (TextUtils.isEmpty(thumbpath) && files > 0) {
		     		     				thumbpath = listFiles[0].getAbsolutePath();
		     		     				
		     		     			}	     		     				

     		     				 }
     							if(files > 0 ){
     								if(!TextUtils.isEmpty(thumbpath)){
	     								_folderdata.add(new ThumbFolderData(bucketnumberid,thumbpath,bucketdisplayname,files,rot));

     								}
     								
     							}
     								

	        					
	        						
	        			
	        				}
	        				
	        				// This runs after both branches, so the next row is compared with the
	        				// current row's bucket id.
	        				prebucketid = bucketnumberid;
	        				
	        				
	        			}while(cursor.moveToNext());
	        			
	        			
	        		}   			
	    			
	    		}
	    		cursor.close();
	    		
	    		
	    	}catch(Exception e){
	    		// Any exception ends the scan. The folder entries added before it stay in
	    		// _folderdata and are still shown.
	    		TjLog.d(tag, e.getMessage());
	    	}finally{
	    		if(cursor != null){
	    			cursor.close();
	    		}
	    	}
	    	
	    }
	    private void showListAdapter() {
	    	// This is the adapter's own overload, which takes the list to show.
	    	_Fadapter.notifyDataSetChanged(_folderdata);
	    }
	}
	

	
	/*
	 * 폴더를 선텍기면 폴더에 속해 있는 파일들을 가져오는 쓰레드
	 */
	private class listTask extends AsyncTask<String ,Void, Boolean> {
		
	    /**
	     * Results collect here on the background thread and are copied into _listdata only on the
	     * main thread, in showListAdapter.
	     */
	    ArrayList<ThumbImageData> _result = new ArrayList<ThumbImageData>();

	    public listTask() {
	    	
	    }
	    protected Boolean doInBackground(String ... params) {
	    	
	    	setListDB(params[0].toString());
	    	
	    	return true;
	    }
	    /*
	     * onPostExecute가 되면 실행됨
	     * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
	     */
	    @Override
	    protected void onPostExecute(Boolean result) {
	    	if(result == true){
	    		showListAdapter();
	    	}
	    }
	    @Override
	    protected void onPreExecute(){
	    	
	    }
	    
	    private void setListDB(String id) {

	    	// The shared list is cleared on the main thread before the results are added, so the
	    	// previous folder's images never linger, even if the query fails.
	    	Cursor cursor = null;
	    	try{
	    		
	    		
	    		String[] projection = new String[] { MediaStore.Images.Media._ID, 
	    				MediaStore.Images.Media.TITLE, 
	    				MediaStore.Images.Media.DATA,
	    				MediaStore.Images.Media.ORIENTATION,
	    				MediaStore.Images.Media.MIME_TYPE}; 
	    		String where = MediaStore.Images.Media.BUCKET_ID + " = ?"; 
	    		String[] whereArgs = new String[] { id };
	    		// Returns only rows of the tapped bucket, newest first by DATE_ADDED.
	    		String BUCKET_ORDER_BY = MediaStore.Images.Media.DATE_ADDED + " desc ";
	    		
	    		cursor = (_context.getContentResolver()).query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 
	    				projection, 
	    				where,
	    				whereArgs,
	    				BUCKET_ORDER_BY);
	    		
	    		if(cursor != null){
	    			if(cursor.getCount() != 0 && cursor.moveToFirst()){
	        			int _id = cursor.getColumnIndex(MediaStore.Images.Media._ID);
	        			int _mtitle = cursor.getColumnIndex(MediaStore.Images.Media.TITLE);
	        			int _mdata = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
	        			cursor.getColumnIndex(MediaStore.Images.Media.ORIENTATION);
	        			do{
	        				String _mid = cursor.getString(_id);
	        				cursor.getString(_mtitle);
	        				String _path = cursor.getString(_mdata);
	        				// The orientation is read from the file's EXIF data rather than from
	        				// the ORIENTATION column in the projection. It is stored with the item
	        				// and later passed to copyPhoto.
	        				int _orientation = ExifManager.GetExifOrientation(_path);
	        			    
	        				// PNG files are dropped here by the extensions ".png" and ".PNG" only.
	        				// A mixed-case extension would pass through.
	        				if(!_path.endsWith(".PNG") && !_path.endsWith(".png"))
	        				_result.add(new ThumbImageData(_mid,_path,false,_orientation));
	        				
	        			}while(cursor.moveToNext());
	        			
	        			
	        		}   			
	    			
	    		}
	    		
	    		cursor.close();
	    		
	    		
	    	}catch(Exception e){
	    		TjLog.d(tag, e.getMessage());
	    	}finally{
	    		if(cursor != null){
	    			cursor.close();
	    		}
	    	}
	    	
	    }
	    private void showListAdapter() {
	    	// Clearing and refilling the same list object keeps the adapter bound to it. The grid
	    	// then returns to the first cell.
	    	_listdata.clear();
	    	_listdata.addAll(_result);
	    	_adapter.notifyDataSetChanged(_listdata);
	        _gridview.requestFocusFromTouch();
	        _gridview.setSelection(0);
	    }
		
	}
	
	/*
	 * 이미지 추출 쓰레드
	 */
	
	private class TranTask extends AsyncTask<String ,Void, Boolean> {
	    
		/**
		 * Set when a checked item's file name ends in .png or .PNG. onPostExecute then shows a
		 * toast that such images were skipped.
		 */
		boolean  pngflag = false;
		
		public TranTask() {     
	    }
		
		CustomProgressDialog _Progress;
		
	    protected void onPreExecute() {
	    	
	    	// Shown on the main thread before the background copy starts, and it cannot be
	    	// cancelled.
	    	_Progress = new CustomProgressDialog(_context);
			_Progress.setText(getResources().getString(R.string.strprog_common_loading_imagechange));
			_Progress.setCancelable(false);
			if(!_Progress.isShowing()){
				_Progress.showDialog();
			}  	
	    	
	    }
	    
	    protected Boolean doInBackground(String ... params) {
	    	
	    	try{
	    		for(int i=0; i<_listdata.size(); i++){
	    			// The checked state is read through the adapter while the path and orientation
	    			// come from _listdata at the same index, which relies on the adapter holding
	    			// that list.
	    			if(_adapter.getItem(i).getCheckedState() == true){
	    				String path = _listdata.get(i).getData();
	    				int ori = _listdata.get(i).getOrientation();
	    				File file = new File(path);
	    				
	    				if(!file.getName().endsWith(".PNG") && !file.getName().endsWith(".png")){
	    					
	    					FileManager.copyPhoto(_context, path, ori);
	    					
	    				}else{
	    					pngflag = true;
	    				}
	    				
	    			}
	    		}
	    		
	    	}catch(Exception e){
	    		TjLog.d(tag, e.getMessage());
	    		// Any exception stops the loop. Photos already copied stay copied. A false result
	    		// leaves the picker open with no toast and no callback.
	    		return false;
	    	}
	    	
	    	// Reached only when every checked image was copied or skipped as PNG.
	    	return true;
	    }
	    /*
	     * onPostExecute가 되면 실행됨
	     * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
	     */
	    @Override
	    protected void onPostExecute(Boolean result) {
	    	
	     // The progress dialog is dismissed whatever the result.
	     if(_Progress.isShowing()){
	    	_Progress.dismiss();
			}
	    	
	    	if(result == true){
	    		if(pngflag == true){
	    			Toast.makeText(_context, getResources().getString(R.string.strmulti_toast_notpng), Toast.LENGTH_SHORT).show();
	    		}
	    	
	    		// The picker closes first, then the callback receives "99" to signal that the copy
	    		// finished.
	    		dismiss();
	    		if(_clickListner != null)
	    		_clickListner.onClick("99");
	    	}
	    }
	    
	}
	

	/**
	 * Used by folderTask to count a directory's images and pick a thumbnail. It accepts names
	 * ending in jpg, gif or jpeg written in all upper or all lower case. A name such as photo.Jpg
	 * is rejected.
	 */
	private FilenameFilter filter = new FilenameFilter() {
		@Override
		public boolean accept(File dirm, String name) {
			if (name.endsWith(".JPG") || name.endsWith(".jpg")
					|| name.endsWith(".GIF") || name.endsWith(".gif")
					|| name.endsWith(".JPEG") || name.endsWith(".jpeg")) {
				return true;
			} else {
				return false;
			}
		}
	};
	
}
