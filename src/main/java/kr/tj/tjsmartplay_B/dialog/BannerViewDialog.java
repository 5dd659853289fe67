/*
 * Shows one banner's HTML contents full-screen with a back button. The banner comes in through the
 * constructor, and onCreateView finds the views and calls setWebView. setWebView configures the
 * CustomWebview, puts a fixed viewport meta tag in front of the contents and loads the result as
 * inline HTML data. Cancelling does nothing extra, and dismissing only runs the base behaviour.
 */
package kr.tj.tjsmartplay_B.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageButton;

import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.customview.CustomWebview;
import kr.tj.tjsmartplay_B.data.BannerData;
import kr.tj.tjsmartplay_B.dialog.base.BaseDialogFragment;
import kr.tj.tjsmartplay_B.listener.OnSingleClickListener;

public class BannerViewDialog extends BaseDialogFragment{
	private static final String tag = "BannerViewDialog";
	Context _context;
	
    ImageButton _btnback;
    CustomWebview _wvboardview_contents;
    
	/**
	 * Only the back button closes the dialog; any other view sent here is ignored.
	 */
	OnSingleClickListener  _mclickListener = new OnSingleClickListener() {
		@Override
		public void onSingleClick(View v) {
			if (v.getId() == R.id.btn_back) {
				dismiss();
			}
		}
	};
	
    BannerData _boarddata;
    
    /**
     * The banner is kept as given and read only when the view is built.
     */
    public BannerViewDialog(BannerData _data) {
    	_boarddata = _data;
	}

    /**
     * Used when the framework rebuilds the dialog with the event list, which MainActivity then
     * replaces; an empty banner is enough for that.
     */
    public BannerViewDialog() {
    	this(new BannerData());
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.dialog_banner, container, false);
				
		_btnback = (ImageButton) v.findViewById(R.id.btn_back);
		_wvboardview_contents = (CustomWebview) v.findViewById(R.id.wvboardview_contents);

		
		_btnback.setOnClickListener(_mclickListener);
		
		setWebView();
		
		return v;
	}
	
	@Override
    public void onCancel(DialogInterface dialog) {
    }
    
    @Override
    public void onDismiss(DialogInterface dialog) {
    	super.onDismiss(dialog);
    }
	
    private void setWebView(){
    	// The banner HTML is shown without running scripts.
    	_wvboardview_contents.getSettings().setJavaScriptEnabled(false);			
    	_wvboardview_contents.getSettings().setUseWideViewPort(true);
				
		_wvboardview_contents.getSettings().setAllowContentAccess(false);
				
		_wvboardview_contents.getSettings().setSupportZoom(false);			
		_wvboardview_contents.getSettings().setBuiltInZoomControls(true);
			
		_wvboardview_contents.getSettings().setLoadWithOverviewMode(true);    	
		_wvboardview_contents.getSettings().setDisplayZoomControls(false);

		_wvboardview_contents.getSettings().setUseWideViewPort(true);		
		_wvboardview_contents.getSettings().setDomStorageEnabled(true);			
		_wvboardview_contents.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		_wvboardview_contents.getSettings().setAllowFileAccess(true);		
		
		_wvboardview_contents.setInitialScale(1);
		
		// The size of a dimension resource, in density-independent pixels, is used as the page's default font size.
		int _fontsize = Math.round(_mainActivity.getResources().getDimension(R.dimen.default_bottom_btn_font_size) / _mainActivity.getResources().getDisplayMetrics().density);
		// For example, a dimension of 42 pixels on a screen of density 3.0 gives round(14.0) = 14.
		_wvboardview_contents.getSettings().setDefaultFontSize(_fontsize);
		
    	// The viewport tag pins the scale at 1.0 and blocks user scaling, so the page width
    	// follows the device width.
    	String pre="<meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no, target-densitydpi=medium-dpi' />";
	    	
    	// The contents go straight after the meta tag with no html or head wrapper. '%' is escaped
    	// before '#' so the '%' in '%23' is not escaped twice; for example, '50% #1' becomes
    	// '50%25 %231'.
    	pre=pre+_boarddata.get_contents();
    	
    	// The charset in the MIME type keeps non-ASCII text readable.
    	// Not base64, so the data is read as URL-encoded: '%' and '#' are escaped first.
    	_wvboardview_contents.loadData(pre.replace("%", "%25").replace("#", "%23"), "text/html; charset=utf-8", "utf-8");
    }
}
