/*
 * Shows a small dialog with two share buttons that send one recording, given as a file path, to
 * one of two messenger apps through an ACTION_SEND intent of type audio/mp3. When the view is
 * built, setFlag asks the package manager which of the two packages offers a send activity. A tap
 * then either aims the share intent at that package or opens its store page. The path is kept in
 * the saved-instance bundle so a rebuilt dialog can still share it.
 */
package kr.tj.tjsmartplay_B.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.DialogFragment;

import java.util.List;

import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.common.Utilities;

public class ShareDialog extends DialogFragment {

	private static final String tag = "ShareDialog";

	Context _context;
	/**
	 * These are presence flags. initevent resets them to false, and setFlag sets _blkakao or
	 * _blline to true when the package manager lists a send activity from the matching package.
	 * The click handler reads them to choose between sharing and opening the store page.
	 */
	boolean _blkakao;
	boolean _blline;
	boolean _blface;
	boolean _bltwit;
	String _sharePath;

	ImageButton _ibtnkakao, _ibtnline, _ibtntwit, _ibtnface;

	public ShareDialog(String sharePath) {
		_sharePath = sharePath;
	}

	private static final String KEY_SHAREPATH = "sharepath";

	/**
	 * Used when the framework rebuilds the dialog; onCreate then takes back the recording's path.
	 */
	public ShareDialog() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On first creation the bundle is null and the path from the constructor stays. After
		// recreation the no-arg constructor left the path null, so it is taken back from the
		// bundle.
		if (savedInstanceState != null) {
			_sharePath = savedInstanceState.getString(KEY_SHAREPATH);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(KEY_SHAREPATH, _sharePath);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.setCanceledOnTouchOutside(false);
		// The title feature has to be requested before the dialog's content is set, which happens
		// later when the fragment attaches the view from onCreateView. ColorDrawable(0) makes the
		// window background fully transparent.
		dialog.getWindow().requestFeature(STYLE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mainview = inflater.inflate(R.layout.dialog_sharebox, container, false);
		// This must be set before initevent runs, because setFlag and the click handler both use
		// it.
		_context = this.getActivity();
		_ibtnkakao = (ImageButton) mainview.findViewById(R.id.ibtn_sharekakao);
		_ibtnline = (ImageButton) mainview.findViewById(R.id.ibtn_shareline);

		initevent();
		return mainview;
	}

	private void initevent() {
		_ibtnkakao.setOnClickListener(TJSubButtonClickListener);
		_ibtnline.setOnClickListener(TJSubButtonClickListener);

		_blkakao = false;
		_blline = false;
		_blface = false;
		_bltwit = false;
		this.setFlag();
	}

	View.OnClickListener TJSubButtonClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			Intent _Intent = new Intent(android.content.Intent.ACTION_SEND);
			_Intent.setType("audio/mp3");
			_Intent.putExtra(Intent.EXTRA_SUBJECT, "녹음곡 공유");
			_Intent.putExtra(Intent.EXTRA_TEXT, "나의 녹음곡 공유");

			// The stream extra is the Uri that Utilities.changeUri builds from the stored path.
			// This intent is started only when the tapped app was found.
			_Intent.putExtra(Intent.EXTRA_STREAM, Utilities.changeUri(_context, _sharePath));

			int viewId = v.getId();
			if (viewId == R.id.ibtn_sharekakao) {

				if (_blkakao) {
					_Intent.setPackage("com.kakao.talk");
					startActivity(_Intent);
				} else {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					intent.setData(Uri.parse("market://details?id=com.kakao.talk"));
					startActivity(intent);
				}

			} else if (viewId == R.id.ibtn_shareline) {
				if (_blline) {
					_Intent.setPackage("jp.naver.line.android");
					startActivity(_Intent);
				} else {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					intent.setData(Uri.parse("market://details?hl=ko&id=jp.naver.line.android"));
					startActivity(intent);
				}

			}
			dismiss();
		}
	};

	/**
	 * Queries activities for a text/plain ACTION_SEND. An empty result leaves both flags false.
	 * The loop only ever sets flags to true, so its backward order does not change the outcome.
	 */
	private void setFlag() {

		Intent sharingIntent = new Intent(Intent.ACTION_SEND);

		sharingIntent.setType("text/plain");

		List<ResolveInfo> resInfo = _context.getPackageManager().queryIntentActivities(sharingIntent, 0);

		for (int i = resInfo.size() - 1; i > -1; i--) {
			ResolveInfo ri = resInfo.get(i);
			String packageName = ri.activityInfo.packageName;

			if (packageName.equals("com.kakao.talk")) {
				_blkakao = true;
			} else if (packageName.equals("jp.naver.line.android")) {
				_blline = true;
			}

		}

	}
}
