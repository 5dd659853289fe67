/*
 * Finds karaoke rooms near the user or near the map centre and shows them as labels on a Kakao
 * vector map. checkGps makes sure the GPS provider is on, or offers a dialog to turn it on, and
 * then asks for location updates. The first fix moves startPosition and starts a search. The
 * search button instead searches around the current camera centre. SearchTask clears the shared
 * _listdata, fetches rows in the background and copies them back on the UI thread, then starts the
 * map view. readyCallback opens the camera on startPosition at startZoomLevel and adds one label
 * per room. _cancelGps and _settingGps carry the dialog's result across later button presses and
 * resumes.
 */
package kr.tj.tjsmartplay_B.fragment.menu;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.kakao.vectormap.KakaoMap;
import com.kakao.vectormap.KakaoMapReadyCallback;
import com.kakao.vectormap.KakaoMapSdk;
import com.kakao.vectormap.LatLng;
import com.kakao.vectormap.MapLifeCycleCallback;
import com.kakao.vectormap.MapView;
import com.kakao.vectormap.camera.CameraPosition;
import com.kakao.vectormap.label.Label;
import com.kakao.vectormap.label.LabelLayer;
import com.kakao.vectormap.label.LabelManager;
import com.kakao.vectormap.label.LabelOptions;
import com.kakao.vectormap.label.LabelStyle;
import com.kakao.vectormap.label.LabelStyles;
import com.kakao.vectormap.label.LabelTextBuilder;

import java.util.ArrayList;

import kr.tj.modcom.util.TjLog;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.data.MyKaraokeData;
import kr.tj.tjsmartplay_B.dialog.CustomAlertDialog;
import kr.tj.tjsmartplay_B.dialog.CustomProgressDialog;
import kr.tj.tjsmartplay_B.fragment.base.AbsMenuAddBottomBaseFragment;
import kr.tj.tjsmartplay_B.listener.OnSingleClickListener;
import kr.tj.tjsmartplay_B.webcom.WebComManager;
import kr.tj.tjsmartplay_B.xmlparse.DataRow;
import kr.tj.tjsmartplay_B.xmlparse.DataTable;
import kr.tj.tjsmartplay_B.xmlparse.ReValDataSet;

public class FindKaraokeRoomFragment extends AbsMenuAddBottomBaseFragment {

	Button _btnMyPosi;
	Button _btnFindKaraoke;

	/**
	 * Rooms from the latest search. SearchTask clears this list in onPreExecute and refills it in
	 * onPostExecute, and readyCallback labels each entry; all of this runs on the UI thread.
	 */
	ArrayList<MyKaraokeData> _listdata;

	/**
	 * Most recent search. findKoaraokeInfo cancels it while it is still running, so only the
	 * newest task's onPostExecute fills _listdata.
	 */
	SearchTask _SearchTask;

	MapView _mapView_kakao;

	private KakaoMap _kakaoMap;
	private LabelManager labelManager;

	private final String TAG = "FindKaraokeRoomFragment";

	boolean searchflag = true;

	LocationManager _locationManager = null;

	/**
	 * _cancelGps is set when the user declines the GPS dialog; checkGps then only shows a toast
	 * until the my-position button clears it. _settingGps is set when the user is sent to location
	 * settings, and onResume re-runs checkGps only in that case.
	 */
	boolean _cancelGps = false;
	boolean _settingGps = false;

