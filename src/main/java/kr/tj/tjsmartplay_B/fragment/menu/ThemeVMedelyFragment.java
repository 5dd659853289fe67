/*
 * Shows one theme menu as eight swipeable pages in a ViewPager, with a row of eight tab buttons
 * above them and three bottom buttons. Tab clicks, swipes and the initial tab all end in setStyle,
 * which marks the matching button, scrolls the button row to it and hides the edge arrow on the
 * first and last tab. Socket and service events are passed to the page fragments held by
 * viewPagerAdapter, and network-status changes also restyle the bottom buttons. changeTabVisible
 * and the shared animation listener both use _tabStatus: the animation shows the change, and the
 * listener sets the final visibility and scale when it ends.
 */
package kr.tj.tjsmartplay_B.fragment.menu;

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

/**
 * V-Medely
 */
public class ThemeVMedelyFragment extends AbsMenuAddBottomBaseFragment  implements ITabManager {
    private static final String tag = "ThemeVMedelyFragment";

	/**
	 * Page count, used for the adapter, the offscreen limit and the refresh loop; it must match
	 * the eight tab buttons and the cases in setStyle and TJSubButtonClickListener.
	 */
	private final int _pageno = 8;// 페이지 수

	// 서브메뉴 선택시 리스트 뷰를 변경해주는 변수
	viewPagerAdapter _adapter;

	private ImageButton _btnbottom_remocon;
	private ImageButton _btnbottom_reserve;
	private ImageButton _btnbottom_fun;

	private HorizontalScrollView _hScrollView; // 서브 버튼 스크롤 뷰
	private ImageView _ivleft;
	private ImageView _ivright;
	private ViewPager _viewPager;

	private Button _btnDisco;
	private Button _btnFork;
	private Button _btnClubdance;
	private Button _btnSinger;
	private Button _btnSamtaegi;
	private Button _btnNight;
	private Button _btnGayo;
	private Button _btn3040;
	
	private int _tabStatus = 0 ; //0 : show / 1: hide
	private RelativeLayout _tablinear = null;
	private Animation _upAni; // 윗방향
	private Animation _downAni; // 아래방향
	/**
	 * Tab the pager opens on; initViewInfo applies it once in onCreateView.
	 */
	private int _tabIdx = 0;
	
	public ThemeVMedelyFragment(int defuatTab)
	{
		_tabIdx = defuatTab;
	}
	/**
	 * Opens on the first tab.
	 */
	public ThemeVMedelyFragment()
	{
		this(0);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Both fields are assigned before super.onCreate runs, so they already hold their values
		// during that call.
		_menu = AbsMenuBaseFragment.MenuList.THEME_VMEDELY;
		_adapter = new viewPagerAdapter(getChildFragmentManager(), _pageno, _menu);
		super.onCreate(savedInstanceState);
	}

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The base view returned here is discarded; this fragment's own layout is inflated below.
		super.onCreateView(inflater, container, savedInstanceState);
		
        View root = inflater.inflate(R.layout.frag_theme_vmedely, container, false);

        _btnbottom_remocon = (ImageButton) root.findViewById(R.id.btnbottom_remocon);
        _btnbottom_reserve = (ImageButton) root.findViewById(R.id.btnbottom_reserve);
        _btnbottom_fun = (ImageButton)root.findViewById(R.id.btnbottom_fun);
        
        _btnbottom_remocon.setOnClickListener(mbottomMenuClickListener);
        _btnbottom_reserve.setOnClickListener(mbottomMenuClickListener);
        _btnbottom_fun.setOnClickListener(mbottomMenuClickListener);

        _hScrollView = (HorizontalScrollView) root.findViewById(R.id.framelisubmenu);

        _ivleft = (ImageView) root.findViewById(R.id.ivtab_left);
        _ivright = (ImageView) root.findViewById(R.id.ivtab_right);

        _viewPager = (ViewPager) root.findViewById(R.id.viewpager);

