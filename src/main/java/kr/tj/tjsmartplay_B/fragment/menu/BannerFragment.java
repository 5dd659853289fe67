/*
 * Shows a list of banner images: creating the view binds an adapter to a fresh list and starts a
 * background task. That task asks the web layer for banner rows of kind "B", downloads each row's
 * image over HTTP, and keeps only the rows whose image decoded. A non-cancellable progress dialog
 * covers the load. On the UI thread the loaded rows are appended to the list shared with the
 * adapter, the adapter is refreshed and the dialog dismissed. Tapping a row opens a dialog for
 * that row, and an animation listener shows or collapses the top layout according to the tab
 * status field.
 */
package kr.tj.tjsmartplay_B.fragment.menu;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.io.BufferedInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.util.TjLog;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.adapter.BannerAdapter;
import kr.tj.tjsmartplay_B.common.ServerURLManager;
import kr.tj.tjsmartplay_B.data.BannerData;
import kr.tj.tjsmartplay_B.dialog.BannerViewDialog;
import kr.tj.tjsmartplay_B.dialog.CustomProgressDialog;
import kr.tj.tjsmartplay_B.fragment.base.AbsMenuBaseFragment;
import kr.tj.tjsmartplay_B.listener.OnSingleClickListener;
import kr.tj.tjsmartplay_B.webcom.WebComManager;
import kr.tj.tjsmartplay_B.xmlparse.DataRow;
import kr.tj.tjsmartplay_B.xmlparse.DataTable;
import kr.tj.tjsmartplay_B.xmlparse.ReValDataSet;

public class BannerFragment extends AbsMenuBaseFragment {

	public static final int TAB_STATUS_EXPAND = 0;
	public static final int TAB_STATUS_CLOSE = 1;
    private static final String tag = "BannerFragment";
	protected int _tabStatus = TAB_STATUS_EXPAND;
	BannerAdapter _adapter;
	ListView _listView;
	View _headerView;
	View _footerView;
	RelativeLayout _toplinear;
	
	int _scrollpoint = 0;
	
	ArrayList<String> _arrList = new ArrayList<String>();
	
	private ArrayList<BannerData> _listdata = new ArrayList<BannerData>();

	public BannerFragment() {		
		
		super();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// Set before the base onCreate runs, so the value is already in place during that call.
		_menu = MenuList.EVENT;
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.frag_eventbanner, container, false);
		_toplinear = (RelativeLayout)rootView.findViewById(R.id.lintop);
		_listView = (ListView)rootView.findViewById(R.id.infolist);
		// The scroll listener only records the first visible position into _scrollpoint.
		_listView.setOnScrollListener(_listScrollListener);
		_listView.setOnItemClickListener(mOnItemClickListener);
		_headerView = inflater.inflate(R.layout.row_headerview, null, false);
		
		initevent();
		
		String title = getResources().getString(R.string.strtitle_event);
		_mainActivity.setCurrentMenu(this,true,title);
		
