/*
 * Closes the activity passed to its constructor when it receives a broadcast whose DISSMISS extra
 * is true.
 */
package kr.tj.tjsmartplay_B.dialog.reciever;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DialogReciever extends BroadcastReceiver {
	
	//Flag Send by Broadcaster
	public static final String MY_DIALOG_DISSMISS = "My_Dialog_dismiss";
	public static final String ACT_PUT_DISSMISS_DIALOG = "DISSMISS";

	private Activity _manActivity;

	public DialogReciever(Activity mainActivity) {
		_manActivity = mainActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		// A missing extra reads as false, so only an explicit true finishes the activity; every
		// other broadcast is ignored.
		boolean killIt = intent.getBooleanExtra(ACT_PUT_DISSMISS_DIALOG,false );
		
		if(killIt){
			//Without send Packet
			_manActivity.finish();
		}
		
	}

}
