/*
 * Shows a web page, whose address is given at construction, in a dialog, and lets that page call
 * back into the app through a JavaScript object named nativeinfo. The address is saved in the
 * instance state so a rebuilt dialog reloads the same page. Bridge calls are posted to the
 * fragment's handler. Through them the page can ask for device data, close the dialog or show a
 * toast.
 */
package kr.tj.tjsmartplay_B.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import kr.tj.modcom.util.TjLog;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.common.NetworkUtil;
import kr.tj.tjsmartplay_B.common.Utilities;
import kr.tj.tjsmartplay_B.db.commonquery;

public class PopupDialog extends DialogFragment 
{
	private static final String tag = "PopupDialog";
	/**
	 * Bound to the looper of the thread that creates the fragment; bridge methods post here so
	 * WebView, dialog and toast calls run on that thread.
	 */
	private final Handler handler = new Handler();
	SQLiteDatabase _db;
	
	private Intent intent;
	Context _context;
	
	Button _btnClose;
	WebView _wvVIew;
	String _loadUrl;
	
	commonquery _dbHelper;

	public PopupDialog(String m)
	{
		_loadUrl = m;
	}	

	private static final String KEY_LOADURL = "loadurl";

	/**
	 * Used when the framework rebuilds the dialog; onCreate then takes back the page's address.
	 */
	public PopupDialog()
	{
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null)
		{
			// The address is restored only on recreation; a first start keeps the constructor's
			// value.
			_loadUrl = savedInstanceState.getString(KEY_LOADURL);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putString(KEY_LOADURL, _loadUrl);
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		// Kept for the bridge's toast and phone lookup. It is set here, before onCreateView runs.
		_context = getActivity();
		
		Dialog dialog = super.onCreateDialog(savedInstanceState);				
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		return dialog;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View v = inflater.inflate(R.layout.dialog_mainpopup, container, false);
		Utilities.setGlobalFont(v);
		
		TjLog.d(tag, "Start");
		_btnClose = (Button) v.findViewById(R.id.btnpopup_close);
		_wvVIew   = (WebView) v.findViewById(R.id.webpopup_view);
		
	    // The page sees this object as nativeinfo; it is added before initSet loads the page.
	    _wvVIew.addJavascriptInterface(new AndroidBridge(), "nativeinfo");
		_btnClose.setOnClickListener(TJSubButtonClickListener);
		initSet();
		
		return v;
	}
	
	View.OnClickListener TJSubButtonClickListener = new View.OnClickListener(){

		@Override
		public void onClick(View v)
		{
			if (v.getId() == R.id.btnpopup_close)
			{
					dismiss();
			}
		}			
	};

	public void initSet()
	{
		_wvVIew.getSettings().setJavaScriptEnabled(true);
 		_wvVIew.loadUrl(_loadUrl);
 		
    }

	/**
	 * True only when scheme and host match, ignoring case, and the ports are equal. Uri.getPort
	 * gives -1 when no port is written, so an address without a port and one with port 80 do not
	 * match. A null URL or null address gives false.
	 */
	private boolean isPopupOrigin(String url)
	{
		if (url == null || _loadUrl == null) return false;
		Uri current = Uri.parse(url);
		Uri origin = Uri.parse(_loadUrl);
		return current.getScheme() != null && current.getScheme().equalsIgnoreCase(origin.getScheme())
				&& current.getHost() != null && current.getHost().equalsIgnoreCase(origin.getHost())
				&& current.getPort() == origin.getPort();
	}
	
	
    //자바스크립트 인터페이스
    private class AndroidBridge
    {
    	@JavascriptInterface
		public void appdata()
		{
    		handler.post(new Runnable()
    		{
    			public void run()
    			{
    				// Device data is answered only while the page shown shares the loaded
    				// address's origin, checked when the post runs.
    				if (!isPopupOrigin(_wvVIew.getUrl())) return;
    				// The reply is the phone number and device name joined by ^, passed as a
    				// quoted string to the page's fnc_res_nativeappdata.
    				String value  = String.format("%s^%s", NetworkUtil.getPhonNumber(_context),android.os.Build.DEVICE);
					_wvVIew.loadUrl("javascript:fnc_res_nativeappdata('" + value + "')");
    			}
    		});
		}
    	
    	@JavascriptInterface
		public void endpopup()
		{
    		handler.post(new Runnable()
    		{
    			public void run()
    			{
    				dismiss();
    			}
    		});	
		}
    	
    	@JavascriptInterface
    	public void toastmsg( final String mMsg)
    	{
    		handler.post(new Runnable()
    		{
    			public void run()
    			{
    				// Uses the activity context saved in onCreateDialog.
    				Toast.makeText(_context, mMsg, Toast.LENGTH_SHORT).show();
    			}	
			});  		
    	} 		
    }
};
