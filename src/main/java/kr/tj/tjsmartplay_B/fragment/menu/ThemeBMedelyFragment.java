/*
 * Shows seven nested pages in a ViewPager, with a row of tab buttons in a horizontal scroll strip
 * above them and three bottom buttons that use the base class's click listener. onCreate builds
 * the adapter on the child fragment manager, and onCreateView binds the views and animations and
 * then calls initViewInfo to attach the adapter and sync the styles. Socket data goes only to the
 * current page, while a changed connection status from the service reaches every created page and
 * is stored in _bfRefreshStatus. Page changes, tab clicks and changeTabVisible keep the tab
 * selection, scroll position, side arrows and the strip's open or closed state (_tabStatus) in
 * step.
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
import android.widget.HorizontalScrollView;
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

public class ThemeBMedelyFragment extends AbsMenuAddBottomBaseFragment implements ITabManager
{

	private static final String tag = "ThemeBMedelyFragment";

	// 각 프래그먼트마다 동일한 항목
	private final int _pageno = 7; // 페이저에서 사용할 fragment 수

	/**
	 * Built in onCreate; every caller null-checks its getFragment result before using a page.
	 */
	viewPagerAdapter _adapter;

	private HorizontalScrollView _hScrollView;
	private ImageButton _btnbottom_fun;
	private ImageButton _btnbottom_reserve;
	private ImageButton _btnbottom_remocon;
	private Button _btn386dance; // 1.386 댄스
	private Button _btn386ballad; // 2.386 발라드
	private Button _btnbbongjjak; // 3. 뽕짝
	private Button _btnDisco; // 4. 디스코
	private Button _btnBlues; // 5. 블루스
	private Button _btnNewage; // 6. 뉴에이지
	private Button _btnSongFestival; // 7. 송페스티벌
	private Button _btnmini;
	private ImageView _ivleft, _ivright;
	private ViewPager _viewPager;
	private Animation _upAni;
	private Animation _downAni;

	private int _tabStatus = 0; // 테마 녹음 h 오픈조절용 0일경우 오픈상태 , 1일 닫힘 상태
	private RelativeLayout _tablinear = null;
	/**
	 * Starting page index from the constructor, read once by initViewInfo.
	 */
	private int _tabIdx = 0;

	public ThemeBMedelyFragment()
	{
		this(0);
	}

	/**
	 * When the system recreates this fragment it calls the no-argument constructor, so _tabIdx
	 * falls back to page 0.
	 */
	@SuppressLint("ValidFragment")
	public ThemeBMedelyFragment(int tabIndex)
	{
		_tabIdx = tabIndex;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Set before the adapter is built, because the adapter takes _menu as an argument.
		_menu = AbsMenuBaseFragment.MenuList.THEME_BMEDELY;

		_adapter = new viewPagerAdapter(getChildFragmentManager(), _pageno, _menu);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		View v = inflater.inflate(R.layout.frag_theme_bmedely, container, false);

		// region 하단 버튼 처리

		_btnbottom_remocon = (ImageButton) v.findViewById(R.id.btnbottom_remocon);
		_btnbottom_reserve = (ImageButton) v.findViewById(R.id.btnbottom_reserve);
		_btnbottom_fun = (ImageButton) v.findViewById(R.id.btnbottom_fun);

		_btnbottom_remocon.setOnClickListener(mbottomMenuClickListener);
		_btnbottom_reserve.setOnClickListener(mbottomMenuClickListener);
		_btnbottom_fun.setOnClickListener(mbottomMenuClickListener);

		// endregion

		_hScrollView = (HorizontalScrollView) v.findViewById(R.id.framelisubmenu);
		_ivleft = (ImageView) v.findViewById(R.id.ivtab_left);
		_ivright = (ImageView) v.findViewById(R.id.ivtab_right);
		_viewPager = (ViewPager) v.findViewById(R.id.viewpager);

		_btn386dance = (Button) v.findViewById(R.id.btntheme_tab_386dance);
		_btn386ballad = (Button) v.findViewById(R.id.btntheme_tab_386ballad);
		_btnbbongjjak = (Button) v.findViewById(R.id.btntheme_tab_bbongjjak);
		_btnDisco = (Button) v.findViewById(R.id.btntheme_tab_disco);
		_btnBlues = (Button) v.findViewById(R.id.btntheme_tab_blues);
		_btnNewage = (Button) v.findViewById(R.id.btntheme_tab_newage);
		_btnSongFestival = (Button) v.findViewById(R.id.btntheme_tab_songfestival);

		_tablinear = (RelativeLayout) v.findViewById(R.id.listmenu);

		// Both animations share one listener, which reads _tabStatus when an animation ends to set
		// the strip's final state.
		_upAni = AnimationUtils.loadAnimation(_mainActivity, R.anim.ani_scaleup);
		_downAni = AnimationUtils.loadAnimation(_mainActivity, R.anim.ani_scaledown);

		_upAni.setAnimationListener(_tabAnimationListnener);
		_downAni.setAnimationListener(_tabAnimationListnener);

		// Must run after every view and animation above is bound, because it touches the pager,
		// tab buttons and bottom buttons.
		initViewInfo(_tabIdx);

		String title = getResources().getString(R.string.strtitle_tsong_bmedely);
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
				// The cast unboxes an Integer, so for cmd 0 data must be a non-null Integer.
				int bsatus = (int) data;
				// Only statuses 7 and 1 are handled; any other value is ignored.
				if (bsatus == 7 || bsatus == 1)
				{
					// A status equal to the last one stored does nothing, so the pages are not
					// refreshed twice for the same value.
					if (bsatus != _bfRefreshStatus)
					{
						// The loop walks all _pageno pages, skipping one not yet created. Every page
						// gets the new status, but only the current one also gets the command and
						// selectedMe.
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
						// Stored after the loop, so the next identical status is skipped.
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
		// Stored before the null check, so getStatus returns the requested state even before the
		// view exists; the final visibility is applied in onAnimationEnd.
		_tabStatus = status;
		if (_tablinear == null)
			return;
		switch (status)
		{
			case 0:
				// Status values other than 0 and 1 are stored, but no animation starts.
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
		// Valid only after onCreateView has bound _viewPager.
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
		// The adapter is attached before setCurrentItem so that index n refers to its pages.
		_viewPager.setAdapter(_adapter);
		_viewPager.setCurrentItem(n);

		// The listener is attached after the first setCurrentItem, so that call does not reach
		// onPageSelected and setStyle is called directly below.
		_viewPager.setOnPageChangeListener(mPageChangeListener);
		// A limit of 6 with 7 pages keeps every created page alive from any position, so the loop
		// in recieveFromService can reach all of them.
		_viewPager.setOffscreenPageLimit(_pageno - 1);
		setStyle(n);

		_btn386dance.setOnClickListener(TJSubButtonClickListener);
		_btn386ballad.setOnClickListener(TJSubButtonClickListener);
		_btnbbongjjak.setOnClickListener(TJSubButtonClickListener);
		_btnDisco.setOnClickListener(TJSubButtonClickListener);
		_btnBlues.setOnClickListener(TJSubButtonClickListener);
		_btnNewage.setOnClickListener(TJSubButtonClickListener);
		_btnSongFestival.setOnClickListener(TJSubButtonClickListener);

		// Seeds the last status from the activity, so a first service status equal to it is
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

			if (_tabStatus == 1)
				changeTabVisible(0); // 페이지 변경시 탭이 닫혀있다면 열어준다

			// Tells the newly selected page it is now current, if it has been created.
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
			if (id == R.id.btntheme_tab_386dance)
			{
				// Each tab button maps to the pager index matching its position in the row, 0
				// through 6.
				_viewPager.setCurrentItem(0);

			} else if (id == R.id.btntheme_tab_386ballad)
			{
				_viewPager.setCurrentItem(1);

			} else if (id == R.id.btntheme_tab_bbongjjak)
			{
				_viewPager.setCurrentItem(2);

			} else if (id == R.id.btntheme_tab_disco)
			{
				_viewPager.setCurrentItem(3);

			} else if (id == R.id.btntheme_tab_blues)
			{
				_viewPager.setCurrentItem(4);

			} else if (id == R.id.btntheme_tab_newage)
			{
				_viewPager.setCurrentItem(5);

			} else if (id == R.id.btntheme_tab_songfestival)
			{
				_viewPager.setCurrentItem(6);
			}
		}
	};

	public void setStyle(int n)
	{
		// Resets both arrows and all seven tabs, then the switch selects one tab; page 0 hides the
		// left arrow and page 6 hides the right arrow. A value outside 0 to 6 leaves every tab
		// unselected and does not scroll.
		_ivleft.setVisibility(View.VISIBLE);
		_ivright.setVisibility(View.VISIBLE);
		_btn386dance.setSelected(false);
		_btn386ballad.setSelected(false);
		_btnbbongjjak.setSelected(false);
		_btnDisco.setSelected(false);
		_btnBlues.setSelected(false);
		_btnNewage.setSelected(false);
		_btnSongFestival.setSelected(false);

		switch (n)
		{

			case 0:
				_btn386dance.setSelected(true);
				_ivleft.setVisibility(View.INVISIBLE);
				setScroll(n, _btn386dance);
				break;
			case 1:
				_btn386ballad.setSelected(true);
				setScroll(n, _btn386ballad);
				break;
			case 2:
				_btnbbongjjak.setSelected(true);
				setScroll(n, _btnbbongjjak);
				break;
			case 3:
				_btnDisco.setSelected(true);
				setScroll(n, _btnDisco);
				break;
			case 4:
				_btnBlues.setSelected(true);
				setScroll(n, _btnBlues);
				break;
			case 5:
				_btnNewage.setSelected(true);
				setScroll(n, _btnNewage);
				break;
			case 6:
				_btnSongFestival.setSelected(true);
				_ivright.setVisibility(View.INVISIBLE);
				setScroll(n, _btnSongFestival);
				break;
		}

	}

	private void setScroll(int n, Button btn)
	{
		int scroll = 0;
		// The condition is true for n greater than 0. Page 0 always scrolls to x = 0. For a button
		// at x = 400 with width 150, the strip scrolls to 250, which leaves one button's width
		// visible to its left. Before layout, getX and getWidth are 0, so the result is also 0.
		if (n + 1 > 1)
		{
			scroll = (int) btn.getX() - btn.getWidth();
		}
		_hScrollView.scrollTo(scroll, 0);

	}

	private void setBottomBtnStyle()
	{

		// Reads the activity's status each time rather than _bfRefreshStatus: status 1 deselects
		// the three bottom buttons, and any other value selects them.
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
