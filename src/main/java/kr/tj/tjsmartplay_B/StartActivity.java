package kr.tj.tjsmartplay_B;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;

import kr.tj.modcom.util.TjLog;
import kr.tj.tjsmartplay_B.common.FileManager;
import kr.tj.tjsmartplay_B.common.GlobalVar;
import kr.tj.tjsmartplay_B.data.ConnectionInfoData;
import kr.tj.tjsmartplay_B.db.DBCONST;
import kr.tj.tjsmartplay_B.nfc.NFCTagManager;

/**
 * Launcher. Asks for the runtime permissions, copies the bundled databases from assets, then starts
 * MainActivity. A launch from an NFC tag or from a push notification is handed on through
 * GlobalVar, where MainActivity reads it.
 */
public class StartActivity extends Activity {

	private static final String TAG = "StartActivity";

	private static final String[] DB_NAMES = {DBCONST.DB_SONG_NAME, DBCONST.DB_TJLIST_NAME, DBCONST.DB_TJUSERFAVORITE_NAME,
			DBCONST.DB_TJUSER_NAME, DBCONST.DB_TJCOMMON_NAME, DBCONST.DB_TJAD_NAME};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ArrayList<String> missing = new ArrayList<String>();
		if (Build.VERSION.SDK_INT >= 23) {
			for (String permission : getPermissions()) {
				if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
					missing.add(permission);
				}
			}
		}
		if (missing.isEmpty()) {
			startMain();
		} else {
			requestPermissions(missing.toArray(new String[0]), 0);
		}
	}

	/**
	 * The app goes on whatever the answer; a refused permission is checked again where a screen
	 * needs it (MainActivity.checkPermission).
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		startMain();
	}

	/**
	 * Storage (media on API 33+) for databases, MP3s, photos and recordings; location for Wi-Fi
	 * Direct and the room map; phone number; microphone for voice search; nearby Wi-Fi devices and
	 * notifications on API 33+.
	 */
	private ArrayList<String> getPermissions() {
		ArrayList<String> list = new ArrayList<String>();
		list.add(Manifest.permission.ACCESS_FINE_LOCATION);
		list.add(Manifest.permission.ACCESS_COARSE_LOCATION);
		list.add(Manifest.permission.READ_PHONE_STATE);
		list.add(Manifest.permission.RECORD_AUDIO);
		if (Build.VERSION.SDK_INT >= 26) {
			list.add(Manifest.permission.READ_PHONE_NUMBERS);
		}
		if (Build.VERSION.SDK_INT >= 33) {
			list.add(Manifest.permission.READ_MEDIA_IMAGES);
			list.add(Manifest.permission.READ_MEDIA_AUDIO);
			list.add(Manifest.permission.READ_MEDIA_VIDEO);
			list.add(Manifest.permission.NEARBY_WIFI_DEVICES);
			list.add(Manifest.permission.POST_NOTIFICATIONS);
		} else {
			list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
			list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}
		return list;
	}

	private void startMain() {
		// on API 28 and below the databases sit on external storage, so this follows the permissions
		for (String name : DB_NAMES) {
			FileManager.isCheckDB(this, name);
		}

		Intent intent = getIntent();
		if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction())) {
			// MainActivity connects to this machine once its service is bound
			ConnectionInfoData conInfo = ConnectionInfoData.getInstanceFromNFCTag(new NFCTagManager().parseTagMsg(intent));
			if (conInfo != null) {
				GlobalVar.getInstance().set_connectionInfo(conInfo);
				GlobalVar.getInstance().set_ingNfcTag(true);
			}
		} else if (intent.getAction() == null) {
			// the push notification opens this activity with no action; MainActivity then shows EVENT
			GlobalVar.getInstance().set_gcmflag(true);
		}
		TjLog.d(TAG, "start MainActivity : " + intent.getAction());

		startActivity(new Intent(this, MainActivity.class));
		finish();
	}
}
