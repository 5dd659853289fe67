/*
 * Plays a tambourine on the remote karaoke side from this nested dialog page, either by touching
 * the on-screen button or by shaking the phone. Touches arrive through mTouch and accelerometer
 * readings through onSensorChanged. Both first check the activity's network status and do nothing
 * unless it is COM_STATUS_BANJUGI_ON. Each accepted hit goes through sendSound, which wraps a
 * one-item SoundOption list in a PlayInstrument packet and hands it to the activity via
 * sendPakcet. onCreateView must run before onResume, since it fetches the sensor manager and
 * accelerometer that onResume registers and onPause unregisters.
 */
package kr.tj.tjsmartplay_B.dialog.fragment;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import java.util.ArrayList;
import java.util.List;

import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.socket.packet.structs.PlayInstrument;
import kr.tj.modcom.socket.packet.structs.i.IRequestPacket;
import kr.tj.modcom.socket.packet.structs.innerobj.SoundOption;
import kr.tj.modcom.util.TjLog;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.dialog.FunDialog;
import kr.tj.tjsmartplay_B.dialog.base.AbsNestedBaseDialogFragment;
import kr.tj.tjsmartplay_B.net.WifiP2pManagerService;

public class FunDialogTemberinFragment extends AbsNestedBaseDialogFragment implements SensorEventListener {
		
		float [] mGravity;
		float [] mGeomagnetic;
		Float azimut;
		private static final String tag = "FunDialogTemberinFragment";
		List<SoundOption> _soplist;

		private static final int DATA_X = SensorManager.DATA_X;
		private static final int DATA_Y = SensorManager.DATA_Y;
		private static final int DATA_Z = SensorManager.DATA_Z;

		private static final int SHAKE_THRESHOLD = 800;
		public static final byte SOUND_OPTION_TEMBERIN_SHAKE = 0x00;
		public static final byte SOUND_OPTION_TEMBERIN_TOUCH = 0x01;
		private static final int DEFAULT_VALUE = 0x00;

		/**
		 * Direction of the last shake that made a sound: true after a rise of 10 or more and false
		 * after a drop. A sound plays only when the direction flips, so repeated swings the same
		 * way give one hit.
		 */
		private boolean updown=false;
		private SensorManager sensorManager;
		/**
		 * Starts at 0, so the first reading's gap is the whole clock value and its speed is near
		 * 0; that reading only seeds lastX, lastY and lastZ.
		 */
		private long lastTime;
		private float speed;
		private float lastX;
		private float lastY;
		private float lastZ;
		private float x, y, z;
		private float xx;
		private float yy;
		private float zz;

		final boolean temup=true;
		final boolean temdown=false;

		View.OnClickListener mOnFunMenuClickListener;

	/**
	 * With the no-arg constructor this field stays null, so the close button gets a null listener.
	 */
	public FunDialogTemberinFragment(View.OnClickListener onFunMenuClickListener) {
		mOnFunMenuClickListener = onFunMenuClickListener;
	}

	public FunDialogTemberinFragment() {
	}

	public void onCreate(Bundle savedinstancestate){
		super.onCreate(savedinstancestate);
	}	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		//레이아웃 객체 생성
		View layout = inflater.inflate(R.layout.dialog_fun_temberin, container, false);
		Log.d(tag, "onCreateView");

		View.OnClickListener btnClickListener = mOnFunMenuClickListener;

			//버튼에 액션 주입하기
		layout.findViewById(R.id.btndialog_close).setOnClickListener(btnClickListener);

		//팀버린 버튼으로 찾기
		_btntemberrin = (ImageButton)layout.findViewById(R.id.btntemberrin);
		_btntemberrin.setOnTouchListener(mTouch);

		// Kept in fields so onResume and onPause can register and unregister the listener.
		// accelerometer is null on devices without one, and onResume then skips registration.
		sensorManager = (SensorManager) _mainActivity.getSystemService(Context.SENSOR_SERVICE);
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		
		((FunDialog) getParentFragment()).setCurrentMenu(this);
		
