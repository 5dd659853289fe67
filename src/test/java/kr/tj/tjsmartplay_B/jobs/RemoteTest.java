/*
 * Exercises the remote control, the reserved-song queue and the machine's own events against a
 * connected app. Each test calls connect, which starts the app with AppHarness, tags it, waits for
 * net status 7 and idles. Views are then driven through click, which looks them up with
 * AppHarness.view, asserts they are shown and idles 600 ms. Machine commands go in through
 * AppHarness.machine. Each request the app sends is checked by waiting for machine-log lines after
 * an index n taken just before the action, so lines from earlier steps never count. The _h field
 * is set by connect and shared by every helper.
 */
package kr.tj.tjsmartplay_B.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;


import kr.tj.host.ShadowWifiP2pRadio;
import kr.tj.tjsmartplay_B.AppHarness;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.data.ReserveSongData;

/**
 * The remote control, the reserved-song queue and the machine's own events, connected to the
 * machine stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWifiP2pRadio.class)
public class RemoteTest {

    private AppHarness _h;

    private void connect() throws Exception {
        _h = AppHarness.start();
        _h.tag(AppHarness.TAG_TEXT);
        // Net status 7 is the connected state these tests wait for, for up to 60 s; the short idle
        // after it lets the screen settle.
        assertTrue("connected", _h.waitFor(() -> _h.main.getNetStatus() == 7, 60000));
        _h.idle(300);
    }

    /** Waits for a new machine log line (after the first `from` lines) that starts with prefix and holds part. */
    private boolean logged(int from, String prefix, String part) {
        // Only lines from index from onward are searched, polled for up to 10 s, so a match logged
        // before the action is ignored.
        return _h.waitFor(() -> AppHarness.machineLogged(from, prefix, part), 10000);
    }

    private void click(int id) {
        View v = AppHarness.view(id);
        // On failure the message names the view's resource entry, such as "shown: btnmini_trans".
        assertTrue("shown: " + _h.main.getResources().getResourceEntryName(id), v != null);
        v.performClick();
        _h.idle(600); // past the single-click guard
    }

    private static String customToast() {
        Toast t = ShadowToast.getLatestToast();
        // Reads the app's own toast layout through its commontoast view. No toast, or no such
        // view, gives "", so startsWith never meets null.
        TextView tv = t == null || t.getView() == null ? null : t.getView().findViewById(R.id.commontoast);
        return tv == null ? "" : tv.getText().toString();
    }

    /**
     * The remote's menu-up pad must reach the machine as control 4100 with key=45.
     */
    @Test
    public void remoconKeyReachesMachine() throws Exception {
        connect();
        click(R.id.btnmain_menu_remocon);
        int n = AppHarness.machineLog().size();
        click(R.id.btnremocon_pad_menu_up);
        assertTrue(logged(n, "recv ctrl 4100", "key=45"));
    }

    @Test
    public void numberPadShowsTitleAndReserves() throws Exception {
        connect();
        click(R.id.btnmain_menu_remocon);
        // Pressing 1, 0, 0, 0 and 2 enters song number 10002, whose title must then show in the
        // title view.
        for (int d : new int[]{R.id.btnremocon_pad_number_1, R.id.btnremocon_pad_number_0, R.id.btnremocon_pad_number_0,
                R.id.btnremocon_pad_number_0, R.id.btnremocon_pad_number_2})
            click(d);
        TextView title = (TextView) AppHarness.view(R.id.tvTitleView);
        assertTrue(_h.waitFor(() -> "서른 즈음에".equals(title.getText().toString()), 5000));
        int n = AppHarness.machineLog().size();
        click(R.id.btnremocon_pad_number_reserve);
        // Reserve sends 4000 with key 1100 and song 10002, shows a custom toast that starts with
        // the number and the reserve text, and clears the number view.
        assertTrue(logged(n, "recv ctrl 4000", "key=1100 song=10002"));
        assertTrue(_h.waitFor(() -> customToast().startsWith("10002 " + _h.main.getString(R.string.strtoast_common_reserv)), 5000));
        assertEquals("", ((TextView) AppHarness.view(R.id.tvNumberView)).getText().toString());
    }

    @Test
    public void phoneEntryReachesMachine() throws Exception {
        connect();
        click(R.id.btnmain_menu_remocon);
        // event 4120 1 1 comes from the machine, and the app must answer it with the phone-entry
        // toast before the entry button is used.
        AppHarness.machine("event 4120 1 1");
        assertTrue(_h.waitFor(() -> _h.main.getString(R.string.strtoast_common_input_rec_phone).equals(ShadowToast.getTextOfLatestToast()), 5000));
        click(R.id.btnremocon_pad_menu_input_phone);
        assertTrue(_h.waitFor(() -> _h.main.getSupportFragmentManager().findFragmentByTag("miniphone") != null, 5000));
        _h.idle(300);
        int n = AppHarness.machineLog().size();
        click(R.id.btnmini_trans); // empty: refused
        assertEquals(_h.main.getString(R.string.strtoast_common_input_phone), ShadowToast.getTextOfLatestToast());
        // For example, nanoTime % 90000000 of 1234567 gives 11234567, so the number is
        // 01011234567, which differs from run to run.
        String phone = "010" + (10000000 + System.nanoTime() % 90000000);
        ((EditText) AppHarness.view(R.id.etremocon_inputphone)).setText(phone);
        click(R.id.btnmini_trans);
        assertTrue(logged(n, "recv ctrl 4130", "phone=\"" + phone + "\""));
        // Exactly one 4130 line after n proves that the earlier empty press sent nothing.
        assertEquals("the empty number was not sent", 1,
                AppHarness.machineLog().subList(n, AppHarness.machineLog().size()).stream().filter(l -> l.startsWith("recv ctrl 4130")).count());
        // the machine closes its entry screen (4120 state 0), and the mini dialog goes with it
        assertTrue(_h.waitFor(() -> _h.main.getSupportFragmentManager().findFragmentByTag("miniphone") == null, 5000));

        // a rotation while the entry is open: the rebuilt remote and entry, which no longer hear
        // from the machine, close
        AppHarness.machine("event 4120 1 1");
        _h.idle(500);
        click(R.id.btnremocon_pad_menu_input_phone);
        assertTrue(_h.waitFor(() -> _h.main.getSupportFragmentManager().findFragmentByTag("miniphone") != null, 5000));
        _h.recreate();
        assertNull(_h.main.getSupportFragmentManager().findFragmentByTag("miniphone"));
        assertNull(_h.main.getSupportFragmentManager().findFragmentByTag("remocon"));
    }

    /**
     * Email entry follows event 4120 2 1. The id and the domain field are joined with @ and sent
     * as 4131, and the mini dialog then closes.
     */
    @Test
    public void emailEntryReachesMachine() throws Exception {
        connect();
        click(R.id.btnmain_menu_remocon);
        AppHarness.machine("event 4120 2 1");
        _h.idle(300);
        click(R.id.btnremocon_pad_menu_input_email);
        assertTrue(_h.waitFor(() -> _h.main.getSupportFragmentManager().findFragmentByTag("miniemail") != null, 5000));
        _h.idle(300);
        int n = AppHarness.machineLog().size();
        String id = "user" + System.nanoTime() % 100000;
        ((EditText) AppHarness.view(R.id.etremocon_inputemail)).setText(id);
        ((EditText) AppHarness.view(R.id.etremocon_inputemaildetail)).setText("mail.example");
        click(R.id.btnmini_trans);
        assertTrue(logged(n, "recv ctrl 4131", "email=\"" + id + "@mail.example\""));
        assertTrue(_h.waitFor(() -> _h.main.getSupportFragmentManager().findFragmentByTag("miniemail") == null, 5000));
    }

    /**
     * Song number of the adapter item at position i, not of the i-th visible child.
     */
    private static String no(ListView list, int i) {
        return ((ReserveSongData) list.getAdapter().getItem(i)).get_no();
    }

    /**
     * Dispatches a touch at x 10 and at the vertical middle of the given adapter row. The row
     * minus the first visible position maps it to a child, so the row must be on screen. A shared
     * down time ties DOWN, MOVE and UP into one gesture.
     */
    private static void touch(ListView list, int action, long down, int row) {
        View v = list.getChildAt(row - list.getFirstVisiblePosition());
        MotionEvent ev = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 10, (v.getTop() + v.getBottom()) / 2f, 0);
        list.dispatchTouchEvent(ev);
        ev.recycle();
    }

    /**
     * The machine's queue arrives as 4200 when the list opens, and the list must match it in
     * order. Deletes and drags go out as 4210 changes, and new lists arrive as 4220 pushes.
     */
    @Test
    public void reservedQueueListsDeletesMovesAndFollowsPushes() throws Exception {
        connect();
        AppHarness.machine("reserve 10001 10002 10003");
        _h.idle(300);
        int n = AppHarness.machineLog().size();
        click(R.id.btnmain_menu_reserve);
        assertTrue(logged(n, "send ctrl 4200", ""));
        String sent = AppHarness.machineLog().stream().filter(l -> l.startsWith("send ctrl 4200")).reduce((a, b) -> b).get();
        // The regex keeps only what lies inside queue="...", so queue="10001,10002,10003" splits
        // into three numbers.
        String[] queue = sent.replaceAll(".*queue=\"([0-9,]*)\".*", "$1").split(",");
        ListView list = (ListView) AppHarness.view(R.id.dragndroplist);
        assertTrue(_h.waitFor(() -> list.getAdapter().getCount() == queue.length && list.getChildCount() > 1, 5000));
        for (int i = 0; i < queue.length; i++) assertEquals(queue[i], no(list, i));
        // The row for 10002 is located from the sent queue instead of being assumed to be row 1.
        int at10002 = java.util.Arrays.asList(queue).lastIndexOf("10002");
        assertEquals("서른 즈음에", ((ReserveSongData) list.getAdapter().getItem(at10002)).get_songtitle());

        // delete the first row: 4210 (delete at 0), then the machine's 4220 gives the new list
        n = AppHarness.machineLog().size();
        list.getChildAt(0).findViewById(R.id.btnreserve_delete).performClick();
        // A delete is sent as number/2/0/0; for a first row of 10001 that is 10001/2/0/0.
        assertTrue(logged(n, "recv ctrl 4210", "changes=\"" + queue[0] + "/2/0/0\""));
        assertTrue(_h.waitFor(() -> list.getAdapter().getCount() == queue.length - 1, 5000));
        assertEquals(queue[1], no(list, 0));

        // drag the first row below the second: 4210 (move 0 to 1)
        _h.idle(300);
        n = AppHarness.machineLog().size();
        long down = SystemClock.uptimeMillis();
        touch(list, MotionEvent.ACTION_DOWN, down, 0);
        _h.idle(1000);
        touch(list, MotionEvent.ACTION_MOVE, down, 1);
        touch(list, MotionEvent.ACTION_UP, down, 1);
        // Moving the new first row to position 1 is sent as number/3/0/1, and the first two rows
        // swap once the new list arrives.
        assertTrue(logged(n, "recv ctrl 4210", "changes=\"" + queue[1] + "/3/0/1\""));
        assertTrue(_h.waitFor(() -> no(list, 0).equals(queue[2]) && no(list, 1).equals(queue[1]), 5000));

        // a song reserved on the machine itself comes with its 4220 push
        AppHarness.machine("reserve 10004");
        // After one delete the list is one row short, so the pushed 10004 brings it back to the
        // original count, with 10004 last.
        assertTrue(_h.waitFor(() -> list.getAdapter().getCount() == queue.length && no(list, queue.length - 1).equals("10004"), 5000));

        // a rotation: the rebuilt list, which no longer hears from the machine, closes
        _h.recreate();
        assertNull(_h.main.getSupportFragmentManager().findFragmentByTag("reserve"));
    }

    /**
     * A 1000 keep-alive is answered with ack=100. close 3901 and close 906 each drop the link with
     * their own toast and net status 1. After the first close, the connection icon is no longer
     * selected.
     */
    @Test
    public void keepAliveIsAnsweredAndForcedClosesShowTheirReason() throws Exception {
        connect();
        int n = AppHarness.machineLog().size();
        AppHarness.machine("alive");
        assertTrue(logged(n, "recv ctrl 1000", "ack=100"));

        AppHarness.machine("close 3901"); // the machine restarts
        assertTrue(_h.waitFor(() -> _h.main.getString(R.string.strtoast_common_wifip2p_close_restart).equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(_h.waitFor(() -> _h.main.getNetStatus() == 1, 10000));
        assertFalse(_h.main.findViewById(R.id.img_connection).isSelected());

        // The second close reason needs a live link, so the app is tagged and connected again
        // first.
        _h.tag(AppHarness.TAG_TEXT);
        assertTrue(_h.waitFor(() -> _h.main.getNetStatus() == 7, 60000));
        AppHarness.machine("close 906"); // the connection password differs
        assertTrue(_h.waitFor(() -> _h.main.getString(R.string.strtoast_common_wifip2p_close_not_equal_pw).equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(_h.waitFor(() -> _h.main.getNetStatus() == 1, 10000));
    }
}