	/**
	 * Initial camera for readyCallback: zoom 17 and this default centre. The centre is replaced by
	 * the first location fix or by the camera centre when the search button is used.
	 */
	private int startZoomLevel = 17;
	LatLng startPosition = LatLng.from(37.39466, 127.111182);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_findkaraokeroom, container,
				false);
		_btnMyPosi = (Button) view.findViewById(R.id.btnmyposi);
		_btnMyPosi.setOnClickListener(TJSubButtonClickListener);
		_btnFindKaraoke = (Button) view.findViewById(R.id.btnfindkaraoke);
		_btnFindKaraoke.setOnClickListener(TJSubButtonClickListener);

		_listdata = new ArrayList<MyKaraokeData>();

		// The SDK is initialized here, before the map view is ever started; starting happens only
		// in showMapListAdapter after a search ends.
		KakaoMapSdk.init(_mainActivity, "YOUR_KAKAO_NATIVE_APP_KEY");
		_mapView_kakao = (MapView) view.findViewById(R.id.map_view_kakao);

		// Begins the location flow. The map is not started until a fix or the search button
		// triggers a search.
		checkGps();

		String strTitle = getResources().getString(
				R.string.strtitle_find_karaokeroom);
		_mainActivity.setCurrentMenu(this, false, strTitle);
		TjLog.d("FindKaraokeRoomFragment", "onCreateView===================");
		return view;
	}

	@Override
	public void onPause() {
		super.onPause();

		// Errors from pausing the map are logged and ignored, so onPause always finishes.
		try {
			_mapView_kakao.pause();
		} catch (Exception e) {
			TjLog.d(TAG, e.getMessage());
		}

		TjLog.d(TAG, "onPause");
	}

	@Override
	public void onStart() {
		super.onStart();
		TjLog.d(TAG, "onStart");
	}

	@Override
	public void onStop() {
		super.onStop();
		TjLog.d(TAG, "onStop");
	}

	@Override
	public void onResume() {
		super.onResume();

		try {
			if (_mapView_kakao != null) {
				_mapView_kakao.resume();
			}
		} catch (Exception e) {
			TjLog.d(TAG, e.getMessage());
		}

		// Runs only after the dialog sent the user to location settings; it re-checks whether GPS
		// is now on and, if so, requests updates.
		if (_settingGps) {
			checkGps();
		}
	}

	@Override
	public void onDestroyView() {
		// Stops later fixes from reaching findKoaraokeInfo once the view is gone.
		if (_locationManager != null) {
			_locationManager.removeUpdates(locationListener);
		}
		_mapView_kakao.removeAllViews();
		_mapView_kakao = null;
		_kakaoMap = null;

		_settingGps = false;

		// SearchTask locks the sliding panel while a search runs, so it is unlocked here in case
		// the view is left mid-search.
		_mainActivity._panelLayout.set_isSlidingEnable(true);

		super.onDestroyView();
	}

	/**
	 * After a decline this only shows a toast. With the GPS provider off it shows a non-cancelable
	 * dialog: the left button opens settings and sets _settingGps, the right button sets
	 * _cancelGps. Otherwise, if fine or coarse permission is granted, it requests updates with 0
	 * ms and 0 m thresholds.
	 */
	private void checkGps() {
		// Cleared first so that onResume re-checks once per trip to settings.
		_settingGps = false;
		if (_cancelGps) {
			Toast.makeText(_mainActivity,
					getResources().getString(R.string.strmsgbox_common_setting_gps),Toast.LENGTH_SHORT).show();
			return;
		}

		_locationManager = (LocationManager) _mainActivity
				.getSystemService(Context.LOCATION_SERVICE);

		if (!_locationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

			CustomAlertDialog _dialog = new CustomAlertDialog(
					new CustomAlertDialog.CallBackListener() {

						@Override
						public void onClick(View v,
								CustomAlertDialog.AlertOption _currentOption) {
							if (v.getId() == R.id.commonpopup_leftbtn) {
								moveConfigGPS();
								_settingGps = true;
							} else {
								_cancelGps = true;
							}
						}
					}, null);
			_dialog.setLeftBtn(View.VISIBLE,
					getResources().getString(R.string.strmsgbox_common_setting));
			_dialog.setMidBtn(View.GONE, "");
			_dialog.setRightBtn(View.VISIBLE,
					getResources().getString(R.string.strmsgbox_common_cancel));
			_dialog.setMsgText(getResources().getString(
					R.string.strmsgbox_common_setting_gps));
			_dialog.setCancelable(false);
			_dialog.show(_mainActivity.getSupportFragmentManager(),
					"turnGpsDlg");
		} else {

			// Returns silently only when both permissions are missing; either one is enough to
			// request updates.
			if (ActivityCompat.checkSelfPermission( _mainActivity, Manifest.permission.ACCESS_FINE_LOCATION ) != PackageManager.PERMISSION_GRANTED 
					&& ActivityCompat.checkSelfPermission( _mainActivity, Manifest.permission.ACCESS_COARSE_LOCATION ) != PackageManager.PERMISSION_GRANTED ) {
				return;
			}
			
			_locationManager
					.requestLocationUpdates(LocationManager.GPS_PROVIDER,
							0, 0, locationListener);
			// The network provider shares the same listener, so whichever provider reports first
			// drives the search.
			if (_locationManager
					.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
				_locationManager.requestLocationUpdates(
						LocationManager.NETWORK_PROVIDER, 0, 0,
						locationListener);
			}
		}
	}

	private void moveConfigGPS() {
		Intent gpsOptionsIntent = new Intent(
				android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		_mainActivity.startActivity(gpsOptionsIntent);
	}

	/**
	 * Acts on the first fix only: it moves startPosition there, searches with type "1", then
	 * unregisters. A later position needs the my-position button. For example, a fix at 37.5/127.0
	 * is passed on as the strings "37.5" and "127.0".
	 */
	final LocationListener locationListener = new LocationListener() {
		public void onLocationChanged(Location location) {

			TjLog.d(TAG
					+ " onLocationChanged() : "
					+ String.valueOf(location.getLatitude())
					+ " / "
					+ String.valueOf(location.getLongitude()));
			startPosition = LatLng.from(location.getLatitude(),
					location.getLongitude());

			findKoaraokeInfo(String.valueOf(location.getLatitude()),
					String.valueOf(location.getLongitude()), "1");

			// Removes this listener from both the GPS and network registrations.
			_locationManager.removeUpdates(locationListener);
		}

		public void onStatusChanged(String provider, int status, Bundle extras) {

		}

		public void onProviderEnabled(String provider) {
		}

		public void onProviderDisabled(String provider) {
		}
	};

	/**
	 * Passes the three strings unchanged to SearchTask as params[0..2]. If starting the task
	 * throws, the error is logged and no search runs.
	 */
	private void findKoaraokeInfo(String _myGeoLati, String _myGeoLongi,
			String _searchtype) {
		try {
			if (_SearchTask != null) {
				// A cancelled AsyncTask runs onCancelled instead of onPostExecute, so the old
				// task's rows never reach _listdata and its progress dialog is dismissed.
				if (_SearchTask.getStatus() != AsyncTask.Status.FINISHED) {
					_SearchTask.cancel(true);
				}
			}
			_SearchTask = new SearchTask();
			_SearchTask
					.execute(new String[] { _myGeoLati, _myGeoLongi, _searchtype });

		} catch (Exception e) {
			TjLog.d(TAG, e.getMessage());
		}
	}

	OnSingleClickListener TJSubButtonClickListener = new OnSingleClickListener() {

		@Override
		public void onSingleClick(View v) {
			int id = v.getId();

			if (id == R.id.btnfindkaraoke) {

				try {

					// _kakaoMap stays null until the map has been started and reported ready. A
					// press before the first search therefore throws here, which is caught and
					// logged, and no search starts.
					CameraPosition cm = _kakaoMap.getCameraPosition();
					LatLng latlng = cm.getPosition();
					startPosition = LatLng.from(latlng.latitude,
							latlng.longitude);
					findKoaraokeInfo(String.valueOf(latlng.latitude),
							String.valueOf(latlng.longitude), "1");

				} catch (Exception e2) {
					TjLog.d(TAG, e2.getMessage());
				}

			} else if (id == R.id.btnmyposi) {
				// Clears an earlier decline so that checkGps asks again instead of only showing
				// the toast.
				_cancelGps= false;
				checkGps();
			}
		}
	};

	/**
	 * The SDK reads getPosition and getZoomLevel for the initial camera, which is why
	 * startPosition is set before every findKoaraokeInfo call. onMapReady keeps the map and its
	 * label manager, registers one style set, and labels the current _listdata.
	 */
	KakaoMapReadyCallback readyCallback = new KakaoMapReadyCallback() {
		@Override
		public void onMapReady(final KakaoMap map) {
			_kakaoMap = map;

			map.getCameraPosition().getPosition();

			labelManager = map.getLabelManager();

			// Uses the same icon from zoom levels 8, 11 and 15. Only the zoom-15 style has a text
			// style: size 27, black, with a gray stroke of width 1.
			LabelStyles styles = LabelStyles.from("myStyleId",
					LabelStyle.from(R.drawable.current_location).setZoomLevel(8),
					LabelStyle.from(R.drawable.current_location).setZoomLevel(
							11), LabelStyle.from(R.drawable.current_location)
							.setTextStyles(27, Color.BLACK, 1, Color.GRAY)
							.setZoomLevel(15));

			// The styles returned here are the ones attached to each label.
			LabelStyles styles1 = map.getLabelManager().addLabelStyles(styles);
			// A tap on a room's label opens its detail screen
			map.setOnLabelClickListener(new KakaoMap.OnLabelClickListener() {
				@Override
				public boolean onLabelClicked(KakaoMap kakaoMap, LabelLayer layer, Label label) {
					_mainActivity.setMenuMyKaraokeChild(MenuList.FIND_KARAOKEROOM, 0, (MyKaraokeData) label.getTag());
					return true;
				}
			});
			// One label per karaoke room: name and phone number at its coordinates
			for (int i = 0; i < _listdata.size(); i++) {
				TjLog.d(TAG + "onMapReady()_1");
				String tel1 = _listdata.get(i).get_karaoke_tel1();
				String tel2 = _listdata.get(i).get_karaoke_tel2();
				String tel3 = _listdata.get(i).get_karaoke_tel3();

				// For example, the parts "02", "123" and "4567" give "T.02-123-4567"; a null part
				// prints as "null".
				String strphone = String.format("T.%s-%s-%s", tel1, tel2, tel3);

				// geocode_x is passed as latitude and geocode_y as longitude. A missing or
				// non-numeric value skips that room's label.
				try {
				labelManager
						.getLayer()
						.addLabel(
								LabelOptions
										.from(LatLng.from(Double
												.parseDouble(_listdata.get(i)
														.get_karaoke_geocode_x()),
												Double.parseDouble(_listdata
														.get(i)
														.get_karaoke_geocode_y())))
										.setStyles(styles1)
										.setTag(_listdata.get(i))
										.setTexts(
												new LabelTextBuilder()
														.setTexts(
																_listdata
																		.get(i)
																		.get_karaoke_nm(),
																strphone)));
				} catch (NumberFormatException | NullPointerException e) {
					TjLog.d(TAG + " onMapReady() label skipped : " + i);
				}

			}

		}

		@Override
		public LatLng getPosition() {
			return startPosition;
		}

		@Override
		public int getZoomLevel() {
			return startZoomLevel;
		}
	};
	private MapLifeCycleCallback lifeCycleCallback = new MapLifeCycleCallback() {
		@Override
		public void onMapDestroy() {
		}

		@Override
		public void onMapError(Exception error) {
		}

		@Override
		public void onMapResumed() {
			super.onMapResumed();
		}

		@Override
		public void onMapPaused() {
			super.onMapPaused();
		}

	};

	/**
	 * Runs with params latitude, longitude and search type. onPreExecute locks the panel, clears
	 * _listdata and shows progress. doInBackground fills _rows, and onPostExecute copies _rows
	 * into _listdata and starts the map.
	 */
	private class SearchTask extends AsyncTask<String, Void, String> {
		CustomProgressDialog _Progress;
		ArrayList<MyKaraokeData> _rows = new ArrayList<MyKaraokeData>();

		@Override
		protected void onPreExecute() {
			_mainActivity._panelLayout.set_isSlidingEnable(false);
			// Cleared on the UI thread; onPostExecute adds the new rows.
			_listdata.clear();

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

			_result = getNearKaraoke(params[0], params[1], params[2]);

			return _result;
		}

		@Override
		protected void onPostExecute(String result) {
			_listdata.addAll(_rows);
			showMapListAdapter();
		}

		@Override
		protected void onCancelled() {
			if (_Progress != null && _Progress.isShowing()) {
				_Progress.dismiss();
			}
		}

		private String getNearKaraoke(String _mtGeoLatity, String _mtGeoLongit,
				String _mtSearchType) {
			String _retcode = "";

			try {

				// The server call runs on the background thread.
				ReValDataSet _reVal = WebComManager.getWebCom(0)
						.getMykaraokeList(_mtGeoLatity, _mtGeoLongit,
								_mtSearchType);
				_retcode = _reVal.get_reChkVal();
				DataTable dt = _reVal.get_reVal();

				if (dt != null) {
					SparseArray<DataRow> rows = dt.get_rows();

					// A null or empty table leaves _rows empty, so the map starts with no labels.
					if (rows.size() >= 1) {

						TjLog.d(TAG
								+ " getNearKaraoke() : dt!=null");

						for (int i = 0; i < rows.size(); i++) {

							// SparseArray.get(i) looks up key i, not position i. A missing key
							// returns null, and the resulting exception ends the loop with code
							// "99"; rows added before that are kept.
							MyKaraokeData _data = new MyKaraokeData(rows.get(i)
									.getValue("phonenumber"), rows.get(i)
									.getValue("idx"),
									rows.get(i).getValue("karaoke_nm"),
									rows.get(i).getValue("karaoke_tel1"),
									rows.get(i).getValue("karaoke_tel2"),
									rows.get(i).getValue("karaoke_tel3"),
									rows.get(i).getValue("karaoke_areano"),
									rows.get(i).getValue("karaoke_doroaddr"),
									rows.get(i).getValue(
											"karaoke_detailaddr"), rows.get(i)
											.getValue("karaoke_geocode_x"),
									rows.get(i).getValue("karaoke_geocode_y"),
									rows.get(i).getValue("karaoke_intro"),
									rows.get(i).getValue("isDel_Div"));
							// Rows are collected on the background thread and copied into
							// _listdata in onPostExecute, before the map draws them.
							_rows.add(_data);
						}
					}
				}

			} catch (Exception e) {
				// Any failure yields "99". Rows gathered before the failure stay in _rows and are
				// still shown.
				_retcode = "99";
			}

			return _retcode;
		}

		/**
		 * Starts the map view with readyCallback after every completed search, and readyCallback
		 * draws the current _listdata. Whether or not start succeeds, the finally block unlocks
		 * the panel, dismisses progress and sets searchflag.
		 */
		private void showMapListAdapter() {
			try {
				_mapView_kakao.clearFocus();
				_mapView_kakao.start(lifeCycleCallback, readyCallback);

			} catch (Exception e) {
				_mainActivity._panelLayout.set_isSlidingEnable(true);
				TjLog.d(TAG, e.getMessage());
			} finally {
				_mainActivity._panelLayout.set_isSlidingEnable(true);
				if (_Progress.isShowing()) {
					_Progress.dismiss();
				}
				searchflag = true;
			}
		}
	}
}
