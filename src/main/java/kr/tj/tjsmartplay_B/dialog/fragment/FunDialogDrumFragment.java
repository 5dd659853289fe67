/*
 * Shows a drum pad inside the fun dialog and turns each pad tap into a play-instrument request for
 * the karaoke device. onCreateView inflates the layout, gives the close button the listener passed
 * in by the parent dialog, and gives all eight drum buttons one shared listener. That listener
 * maps the tapped button's id to a drum sound code, and sendSound wraps that code in a one-entry
 * PlayInstrument packet that sendPakcet hands to the main activity. The view also registers itself
 * as the parent's current menu, so the fragment must be nested in a FunDialog. The socket,
 * connection, service and selection callbacks do nothing.
 */
package kr.tj.tjsmartplay_B.dialog.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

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

public class FunDialogDrumFragment extends AbsNestedBaseDialogFragment {

	private final static String   tag ="FunDialogTemberinFragment";
	private final static int DEFAULT_VALUE =0x00;
	/**
	 * The eight drum codes map one to one onto the eight buttons in the click listener; the pad
	 * order differs from the code order (base is 0x06, large is 0x07).
	 */
	public final static byte SOUND_OPTION_DRUM_CRASH  =0x01;       // 크래쉬
	public final static byte SOUND_OPTION_DRUM_RIDE   =0x02;  // 라이드
	public final static byte SOUND_OPTION_DRUM_HIGHTHAT  =0x03;
	public final static byte SOUND_OPTION_DRUM_SNARE  =0x04;
	public final static byte SOUND_OPTION_DRUM_SMALL  =0x05;
	public final static byte SOUND_OPTION_DRUM_BASE  =0x06;
	public final static byte SOUND_OPTION_DRUM_LARGE  =0x07;
	public final static byte SOUND_OPTION_DRUM_FLOOR  =0x08;


	/**
	 * A new list is made on every send, so each packet carries exactly one sound option.
	 */
	List<SoundOption> _soplist;

    View.OnClickListener			mOnFunMenuClickListener;

	Button _btndrum_crash,_btndrum_ride,_btndrum_highhat,_btndrum_snare,_btndrum_small,_btndrum_large,
	_btndrum_base,_btndrum_floor;

	/**
	 * The no-argument constructor leaves this listener null, and the close button then gets no
	 * handler.
	 */
	public FunDialogDrumFragment(View.OnClickListener mOnFunClickListener) {

		this.mOnFunMenuClickListener = mOnFunClickListener;
	}

	public FunDialogDrumFragment() {
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.dialog_fun_drum, container, false);
		Log.d(tag, "onCreateView");

		v.findViewById(R.id.btndialog_close).setOnClickListener(mOnFunMenuClickListener);

		_btndrum_crash = (Button) v.findViewById(R.id.btndrum_crash);
		_btndrum_ride = (Button) v.findViewById(R.id.btndrum_ride);
		_btndrum_highhat = (Button) v.findViewById(R.id.btndrum_highhat);
		_btndrum_snare = (Button) v.findViewById(R.id.btndrum_snare);
		_btndrum_small = (Button) v.findViewById(R.id.btndrum_small);
		_btndrum_large = (Button) v.findViewById(R.id.btndrum_large);
		_btndrum_base = (Button) v.findViewById(R.id.btndrum_base);
		_btndrum_floor = (Button) v.findViewById(R.id.btndrum_floor);

		_btndrum_crash.setOnClickListener(_clickListener);
		_btndrum_ride.setOnClickListener(_clickListener);
		_btndrum_highhat.setOnClickListener(_clickListener);
		_btndrum_snare.setOnClickListener(_clickListener);
		_btndrum_small.setOnClickListener(_clickListener);
		_btndrum_large.setOnClickListener(_clickListener);
		_btndrum_base.setOnClickListener(_clickListener);
		_btndrum_floor.setOnClickListener(_clickListener);

		((FunDialog)getParentFragment()).setCurrentMenu(this);
		return v;
	}


	/**
	 * Created as a field initializer, so it already exists when onCreateView attaches it to the
	 * buttons.
	 */
	View.OnClickListener _clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
					// Ids that match no drum button fall through every branch, and nothing is
					// sent.
					int iid = view.getId();
							if (iid == R.id.btndrum_crash) {
								sendSound(SOUND_OPTION_DRUM_CRASH);
							}
							else if (iid == R.id.btndrum_ride) {
								sendSound(SOUND_OPTION_DRUM_RIDE);
					}
							else if (iid == R.id.btndrum_highhat) {
								sendSound(SOUND_OPTION_DRUM_HIGHTHAT);
					}
							else if (iid == R.id.btndrum_snare) {
								sendSound(SOUND_OPTION_DRUM_SNARE);
					}
							else if (iid == R.id.btndrum_small) {
								sendSound(SOUND_OPTION_DRUM_SMALL);
					}
							else if (iid == R.id.btndrum_large) {
								sendSound(SOUND_OPTION_DRUM_LARGE);
					}
							else if (iid == R.id.btndrum_base) {
								sendSound(SOUND_OPTION_DRUM_BASE);
					}
							else if (iid == R.id.btndrum_floor) {
								sendSound(SOUND_OPTION_DRUM_FLOOR);
					}
				}
	};
								
							
		/**
		 * Pairs the drum code with DEFAULT_VALUE; tapping snare gives SoundOption(0x04, 0) inside
		 * PlayInstrument(2, [that option]).
		 */
		private void	sendSound(byte value){

		TjLog.d(tag, String.valueOf(value));
		_soplist = new ArrayList<SoundOption>();
		_soplist.add(new SoundOption(value, DEFAULT_VALUE));
		// instrument type 2 selects the drum
		sendPakcet(new PlayInstrument((byte) 2, _soplist));
	}


		/**
		 * Relies on the inherited _mainActivity being set; the arguments 0 and 7500 are passed
		 * through as they are.
		 */
		private void sendPakcet(IRequestPacket pk) {

			_mainActivity.requestToKaraoke(0, 7500, pk);
	    	
		}


	/**
	 * Incoming socket data and connection changes are ignored because the drum pad only sends.
	 */
	@Override
	public void recieveFromSocket(int bodyNum, AbsSocketClientManager.CallBackData callBackData) {

	}

	@Override
	public void refreshConnectionStatus(int status) {

	}

	@Override
	public void recieveFromService(int sarviceEvent, Object value) {

	}

	@Override
	public void selectedMe() {

	}

}
