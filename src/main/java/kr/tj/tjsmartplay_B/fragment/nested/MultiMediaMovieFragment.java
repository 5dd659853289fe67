/*
 * Lists the videos in the device's external media store in a ListView with a header row, and lets
 * the user stream a chosen video to the karaoke device. listTask queries MediaStore in the
 * background, builds a MovieData with a micro thumbnail for each video into a task-local list, and
 * then copies that list into the adapter's list on the UI thread. Tapping a row shows a
 * confirmation dialog; "yes" starts streaming the file path and sends request 7310, while a row's
 * play/stop button sends 7320. A socket reply on port 7320 carrying the value 100 stops the
 * streaming. Scroll direction is reported to the parent ITabManager to show or hide its tabs.
 */
package kr.tj.tjsmartplay_B.fragment.nested;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.util.TjLog;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.adapter.MovieInfoAdapter;
import kr.tj.tjsmartplay_B.data.MovieData;
import kr.tj.tjsmartplay_B.dialog.CustomAlertDialog;
import kr.tj.tjsmartplay_B.dialog.CustomProgressDialog;
import kr.tj.tjsmartplay_B.fragment.base.AbsNestedBaseFragment;
import kr.tj.tjsmartplay_B.fragment.menu.ITabManager;
import kr.tj.tjsmartplay_B.listener.OnSingleClickListener;
import kr.tj.tjsmartplay_B.net.TJWifiManager;

public class MultiMediaMovieFragment extends AbsNestedBaseFragment implements ITabManagerCallBack {
	
	private static final String TAG = "MultiMediaMovieFragment";

	ListView                  _listView;
	MovieInfoAdapter          _adapter;
	View                      _headerView;
	
	private final static int INHEADER_ADD = 0;
	private final static int INHEADER_REMOVE = 1;
	
	/**
	 * Static, so every instance of this class shares one value; only status 0 and 1 change it.
	 */
	private static int _inheaderStatus;
	int _scrollpoint = 0;
	private ITabManager _parentFrag;
	
