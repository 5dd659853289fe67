/*
 * Shows three nested pages in a ViewPager, chosen by three tab buttons, plus three bottom buttons
 * that use the base class's click listener. onCreate builds the adapter on the child fragment
 * manager before super.onCreate, and onCreateView binds the views and animations and then calls
 * initViewInfo. Socket data goes only to the current page, while a changed connection status from
 * the service reaches every created page and is stored in _bfRefreshStatus so repeats are ignored.
 * Page changes and tab clicks keep the tab selection in step and reopen a collapsed tab strip,
 * whose state is kept in _tabStatus.
 */
package kr.tj.tjsmartplay_B.fragment.menu;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.adapter.viewPagerAdapter;
import kr.tj.tjsmartplay_B.fragment.base.AbsMenuAddBottomBaseFragment;
import kr.tj.tjsmartplay_B.fragment.base.AbsMenuBaseFragment;
import kr.tj.tjsmartplay_B.fragment.base.AbsNestedBaseFragment;
import kr.tj.tjsmartplay_B.listener.OnSingleClickListener;

public class ThemeChildSongFragment extends AbsMenuAddBottomBaseFragment implements ITabManager
{

	private static final String tag = "ThemeChildSongFragment";

	// 각 프래그먼트마다 동일한 항목
	private final int _pageno = 3; // 페이저에서 사용할 fragment 수
	private ImageButton _btnbottom_fun;
	private ImageButton _btnbottom_reserve;
	private ImageButton _btnbottom_remocon;
	private Button _btnAni;
	private Button _btnChild;
	private Button _btnChar;
	private ImageView _ivleft, _ivright;
	private ViewPager _viewPager;
	private Animation _upAni;
	private Animation _downAni;

	/**
	 * Created in onCreate; callers null-check its getFragment results, since a page may not exist
	 * yet.
	 */
	viewPagerAdapter _adapter;

	private int _tabStatus = 0; // 테마 녹음 h 오픈조절용 0일경우 오픈상태 , 1일 닫힘 상태
	private RelativeLayout _tablinear = null;
	/**
	 * Starting page index from the constructor, read once by initViewInfo.
	 */
	private int _tabIdx = 0;

	public ThemeChildSongFragment()
	{
		this(0);
	}

	/**
	 * When the system recreates this fragment it calls the no-argument constructor, so _tabIdx
	 * falls back to page 0.
	 */
	@SuppressLint("ValidFragment")
	public ThemeChildSongFragment(int tabIndex)
	{
		_tabIdx = tabIndex;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Set before the adapter is built, because the adapter takes _menu as an argument.
		_menu = AbsMenuBaseFragment.MenuList.THEME_CHILDSONG;

		_adapter = new viewPagerAdapter(getChildFragmentManager(), _pageno, _menu);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		View v = inflater.inflate(R.layout.frag_theme_childsong, container, false);

		_btnbottom_remocon = (ImageButton) v.findViewById(R.id.btnbottom_remocon);
		_btnbottom_reserve = (ImageButton) v.findViewById(R.id.btnbottom_reserve);
		_btnbottom_fun = (ImageButton) v.findViewById(R.id.btnbottom_fun);

		_btnbottom_remocon.setOnClickListener(mbottomMenuClickListener);
		_btnbottom_reserve.setOnClickListener(mbottomMenuClickListener);
		_btnbottom_fun.setOnClickListener(mbottomMenuClickListener);

		_ivleft = (ImageView) v.findViewById(R.id.ivtab_left);
		_ivright = (ImageView) v.findViewById(R.id.ivtab_right);
		_viewPager = (ViewPager) v.findViewById(R.id.viewpager);

		_btnAni = (Button) v.findViewById(R.id.btntheme_tab_ani);
		_btnChild = (Button) v.findViewById(R.id.btntheme_tab_child);
		_btnChar = (Button) v.findViewById(R.id.btntheme_tab_character);

		_tablinear = (RelativeLayout) v.findViewById(R.id.listmenu);

		// Both animations share one listener, which reads _tabStatus when an animation ends to set
		// the strip's final state.
		_upAni = AnimationUtils.loadAnimation(_mainActivity, R.anim.ani_scaleup);
		_downAni = AnimationUtils.loadAnimation(_mainActivity, R.anim.ani_scaledown);
		_upAni.setAnimationListener(_tabAnimationListnener);
		_downAni.setAnimationListener(_tabAnimationListnener);

		// Must run after the views and animations above are bound.
		initViewInfo(_tabIdx);

		String title = getResources().getString(R.string.strtitle_tsong_child);
		_mainActivity.setCurrentMenu(this, true, title);

		return v;
	}

	@Override
	public void recieveFromSocket(int cmd, AbsSocketClientManager.CallBackData cb)
	{
		// Only the visible page receives socket data; a page that has not been created yet is
		// skipped.
		int n = _viewPager.getCurrentItem();
		AbsNestedBaseFragment frag = (AbsNestedBaseFragment) _adapter.getFragment(n);
		if (frag != null)
			frag.recieveFromSocket(cmd, cb);
	}

