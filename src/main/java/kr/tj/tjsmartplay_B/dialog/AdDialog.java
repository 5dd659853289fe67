/*
 * Shows an advertisement page from the server in an untitled dialog with a transparent background.
 * onCreateDialog stores the hosting activity as _context, and onCreateView wires both buttons to
 * one listener and calls initSet to configure the WebView and start loading. The close button only
 * dismisses, while the check button first calls commonquery.updateAD and then dismisses.
 */
package kr.tj.tjsmartplay_B.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import kr.tj.modcom.util.TjLog;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.common.ServerURLManager;
import kr.tj.tjsmartplay_B.db.commonquery;

public class AdDialog extends DialogFragment{
	private static final String tag = "PopupDialog";
	private Intent intent;

	/**
	 * Set from getActivity in onCreateDialog, which runs before the view exists, so popUpdate has
	 * a context by the time a button is clicked.
	 */
	Context _context;
	
	Button _btnClose;
	Button _chkClose;
	WebView _wvVIew;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		_context = getActivity();

		Dialog dialog = super.onCreateDialog(savedInstanceState);

		// A window feature must be requested before the dialog's content is set, which is why this
		// is done here and not in onCreateView.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.dialog_adpopup, container, false);
		TjLog.d(tag, "Start");

		_btnClose = (Button) v.findViewById(R.id.btnpopup_close);
		_chkClose = (Button) v.findViewById(R.id.btnpopup_check);
		_wvVIew = (WebView) v.findViewById(R.id.webpopup_view);

		_btnClose.setOnClickListener(TJSubButtonClickListener);
		_chkClose.setOnClickListener(TJSubButtonClickListener);

		initSet();

		return v;
	}

	View.OnClickListener TJSubButtonClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			int vid = v.getId();

			if (vid == R.id.btnpopup_close) {
				dismiss();
			} else if (vid == R.id.btnpopup_check) {
				popUpdate();
				dismiss();
			}

		}
	};
	
	public void initSet(){
	
		_wvVIew.getSettings().setJavaScriptEnabled(true);		
		_wvVIew.getSettings().setLoadWithOverviewMode(true);   		
		_wvVIew.getSettings().setUseWideViewPort(true);		 		
		// 100 means the page starts at 100 percent scale.
		_wvVIew.setInitialScale(100); 
		_wvVIew.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); 
		_wvVIew.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		
		// The base address comes from ServerURLManager.getURL(0), with the appgubun=B query
		// parameter appended.
		_wvVIew.loadUrl(ServerURLManager.getURL(0) + "/TJmedia_AD.asp?appgubun=B");

	}
	
	/**
	 * Builds a fresh commonquery on the stored activity context on each call.
	 */
	public void popUpdate(){
		commonquery query = new commonquery(_context);
	
		query.updateAD();
		
	}
	
}
