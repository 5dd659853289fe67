/*
 * Builds popular-chart pages from a list of category records: getItem reads the chart code of the
 * record at the page position, creates a PopularSongChildFragment for it, caches it by position
 * and flags the one at the initial index. As a state-saving adapter it may destroy off-screen
 * pages and call getItem again later, replacing the cached entry.
 */
package kr.tj.tjsmartplay_B.adapter;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import kr.tj.modcom.util.TjLog;
import kr.tj.tjsmartplay_B.data.PopularCategoryData;
import kr.tj.tjsmartplay_B.fragment.base.AbsMenuBaseFragment;
import kr.tj.tjsmartplay_B.fragment.base.AbsNestedBaseFragment;
import kr.tj.tjsmartplay_B.fragment.nested.PopularSongChildFragment;

/**
 *
 * 인기차트 하위 네임드 프래그먼트를 ViewPager에 설치해주는 PagerAdapter
 *
 */
public class viewPagerAdapter_PopularSong extends FragmentStatePagerAdapter
{
    private int _viewCNT; //ViewPager View의 갯수
    private AbsMenuBaseFragment.MenuList _menulist; //부모 Menu
    private int _selectedIdx = 0; //초기 Iteim Position
    private HashMap<Integer, Fragment> _pageReferenceFragments; //Cache - Fragments
    private ArrayList<PopularCategoryData> _data;

    public viewPagerAdapter_PopularSong(FragmentManager fm)
    {
        super(fm);
    }

    public viewPagerAdapter_PopularSong(FragmentManager fm,int viewCnt, AbsMenuBaseFragment.MenuList _menulist, int selectedIdx,
                                        ArrayList<PopularCategoryData> list)
    {
        super(fm);
        _viewCNT = viewCnt;
        this._menulist = _menulist;
        _pageReferenceFragments = new HashMap<>(viewCnt);
        _selectedIdx = selectedIdx;
        // Copies the given records into the adapter's own list, so later changes to the caller's
        // list reach the pages only through notifyDataSetChanged(list); a null list leaves it
        // empty.
        _data = new ArrayList<>();
        if (list != null)
        {
            _data.addAll(list);
        }
    }

    public viewPagerAdapter_PopularSong(FragmentManager fm,int viewCnt, AbsMenuBaseFragment.MenuList _menulist)
    {
        this(fm, viewCnt, _menulist, 0, null);
    }

    public void notifyDataSetChanged(ArrayList<PopularCategoryData> list)
    {
        // The list must be non-null, and the page count stays at _viewCNT, so a shorter list makes
        // getItem fail for the missing positions.
        _data.clear();
        _data.addAll(list);
        super.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged()
    {
        super.notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position)
    {
        Fragment newFrag = null;
        switch (_menulist)
        {
            case POPULARSONG:
                // Throws IndexOutOfBoundsException when position reaches the data size, e.g. with
                // the three-argument constructor, whose data is empty.
                newFrag = new PopularSongChildFragment(_data.get(position).get_chart_code());
                break;
        }

        if(newFrag != null)
        {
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
        TjLog.d("viewpager Destroy :" + position);
        super.destroyItem(container, position, object);
    }
}
