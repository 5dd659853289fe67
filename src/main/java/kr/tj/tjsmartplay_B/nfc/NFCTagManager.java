package kr.tj.tjsmartplay_B.nfc;

import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Parcelable;

import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * Reads the connection text ("x;ssid;pwd;serial") from the NDEF message of an NFC intent.
 */
public class NFCTagManager {

	/**
	 * Returns the text of the first NDEF text record, or "" when the intent holds none.
	 */
	public String parseTagMsg(Intent intent) {
		Parcelable[] rawMsgs = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
		if (rawMsgs == null) {
			return "";
		}
		for (Parcelable raw : rawMsgs) {
			for (NdefRecord record : ((NdefMessage) raw).getRecords()) {
				if (record.getTnf() == NdefRecord.TNF_WELL_KNOWN && Arrays.equals(record.getType(), NdefRecord.RTD_TEXT)) {
					byte[] payload = record.getPayload();
					// status byte: bit 7 set = UTF-16, bits 0-5 = length of the language code
					Charset charset = Charset.forName((payload[0] & 0x80) == 0 ? "UTF-8" : "UTF-16");
					int langLength = payload[0] & 0x3f;
					return new String(payload, 1 + langLength, payload.length - 1 - langLength, charset);
				}
			}
		}
		return "";
	}
}
