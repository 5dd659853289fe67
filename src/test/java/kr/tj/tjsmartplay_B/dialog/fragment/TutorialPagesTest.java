/*
 * Builds the tutorial pager adapter for a menu and page count, takes the fragment at one page, and
 * checks the image and text resource ids it holds. The four cases cover the first page of two
 * menus and later pages of two others.
 */
package kr.tj.tjsmartplay_B.dialog.fragment;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.adapter.tutorialViewPagerAdapter;

/** Each menu's tutorial shows its own run of the 54 images and texts. */
@RunWith(RobolectricTestRunner.class)
public class TutorialPagesTest {

    private static void assertPage(String menu, int maxpage, int page, int image, int text) {
        // The first constructor argument is null, so the test depends on getItem not using it. The
        // cast fails if the page is another fragment type.
        TutorialDialogChildFragment f = (TutorialDialogChildFragment) new tutorialViewPagerAdapter(null, maxpage, menu).getItem(page);
        assertEquals(image, f._ivResource);
        assertEquals(text, f._textResource);
    }

    @Test
    public void menusTakeConsecutiveRuns() {
        assertPage("MAIN", 6, 0, R.drawable.t1, R.string.strtutorial1);
        assertPage("SONGSEARCH", 6, 0, R.drawable.t7, R.string.strtutorial7);
        // Page index 1 of FUN gives t32, so FUN's run starts at t31. Page 9 of THEME gives t54,
        // the last image, so that run is t45 to t54.
        assertPage("FUN", 2, 1, R.drawable.t32, R.string.strtutorial32);
        assertPage("THEME", 10, 9, R.drawable.t54, R.string.strtutorial54);
    }
}