	/**
	 * The adapter holds this same list instance; showListAdapter refills it in place rather than
	 * replacing it.
	 */
	ArrayList<MovieData> _listdata = new ArrayList<MovieData>();
	/**
	 * Opened and closed within listTask.setListDB; it is not kept open between loads.
	 */
	Cursor _providerCur;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.frag_multimedia_movie, container, false);
		
		_listView = (ListView) v.findViewById(R.id.infolist);
		_headerView = inflater.inflate(R.layout.row_headerview, null, false);
		
		_listView.setOnScrollListener(_listScrollListener);
		_listView.setOnItemClickListener(_itemClickListener);
		
		// The parent fragment must implement ITabManager, or the cast throws ClassCastException.
		_parentFrag = (ITabManager) getParentFragment();
		
		initevent();
		
		return v;
	}
	
	 OnSingleClickListener     TJSubButtonClickListener = new OnSingleClickListener() {

	        @Override
	        public void onSingleClick(View view) {

	            switch (view.getId()) {

	                case R.id.btn_playstop:

	                    // The button's tag must be an Integer index straight into _listdata, with
	                    // no header offset; any other tag type throws here and is not caught.
	                    int position = (Integer) view.getTag();
	                    MovieData _mbdata = _listdata.get(position);

	                    Toast.makeText(_mainActivity, "취소" + _mbdata.getTitle(),
	                            Toast.LENGTH_SHORT).show();
	                    // Sends 7320 together with 7304 to the karaoke device; the title toast is
	                    // shown before the request goes out.
	                    _mainActivity.requestToKaraoke(0, 7320, 7304);
	                    break;
	            }

	        }
	    };
		
	AbsListView.OnScrollListener _listScrollListener = new AbsListView.OnScrollListener() {
		
		@Override
		public void onScrollStateChanged(AbsListView listView, int scrollState) {
		}
		
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int lastVisibleItem) {
			// For example, with _scrollpoint 4, firstVisibleItem 6 and parent status 0, the list
			// scrolled down and changeTabVisible(1) runs.
			if (visibleItemCount == 0) return;
			if(_scrollpoint > firstVisibleItem && _parentFrag.getStatus() == 1)
				_parentFrag.changeTabVisible(0);
			else if(_scrollpoint < firstVisibleItem && _parentFrag.getStatus() == 0 )
				_parentFrag.changeTabVisible(1);
			
			_scrollpoint = firstVisibleItem;
		}
	};
	
	AdapterView.OnItemClickListener _itemClickListener = new AdapterView.OnItemClickListener()
	{
        // Held in the listener so the dialog callback, which runs later, uses the row chosen by
        // the most recent tap.
        MovieData _mbdata = null;

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long id)
		{
            // 先頭はヘッダービューのため位置をずらす
            if (position < 1) return;
            // For example, tapped position 3 maps to _listdata index 2.
            _mbdata = _listdata.get(position - 1);

            CustomAlertDialog cDialog = new CustomAlertDialog(new CustomAlertDialog.CallBackListener() {
                @Override
                public void onClick(View view, CustomAlertDialog.AlertOption mPopupOption) {
                    switch (view.getId()) {
                        // The cancel button takes no action here.
                        case R.id.commonpopup_leftbtn:

                            break;
                        case R.id.commonpopup_rightbtn:
                            Toast.makeText(_mainActivity, "전송" + _mbdata.getTitle(),
                                    Toast.LENGTH_SHORT).show();

                            TJWifiManager wifiInfoTmp = new TJWifiManager(_mainActivity);
                            TjLog.d("IP:" + wifiInfoTmp.getIPAddress());

                            String _uri = _mbdata.getPath();
                            // Streaming of the file path starts before request 7310 is sent to the
                            // karaoke device.
                            _mainActivity.startStreaming(_uri);
                            _mainActivity.requestToKaraoke(0, 7310);

                            break;

                    }
                }
            }, CustomAlertDialog.AlertOption.NONE);

            String title = _mbdata.getTitle() + getResources().getString(R.string.strmulti_msgbox_movie_tran);

            cDialog.setLeftBtn(View.VISIBLE, getResources().getString(R.string.strmsgbox_common_cancel));
            cDialog.setMidBtn(View.GONE, "");
            cDialog.setRightBtn(View.VISIBLE, getResources().getString(R.string.strmsgbox_common_yes));
            cDialog.setMsgText(title);
            // The dialog cannot be cancelled, so the user has to press one of its two buttons.
            cDialog.setCancelable(false);
            cDialog.show(getChildFragmentManager(), "cDialog");
		}
	};

	
	@Override
	public void recieveFromSocket(int what, AbsSocketClientManager.CallBackData data) {
		int _port = data.get_cmd();
		int _result = data.get_subCode();
		// Only commands 7310 through 7320 are handled; within that range, what must be 102 and the
		// sub-code 9 before the payload is read.
		if(_port >= 7310 && _port <= 7320) {
			
			if(what == 102){
				if(_result  == 9){
					
					// The payload must be an Integer, or the cast throws; for example, cmd 7320
					// with payload 100 stops streaming, while any other cmd or value does nothing.
					int _cancelText = (Integer)data.get_data();
					switch(_port){

						case 7320:
							if(_cancelText == 100) {

                                _mainActivity.stopStreaming();
							}
							break;
					}
				}				
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	@Override
	public void completeTabRefresh(int status) {
		switch(status){
			case 0:
				_inheaderStatus = INHEADER_ADD;
				break;
			case 1:
				_inheaderStatus = INHEADER_REMOVE;
				break;
		}
	}
	
	@Override
	public void recieveFromService(int what, Object obj) {
	}
	
	@Override
	public void refreshConnectionStatus(int status){
		// Any status value sets the flag, which selectedMe checks before reloading.
		_changeConStatus = true;
	}
	
	@Override
	public void selectedMe() {
		// Reloads only after a connection-status change.
		if(_changeConStatus){
			setList();
		}
	}
	
	private void initevent(){
		
		initHeader();
		
		// A fresh list is created each time the view is built, before the adapter that shares it.
		_listdata = new ArrayList<MovieData>();
		_adapter = new MovieInfoAdapter(_mainActivity, R.layout.row_movie, _listdata,TJSubButtonClickListener);
		_listView.setAdapter(_adapter);
		
		if(_isIniSelectedMe){
			this.setList();
		}
		
	}
	private void setList(){
		new listTask().execute();
	}
	
	private void initHeader(){
		// Added before setAdapter in initevent, because older platform versions of ListView reject
		// headers added after an adapter is set.
		_listView.addHeaderView(_headerView);
	}
	
	/**
	 * 端末の動画一覧を取得
	 */
	private class listTask extends AsyncTask<String, Void, Boolean>{
		CustomProgressDialog _Progress;
		/**
		 * Rows are collected here off the main thread and copied into _listdata only in
		 * onPostExecute, so the displayed list is not changed while a background query is running.
		 */
		ArrayList<MovieData> _loaded = new ArrayList<MovieData>();
		
		@Override
		protected void onPreExecute() {
			_Progress = new CustomProgressDialog(_mainActivity);
			_Progress.setText(getResources().getString(R.string.strprog_common_loading_defalut));
			_Progress.setCancelable(false);
			if(!_Progress.isShowing()) _Progress.showDialog();
		}
		
		@Override
		protected Boolean doInBackground(String... arg0) {
			// Always returns true, so showListAdapter always runs, even when the query failed.
			setListDB();
			return true;
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			if(result) showListAdapter();
		}
		
		private void setListDB(){
			try {
				Uri artworkUri = Uri.parse("content://media/external/audio/albumart");
				
				String[] proj = { MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.Video.Media.RESOLUTION };
		        String[] selectionArgs = { MediaStore.MediaColumns.DATA };
		        // No selection or sort order is given, so every external video is returned in the
		        // provider's default order.
		        _providerCur = _mainActivity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj, null, null, null);
		        // Rows are read only when the cursor exists, holds at least one row and moves to
		        // the first row.
		        if (_providerCur != null && _providerCur.getCount() != 0 && _providerCur.moveToFirst()) {
                    int idColumnId = _providerCur.getColumnIndex(MediaStore.MediaColumns._ID);
                    int dataColumnId = _providerCur.getColumnIndex(MediaStore.MediaColumns.DATA);
                    int titleColumnId = _providerCur.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
		        	_providerCur.getColumnIndex(MediaStore.Video.Media.RESOLUTION);

		        	do{
		        		MediaStore.Video.Thumbnails.getThumbnail(_mainActivity.getContentResolver(), Long.parseLong(_providerCur.getString(idColumnId)), MediaStore.Video.Thumbnails.MICRO_KIND, null);
                        // The row's _ID is parsed as a long and used to fetch a micro-size
                        // thumbnail; the MovieData arguments are id, display name, file path and
                        // bitmap.
                        Bitmap bitmap =  MediaStore.Video.Thumbnails.getThumbnail(_mainActivity.getContentResolver(), Long.parseLong(_providerCur.getString(idColumnId)), MediaStore.Video.Thumbnails.MICRO_KIND, null);
		        		MovieData _mbdata = new MovieData(_providerCur.getString(idColumnId), _providerCur.getString(titleColumnId),_providerCur.getString(dataColumnId), bitmap);
		        		_loaded.add(_mbdata);
		        	}while(_providerCur.moveToNext());
		        }
		        
			} catch (Exception e) {
				// Rows added before a failure stay in _loaded and are still shown.
				TjLog.d(TAG, e.getMessage());
			} finally {
				// The cursor is closed whether the loop finished or threw.
				if (_providerCur != null) {
					_providerCur.close();
				}
			}
		}
		
		private void showListAdapter(){
			try{
				if(_listView.getAdapter() == null) _listView.setAdapter(_adapter);
				// Clearing and refilling in place keeps the adapter bound to the same list object.
				_listdata.clear();
				_listdata.addAll(_loaded);
				_adapter.notifyDataSetChanged(_listdata);
			}catch (Exception e) {
				TjLog.d(TAG, e.getMessage());
			}finally{
				// The progress dialog is dismissed even if updating the adapter throws.
				if(_Progress.isShowing()) _Progress.dismiss();
			}
		}
	}


}
