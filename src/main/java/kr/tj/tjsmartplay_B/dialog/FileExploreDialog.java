/*
 * Shows a full-screen dialog that lists the external storage root and lets the user walk through
 * its folders. onCreateView wires the close button and list, then initevent and setList call
 * getDir on mRoot to fill the list. getDir rebuilds two index-aligned lists: lItem holds the
 * labels shown by the adapter and lPath holds the absolute paths read on a tap. Tapping a readable
 * folder calls getDir again with that folder's path, while tapping a file only logs its extension.
 */
package kr.tj.tjsmartplay_B.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kr.tj.modcom.util.TjLog;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.listener.OnSingleClickListener;

public class FileExploreDialog extends DialogFragment {
	private static final String tag = "FileExploreDialog";

	public final static int COME_IN = 0;
	public final static int COME_OUT = 1;

	Context _context;
	private int _viewNo;
	Button _btnrecorddialog_close;

	ListView _listview;
	TextView mPath;
	/**
	 * Labels shown in the list; entry i always describes the same item as lPath entry i, because
	 * getDir adds to both in the same order.
	 */
	private List<String> lItem = null;
	private List<String> lPath = null;
	/**
	 * Starting folder, and the one folder where getDir leaves out the "../" entry; it is matched
	 * by exact string equality.
	 */
	private String mRoot = Environment.getExternalStorageDirectory().getAbsolutePath();

	CallBackListener _clickListener = null;

	public interface CallBackListener {
		public void onClick(int sid, String sNo);
	}

	public FileExploreDialog(CallBackListener _clickListener, int viewNo) {
		this._clickListener = _clickListener;
		this._viewNo = viewNo;
	}

	/**
	 * Used when the framework rebuilds the dialog with the favourites page, which MainActivity
	 * then replaces.
	 */
	public FileExploreDialog() {
		this(null, 0);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The style must be set in onCreate, before onCreateDialog builds the dialog, or it has no
		// effect on that dialog.
		setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme);
	}

	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		// Window features must be requested before content is added; DialogFragment adds the view
		// from onCreateView later, so this is the place to do it.
		Dialog d = super.onCreateDialog(savedInstanceState);
		// 타이틀바 없앰
		d.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// 사방 투명
		d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		return d;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.dialog_fileexplore, container, false);

		TjLog.d(tag, "Start");

		// getDir uses this context for its adapter and the unreadable-folder toast, so it must be
		// set before initevent runs.
		_context = this.getActivity();

		mPath = (TextView) rootView.findViewById(R.id.tvPath);
		_btnrecorddialog_close = (Button) rootView.findViewById(R.id.btndialog_close);
		_btnrecorddialog_close.setOnClickListener(TJSubButtonClickListener);

		_listview = (ListView) rootView.findViewById(R.id.infolist);
		_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped position indexes lPath directly, since the adapter was built from
				// lItem in the same order.
				File file = new File(lPath.get(position));

				if (file.isDirectory()) {
					// An unreadable folder shows a toast and leaves the current listing on screen.
					if (file.canRead())
						getDir(lPath.get(position));
					else {
						Toast.makeText(_context, "No files in this folder.", Toast.LENGTH_SHORT).show();
					}
				}
				else {
					String path = file.getName();
					// For "song.mp3", lastIndexOf('.') is 4, so the substring starts at 5 and
					// gives "mp3"; a name with no dot gives -1 + 1 = 0 and returns the whole name.
					String ext = path.substring(path.lastIndexOf('.') + 1, path.length());
					TjLog.d("Test", "ext:" + ext);

				}
			}
		});

		// Must run after mPath and _listview are assigned, because getDir writes to both.
		initevent();

		return rootView;
	}

	private void getDir(String dirPath) {
		mPath.setText("Location: " + dirPath);

		lItem = new ArrayList<String>();
		lPath = new ArrayList<String>();

		File f = new File(dirPath);
		File[] files = f.listFiles();

		// For "/storage/emulated/0/Music" below the root, "../" is listed first and maps to
		// "/storage/emulated/0".
		if (!dirPath.equals(mRoot)) {
			lItem.add("../");
			lPath.add(f.getParent());
		}

		// listFiles() returns null when the directory cannot be listed
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				File file = files[i];
				lPath.add(file.getAbsolutePath());
				// The trailing "/" goes only on the label; lPath always keeps the plain absolute
				// path.
				if (file.isDirectory())
					lItem.add(file.getName() + "/");
				else lItem.add(file.getName());
			}
		}

		// A fresh adapter on each call replaces the previous listing entirely.
		ArrayAdapter<String> fileList = new ArrayAdapter<String>(_context, android.R.layout.simple_list_item_1, lItem);

		_listview.setAdapter(fileList);
	}

	OnSingleClickListener TJSubButtonClickListener = new OnSingleClickListener() {

		@Override
		public void onSingleClick(View v) {
			if (v.getId() == R.id.btndialog_close) {
				dismiss();
			}
		}
	};

	private void initevent() {
		setList();
	}

	private void setList() {
		getDir(mRoot);
	}
}
