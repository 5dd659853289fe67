/*
 * Feeds parseTagMsg NDEF-discovered intents built in the test and checks that a text record's text
 * comes back unchanged, while a URI record or an intent with no messages gives an empty string.
 */
package kr.tj.tjsmartplay_B.nfc;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tag text that MainActivity.processTag turns into the connection info. */
@RunWith(RobolectricTestRunner.class)
public class NFCTagManagerTest {

    /**
     * Wraps one record in one NDEF message under EXTRA_NDEF_MESSAGES, the shape a discovered-tag
     * intent carries.
     */
    private static Intent tagIntent(NdefRecord record) {
        Intent intent = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED);
        intent.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{new NdefMessage(record)});
        return intent;
    }

    @Test
    public void returnsTextRecordAndEmptyForNone() {
        NFCTagManager manager = new NFCTagManager();
        // The language code "ko" is not part of the result; only the record's text is returned.
        assertEquals("0;DIRECT-TJ;1234;5678",
                manager.parseTagMsg(tagIntent(NdefRecord.createTextRecord("ko", "0;DIRECT-TJ;1234;5678"))));
        assertEquals("", manager.parseTagMsg(tagIntent(NdefRecord.createUri("http://127.0.0.1/"))));
        assertEquals("", manager.parseTagMsg(new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED)));
    }
}
