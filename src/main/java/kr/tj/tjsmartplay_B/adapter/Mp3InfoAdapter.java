/*
 * Shows music files grouped by folder in an animated expandable list and loads each file's album
 * art in the background. Group i in _grouplist is a folder, and entry i in _childlist holds that
 * folder's files, so both lists must keep the same length and order; refreshAdapter replaces them
 * together. Binding a child row first shows a default jacket image. loadBitmap then starts a
 * BitmapWorkerTask and stores it, wrapped in a TaskTag, in the ImageView's own tag. When that view
 * is bound again, cancelPotentialWork reads the tag back to keep or cancel the running load.
 */
package kr.tj.tjsmartplay_B.adapter;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.customview.AnimatedExpandableListView;
import kr.tj.tjsmartplay_B.data.Mp3FolderData;

public class Mp3InfoAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

	ArrayList<Mp3FolderData> _grouplist = null;
	ArrayList<ArrayList<Mp3FolderData>> _childlist = null;

	Context _context = null;

	String tag = "Mp3InfoAdapter";

	LayoutInflater _inf = null;

	int _netStatus;

	ImageButton _btnTansfor = null;

	int _nLayout = 0;
	int _nchildLayout = 0;

	private View.OnClickListener _clickListner = null;

	public static class ViewWrapper {

		View _base;

		CheckBox _checked = null;
		ImageView _icon = null;
		TextView _label = null;

		public ViewWrapper(View base) {
			_base = base;
		}

		public CheckBox getChecked() {
			if (_checked == null) {
				_checked = (CheckBox) _base.findViewById(R.id.chk_mp3);
			}
			return (_checked);
		}

		TextView getLabel() {
			if (_label == null) {
				_label = (TextView) _base.findViewById(R.id.txttitle);
			}
			return (_label);
		}

		ImageView getIcon() {
			if (_icon == null) {
				_icon = (ImageView) _base.findViewById(R.id.btnmp3_subnail);
			}
			return (_icon);
		}
	}

	public Mp3InfoAdapter(){

	}

	public Mp3InfoAdapter(Context context, int nlayout, ArrayList<Mp3FolderData> list, int nchildlayout,
			ArrayList<ArrayList<Mp3FolderData>> Childvectlist, int netstatus) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		am.getMemoryClass();

		_grouplist = new ArrayList<Mp3FolderData>();
		_childlist = new ArrayList<ArrayList<Mp3FolderData>>();

		_context = context;
		_inf = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		_grouplist.clear();
		_grouplist.addAll(list);

		_childlist.clear();
		_childlist.addAll(Childvectlist);

		_netStatus = netstatus;

		_nLayout = nlayout;
		_nchildLayout = nchildlayout;
	}

	@Override
	public int getGroupCount() {
		return _grouplist.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return _grouplist.get(groupPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// The id is the hash of the folder path, so a folder keeps its id across refreshes, as
		// hasStableIds true requires. A null path turns into the string "null", so every folder
		// without a path gets the same id.
		return String.valueOf(_grouplist.get(groupPosition).getPath()).hashCode();
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		View row = convertView;

		try {
			// Group rows keep no wrapper, so the folder TextView is looked up on every bind. Any
			// exception is swallowed, and the row is returned as far as it got.
			if (row == null) {
				row = _inf.inflate(_nLayout, parent, false);
			}

			TextView tvPathName = (TextView) row.findViewById(R.id.txtfolder);

			tvPathName.setText(_grouplist.get(groupPosition).getPathName());
		} catch (Exception e) {
		}

		return (row);
	}

	@Override
	public int getRealChildrenCount(int groupPosition) {
		try {
			// An index past the end of _childlist is caught and counted as zero children, so the
			// group shows up empty.
			return _childlist.get(groupPosition).size();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return 0;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return 1;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public class Mp3Info {
		public int mGroupPosition;
		public int mChildPosition;

	}

	@Override
	public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		View row = convertView;

		ViewWrapper wrapper = null;

		try {
			Mp3Info mp3info = null;
			mp3info = new Mp3Info();

			mp3info.mGroupPosition = groupPosition;
			mp3info.mChildPosition = childPosition;

			if (row == null) {
				row = _inf.inflate(_nchildLayout, parent, false);
				wrapper = new ViewWrapper(row);

				row.setTag(wrapper);
			} else {
				wrapper = (ViewWrapper) row.getTag();
			}

			if (_childlist.get(groupPosition).get(childPosition).is_blcheck()) {
				wrapper.getChecked().setChecked(true);
			} else {
				wrapper.getChecked().setChecked(false);
			}

			// The default jacket is set before any load starts. A recycled view therefore never
			// keeps the previous file's art while new art decodes, or when the file has no album
			// art at all.
			Drawable draw = _context.getResources().getDrawable(R.drawable.s09_mp_jacket);
			wrapper.getIcon().setImageDrawable(draw);

			if (_childlist.get(groupPosition).get(childPosition).getAlbum() != null) {
				// The key is the row's position across all groups, so rows in different groups
				// never count as the same load in cancelPotentialWork.
				loadBitmap(getFlatPosition(groupPosition, childPosition), _childlist.get(groupPosition).get(childPosition).getAlbum(), wrapper.getIcon());
			} else {
				// When the file has no album art, any load still running for this view's previous
				// row is cancelled, so it cannot overwrite the default jacket later.
				final BitmapWorkerTask oldTask = getBitmapWorkerTask(wrapper.getIcon());
				if (oldTask != null) {
					oldTask.cancel(true);
				}
			}

			wrapper.getLabel().setText(_childlist.get(groupPosition).get(childPosition).getTitle());

		} catch (Exception e) {

		}

		return (row);
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Replaces both lists in one call, which keeps them aligned, and then redraws. The caller's
	 * lists are copied, so later changes to them show only after the next refresh.
	 */
	public void refreshAdapter(ArrayList<Mp3FolderData> vectlist, ArrayList<ArrayList<Mp3FolderData>> Childvectlist) {
		_grouplist.clear();
		_grouplist.addAll(vectlist);

		_childlist.clear();
		_childlist.addAll(Childvectlist);

		notifyDataSetChanged();
	}

	public void setNetstatus(int nstatus) {
		_netStatus = nstatus;
	}

	/**
	 * Acts only when _btnTansfor is non-null; otherwise the call does nothing.
	 */
	public void setBtntransforEnable(boolean bl) {
		if (_btnTansfor != null) {
			_btnTansfor.setSelected(bl);
		}
	}

	private final Object mDiskCacheLock = new Object();

	/**
	 * Adds childPosition to the child counts of all earlier groups. With groups of 3 and 2 files,
	 * child 1 of group 1 gives 1 + 3 = 4. Each call walks every earlier group, so the cost grows
	 * with groupPosition.
	 */
	private int getFlatPosition(int groupPosition, int childPosition) {
		int flat = childPosition;
		for (int i = 0; i < groupPosition; i++) {
			flat += getRealChildrenCount(i);
		}
		return flat;
	}

	private void loadBitmap(Integer posi, Uri uri, ImageView imageView) {
		// The TaskTag is placed on the ImageView before execute, so a rebind that comes before the
		// task ends already finds it.
		if (cancelPotentialWork(posi, imageView)) {
			final BitmapWorkerTask task = new BitmapWorkerTask(posi, imageView);
			final TaskTag taskTag = new TaskTag(task);
			imageView.setTag(taskTag);
			task.execute(uri);
		}

	}

	/**
	 * Returns false only when this view already has an unfinished task for the same flat position,
	 * which keeps that load running. An unfinished task for another position is cancelled. No
	 * task, a finished task, or a task already dropped from the weak reference all give true.
	 */
	private boolean cancelPotentialWork(Integer posi, ImageView imageView) {
		final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);

		if (bitmapWorkerTask != null) {
			if (bitmapWorkerTask.getStatus() != AsyncTask.Status.FINISHED) {
				if (posi.equals(bitmapWorkerTask.get_posi())) {
					return false;
				} else {
					bitmapWorkerTask.cancel(true);
				}
			}
		}

		return true;
	}

	/**
	 * Returns null when the view is null, when its tag is not a TaskTag, or when the task has been
	 * garbage-collected.
	 */
	private static BitmapWorkerTask getBitmapWorkerTask(ImageView imageView) {
		if (imageView != null) {
			final Object tag = imageView.getTag();

			if (tag instanceof TaskTag) {
				final TaskTag taskTag = (TaskTag) tag;

				return taskTag.getBitmapWorkerTask();
			}
		}

		return null;
	}

	private class BitmapWorkerTask extends AsyncTask<Uri, Void, Bitmap> {
		private Integer _posi;

		public Integer get_posi() {
			return _posi;
		}

		/**
		 * Holds the view weakly, so a pending task does not keep a scrolled-away view alive.
		 */
		private final WeakReference<ImageView> imageViewReference;

		public BitmapWorkerTask(Integer posi, ImageView imageView) {
			_posi = posi;
			imageViewReference = new WeakReference<ImageView>(imageView);
		}

		@Override
		protected Bitmap doInBackground(Uri... params) {

			AssetFileDescriptor mAssetFileDescriptor = null;
			try {
				final BitmapFactory.Options options = new BitmapFactory.Options();
				// The first decode pass reads only the image's dimensions and allocates no pixels.
				options.inJustDecodeBounds = true;
				mAssetFileDescriptor = _context.getContentResolver().openAssetFileDescriptor(params[0], "r");
				
				BitmapFactory.decodeFileDescriptor(mAssetFileDescriptor.getFileDescriptor(), null, options);

				// Calculate inSampleSize
				if ((options.outHeight > 256) || (options.outWidth > 256)) {
					int height = options.outHeight;
					int width = options.outWidth;
					int mAlbumArtSize = 256;
					options.inSampleSize = (int) Math.ceil(Math.max((double) height / mAlbumArtSize, (double) width / mAlbumArtSize));
				} else {
					options.inSampleSize = 1;
				}

				// Decode bitmap with inSampleSize set
				options.inJustDecodeBounds = false;

				return BitmapFactory.decodeFileDescriptor(mAssetFileDescriptor.getFileDescriptor(), null, options);
			} catch (Exception e) {
			} finally {
				if (mAssetFileDescriptor != null) {
					try {
						mAssetFileDescriptor.close();
					} catch (Exception e) {
					}
				}
			}

			return null;
		}

		// Once complete, see if ImageView is still around and set bitmap.
		@Override
		protected void onPostExecute(Bitmap bitmap) {

			try {
				// A null bitmap leaves the default jacket in place. A cancelled AsyncTask goes to
				// onCancelled rather than onPostExecute, so cancelling is what keeps a stale load
				// from setting its image.
				if (imageViewReference != null && bitmap != null) {
					final ImageView imageView = imageViewReference.get();

					if (imageView != null) {
						imageView.setImageBitmap(bitmap);
					}
				}
			} catch (Exception e) {
			}

		}
	}

	/**
	 * Holds the task weakly, so the view's tag alone does not keep a finished or dropped task
	 * alive.
	 */
	static class TaskTag {
		private final WeakReference<BitmapWorkerTask> bitmapWorkerTaskReference;

		public TaskTag(BitmapWorkerTask bitmapWorkerTask) {
			bitmapWorkerTaskReference = new WeakReference<BitmapWorkerTask>(bitmapWorkerTask);
		}

		public BitmapWorkerTask getBitmapWorkerTask() {
			return bitmapWorkerTaskReference.get();
		}
	}

}
