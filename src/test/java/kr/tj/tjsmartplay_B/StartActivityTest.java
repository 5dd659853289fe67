/*
 * Checks how the launcher activity routes each kind of launch: a plain launch, an NFC tag launch
 * and a push-notification launch. Each test builds StartActivity, answers the permission request
 * by calling onRequestPermissionsResult directly, and then checks that MainActivity was started.
 * It also checks which GlobalVar flags the launcher left set. GlobalVar is a process-wide
 * singleton, so setUp clears its flags before every test.
 */
package kr.tj.tjsmartplay_B;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kr.tj.tjsmartplay_B.common.GlobalVar;

/**
 * The launcher starts MainActivity once the permissions are answered, and hands an NFC launch and
 * a push launch on through GlobalVar.
 */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Before
    public void setUp() {
        // The singleton outlives a single test in this JVM, so a tag flag, push flag or connection
        // left by an earlier test would make these assertions pass or fail for the wrong reason.
        GlobalVar.getInstance().set_ingNfcTag(false);
        GlobalVar.getInstance().set_gcmflag(false);
        GlobalVar.getInstance().set_connectionInfo(null);
    }

    /**
     * Takes the next started activity off Robolectric's queue, so it must run after any earlier
     * intent, such as the permission request, has been taken off.
     */
    private static void assertStartsMain(Activity start) {
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The launcher finishes itself, so going back from the main screen does not return to it.
        assertTrue(start.isFinishing());
    }

    @Test
    public void launcherAsksPermissionsThenStartsMain() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        // only the permission request is started until the answer comes
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(start).getNextStartedActivity().getAction());
        // Nothing else is queued yet: MainActivity waits for the permission answer.
        assertNull(shadowOf(start).peekNextStartedActivity());
        // Empty permission and result arrays are enough for the launcher to move on.
        start.onRequestPermissionsResult(0, new String[0], new int[0]);
        assertStartsMain(start);
        assertFalse(GlobalVar.getInstance().is_gcmflag());
        assertFalse(GlobalVar.getInstance().is_ingNfcTag());
    }

    @Test
    public void nfcLaunchSetsConnectionAndPushLaunchSetsEventFlag() {
        Intent nfc = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED);
        // The tag's text record is split on ';', and its second field becomes the connection's
        // SSID, as the assertion below checks.
        nfc.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES,
                new NdefMessage[]{new NdefMessage(NdefRecord.createTextRecord("ko", "0;DIRECT-TJ;1234;5678"))});
        StartActivity start = Robolectric.buildActivity(StartActivity.class, nfc).setup().get();
        start.onRequestPermissionsResult(0, new String[0], new int[0]);
        assertStartsMain(start);
        assertTrue(GlobalVar.getInstance().is_ingNfcTag());
        assertEquals("DIRECT-TJ", GlobalVar.getInstance().get_connectionInfo().get_ssid());
        assertFalse(GlobalVar.getInstance().is_gcmflag());

        // the notification's intent: explicit, no action
        start = Robolectric.buildActivity(StartActivity.class, new Intent()).setup().get();
        // GlobalVar is not reset between the two launches, so only the push flag is checked here.
        start.onRequestPermissionsResult(0, new String[0], new int[0]);
        assertStartsMain(start);
        assertTrue(GlobalVar.getInstance().is_gcmflag());
    }
}
