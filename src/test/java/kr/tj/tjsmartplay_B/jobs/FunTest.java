/*
 * Connects through a tag and drives the FUN dialog. The tests send a board message and find it in
 * the recent list, choose random-play categories, reserve and play the picked song, and check
 * selectRandomSongInfo against the chart tables. Results are checked in two places: the machine's
 * log read through AppHarness, and the song-list database the app opened, read directly with
 * SQLite. Each test that starts the app stores it in h, so the @After method can disconnect it.
 */
package kr.tj.tjsmartplay_B.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import kr.tj.host.ShadowWifiP2pRadio;
import kr.tj.tjsmartplay_B.AppHarness;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.data.RandomPlaySongData;
import kr.tj.tjsmartplay_B.db.commonquery;
import kr.tj.tjsmartplay_B.dialog.fragment.FunDialogBoardFragment;
import kr.tj.tjsmartplay_B.dialog.fragment.FunDialogRandomPlayFragment;

/**
 * FUN: the electronic board (7510, recent messages) and random play from the chosen
 * chart categories (4000), from the start and connected.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWifiP2pRadio.class)
public class FunTest {

    /**
     * JUnit makes a new instance per test, so h is null for a test that fails before starting the
     * app, and leave then does nothing.
     */
    private AppHarness h;

    /** Frees the machine's line for the next test's app, as the user does when leaving. */
    @After
    public void leave() {
        // Only a status of 5 or more leads to a disconnect. The wait for 1 or below is capped at
        // ten seconds, and its result is ignored, so a slow disconnect does not fail the test.
        if (h != null && h.main.getNetStatus() >= 5) {
            h.main.disconnectKaraoke();
            h.waitFor(() -> h.main.getNetStatus() <= 1, 10000);
        }
    }

    /** Starts, connects, opens FUN from the main menu and then the page behind menuButton. */
    private Fragment openFun(int menuButton) throws Exception {
        h = AppHarness.start();
        h.tag(AppHarness.TAG_TEXT);
        // Status 7 is the one every test here waits for before using the machine.
        assertTrue(h.waitFor(() -> h.main.getNetStatus() == 7, 60000));
        click(h.main.findViewById(R.id.btnmain_menu_fun));
        // The first click shows the FUN dialog under the tag "board". The second click puts the
        // chosen page into dialog_fun_frame in that dialog's child manager, which is where the
        // page is read from.
        DialogFragment fun = (DialogFragment) h.main.getSupportFragmentManager().findFragmentByTag("board");
        click(fun.getView().findViewById(menuButton));
        return fun.getChildFragmentManager().findFragmentById(R.id.dialog_fun_frame);
    }

    /** A tap; then time passes, so the next tap is not dropped as a double tap. */
    private void click(View v) {
        assertTrue(v.performClick());
        // The click must be handled, or the assertion fails. 600 ms then pass on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Collects the song numbers of popular-chart rows whose chart code belongs to a category
     * matching where. Because it is a set, a song listed in two charts counts once. The database
     * is opened read-only, and try-with-resources closes the cursor and then the database.
     */
    private static Set<String> chartSongs(String where) {
        Set<String> songs = new HashSet<>();
        File db = RuntimeEnvironment.getApplication().getDatabasePath("BAN_TJListData.db");
        try (SQLiteDatabase d = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = d.rawQuery("SELECT SongNo FROM TB_StoreAPP_PopularChart_NEW WHERE CHART_CODE IN "
                     + "(SELECT CHART_CODE FROM TB_StoreAPP_PopularChart_Category WHERE " + where + ")", null)) {
            while (c.moveToNext()) songs.add(c.getString(0));
        }
        return songs;
    }

    @Test
    public void boardMessageReachesMachineAndShowsInRecentList() throws Exception {
        Fragment board = openFun(R.id.btnfun_menu_view);
        assertTrue(board instanceof FunDialogBoardFragment);
        View v = board.getView();
        // The nanoTime suffix (at most five digits) makes line1 differ between runs, so a matching
        // first row in the recent list is this run's message.
        String line1 = "Happy " + System.nanoTime() % 100000, line2 = "birthday";
        ((EditText) v.findViewById(R.id.tvdisp_cont1)).setText(line1);
        ((EditText) v.findViewById(R.id.tvdisp_cont2)).setText(line2);
        click(v.findViewById(R.id.btnfun_boardeffect_color_red));
        click(v.findViewById(R.id.btnfun_boardeffect_effect_blink));
        click(v.findViewById(R.id.btnfun_boardeffect_line_heart));
        click(v.findViewById(R.id.btn_trans));
        // The test ties the red, blink and heart buttons to color=5, effect=1 and border=1 in the
        // logged line, with both texts in quotes.
        String sent = "recv ctrl 7510 text1=\"" + line1 + "\" text2=\"" + line2 + "\" color=5 effect=1 border=1";
        assertTrue(h.waitFor(() -> AppHarness.machineLogged(sent), 10000));

        // the recent list shows it first; its delete removes it
        click(v.findViewById(R.id.btn_currentmsg));
        DialogFragment recent = (DialogFragment) board.getChildFragmentManager().findFragmentByTag("DisplayInfoDialog");
        ListView list = recent.getView().findViewById(R.id.infolist);
        // Rows are created asynchronously, so the wait needs both at least one row and a first
        // title equal to line1.
        assertTrue(h.waitFor(() -> list.getChildCount() > 0 && firstRow(list).equals(line1), 5000));
        click(list.getChildAt(0).findViewById(R.id.btnrecentdisp_del));
        // After the delete, either the list is empty or a different message is now first.
        assertTrue(h.waitFor(() -> list.getChildCount() == 0 || !firstRow(list).equals(line1), 5000));

        // a rotation while the recent list is open rebuilds FUN without a crash
        h.recreate();
        assertNotNull(h.main.getSupportFragmentManager().findFragmentByTag("board"));
    }

    private static String firstRow(ListView list) {
        return ((TextView) list.getChildAt(0).findViewById(R.id.txttitle1)).getText().toString();
    }

    @Test
    public void randomPlayPicksFromChosenCategoriesAndReserves() throws Exception {
        Fragment random = openFun(R.id.btnfun_menu_randomplay);
        assertTrue(random instanceof FunDialogRandomPlayFragment);
        View v = random.getView();
        h.idle(300);

        // choose only the last category of the grid
        click(v.findViewById(R.id.btn_popularsong_show_dialog));
        DialogFragment cat = (DialogFragment) random.getParentFragmentManager().findFragmentByTag("RandomPlayCategoryDialog");
        h.idle(300);
        GridView grid = cat.getView().findViewById(R.id.gvList);
        // getChildAt(i) assumes all n cells are laid out. A cell is clicked when its checked state
        // equals (i < n - 1), which clears every checked cell but the last and checks the last if
        // it is clear. With n = 4, i = 3 is clicked only if unchecked, and i = 0 to 2 only if
        // checked.
        int n = grid.getAdapter().getCount();
        assertTrue(n > 1);
        for (int i = n - 1; i >= 0; i--) {
            boolean checked = ((CheckBox) grid.getChildAt(i).findViewById(R.id.chk_category)).isChecked();
            if (checked == (i < n - 1)) grid.performItemClick(grid.getChildAt(i), i, i);
        }
        click(cat.getView().findViewById(R.id.btndialog_close));
        // the choice is saved in the machine's song-list database
        Set<String> chosen = chartSongs("CHART_CHOICE = 1");
        assertFalse(chosen.isEmpty());
        // The saved choice must equal exactly the songs of the category with the highest
        // CHART_INDEXNO, which this test takes to be the grid's last cell.
        assertEquals(chartSongs("CHART_INDEXNO = (SELECT MAX(CHART_INDEXNO) FROM TB_StoreAPP_PopularChart_Category)"), chosen);

        // tap the box twice: the second tap while the search runs is ignored
        click(v.findViewById(R.id.btn_randombox));
        // Reading searchTask by reflection before and after the second tap shows that no new task
        // replaced the running one.
        Object search = ReflectionHelpers.getField(random, "searchTask");
        click(v.findViewById(R.id.btn_randombox));
        assertSame(search, ReflectionHelpers.getField(random, "searchTask"));
        assertTrue(h.waitFor(() -> v.findViewById(R.id.lin_playstate).getVisibility() == View.VISIBLE, 10000));
        // _data holds the song the search picked. It must come from the chosen charts and appear
        // among the shown texts.
        RandomPlaySongData song = ReflectionHelpers.getField(random, "_data");
        assertNotNull(song);
        assertTrue(chosen.contains(song.getSongno()));
        assertTrue(AppHarness.texts().contains(song.getSongtitle()));

        // reserve: the song joins the machine's queue; play: sent once confirmed
        int from = AppHarness.machineLog().size();
        click(v.findViewById(R.id.btn_random_reserve));
        assertTrue(h.waitFor(() -> logged(from, "send ctrl 4220", song.getSongno()), 10000));
        click(v.findViewById(R.id.btn_random_play));
        DialogFragment asked = (DialogFragment) random.getParentFragmentManager().findFragmentByTag("start");
        asked.getDialog().cancel(); // Back closes the confirmation; the next tap asks again
        h.idle(300);
        click(v.findViewById(R.id.btn_random_play));
        DialogFragment confirm = (DialogFragment) random.getParentFragmentManager().findFragmentByTag("start");
        // A new dialog instance proves the cancelled one was not reused or left open.
        assertNotSame(asked, confirm);
        click(confirm.getView().findViewById(R.id.commonpopup_rightbtn));
        // Here the song number sits inside the prefix and the extra part is empty. The reserve
        // check instead passes the number as a separate part.
        assertTrue(h.waitFor(() -> logged(from, "recv ctrl 4000 key=1200 song=" + song.getSongno(), ""), 10000));
    }

    private static boolean logged(int from, String prefix, String part) {
        return AppHarness.machineLogged(from, prefix, part);
    }

    @Test
    public void randomPickReachesEveryChosenChartRowAndNoOther() throws Exception {
        h = AppHarness.start();
        h.tag(AppHarness.TAG_TEXT);
        assertTrue(h.waitFor(() -> h.main.getNetStatus() == 7, 60000));
        commonquery q = new commonquery(h.main);
        Set<String> chosen = chartSongs("CHART_CHOICE = 1");
        Set<String> picked = new HashSet<>();
        // Passing needs the 400 draws to hit every chosen song at least once and no song outside
        // the set, so it assumes the chosen set is small enough to be covered.
        for (int i = 0; i < 400; i++) picked.add(q.selectRandomSongInfo().getSongno());
        assertEquals(chosen, picked);
    }
}