		return rootView;
	}
	
	@Override
	public void onDestroyView() {
		
		super.onDestroyView();
	}
	private void initevent(){
		
		// A new list replaces the old one, and the adapter and SearchTask both work on this
		// instance, so each call starts from an empty list and triggers a fresh load.
		_listdata = new ArrayList<BannerData>();
		_adapter = new BannerAdapter(_mainActivity,R.layout.row_banner,_listdata);
		_listView.setAdapter(_adapter);
		setList();
	}
	long _allCnt = 0;
	AbsListView.OnScrollListener _listScrollListener = new AbsListView.OnScrollListener() {
		
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			
		}
		
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// When nothing is visible, such as while the list is still empty, the last recorded
			// position is kept.
			if(visibleItemCount == 0) return;
			_scrollpoint = firstVisibleItem;
		}
	};
	
	public void setList(){
		
		new SearchTask().execute();
	}
	private class SearchTask extends AsyncTask<String, Void, String> {
		
		CustomProgressDialog _Progress;
		// Rows loaded in the background; added to _listdata on the UI thread.
		ArrayList<BannerData> _loaded = new ArrayList<BannerData>();
		
		String _emercyMsg = "";
		
		@Override
		protected void onPreExecute() {
			_Progress = new CustomProgressDialog(_mainActivity);
			_Progress.setText(getResources().getString(R.string.strprog_common_loading_defalut));
			_Progress.setCancelable(false);
			// The guard avoids showing the same dialog twice.
			if(!_Progress.isShowing())_Progress.showDialog();
		}

		@Override
		protected String doInBackground(String... param) {
			
			return setListDB();
		}
		@Override
		protected void onPostExecute(String result) {
			
			showSongListAdapter();
		}
		
		
		/**
		 * Runs on the background thread and fills _loaded, which onPostExecute adds to _listdata
		 * before telling the adapter. Returns the server's check value, or "99" if anything throws.
		 */
		private String setListDB(){
			
			String result;
			
			try {
				
				String cnt = String.valueOf(50);
				String tmp;
				
				if(_listdata.size() >= 50)
					tmp = String.valueOf(_listdata.size() / 50);
				ReValDataSet vset = WebComManager.getWebCom(0).getBannerList("B");
				// The check value is read before the table, so a thrown exception anywhere later
				// still ends with "99".
				result = vset.get_reChkVal();		
				DataTable reval = vset.get_reVal();
				if(reval != null){
					
					SparseArray<DataRow> rows = reval.get_rows();
					if(rows.size() >= 1){
						
						// The count starts at 1 and grows once per row whether or not its image
						// loads, so 3 rows end with _allCnt at 4.
						_allCnt = 1;
						
						for(int i=0;i< rows.size();i++){
							
							Bitmap map = null; 	
							// Rows with no image name, or whose download or decode fails, are
							// dropped; for example, 5 rows with 2 failed images add 3 entries.
							if(rows.get(i).getValue("banner_image") != null) map = getPhoto(rows.get(i).getValue("banner_image"));
							if(map != null)
								_loaded.add(new BannerData(rows.get(i).getValue("Idx"),map,rows.get(i).getValue("App_Gubun")
											,rows.get(i).getValue("Contents")
											,rows.get(i).getValue("reg_date")
											,rows.get(i).getValue("view_flag")));

							_allCnt ++;
						}
					}
				}
				
			} catch (Exception e) {
				
				result = "99";
			}
			
			return result;
		}
		private Bitmap getPhoto(String img){
			
			Bitmap bitmap = null;
			HttpURLConnection conn = null;
			BufferedInputStream bis = null;
			
			try {
				// spaces must be sent as %20 in the URL path, not '+'
				String imgUrl = URLEncoder.encode(img).replaceAll("\\+", "%20");
				// The encoded file name is appended to the base URL returned by
				// ServerURLManager.getURL(4); for example "summer sale.png" becomes
				// "summer+sale.png" after encoding and then "summer%20sale.png".
				imgUrl = ServerURLManager.getURL(4)+imgUrl;
				URL imageUrl = new URL(imgUrl);
				conn = (HttpURLConnection)imageUrl.openConnection();
				bis = new BufferedInputStream(conn.getInputStream(), 1024*10);
				// BitmapFactory returns null when the bytes are not a decodable image, which makes
				// the caller skip that row.
				bitmap = BitmapFactory.decodeStream(bis);
				bis.close();
				
			} catch (Exception e) {
				// Any network or decode error is only logged, and the method returns null.
				TjLog.d(e.getMessage());
			} finally {
				// The stream is closed and the connection released on both success and failure
				// paths.
				if (bis != null) {
					try {
						bis.close();
					} catch (Exception ignored) {
					}
				}
				if (conn != null) {
					conn.disconnect();
				}
			}
			
			return bitmap;
		}
		
		private void showSongListAdapter() {
			
			try {
				// The adapter is bound again if the list lost it.
				if (_listView.getAdapter() == null) {
					_listView.setAdapter(_adapter);
				}
				// Rows are added here on the UI thread because the background thread only writes
				// to _loaded.
				_listdata.addAll(_loaded);
				_adapter.notifyDataSetChanged(_listdata);
				
			} catch (Exception e) {
				
				TjLog.d(tag,e.getMessage());
				
			} finally {
				// Because this runs in finally, the progress dialog is dismissed even if the
				// adapter update throws.
				if (_Progress.isShowing()) {
					_Progress.dismiss();
				}
			}
		}
	};
	
	private void initHeader(){
		
		_listView.addHeaderView(_headerView);
	}
	
	@Override
	public void recieveFromService(int cmd, Object param) {
		
	}
	
	@Override
	public void recieveFromSocket(int cmd, AbsSocketClientManager.CallBackData cbd) {
		
	}
	
	Animation.AnimationListener mAnimationListener = new Animation.AnimationListener() {

		public void onAnimationRepeat(Animation animation) {}

		public void onAnimationStart(Animation animation) {}

		public void onAnimationEnd(Animation animation) {
			// The tab status chooses the end state: expanded leaves the top layout visible at full
			// height, and closed scales it to zero and removes it from layout.
			switch (_tabStatus) {
			case TAB_STATUS_EXPAND:
				_toplinear.setVisibility(View.VISIBLE);
				_toplinear.setScaleY(1);
				break;
			case TAB_STATUS_CLOSE:
				_toplinear.setScaleY(0);
				_toplinear.setVisibility(View.GONE);
				break;
			default:
				break;
			}
			
		}
	};
	
	AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener(){
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
			
			// The click position is used directly as an index into _listdata.
			BannerData gdata = _listdata.get(position);
			BannerViewDialog dialog = new BannerViewDialog(gdata);
			dialog.setCancelable(true);
			// Showing through the child fragment manager ties the dialog to this fragment's
			// lifecycle.
			dialog.show(getChildFragmentManager(), tag);
		}
	};
	
	OnSingleClickListener mClickListener = new OnSingleClickListener() {
		
		@Override
		public void onSingleClick(View v) {
			
			v.getId();

		}
	};
}