        _btnDisco = (Button) root.findViewById(R.id.btntab_vmedely_disco);
        _btnFork = (Button) root.findViewById(R.id.btntab_vmedely_fork);
        _btnClubdance = (Button) root.findViewById(R.id.btntab_vmedely_clubdance);
        _btnSinger = (Button) root.findViewById(R.id.btntab_vmedely_singer);
        _btnSamtaegi = (Button) root.findViewById(R.id.btntab_vmedely_samtaegi);
        _btnNight = (Button) root.findViewById(R.id.btntab_vmedely_night);
        _btnGayo = (Button) root.findViewById(R.id.btntab_vmedely_gayo);
        _btn3040 = (Button) root.findViewById(R.id.btntab_vmedely_3040);
        
        _tablinear = (RelativeLayout) root.findViewById(R.id.listmenu);
        _upAni = AnimationUtils.loadAnimation (_mainActivity, R.anim.ani_scaleup);
        _downAni = AnimationUtils.loadAnimation (_mainActivity, R.anim.ani_scaledown);
        // Both animations share one listener, which reads _tabStatus when the animation ends to
        // decide the final visibility.
        _upAni.setAnimationListener (_tabAnimationListnener);
        _downAni.setAnimationListener(_tabAnimationListnener);

        // Must run after every findViewById above, because it uses the pager, the tab buttons and
        // the bottom buttons.
        initViewInfo(_tabIdx);
        String title = getResources().getString(R.string.strtitle_tsong_vmedely);
        _mainActivity.setCurrentMenu(this, true, title);
		return root;
	}
    
    @Override
	public void recieveFromSocket(int responCode, AbsSocketClientManager.CallBackData data) {
		
		// Only the page currently shown receives socket data; a page the adapter has not created
		// yet (null) drops it.
		int curTab = _viewPager.getCurrentItem();		
		AbsNestedBaseFragment curFrag = (AbsNestedBaseFragment) (( viewPagerAdapter)_viewPager.getAdapter()).getFragment(curTab);
		if (curFrag != null)
			curFrag.recieveFromSocket(responCode, data);
	}

	@Override
	public void recieveFromService(int responCode, Object data) {
		int curTab = _viewPager.getCurrentItem();
		// Only code 0 is handled; the data must be an Integer or the cast throws.
		switch(responCode)
		{
			// 네트워크 상태 변경
			case 0:
			{							
				int refStatus = (Integer)data;	
				// Only statuses 7 and 1 are acted on, and a status equal to the last one applied
				// is ignored, so repeated events cause no work.
				if(refStatus!=7 && refStatus!=1)
					return;
				
				if(refStatus == _bfRefreshStatus)
					return;

				 
				// Walks every page, skipping one the pager has not created yet. Every page gets
				// the new status, but only the shown page also gets the event and is reselected.
				for(int i=0; i< _pageno; i++)
				{
					AbsNestedBaseFragment curFrag = (AbsNestedBaseFragment) (( viewPagerAdapter)_viewPager.getAdapter()).getFragment(i);
					if (curFrag == null)
						continue;
					 curFrag.refreshConnectionStatus(refStatus);
					 if(curTab == i)
					 {
						curFrag.recieveFromService(responCode, data);
						curFrag.selectedMe();
					 }
				}		
				// Remembered so the next identical status is skipped; initViewInfo seeds it from
				// the activity's current status.
				_bfRefreshStatus = refStatus;
				// Restyles from the activity's own network status, not from refStatus.
				setBottomBtnStyle();
			}			 
			break;			
		}
	}
	
    /**
     * @설명 : 화면에 탭 메뉴를 보이게 할지, 숨길지 결정할수 있는 화살표 상하 버튼 현재 상태 정의자
     */
	@Override
    public void changeTabVisible(int showstatus){
    	// Stored even when the view does not exist yet, so getStatus reports the request; values
    	// other than 0 and 1 are stored but start no animation.
    	_tabStatus = showstatus;
    	
    	if(_tablinear  == null)
    			return;
    	switch(showstatus){
	    	case 0:{
	    		_tablinear.startAnimation (_upAni);
		    	}
	    		break;
			case 1:{
				_tablinear.startAnimation (_downAni);
				}
				break;
    	}
    	
    } 
    
    /**
     * @설명 : 화면에 탭 메뉴를 show, hide 보이는지 현재 상태를 보여주는 상태 체크자
     */
	@Override
    public int getStatus(){
    	return _tabStatus;
    }
    
	@Override
	public int getCurrentItem() {
		return _viewPager.getCurrentItem();
	}
	
	@Override
	public void setCurrentItem(int idx) {
		_viewPager.setCurrentItem(idx);
	}
	
	@Override
	public AbsNestedBaseFragment getCurrentFragment(){
		int curTab = _viewPager.getCurrentItem();
		 // May yield null for a page not yet created; the other callers in this class check for
		 // that.
		 return (AbsNestedBaseFragment) ((viewPagerAdapter)_viewPager.getAdapter()).getFragment(curTab);
	}

	/**
	 * @param defTabIndx
	 * @함수명 : initViewInfo
	 * @설명 : 프레그멘트에 대한 탭 생성 정보
	 */
	private void initViewInfo(int defTabIndx) {

		_viewPager.setAdapter(_adapter);
		// Set before the page-change listener is attached, so no onPageSelected fires for the
		// initial tab; that is why setStyle is called directly below.
		_viewPager.setCurrentItem(defTabIndx);
		_viewPager.setOnPageChangeListener(mPageChangeListener);
		// A limit of 7 with 8 pages keeps every page alive once created, so the refresh loop in
		// recieveFromService can reach pages that are not shown.
		_viewPager.setOffscreenPageLimit(_pageno-1);

		// 기본값 설정
		setStyle(defTabIndx);

		_btnDisco.setOnClickListener(TJSubButtonClickListener);
		_btnFork.setOnClickListener(TJSubButtonClickListener);
		_btnClubdance.setOnClickListener(TJSubButtonClickListener);
		_btnSinger.setOnClickListener(TJSubButtonClickListener);
		_btnSamtaegi.setOnClickListener(TJSubButtonClickListener);
		_btnNight.setOnClickListener(TJSubButtonClickListener);
		_btnGayo.setOnClickListener(TJSubButtonClickListener);
		_btn3040.setOnClickListener(TJSubButtonClickListener);
		
		_bfRefreshStatus = _mainActivity.getNetStatus();
		 setBottomBtnStyle();
	}

	/**
	 * @param position
	 * @함수명 : setStyle
	 * @설명 : 선택된 탭 버튼 표시 및 좌우 화살표 표시
	 */
	public void setStyle(int position) {

		// Everything is reset first, so only one button ends up selected; an out-of-range position
		// leaves none selected and both arrows visible.
		_ivleft.setVisibility(View.VISIBLE);
		_ivright.setVisibility(View.VISIBLE);

		_btnDisco.setSelected(false);
		_btnFork.setSelected(false);
		_btnClubdance.setSelected(false);
		_btnSinger.setSelected(false);
		_btnSamtaegi.setSelected(false);
		_btnNight.setSelected(false);
		_btnGayo.setSelected(false);
		_btn3040.setSelected(false);

		switch (position) {
		case 0:
			_btnDisco.setSelected(true);
			_ivleft.setVisibility(View.INVISIBLE);
			setScroll(position, _btnDisco);
			break;
		case 1:
			_btnFork.setSelected(true);
			setScroll(position, _btnFork);
			break;
		case 2:
			_btnClubdance.setSelected(true);
			setScroll(position, _btnClubdance);
			break;
		case 3:
			_btnSinger.setSelected(true);
			setScroll(position, _btnSinger);
			break;
		case 4:
			_btnSamtaegi.setSelected(true);
			setScroll(position, _btnSamtaegi);
			break;
		case 5:
			_btnNight.setSelected(true);
			setScroll(position, _btnNight);
			break;
		case 6:
			_btnGayo.setSelected(true);
			setScroll(position, _btnGayo);
			break;
		case 7:
			_btn3040.setSelected(true);
			_ivright.setVisibility(View.INVISIBLE);
			setScroll(position, _btn3040);
			break;

		default:
			break;
		}

	}

	/**
	 * @param currentpos
	 * @함수명 : setScroll
	 * @설명 : 선택된 탭 버튼 위치로 서브 버튼 스크롤 이동
	 */
	private void setScroll(int currentpos, Button currbtn) {

		int posX = 0;
		// From the second tab on, the row scrolls to one button width before the chosen button, so
		// the previous tab stays in view; e.g. a button at x=300 with width 120 scrolls to 180.
		// The first tab scrolls to 0.
		posX = ((currentpos + 1) > 1) ? (int) currbtn.getX() - currbtn.getWidth() : 0;
		_hScrollView.scrollTo(posX, 0);
	}
	
	/**
	 * @함수명 : setBottomBtnStyle
	 * @설명 : 하단 버튼바 색상 변경
	 */
	private void setBottomBtnStyle()
	{
		int currStatus = _mainActivity.getNetStatus();
		// Status 1 leaves the three bottom buttons unselected; any other status marks them
		// selected.
		boolean deactiveMode = (currStatus == 1)? false : true;
		
		_btnbottom_remocon.setSelected(deactiveMode);
		_btnbottom_reserve.setSelected(deactiveMode);
		_btnbottom_fun.setSelected(deactiveMode);
		
	}

	/**
	 * @div : listener
	 */

	/** Tab 변경 리스너 */
	ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int currentpos) {
			setStyle(currentpos);
			
			// Selecting a page while the tab row is hidden (1) animates it back into view.
			if(_tabStatus == 1)
				changeTabVisible(0);
			
			AbsNestedBaseFragment curFrag = (AbsNestedBaseFragment) (( viewPagerAdapter)_viewPager.getAdapter()).getFragment(currentpos);
			// Lets the newly shown page react to being selected, unless it has not been created
			// yet.
			if(curFrag!=null)
				curFrag.selectedMe();
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	};

	OnSingleClickListener TJSubButtonClickListener = new OnSingleClickListener() {
		@Override
		public void onSingleClick(View v) {

			// Ids map to indices 0–7 in the same order as setStyle; the selection styling then
			// follows through mPageChangeListener.
			int id = v.getId();
			
			if (id == R.id.btntab_vmedely_disco) {
				_viewPager.setCurrentItem(0);
			} else if (id == R.id.btntab_vmedely_fork) {
				_viewPager.setCurrentItem(1);
			} else if (id == R.id.btntab_vmedely_clubdance) {
				_viewPager.setCurrentItem(2);
			} else if (id == R.id.btntab_vmedely_singer) {
				_viewPager.setCurrentItem(3);
			} else if (id == R.id.btntab_vmedely_samtaegi) {
				_viewPager.setCurrentItem(4);
			} else if (id == R.id.btntab_vmedely_night) {
				_viewPager.setCurrentItem(5);
			} else if (id == R.id.btntab_vmedely_gayo) {
				_viewPager.setCurrentItem(6);
			} else if (id == R.id.btntab_vmedely_3040) {
				_viewPager.setCurrentItem(7);
			}

		}
	};

	Animation.AnimationListener  _tabAnimationListnener = new Animation.AnimationListener  (){

		@Override
		public void onAnimationEnd(Animation animation) {
			// Applies the end state for the latest requested status, so a status changed during
			// the animation decides where the row ends; hiding also collapses the scale to 0 and
			// removes the row from layout.
			switch(_tabStatus){
			case 0:{
				_tablinear.setVisibility(View.VISIBLE);
				_tablinear.setScaleY( 1.0f);
			}
				break;
			case 1:{
				_tablinear.setScaleY( 0.0f);
				_tablinear.setVisibility(View.GONE);
			}break;
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
			
		}

		@Override
		public void onAnimationStart(Animation animation) {
			
		}
		
	};
}
