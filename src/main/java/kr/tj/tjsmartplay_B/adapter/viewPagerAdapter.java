/*
 * Builds the child fragments shown in a menu's ViewPager tabs. getItem switches on the parent menu
 * given at construction and then on the page position to create each fragment, usually passing it
 * a fixed category code string. Each created fragment is stored in a position-keyed map so
 * getFragment can return it later, and the one at the initial index is flagged as initially
 * selected. getCount reports the count given to the constructor rather than deriving it from the
 * switch tables, so the two must agree.
 */
package kr.tj.tjsmartplay_B.adapter;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.HashMap;

import kr.tj.modcom.util.TjLog;
import kr.tj.tjsmartplay_B.fragment.base.AbsMenuBaseFragment;
import kr.tj.tjsmartplay_B.fragment.base.AbsNestedBaseFragment;
import kr.tj.tjsmartplay_B.fragment.nested.LoveSongChildFragment;
import kr.tj.tjsmartplay_B.fragment.nested.LoveSongChildNewFragment;
import kr.tj.tjsmartplay_B.fragment.nested.MultiMediaImageFragment;
import kr.tj.tjsmartplay_B.fragment.nested.MultiMediaMovieFragment;
import kr.tj.tjsmartplay_B.fragment.nested.MultiMediaMp3Fragment;
import kr.tj.tjsmartplay_B.fragment.nested.PopularSongChildFragment;
import kr.tj.tjsmartplay_B.fragment.nested.SongBookChildFragment;
import kr.tj.tjsmartplay_B.fragment.nested.ThemeBMedelyChildFragment;
import kr.tj.tjsmartplay_B.fragment.nested.ThemeChildSongChildFragment;
import kr.tj.tjsmartplay_B.fragment.nested.ThemeExpSongChildFragment;
import kr.tj.tjsmartplay_B.fragment.nested.ThemeGenreChildFragment;
import kr.tj.tjsmartplay_B.fragment.nested.ThemeHotSongChildFragment;
import kr.tj.tjsmartplay_B.fragment.nested.ThemeThemeSongChildFragment;
import kr.tj.tjsmartplay_B.fragment.nested.ThemeTjloveChildFragment;
import kr.tj.tjsmartplay_B.fragment.nested.ThemeTjloveIndexChildFragment;
import kr.tj.tjsmartplay_B.fragment.nested.ThemeVMedelyChildFragment;

/**
 * 하위 네임드 프래그먼트를 ViewPager에 설치해주는 PagerAdapter
 *
 */
public class viewPagerAdapter extends FragmentPagerAdapter
{
    /**
     * Returned unchanged by getCount; the pager asks getItem for positions 0 up to this value
     * minus one, so it must not exceed the cases the menu's switch covers, e.g. at most 8 for
     * SONGBOOK.
     */
    private int _viewCNT; //ViewPager View의 갯수
    /**
     * Selects which switch branch getItem uses; nothing in this class changes it after
     * construction.
     */
    private AbsMenuBaseFragment.MenuList _menulist; //부모 Menu
    /**
     * Compared with each created position so that only the fragment at this position is flagged as
     * initially selected; the three-argument constructor passes 0.
     */
    private int _selectedIdx = 0; //초기 Iteim Position
    /**
     * Holds the last fragment getItem created for each position; a later call for the same
     * position replaces the entry.
     */
    private HashMap<Integer, Fragment> _pageReferenceFragments; //Cache - Fragments

    /**
     * Leaves menu, count and cache unset, so getItem would throw on the switch over a null menu;
     * only the other constructors prepare the adapter for paging.
     */
    public viewPagerAdapter(FragmentManager fm)
    {
        super(fm);
    }

    public viewPagerAdapter(FragmentManager fm,int viewCnt, AbsMenuBaseFragment.MenuList _menulist, int selectedIdx)
    {
        super(fm);
        _viewCNT = viewCnt;
        this._menulist = _menulist;
        // The count is only an initial capacity hint; the map still grows if more positions are
        // cached.
        _pageReferenceFragments = new HashMap<>(viewCnt);
        _selectedIdx = selectedIdx;
    }

    public viewPagerAdapter(FragmentManager fm,int viewCnt, AbsMenuBaseFragment.MenuList _menulist)
    {
        // Starts the pager on the first page, position 0.
        this(fm, viewCnt, _menulist, 0);
    }

