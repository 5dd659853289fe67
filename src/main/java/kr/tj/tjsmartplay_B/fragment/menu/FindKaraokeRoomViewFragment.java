/*
 * Shows one karaoke room chosen on the map, putting its name, phone, address and intro from the
 * constructor's MyKaraokeData into a list header and listing the room's photos below. SearchTask
 * asks the server for photo rows using the room's phone number and idx, downloads each photo in
 * the background, and keeps only rows whose image decoded. On the UI thread it appends those rows
 * to the list the adapter was built on and refreshes it.
 */
package kr.tj.tjsmartplay_B.fragment.menu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.util.TjLog;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.adapter.MyKaraokePhotoListAdapter;
import kr.tj.tjsmartplay_B.common.ServerURLManager;
import kr.tj.tjsmartplay_B.data.MyKaraokeData;
import kr.tj.tjsmartplay_B.data.MyKaraokePhotoData;
import kr.tj.tjsmartplay_B.dialog.CustomProgressDialog;
import kr.tj.tjsmartplay_B.fragment.base.AbsMenuBaseFragment;
import kr.tj.tjsmartplay_B.webcom.WebComManager;
import kr.tj.tjsmartplay_B.xmlparse.DataRow;
import kr.tj.tjsmartplay_B.xmlparse.DataTable;
import kr.tj.tjsmartplay_B.xmlparse.ReValDataSet;

import net.daum.mf.map.api.MapView;

public class FindKaraokeRoomViewFragment extends AbsMenuBaseFragment {

	private static final String tag = "NewSongFragment";

	MyKaraokePhotoListAdapter _adapter;
	ListView _listView;

	ViewGroup _iv_viewmap;
	MapView _mapView;

	TextView _tv_title, _tv_viewupsotel, _tv_viewupsoaddr, _tv_viewintro;

	/**
	 * The given data is read by setData during onCreateView, so it must be non-null.
	 */
	public FindKaraokeRoomViewFragment(MyKaraokeData viewData) {
		_viewData = viewData;
	}

	/**
	 * Used when the framework rebuilds the page, which MainActivity then replaces with the main
	 * menu; an empty room is enough for that.
	 */
	public FindKaraokeRoomViewFragment() {
		this(new MyKaraokeData());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate so it is already set while the base onCreate runs.
		_menu = MenuList.FIND_KARAOKEROOM;
		super.onCreate(savedInstanceState);
	}