	@Override
	public void recieveFromService(int cmd, Object data)
	{
		int n = _viewPager.getCurrentItem();
		switch (cmd)
		{
			case 0:
				// For cmd 0, data must be a non-null Integer for this unboxing cast.
				int bsatus = (int) data;
				// Only statuses 7 and 1 are handled, and only when they differ from the last
				// status stored, so repeats do nothing.
				if (bsatus == 7 || bsatus == 1)
				{
					if (bsatus != _bfRefreshStatus)
					{
						// Every created page gets the new status, but only the current page also
						// gets the command and selectedMe.
						for (int i = 0; i < _pageno; i++)
						{
							AbsNestedBaseFragment frag = (AbsNestedBaseFragment) _adapter.getFragment(i);
							if (frag == null)
								continue;
							frag.refreshConnectionStatus(bsatus);
							if (n == i)
							{
								frag.recieveFromService(cmd, data);
								frag.selectedMe();
							}
						}
						// Recorded after the loop so that the same status arriving again is
						// skipped.
						_bfRefreshStatus = bsatus;
						setBottomBtnStyle();
					}
				}
				break;
			default:
				break;

		}
	}

	@Override
	public void changeTabVisible(int status)
	{
		// Stored even when the strip is not bound yet; only 0 and 1 start an animation.
		_tabStatus = status;
		if (_tablinear == null)
			return;
		switch (status)
		{
			case 0:
				_tablinear.startAnimation(_upAni);
				break;
			case 1:
				_tablinear.startAnimation(_downAni);
				break;
		}
	}

	@Override
	public int getStatus()
	{
		return _tabStatus;
	}

	@Override
	public int getCurrentItem()
	{
		return _viewPager.getCurrentItem();
	}

	@Override
	public void setCurrentItem(int item)
	{
		_viewPager.setCurrentItem(item);
	}

	@Override
	public AbsNestedBaseFragment getCurrentFragment()
	{
		int n = _viewPager.getCurrentItem();
		return (AbsNestedBaseFragment) _adapter.getFragment(n);
	}

	private void initViewInfo(int n)
	{
		_viewPager.setAdapter(_adapter);
		// The adapter is set first so that n indexes its pages. The listener is attached
		// afterwards, so this first selection does not reach onPageSelected and setStyle is called
		// directly.
		_viewPager.setCurrentItem(n);

		_viewPager.setOnPageChangeListener(mPageChangeListener);
		// A limit of 2 with 3 pages keeps every created page alive from any position, so the loop
		// in recieveFromService can reach each of them.
		_viewPager.setOffscreenPageLimit(_pageno - 1);

		// setStyle never changes the arrows, so they stay hidden on every page.
		_ivleft.setVisibility(View.INVISIBLE);
		_ivright.setVisibility(View.INVISIBLE);

		setStyle(n);

		_btnAni.setOnClickListener(TJSubButtonClickListener);
		_btnChild.setOnClickListener(TJSubButtonClickListener);
		_btnChar.setOnClickListener(TJSubButtonClickListener);

		// Seeds the last status from the activity, so a first matching status from the service is
		// skipped.
		_bfRefreshStatus = _mainActivity.getNetStatus();
		setBottomBtnStyle();

	}

	ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener()
	{
		@Override
		public void onPageSelected(int arg0)
		{
			setStyle(arg0); // 스타일을 한번 지정해준다.
			// If the strip was collapsed, a page change reopens it through changeTabVisible(0).
			if (_tabStatus == 1)
				changeTabVisible(0); // 페이지 변경시 탭이 닫혀있다면 열어준다

			AbsNestedBaseFragment frag = (AbsNestedBaseFragment) _adapter.getFragment(arg0);
			if (frag != null)
			{
				frag.selectedMe();
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2)
		{

		}

		@Override
		public void onPageScrollStateChanged(int arg0)
		{

		}

	};
	OnSingleClickListener TJSubButtonClickListener = new OnSingleClickListener()
	{

		@Override
		public void onSingleClick(View sbv)
		{
			int id = sbv.getId();
			// Tabs map in order to pager indexes 0, 1 and 2.
			if (id == R.id.btntheme_tab_ani)
			{
				_viewPager.setCurrentItem(0);
			} else if (id == R.id.btntheme_tab_child)
			{
				_viewPager.setCurrentItem(1);
			} else if (id == R.id.btntheme_tab_character)
			{
				_viewPager.setCurrentItem(2);
			}

		}
	};

	public void setStyle(int n)
	{

		// Clears all three tabs before selecting one; a value outside 0 to 2 leaves every tab
		// unselected.
		_btnAni.setSelected(false);
		_btnChild.setSelected(false);
		_btnChar.setSelected(false);

		switch (n)
		{
			case 0:
				_btnAni.setSelected(true);
				break;
			case 1:
				_btnChild.setSelected(true);
				break;
			case 2:
				_btnChar.setSelected(true);
				break;
		}

	}

	private void setBottomBtnStyle()
	{

		// Reads the activity's current status: 1 deselects the three bottom buttons, and any other
		// value selects them.
		boolean bselect = true;
		int bstatus = _mainActivity.getNetStatus();
		if (bstatus == 1)
		{
			bselect = false;
		}
		_btnbottom_remocon.setSelected(bselect);
		_btnbottom_reserve.setSelected(bselect);
		_btnbottom_fun.setSelected(bselect);
	}

	Animation.AnimationListener _tabAnimationListnener = new Animation.AnimationListener()
	{

		@Override
		public void onAnimationStart(Animation arg0)
		{
		}

		@Override
		public void onAnimationRepeat(Animation arg0)
		{
			_viewPager.getCurrentItem();
		}

		@Override
		public void onAnimationEnd(Animation arg0)
		{

			// Status 0 leaves the strip visible at full height. Status 1 sets its scale to 0 and
			// makes it GONE so it takes no layout space.
			switch (_tabStatus)
			{
				case 0:
					_tablinear.setVisibility(View.VISIBLE);
					_tablinear.setScaleY((float) 1.0);
					break;
				case 1:
					_tablinear.setScaleY(0);
					_tablinear.setVisibility(View.GONE);
					break;
			}

		}
	};

}
