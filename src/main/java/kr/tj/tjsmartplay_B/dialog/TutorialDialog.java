/*
 * Shows a non-cancelable tutorial as a swipeable ViewPager with up to ten page dots, left and
 * right arrows, and close controls. The menu key and page count arrive through the constructor and
 * are kept in the instance-state bundle, so a dialog rebuilt by the framework gets them back in
 * onCreate. onCreateView binds the views and then calls initSet, which installs the adapter and
 * sets up the dots and arrows. A page change by swipe or by arrow reaches setCurrentButton through
 * onPageSelected, which keeps _currentpage in step with the pager. The check button and the close
 * text also write "N" for this menu's tutorial to the database before dismissing.
 */
package kr.tj.tjsmartplay_B.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import kr.tj.modcom.util.TjLog;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.adapter.tutorialViewPagerAdapter;
import kr.tj.tjsmartplay_B.common.Utilities;
import kr.tj.tjsmartplay_B.db.commonquery;

public class TutorialDialog  extends DialogFragment {
	private final static String tag = "TutorialDialog";
    private Intent intent;
    
  //레이아웃
    private RelativeLayout mMainLayout;
	
    private ViewPager _viewPager;
    
    Button _btnClose;
    Button _chkClose;
    ImageButton _btnpageleft;
    ImageButton _btnpageright;
    TextView _tvclose;
    ImageView _iv1;
    ImageView _iv2;
    ImageView _iv3;
    ImageView _iv4;
    ImageView _iv5;
    ImageView _iv6;
    ImageView _iv7;
    ImageView _iv8;
    ImageView _iv9;
    ImageView _iv10;
    
    Context _context;
    
    /**
     * Zero-based index of the page shown. setCurrentButton and the arrow clicks keep it between 0
     * and _maxpage-1.
     */
    int _currentpage = 0;
    /**
     * Page count. It sets the adapter size, which dots are shown and which page is the last.
     * Values from 1 to 10 show that many dots; any other value leaves every dot hidden.
     */
    int _maxpage ;
    /**
     * Key handed both to the page adapter and to updateTutorialInfo, so the pages and the stored
     * flag refer to the same menu.
     */
    String _menuList = "";
    String _imageName;
    
    public TutorialDialog(String menuList, int maxpage){
    	_menuList = menuList;
    	_maxpage = maxpage;
    }

    private static final String KEY_MENULIST = "menulist";
    private static final String KEY_MAXPAGE = "maxpage";