	int _scrollpoint = 0;
	ArrayList<String> _arrList = new ArrayList<String>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_mykaraoke_view, container,
				false);
		// Inflated without a parent and added as a list header, so the room details scroll
		// together with the photos.
		View view_viewhead = inflater.inflate(
				R.layout.frag_mykaraoke_headerview, null, false);

		ImageButton btnback = (ImageButton) view.findViewById(R.id.btn_back);
		btnback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				_mainActivity.onBackPressed();
			}
		});

		_listView = (ListView) view.findViewById(R.id.infolist);
		_listView.addHeaderView(view_viewhead);

		_tv_title = (TextView) view.findViewById(R.id.tv_title);
		_tv_viewupsotel = (TextView) view_viewhead
				.findViewById(R.id.tv_viewupsotel);
		_tv_viewupsoaddr = (TextView) view_viewhead
				.findViewById(R.id.tv_viewupsoaddr);
		_tv_viewintro = (TextView) view_viewhead
				.findViewById(R.id.tv_viewintro);

		// Must come after the findViewById calls, because setData writes into those TextViews.
		initevent();

		String strTitle = getResources().getString(
				R.string.strtitle_find_karaokeroom);
		_mainActivity.setCurrentMenu(this, false, strTitle);

		return view;
	}

	@Override
	public void recieveFromService(int resultCode, Object _result) {

	}

	@Override
	public void recieveFromSocket(int nFlag, AbsSocketClientManager.CallBackData retVal) {

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	MyKaraokeData _viewData;
	private ArrayList<MyKaraokePhotoData> _listdata = new ArrayList<MyKaraokePhotoData>();

	/**
	 * Order: header text first, then an adapter over an empty list, then the background load that
	 * fills that list.
	 */
	private void initevent() {

		setData();

		// The adapter keeps this exact list instance, which onPostExecute later appends to.
		_listdata = new ArrayList<MyKaraokePhotoData>();
		_adapter = new MyKaraokePhotoListAdapter(_mainActivity,
				R.layout.row_mykaraokephoto, _listdata);
		_listView.setAdapter(_adapter);

		setList();

	}

	/**
	 * Takes no parameters; the task reads _viewData itself.
	 */
	public void setList() {

		SearchTask task = new SearchTask();
		task.execute(new String[] {});

	}

	private class SearchTask extends AsyncTask<String, Void, String> {
		CustomProgressDialog _Progress;

		@Override
		protected void onPreExecute() {

			_Progress = new CustomProgressDialog(_mainActivity);
			_Progress.setText(getResources().getString(
					R.string.strprog_common_loading_defalut));
			_Progress.setCancelable(false);
			if (!_Progress.isShowing()) {
				_Progress.showDialog();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			String _result = "";
			_result = setListDB();
			return _result;
		}

		// Rows loaded in the background; copied into _listdata on the UI thread.
		private final ArrayList<MyKaraokePhotoData> _loaded = new ArrayList<MyKaraokePhotoData>();

		@Override
		protected void onPostExecute(String result) {
			_listdata.addAll(_loaded);
			showSongListAdapter();
		}

		/**
		 * Returns the server's check value, or "99" on any exception. Photo rows are collected
		 * into _loaded.
		 */
		private String setListDB() {
			String _retCode = "";
			try {
				ReValDataSet _reValmtData = WebComManager.getWebCom(0)
						.getMyKaraokePhotoList(_viewData.get_phonNo(),
								_viewData.get_idx());

				_retCode = _reValmtData.get_reChkVal();
				DataTable _dt = _reValmtData.get_reVal();

				if (_dt != null) {
					SparseArray<DataRow> _datarows = _dt.get_rows();

					if (_datarows.size() >= 1) {

						for (int i = 0; i < _datarows.size(); i++) {
							Bitmap Mtusrimage = null;
							// A row without a photo name is never downloaded and is then dropped
							// by the null check below.
							if (_datarows.get(i).getValue("karaoke_photo") != null) {
								Mtusrimage = getPhoto(
										_datarows.get(i).getValue(
												"phonenumber"), _datarows.get(i)
												.getValue("karaoke_photo"));
							}

							// Rows whose photo could not be loaded are skipped
							if(Mtusrimage != null)
							{
								MyKaraokePhotoData _data = new MyKaraokePhotoData(
												_datarows.get(i).getValue(
														"phonenumber"),
												_datarows.get(i).getValue("idx"),
												_datarows.get(i).getValue(
														"photo_idx"),
														Mtusrimage);
	
								// Collected on the background thread; added to the list and the
								// adapter notified in onPostExecute.
								_loaded.add(_data);
							}
							
						}
					}
				}

			} catch (Exception e) {
				_retCode = "99";
			}
			return _retCode;
		}

		private Bitmap getPhoto(String phoneNum, String url) {
			Bitmap bitmap = null;
			HttpURLConnection _connect = null;
			BufferedInputStream bis = null;
			try {
				// Encodes the photo name for use in a path. For example, "my pic.jpg" becomes
				// "my+pic.jpg" from URLEncoder, then "my%20pic.jpg" after the replace.
				String photourl = URLEncoder.encode(url).replaceAll("\\+",
						"%20");
				// The final address is the base from ServerURLManager.getURL(5), then the phone
				// number, "/", and the encoded name.
				URL imgURL = new URL(ServerURLManager.getURL(5) + phoneNum
						+ "/" + photourl);
				_connect = (HttpURLConnection) imgURL
						.openConnection();

				bis = new BufferedInputStream(
						_connect.getInputStream(), 1024 * 10);
				// decodeStream returns null when the data is not a decodable image, and the caller
				// then skips that row.
				bitmap = BitmapFactory.decodeStream(bis);

				bis.close();

			} catch (Exception e) {
				// Any network or stream error leaves bitmap null, so that row is skipped.
				TjLog.d(e.getMessage());
			} finally {
				if (bis != null) {
					try {
						bis.close();
					} catch (Exception ignored) {
					}
				}
				if (_connect != null) {
					_connect.disconnect();
				}
			}

			return bitmap;
		}

		private void showSongListAdapter() {
			try {

				// The adapter is normally set in initevent, so this only re-attaches it if the
				// list has none.
				if (_listView.getAdapter() == null) {

					_listView.setAdapter(_adapter);
				}

				_adapter.notifyDataSetChanged(_listdata);

			} catch (Exception e) {
				TjLog.d(tag, e.getMessage());
			} finally {
				// Dismissed in finally so the dialog closes even if the refresh throws.
				if (_Progress.isShowing()) {
					_Progress.dismiss();
				}
			}

		}

	};

	/**
	 * Joins the phone parts with dashes and the two address parts with a space. For example, "02",
	 * "123" and "4567" give "02-123-4567".
	 */
	private void setData() {
		String upsotel = _viewData.get_karaoke_tel1() + "-"
				+ _viewData.get_karaoke_tel2() + "-"
				+ _viewData.get_karaoke_tel3();
		String upsoaddr = _viewData.get_karaoke_doroaddr() + " "
				+ _viewData.get_karaoke_detailaddr();
		String viewintro = _viewData.get_karaoke_intro();

		_tv_title.setText(_viewData.get_karaoke_nm());
		_tv_viewupsotel.setText(upsotel);
		_tv_viewupsoaddr.setText(upsoaddr);
		_tv_viewintro.setText(viewintro);

	}
}
