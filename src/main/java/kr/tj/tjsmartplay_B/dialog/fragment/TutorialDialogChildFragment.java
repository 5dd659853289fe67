/*
 * Shows one tutorial page made of an image and an HTML-formatted text, both given as resource ids.
 * The ids come from the four-argument constructor and are saved into the instance state. A page
 * the framework rebuilds through the no-arg constructor gets them back in onCreate before
 * onCreateView uses them.
 */
package kr.tj.tjsmartplay_B.dialog.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.util.TjLog;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.dialog.base.AbsNestedBaseDialogFragment;

public class TutorialDialogChildFragment extends AbsNestedBaseDialogFragment {
	
	private static final String tag = "ThemeExpSongChildFragment";
	private String _menulist;
	private int _page;
	ImageView _ivVIew;
	TextView _tvDetail;
	int _ivResource;
	int _textResource;
	
	/**
	 * menulist and page are only stored here; the two resource ids drive what is shown.
	 */
	public TutorialDialogChildFragment(String menulist,int page,int ivResouce,int textResource) {
		_menulist = menulist;
		_page = page;
		_ivResource = ivResouce;
		_textResource = textResource;
	}

	private static final String KEY_IVRESOURCE = "ivresource";
	private static final String KEY_TEXTRESOURCE = "textresource";

	/**
	 * Used when the framework rebuilds the page; onCreate then takes back its image and text.
	 */
	public TutorialDialogChildFragment() {
	}

	public void onCreate(Bundle savedinstancestate){
		super.onCreate(savedinstancestate);
		if (savedinstancestate != null) {
			// The current field value is the fallback when a key is missing.
			_ivResource = savedinstancestate.getInt(KEY_IVRESOURCE, _ivResource);
			_textResource = savedinstancestate.getInt(KEY_TEXTRESOURCE, _textResource);
		}
	}	

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(KEY_IVRESOURCE, _ivResource);
		outState.putInt(KEY_TEXTRESOURCE, _textResource);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		//레이아웃 객체 생성
		View layout = inflater.inflate(R.layout.dialog_tutorial_child, container,false);

		TjLog.d(tag,"Start");

		_ivVIew = (ImageView)layout.findViewById(R.id.iv_view);
		_tvDetail = (TextView)layout.findViewById(R.id.tv_viewdetail);

		_ivVIew.setImageResource(_ivResource);

		String _html;
		// toString drops any spans getText returned, so only the plain string reaches
		// Html.fromHtml, which then applies whatever HTML markup that string contains.
		_html = getText(_textResource).toString();

		_tvDetail.setText(Html.fromHtml(_html));

		return layout;
	}

	private void initevent(){
		
		TjLog.d(tag, "initevent");
		_ivVIew.setImageResource(R.drawable.t1);
	}
	
	
		@Override
	public void recieveFromService(int operation, Object param) {
		
	}

	@Override
	public void recieveFromSocket(int socketType, AbsSocketClientManager.CallBackData param) {
		
	}

	@Override
	public void selectedMe() {
		
	}

	@Override
	public void refreshConnectionStatus(int status) {
		
	}

}
