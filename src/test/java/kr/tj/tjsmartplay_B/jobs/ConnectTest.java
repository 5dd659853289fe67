package kr.tj.tjsmartplay_B.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import kr.tj.host.ShadowWifiP2pRadio;
import kr.tj.tjsmartplay_B.AppHarness;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.common.GlobalVar;
import kr.tj.tjsmartplay_B.db.commonquery;

/**
 * Connecting to the machine stand-in from the NFC tag, disconnecting from the side menu, and the
 * two ways a connect fails: no machine of the tag's name nearby, and no machine listening.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWifiP2pRadio.class)
public class ConnectTest {

    @Before
    public void freshProcess() {
        // a new process holds no tag in progress; an earlier test in this JVM may have left one
        GlobalVar.getInstance().set_ingNfcTag(false);
    }

    private static boolean loggedSince(int from, String prefix) {
        List<String> log = AppHarness.machineLog();
        for (String l : log.subList(Math.min(from, log.size()), log.size())) if (l.startsWith(prefix)) return true;
        return false;
    }

    @Test
    public void tagConnectsAndSideMenuDisconnects() throws Exception {
        AppHarness h = AppHarness.start();
        h.tag(AppHarness.TAG_TEXT);
        assertTrue(h.waitFor(() -> h.main.getNetStatus() == 7, 60000));
        h.idle(300);
        // the dialog ran to its end, the title bar shows the connection, the lists read the machine's song list
        assertEquals(h.main.getString(R.string.strconnectdialog_text_finish), ((TextView) AppHarness.view(R.id.tvbanconnect_msg)).getText().toString());
        assertTrue(h.main.findViewById(R.id.img_connection).isSelected());
        assertTrue(new File(h.main.getDataDir(), "databases/BAN_TJListData.db").isFile());
        assertEquals("BAN_TJListData.db", new commonquery(h.main).banChangeDB().getDatabaseName());
        AppHarness.view(R.id.btnbanconnect_btn).performClick();
        h.tag("not;a tag"); // a tag of another format while connected is passed over
        assertEquals(7, h.main.getNetStatus());

        int n = AppHarness.machineLog().size();
        h.openSideMenu();
        AppHarness.view(R.id.leftmenu_bandisconnect).performClick();
        h.idle(300);
        AppHarness.view(R.id.commonpopup_midbtn).performClick(); // "disconnect" in the confirmation
        assertTrue(h.waitFor(() -> h.main.getNetStatus() == 1, 10000));
        assertTrue(h.waitFor(() -> loggedSince(n, "recv ctrl 3900") && loggedSince(n, "close ctrl"), 10000));
        assertFalse(h.main.findViewById(R.id.img_connection).isSelected());
        assertEquals("TJListData.db", new commonquery(h.main).banChangeDB().getDatabaseName());
    }

    @Test
    public void tagOfAnotherMachineEndsInNotFoundMessage() throws Exception {
        AppHarness h = AppHarness.start();
        h.tag("x;OTHER-MACHINE;1234;1");
        String msg = h.main.getString(R.string.strmsgbox_common_wifiP2p_not_peer);
        assertTrue(h.waitFor(() -> AppHarness.texts().contains(msg), 40000));
        assertEquals(1, h.main.getNetStatus());
    }

    @Test
    public void machineNotListeningEndsInConnectError() throws Exception {
        String host = System.getProperty("machine.host");
        System.setProperty("machine.host", "127.0.0.2"); // nothing listens there
        try {
            AppHarness h = AppHarness.start();
            h.tag(AppHarness.TAG_TEXT);
            TextView msg = (TextView) AppHarness.view(R.id.tvbanconnect_msg);
            String err = h.main.getString(R.string.strconnectdialog_text_err);
            assertTrue(h.waitFor(() -> err.equals(msg.getText().toString()), 40000));
            AppHarness.view(R.id.btnbanconnect_btn).performClick(); // "close"
            assertTrue(h.waitFor(() -> h.main.getNetStatus() == 1, 10000));
            assertFalse(h.main.findViewById(R.id.img_connection).isSelected());
        } finally {
            if (host == null) System.clearProperty("machine.host");
            else System.setProperty("machine.host", host);
        }
    }
}