		return layout;
	}

	View.OnTouchListener mTouch = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {

			// Consumes the touch without any sound while the network status is not
			// COM_STATUS_BANJUGI_ON.
			if(_mainActivity.getNetStatus() != WifiP2pManagerService.COM_STATUS_BANJUGI_ON){
				return true;
			}

			// Only the listed action codes pick a pointer. Move and up events fall to default and
			// keep -1, so they play nothing and one press makes one sound.
			int pointerIndex = -1;
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_POINTER_DOWN:
					pointerIndex = 0;
					break;
				case 261:
					pointerIndex = 1;
					break;
				case 517:
					pointerIndex = 2;
					break;
				default:
					break;
			}
			if (pointerIndex >= 0) {
				float x = event.getX(pointerIndex);
				float y = event.getY(pointerIndex);
				// A point above the view's top is not consumed; returning false lets the event
				// pass on.
				if (y < 0)
					return false;

				if( v.getId() == R.id.btntemberrin){
					sendSound(SOUND_OPTION_TEMBERIN_TOUCH);
				}
			}
			return true;
		}
	};
	
	View.OnClickListener _mOnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
					if( v.getId() == R.id.btntemberrin){
						sendSound(SOUND_OPTION_TEMBERIN_TOUCH);
					}
				}
	};
		
	@Override
	public void onPause() {
		super.onPause();
		if (sensorManager!=null) {
			sensorManager.unregisterListener(this);
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		if (accelerometer != null) {
			sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
		}
	}

	private Sensor accelerometer,magnetometer;
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onSensorChanged(SensorEvent event) {

		if(_mainActivity.getNetStatus() != WifiP2pManagerService.COM_STATUS_BANJUGI_ON){
			return;
		}

		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			long currentTime = System.currentTimeMillis();
			long gabOfTime = (currentTime - lastTime);
			// Readings closer than 100 ms apart are dropped without updating lastX, lastY or
			// lastZ, so the next accepted reading compares against older values.
			if (gabOfTime > 100) {
				lastTime = currentTime;
				x = event.values[SensorManager.DATA_X];
				y = event.values[SensorManager.DATA_Y];
				z = event.values[SensorManager.DATA_Z];

				// Speed is the change in the sum of the three axes per millisecond, scaled by
				// 10000. A change of 15 over 150 ms gives 1000, which is above 800; 12 over 150 ms
				// gives exactly 800 and is ignored.
				speed = Math.abs(x + y + z - lastX - lastY - lastZ) / gabOfTime * 10000;
				// 흔들림이 SHAKE_THRESHOLD 보다 높을때
				if (speed > SHAKE_THRESHOLD) {
					speed=DEFAULT_VALUE;
					// The x axis is tested first. z is only checked when x moved by less than 10
					// either way, and a shake moving neither axis by 10 plays nothing.
					if( x-lastX >= 10){
						// True only when updown is false, meaning the last sound came from a drop
						// or none has played yet.
						if(!updown == temup){
							sendSound(SOUND_OPTION_TEMBERIN_SHAKE);
							updown=true;
						}
					}else if(x-lastX <= -10){
						if(!updown==temdown){
							sendSound(SOUND_OPTION_TEMBERIN_SHAKE);
							updown=false;
						}
					}else{
						if(z-lastZ >= 10){
							if(!updown == temup){
								sendSound(SOUND_OPTION_TEMBERIN_SHAKE);
								updown=true;
							}
						}else if(z-lastZ <= -10){
							if(!updown==temdown){
								sendSound(SOUND_OPTION_TEMBERIN_SHAKE);
								updown=false;
							}
						}
					}
				}
				// Stored on every accepted reading, whether or not it counted as a shake.
				lastX = event.values[DATA_X];
				lastY = event.values[DATA_Y];
				lastZ = event.values[DATA_Z];
			}
		}
	}
	

		
		@Override
	public void recieveFromService(int operation, Object param) {
		
	}

	@Override
	public void recieveFromSocket(int socketType, AbsSocketClientManager.CallBackData param) {
		
	}

	@Override
	public void selectedMe() {
		
	}

	/**
	 * A fresh list is built on each call, holding one option with the given byte and a second
	 * value of zero.
	 */
	private void sendSound(byte shouldplaytember){
		TjLog.d(tag, String.valueOf(shouldplaytember));
		_soplist = new ArrayList<SoundOption>();
		_soplist.add(new SoundOption(shouldplaytember,DEFAULT_VALUE));
		sendPakcet(new PlayInstrument((byte) 1, _soplist));
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}

	@Override
	public void refreshConnectionStatus(int status) {
		
	}
	
	/**
	 * Sends through the activity's requestToKaraoke with the fixed arguments 0 and 7500.
	 */
	private void sendPakcet(IRequestPacket packet) {
		_mainActivity.requestToKaraoke(0, 7500, packet);
	}

	ImageButton _btntemberrin;
}