    @Override
    public Fragment getItem(int position)
    {
        // Stays null when the menu has no branch here or the position has no case, e.g. LOVESONG
        // position 2, and then nothing is cached or flagged.
        Fragment newFrag = null;
        // Each branch maps a tab position to a fragment, so the order of the cases is the order of
        // the tabs in the pager.
        switch (_menulist)
        {
            case MULTIMEDIA:
                switch (position)
                {
                    case 0:
                        newFrag = new MultiMediaMp3Fragment();
                        break;
                    case 1:
                        newFrag = new MultiMediaImageFragment();
                        break;
                    case 2:
                        newFrag = new MultiMediaMovieFragment();
                        break;
                }
                break;
            case SONGBOOK:
                switch (position)
                {
                    // The codes passed here are not in position order, so this table alone fixes
                    // which code each tab shows, e.g. position 2 passes "3" and position 3 passes
                    // "2".
                    case 0:
                        newFrag = new SongBookChildFragment("0");
                        break;
                    case 1:
                        newFrag = new SongBookChildFragment("1");
                        break;
                    case 2:
                        newFrag = new SongBookChildFragment("3");
                        break;
                    case 3:
                        newFrag = new SongBookChildFragment("2");
                        break;
                    case 4:
                        newFrag = new SongBookChildFragment("B");
                        break;
                    case 5:
                        newFrag = new SongBookChildFragment("7");
                        break;
                    case 6:
                        newFrag = new SongBookChildFragment("5");
                        break;
                    case 7:
                        newFrag = new SongBookChildFragment("4");
                        break;
                }
                break;
            case POPULARSONG:
                switch (position)
                {
                    case 0:
                        newFrag = new PopularSongChildFragment("KOR");
                        break;
                    case 1:
                        newFrag = new PopularSongChildFragment("POP");
                        break;
                    case 2:
                        newFrag = new PopularSongChildFragment("JPOP");
                        break;
                    case 3:
                        newFrag = new PopularSongChildFragment("OST");
                        break;
                    case 4:
                        newFrag = new PopularSongChildFragment("F01");
                        break;
                    case 5:
                        newFrag = new PopularSongChildFragment("F02");
                        break;
                    case 6:
                        newFrag = new PopularSongChildFragment("F03");
                        break;
                    case 7:
                        newFrag = new PopularSongChildFragment("F04");
                        break;
                    case 8:
                        newFrag = new PopularSongChildFragment("F05");
                        break;
                    case 9:
                        newFrag = new PopularSongChildFragment("F06");
                        break;
                }
                break;
            // These two tabs use two different fragment classes that take no code argument.
            case LOVESONG:
                switch (position)
                {
                    case 0:
                        newFrag = new LoveSongChildNewFragment();
                        break;
                    case 1:
                        newFrag = new LoveSongChildFragment();
                        break;
                }
                break;
            // Position 1 uses a separate index fragment, while the other three positions share
            // ThemeTjloveChildFragment with different codes.
            case THEME_TJLOVESONG:
                switch (position)
                {
                    case 0:
                        newFrag = new ThemeTjloveChildFragment("F100Song");
                        break;
                    case 1:
                        newFrag = new ThemeTjloveIndexChildFragment();
                        break;
                    case 2:
                        newFrag = new ThemeTjloveChildFragment("CestSiBon");
                        break;
                    case 3:
                        newFrag = new ThemeTjloveChildFragment("Club3040");
                        break;
                }
                break;
            case THEME_THEME:
                switch (position)
                {
                    case 0:
                        newFrag = new ThemeThemeSongChildFragment("Celebrate");
                        break;
                    case 1:
                        newFrag = new ThemeThemeSongChildFragment("Party");
                        break;
                    case 2:
                        newFrag = new ThemeThemeSongChildFragment("SadSong");
                        break;
                    case 3:
                        newFrag = new ThemeThemeSongChildFragment("Propose");
                        break;
                    case 4:
                        newFrag = new ThemeThemeSongChildFragment("Vacance");
                        break;
                    case 5:
                        newFrag = new ThemeThemeSongChildFragment("Snow");
                        break;
                    case 6:
                        newFrag = new ThemeThemeSongChildFragment("Xmas");
                        break;
                }
                break;
            case THEME_CHILDSONG:
                switch (position)
                {
                    case 0:
                        newFrag = new ThemeChildSongChildFragment("Ani");
                        break;
                    case 1:
                        newFrag = new ThemeChildSongChildFragment("ChildSong");
                        break;
                    case 2:
                        newFrag = new ThemeChildSongChildFragment("Char");
                        break;
                }
                break;
            case THEME_EXPSONG:
                switch (position)
                {
                    case 0:
                        newFrag = new ThemeExpSongChildFragment("KOR");
                        break;
                    case 1:
                        newFrag = new ThemeExpSongChildFragment("ADULT");
                        break;
                    case 2:
                        newFrag = new ThemeExpSongChildFragment("POP");
                        break;
                    case 3:
                        newFrag = new ThemeExpSongChildFragment("JPOP");
                        break;
                }
                break;
            case THEME_VMEDELY:
                switch (position)
                {
                    case 0:
                        newFrag = new ThemeVMedelyChildFragment("DISCO");
                        break;
                    case 1:
                        newFrag = new ThemeVMedelyChildFragment("FORK");
                        break;
                    case 2:
                        newFrag = new ThemeVMedelyChildFragment("CLUBDANCE");
                        break;
                    case 3:
                        newFrag = new ThemeVMedelyChildFragment("SINGER");
                        break;
                    case 4:
                        newFrag = new ThemeVMedelyChildFragment("SAMTAEGI");
                        break;
                    case 5:
                        newFrag = new ThemeVMedelyChildFragment("NIGHT");
                        break;
                    case 6:
                        newFrag = new ThemeVMedelyChildFragment("GAYO");
                        break;
                    case 7:
                        newFrag = new ThemeVMedelyChildFragment("3040");
                        break;
                }
                break;
            case THEME_BMEDELY:
                switch (position)
                {
                    case 0:
                        newFrag = new ThemeBMedelyChildFragment("386DANCE");
                        break;
                    case 1:
                        newFrag = new ThemeBMedelyChildFragment("386BALLAD");
                        break;
                    case 2:
                        newFrag = new ThemeBMedelyChildFragment("BBONGJJAK");
                        break;
                    case 3:
                        newFrag = new ThemeBMedelyChildFragment("DISCO");
                        break;
                    case 4:
                        newFrag = new ThemeBMedelyChildFragment("BLUES");
                        break;
                    case 5:
                        newFrag = new ThemeBMedelyChildFragment("NEWAGE");
                        break;
                    case 6:
                        newFrag = new ThemeBMedelyChildFragment("SONGFESTIVAL");
                        break;
                }
                break;
            case THEME_HOT:
                switch (position)
                {
                    case 0:
                        newFrag = new ThemeHotSongChildFragment("F01");
                        break;
                    case 1:
                        newFrag = new ThemeHotSongChildFragment("F02");
                        break;
                    case 2:
                        newFrag = new ThemeHotSongChildFragment("F03");
                        break;
                    case 3:
                        newFrag = new ThemeHotSongChildFragment("F04");
                        break;
                    case 4:
                        newFrag = new ThemeHotSongChildFragment("F05");
                        break;
                    case 5:
                        newFrag = new ThemeHotSongChildFragment("F06");
                        break;
                }
                break;
            case THEME_GENRE:
                switch (position)
                {
                    case 0:
                        newFrag = new ThemeGenreChildFragment("AD");
                        break;
                    case 1:
                        newFrag = new ThemeGenreChildFragment("Jazz");
                        break;
                    case 2:
                        newFrag = new ThemeGenreChildFragment("Rock");
                        break;
                    case 3:
                        newFrag = new ThemeGenreChildFragment("KorFork");
                        break;
                    case 4:
                        newFrag = new ThemeGenreChildFragment("Army");
                        break;
                    case 5:
                        newFrag = new ThemeGenreChildFragment("CCM");
                        break;
                    case 6:
                        newFrag = new ThemeGenreChildFragment("Duet");
                        break;
                }
                break;
        }

        // Only a real fragment is cached and flagged; a null result skips both steps.
        if(newFrag != null)
        {
            _pageReferenceFragments.put(position, newFrag);
            // Flags the page the pager opens on, e.g. with selectedIdx 2 only the fragment created
            // for position 2 is flagged; the cast requires every fragment built above to extend
            // AbsNestedBaseFragment.
            if (position == _selectedIdx)
            {
                ((AbsNestedBaseFragment)newFrag).set_isIniSelectedMe(true);
            }
        }
        // FragmentPagerAdapter calls getItem only when no fragment for the position is already
        // held by the FragmentManager, so a page revisited later reuses the earlier fragment
        // instead of reaching this method again.
        return newFrag;
    }

