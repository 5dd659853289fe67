/*
 * Opens every content screen and pop-up menu from MainActivity after a plain start with no tag.
 * Screens are opened with selectMenu for each MenuList value except NON, NEWPLAY and MAIN; each
 * must replace the previous fragment in content_frame and be shown, and MAIN is opened again at
 * the end. Each dMenuList pop-up is found by the tag at its ordinal, and the record menu is opened
 * from the main menu's button. dismissDialogs runs between steps, so a pop-up left by one step is
 * not taken for the next.
 */
package kr.tj.tjsmartplay_B.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import kr.tj.host.ShadowWifiP2pRadio;
import kr.tj.tjsmartplay_B.AppHarness;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.dialog.base.AbsMenuBaseDialogFragment.dMenuList;
import kr.tj.tjsmartplay_B.fragment.base.AbsMenuBaseFragment.MenuList;

/** The app starts to its main menu, and every screen and pop-up opens from MainActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWifiP2pRadio.class)
public class ScreensTest {

    @Test
    public void everyScreenAndPopupOpensFromTheStart() throws Exception {
        AppHarness h = AppHarness.start();
        FragmentManager fm = h.main.getSupportFragmentManager();

        // The start shows the main display (not the side menu over it), the main menu and its ticker.
        int[] at = new int[2];
        h.main.findViewById(R.id.main_display).getLocationInWindow(at);
        // An x of 0 in the window shows that the main display is not shifted aside at start.
        assertEquals("main display on screen", 0, at[0]);
        Fragment shown = fm.findFragmentById(R.id.content_frame);
        assertOpen("MAIN", shown);
        // the ticker shows its first song a second after the query, from a timer
        assertTrue(AppHarness.texts(), h.waitFor(() -> AppHarness.texts().contains("[TJ신곡"), 5000));

        for (MenuList m : MenuList.values()) {
            if (m == MenuList.NON || m == MenuList.NEWPLAY || m == MenuList.MAIN) continue;
            h.main.selectMenu(true, m, 0);
            h.idle(200);
            Fragment f = fm.findFragmentById(R.id.content_frame);
            // assertNotSame fails if selectMenu left the previous fragment in place.
            assertNotSame(m.name(), shown, f);
            assertOpen(m.name(), f);
            shown = f;
            dismissDialogs(h, fm);
        }
        h.main.selectMenu(true, MenuList.MAIN, 0);
        h.idle(200);
        Fragment mainMenu = fm.findFragmentById(R.id.content_frame);
        assertOpen("MAIN again", mainMenu);
        dismissDialogs(h, fm);

        // Indexed by dMenuList ordinal, so this array must follow the enum's order and count.
        String[] tags = {"remocon", "reserve", "board"};
        for (dMenuList d : dMenuList.values()) {
            h.main.selectPopMenu(d);
            h.idle(200);
            assertDialog(d.name(), fm.findFragmentByTag(tags[d.ordinal()]));
            dismissDialogs(h, fm);
        }

        mainMenu.getView().findViewById(R.id.btnmain_menu_record).performClick();
        h.idle(200);
        assertDialog("record", fm.findFragmentByTag("RecordMovieMenuDialog"));
    }

    private static void assertOpen(String what, Fragment f) {
        assertNotNull(what, f);
        // isShown also requires every ancestor to be visible and attached, so a fragment hidden
        // under another view fails.
        assertTrue(what, f.isAdded());
        assertNotNull(what, f.getView());
        assertTrue(what, f.getView().isShown());
    }

    private static void assertDialog(String what, Fragment f) {
        assertTrue(what, f instanceof DialogFragment);
        DialogFragment d = (DialogFragment) f;
        // A dialog counts only when its window is showing and its content view is shown.
        assertTrue(what, d.getDialog() != null && d.getDialog().isShowing());
        View v = d.getView();
        assertTrue(what, v != null && v.isShown());
    }

    /** Closes the tutorial, ad and menu pop-ups so that the next screen starts clean. */
    private static void dismissDialogs(AppHarness h, FragmentManager fm) {
        for (Fragment f : fm.getFragments())
            if (f instanceof DialogFragment) ((DialogFragment) f).dismissAllowingStateLoss();
        h.idle(50);
    }
}
