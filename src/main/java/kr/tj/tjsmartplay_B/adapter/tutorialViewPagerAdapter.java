/*
 * Maps a menu name to its own slice of the shared image and text tables. The constructor adds up
 * the page counts of the menus listed before it to get _first, and getItem offsets each pager
 * position by that start. getCount returns the page count passed in by the caller rather than
 * reading PAGES, so the two must agree.
 */
package kr.tj.tjsmartplay_B.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.Arrays;

import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.dialog.fragment.TutorialDialogChildFragment;

/**
 * Pages of the tutorial dialog of one menu. The 54 tutorial images (t1..t54) and texts
 * (strtutorial1..54) are split into runs, one run a menu, in the order of MENUS (TutorialAdapter's
 * order) with the page counts that MainActivity shows for each menu.
 */
public class tutorialViewPagerAdapter extends FragmentPagerAdapter
{
    /**
     * MENUS and PAGES run in parallel: PAGES[i] is the page count of MENUS[i]. The counts add up
     * to 54, the length of IMAGES and of TEXTS.
     */
    private static final String[] MENUS = {"MAIN", "SONGSEARCH", "SONGBOOK", "LOVESONG", "NEWSONG", "RESERVESONG", "POPULARSONG", "RECORD", "FUN", "REMOCON", "MULTIMEDIA", "THEME"};
    /**
     * For example, RESERVESONG sits at index 5, so its start is 6+6+3+2+3 = 20, and its single
     * page uses IMAGES[20] (t21) and TEXTS[20].
     */
    private static final int[] PAGES = {6, 6, 3, 2, 3, 1, 3, 6, 2, 3, 9, 10};

    /**
     * IMAGES and TEXTS must keep the same length and order, because entry i of each array belongs
     * to the same page.
     */
    private static final int[] IMAGES = {
            R.drawable.t1, R.drawable.t2, R.drawable.t3, R.drawable.t4, R.drawable.t5, R.drawable.t6,
            R.drawable.t7, R.drawable.t8, R.drawable.t9, R.drawable.t10, R.drawable.t11, R.drawable.t12,
            R.drawable.t13, R.drawable.t14, R.drawable.t15, R.drawable.t16, R.drawable.t17, R.drawable.t18,
            R.drawable.t19, R.drawable.t20, R.drawable.t21, R.drawable.t22, R.drawable.t23, R.drawable.t24,
            R.drawable.t25, R.drawable.t26, R.drawable.t27, R.drawable.t28, R.drawable.t29, R.drawable.t30,
            R.drawable.t31, R.drawable.t32, R.drawable.t33, R.drawable.t34, R.drawable.t35, R.drawable.t36,
            R.drawable.t37, R.drawable.t38, R.drawable.t39, R.drawable.t40, R.drawable.t41, R.drawable.t42,
            R.drawable.t43, R.drawable.t44, R.drawable.t45, R.drawable.t46, R.drawable.t47, R.drawable.t48,
            R.drawable.t49, R.drawable.t50, R.drawable.t51, R.drawable.t52, R.drawable.t53, R.drawable.t54
    };
    private static final int[] TEXTS = {
            R.string.strtutorial1, R.string.strtutorial2, R.string.strtutorial3, R.string.strtutorial4, R.string.strtutorial5, R.string.strtutorial6,
            R.string.strtutorial7, R.string.strtutorial8, R.string.strtutorial9, R.string.strtutorial10, R.string.strtutorial11, R.string.strtutorial12,
            R.string.strtutorial13, R.string.strtutorial14, R.string.strtutorial15, R.string.strtutorial16, R.string.strtutorial17, R.string.strtutorial18,
            R.string.strtutorial19, R.string.strtutorial20, R.string.strtutorial21, R.string.strtutorial22, R.string.strtutorial23, R.string.strtutorial24,
            R.string.strtutorial25, R.string.strtutorial26, R.string.strtutorial27, R.string.strtutorial28, R.string.strtutorial29, R.string.strtutorial30,
            R.string.strtutorial31, R.string.strtutorial32, R.string.strtutorial33, R.string.strtutorial34, R.string.strtutorial35, R.string.strtutorial36,
            R.string.strtutorial37, R.string.strtutorial38, R.string.strtutorial39, R.string.strtutorial40, R.string.strtutorial41, R.string.strtutorial42,
            R.string.strtutorial43, R.string.strtutorial44, R.string.strtutorial45, R.string.strtutorial46, R.string.strtutorial47, R.string.strtutorial48,
            R.string.strtutorial49, R.string.strtutorial50, R.string.strtutorial51, R.string.strtutorial52, R.string.strtutorial53, R.string.strtutorial54
    };

    /**
     * getItem applies no bound of its own, so _first plus any position below _maxpage must stay
     * under 54.
     */
    private int _maxpage;
    private String _menuName;
    private int _first = 0; // index of the menu's first page in IMAGES and TEXTS

    public tutorialViewPagerAdapter(FragmentManager fm, int maxpage, String menuName)
    {
        super(fm);
        _maxpage = maxpage;
        _menuName = menuName;
        // A name that is not in MENUS gives -1. The loop then does not run and _first stays 0, so
        // the pages start at MAIN's first image.
        int menu = Arrays.asList(MENUS).indexOf(menuName);
        for (int i = 0; i < menu; i++) {
            _first += PAGES[i];
        }
    }

    @Override
    public Fragment getItem(int position)
    {
        // Each page gets the menu name, its position within the menu and the resource ids at the
        // menu's offset. For example, THEME starts at 44, so its position 9 reads IMAGES[53],
        // which is t54.
        return new TutorialDialogChildFragment(_menuName, position, IMAGES[_first + position], TEXTS[_first + position]);
    }

    @Override
    public int getCount()
    {
        return _maxpage;
    }
}