    /**
     * 인기차트에서만 사용
     */
    public Fragment getItem(int position, String chartCode)
    {
        // The caller supplies the chart code instead of the position table, and any menu other
        // than POPULARSONG leaves the result null. The adapter's own paging path calls only
        // getItem(int), so the fragment made here is used only by whoever calls this overload.
        Fragment newFrag = null;
        switch (_menulist)
        {
            case POPULARSONG:
                newFrag = new PopularSongChildFragment(chartCode);
                break;
        }

        if(newFrag != null)
        {
            // Overwrites whatever getItem(int) cached for this position, so getFragment then
            // returns this fragment.
            _pageReferenceFragments.put(position, newFrag);
            if (position == _selectedIdx)
            {
                ((AbsNestedBaseFragment)newFrag).set_isIniSelectedMe(true);
            }
        }
        return newFrag;
    }

    public Fragment getFragment(int position)
    {
        // Returns null for positions never created through this adapter instance, including pages
        // the FragmentManager restored on its own without calling getItem.
        return _pageReferenceFragments.get(position);
    }

    @Override
    public int getCount()
    {
        return _viewCNT;
    }

    private LinearLayout _tabLinear;

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // Logs the position before delegating; FragmentPagerAdapter detaches rather than removes
        // the fragment, and the cache keeps its reference either way.
        TjLog.d("viewpager Destroy :" + position);
        super.destroyItem(container, position, object);
    }
}