    /**
     * Used when the framework rebuilds the dialog; onCreate then takes back its menu and pages.
     */
    public TutorialDialog(){
    }
    
	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// Reading with the current field as the default keeps the value already held if the
			// bundle has no entry for the key.
			_menuList = savedInstanceState.getString(KEY_MENULIST, _menuList);
			_maxpage = savedInstanceState.getInt(KEY_MAXPAGE, _maxpage);
		}
		// The style is set in onCreate because it must be in place before onCreateDialog builds
		// the dialog.
		setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme);
	}
    
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(KEY_MENULIST, _menuList);
		outState.putInt(KEY_MAXPAGE, _maxpage);
	}
    
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Kept so that tutorialUpdate can open the database query later, after the view exists.
		_context = this.getActivity();
		
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// With outside touches and the back key both disabled, only the buttons in the layout can
		// close the dialog.
		dialog.setCanceledOnTouchOutside(false);
		// A transparent window background lets the layout's own background and shape show through.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCancelable(false);
		return dialog;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_tutorial, container,false);
		Utilities.setGlobalFont(view);
		TjLog.d(this.tag, "Start");
		
		mMainLayout = (RelativeLayout) view.findViewById(R.id.MainRelLayout);

		//Edge2Edge 처리
		if(Build.VERSION.SDK_INT>= 35){
			// On API 35 and later the window is drawn edge to edge, so 120 pixels at the top and
			// 60 at the bottom keep the content clear of the system bars. These are raw pixels,
			// not dp.
			mMainLayout.setPadding(0, 120, 0, 60);
		}
		
		_viewPager = (ViewPager) view.findViewById(R.id.viewpager);
		
		_tvclose = (TextView)view.findViewById(R.id.tvclose);
		_btnClose = (Button) view.findViewById(R.id.btnpopup_close);
		_chkClose = (Button) view.findViewById(R.id.btnpopup_check);
		_iv1 = (ImageView) view.findViewById(R.id.ivpageno1);
		_iv2 = (ImageView) view.findViewById(R.id.ivpageno2);
		_iv3 = (ImageView) view.findViewById(R.id.ivpageno3);
		_iv4 = (ImageView) view.findViewById(R.id.ivpageno4);
		_iv5 = (ImageView) view.findViewById(R.id.ivpageno5);
		_iv6 = (ImageView) view.findViewById(R.id.ivpageno6);
		_iv7 = (ImageView) view.findViewById(R.id.ivpageno7);
		_iv8 = (ImageView) view.findViewById(R.id.ivpageno8);
		_iv9 = (ImageView) view.findViewById(R.id.ivpageno9);
		_iv10 = (ImageView) view.findViewById(R.id.ivpageno10);
		_btnpageleft = (ImageButton) view.findViewById(R.id.btnpageleft);
		_btnpageright = (ImageButton) view.findViewById(R.id.btnpageright);
		
		// All five controls share one listener, which branches on the view id.
		_btnpageleft.setOnClickListener(TJSubButtonClickListener);
		_btnpageright.setOnClickListener(TJSubButtonClickListener);
		_btnClose.setOnClickListener(TJSubButtonClickListener);
		_chkClose.setOnClickListener(TJSubButtonClickListener);
		_tvclose.setOnClickListener(TJSubButtonClickListener);
		
		// initSet must run after every view is bound, because setPageButton and setCurrentButton
		// touch the dots and arrows directly.
		initSet();
			
		return view;		
	}
	
	public void initSet(){
		// The pages are fragments nested inside this dialog fragment, so the adapter gets the
		// child fragment manager rather than the activity's.
		_viewPager.setAdapter(new tutorialViewPagerAdapter(getChildFragmentManager(),_maxpage, _menuList));
		_viewPager.setCurrentItem(0);
		// Page 0's dots and arrows are set by the direct call to setCurrentButton below, not by
		// this listener.
		_viewPager.setOnPageChangeListener(mPageChangeListener);
		// Keeps every other page alive, so pages are not rebuilt on swipe. For example, 5 pages
		// gives a limit of 4.
		_viewPager.setOffscreenPageLimit(_maxpage-1);
		setPageButton();
		setCurrentButton(0);
	}
	
	/**
	 * Marks this menu's tutorial as "N" in the database. It needs _context, which is set in
	 * onCreateDialog.
	 */
	public void tutorialUpdate(){
		commonquery query= new commonquery(_context);
		query.updateTutorialInfo(_menuList,"N");
	}
	
    ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
		
		@Override
		public void onPageSelected(int position) {
			// The only place the dots and arrows follow a swipe. Arrow clicks also end up here
			// through setCurrentItem.
			setCurrentButton(position);
		}
		
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}
		
		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}
	};
	
    /**
     * Clears every dot and shows both arrows, then selects dot p and hides the arrows that cannot
     * move. A p above 9 selects no dot.
     */
    public void setCurrentButton(int p){
    	_currentpage = p;
    	_iv1.setSelected(false);
    	_iv2.setSelected(false);
    	_iv3.setSelected(false);
    	_iv4.setSelected(false);
    	_iv5.setSelected(false);
    	_iv6.setSelected(false);
    	_iv7.setSelected(false);
    	_iv8.setSelected(false);
    	_iv9.setSelected(false);
    	_iv10.setSelected(false);
    	_btnpageleft.setVisibility(View.VISIBLE);
    	_btnpageright.setVisibility(View.VISIBLE);
    	
    	// With _maxpage 3 and p 2, the right arrow hides. With _maxpage 1 and p 0, this and case 0
    	// below hide both arrows.
    	if(p == _maxpage-1){
    		_btnpageright.setVisibility(View.INVISIBLE);
    	}
    	
    	switch(p){
    	case 0:
    		_iv1.setSelected(true);
    		_btnpageleft.setVisibility(View.INVISIBLE);
    		break;
    	case 1:
    		_iv2.setSelected(true);
    		break;
    	case 2:
    		_iv3.setSelected(true);
    		break;
    	case 3:
    		_iv4.setSelected(true);
    		break;
    	case 4:
    		_iv5.setSelected(true);
    		break;
    	case 5:
    		_iv6.setSelected(true);
    		break;
    	case 6:
    		_iv7.setSelected(true);
    		break;
    	case 7:
    		_iv8.setSelected(true);
    		break;
    	case 8:
    		_iv9.setSelected(true);
    		break;
    	case 9:
    		_iv10.setSelected(true);
    		break;
    	}
    }
    
    /**
     * Hides all ten dots, then shows the first _maxpage of them. For example, 3 leaves dots 1 to 3
     * visible.
     */
    public void setPageButton(){
    	_iv1.setVisibility(View.GONE);
    	_iv2.setVisibility(View.GONE);
    	_iv3.setVisibility(View.GONE);
    	_iv4.setVisibility(View.GONE);
    	_iv5.setVisibility(View.GONE);
    	_iv6.setVisibility(View.GONE);
    	_iv7.setVisibility(View.GONE);
    	_iv8.setVisibility(View.GONE);
    	_iv9.setVisibility(View.GONE);
    	_iv10.setVisibility(View.GONE);
    	switch(_maxpage){
    	case 1 :
    		_iv1.setVisibility(View.VISIBLE);
    		break;
    	case 2 :
    		_iv1.setVisibility(View.VISIBLE);
    		_iv2.setVisibility(View.VISIBLE);
    		break;
    	case 3 :
    		_iv1.setVisibility(View.VISIBLE);
    		_iv2.setVisibility(View.VISIBLE);
    		_iv3.setVisibility(View.VISIBLE);
    		break;
    	case 4 :
    		_iv1.setVisibility(View.VISIBLE);
    		_iv2.setVisibility(View.VISIBLE);
    		_iv3.setVisibility(View.VISIBLE);
    		_iv4.setVisibility(View.VISIBLE);
    		break;
    	case 5 :
    		_iv1.setVisibility(View.VISIBLE);
    		_iv2.setVisibility(View.VISIBLE);
    		_iv3.setVisibility(View.VISIBLE);
    		_iv4.setVisibility(View.VISIBLE);
    		_iv5.setVisibility(View.VISIBLE);
    		break;
    	case 6 :
    		_iv1.setVisibility(View.VISIBLE);
    		_iv2.setVisibility(View.VISIBLE);
    		_iv3.setVisibility(View.VISIBLE);
    		_iv4.setVisibility(View.VISIBLE);
    		_iv5.setVisibility(View.VISIBLE);
    		_iv6.setVisibility(View.VISIBLE);
    		break;
    	case 7 :
    		_iv1.setVisibility(View.VISIBLE);
    		_iv2.setVisibility(View.VISIBLE);
    		_iv3.setVisibility(View.VISIBLE);
    		_iv4.setVisibility(View.VISIBLE);
    		_iv5.setVisibility(View.VISIBLE);
    		_iv6.setVisibility(View.VISIBLE);
    		_iv7.setVisibility(View.VISIBLE);
    		break;
    	case 8 :
    		_iv1.setVisibility(View.VISIBLE);
    		_iv2.setVisibility(View.VISIBLE);
    		_iv3.setVisibility(View.VISIBLE);
    		_iv4.setVisibility(View.VISIBLE);
    		_iv5.setVisibility(View.VISIBLE);
    		_iv6.setVisibility(View.VISIBLE);
    		_iv7.setVisibility(View.VISIBLE);
    		_iv8.setVisibility(View.VISIBLE);
    		break;
    	case 9 :
    		_iv1.setVisibility(View.VISIBLE);
    		_iv2.setVisibility(View.VISIBLE);
    		_iv3.setVisibility(View.VISIBLE);
    		_iv4.setVisibility(View.VISIBLE);
    		_iv5.setVisibility(View.VISIBLE);
    		_iv6.setVisibility(View.VISIBLE);
    		_iv7.setVisibility(View.VISIBLE);
    		_iv8.setVisibility(View.VISIBLE);
    		_iv9.setVisibility(View.VISIBLE);
    		break;
    	case 10 :
    		_iv1.setVisibility(View.VISIBLE);
    		_iv2.setVisibility(View.VISIBLE);
    		_iv3.setVisibility(View.VISIBLE);
    		_iv4.setVisibility(View.VISIBLE);
    		_iv5.setVisibility(View.VISIBLE);
    		_iv6.setVisibility(View.VISIBLE);
    		_iv7.setVisibility(View.VISIBLE);
    		_iv8.setVisibility(View.VISIBLE);
    		_iv9.setVisibility(View.VISIBLE);
    		_iv10.setVisibility(View.VISIBLE);
    		break;
    	}
    }
    
    View.OnClickListener TJSubButtonClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if(id == R.id.btnpopup_close){
				// Closes without writing to the database.
				dismiss();
			}else if(id == R.id.tvclose || id == R.id.btnpopup_check){
				// Writes "N" for the menu before the fragment is dismissed, while _context is
				// still set.
				tutorialUpdate();
				dismiss();
			}else if(id == R.id.btnpageleft){
				// The guards here and on the right arrow keep _currentpage within 0 to _maxpage-1.
				// A click at either end does nothing.
				if(_currentpage == 0){
					return;
				}
				_currentpage --;
				// Moving the pager fires onPageSelected, which calls setCurrentButton with this
				// same index.
				_viewPager.setCurrentItem(_currentpage);
			}else if(id == R.id.btnpageright){
				if(_currentpage+1 == _maxpage){
					return;
				}
				_currentpage ++;
				_viewPager.setCurrentItem(_currentpage);
			}
		}
	};
}
