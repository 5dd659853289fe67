/*
 * Binds photo cells: each has a checkbox showing the item's checked state and a thumbnail decoded
 * in the background from the item's URI. The data shown is the copy made in
 * notifyDataSetChanged(datas), not the constructor's list. After a placeholder is set, loadBitmap
 * checks the task kept in the ImageView's tag through a TaskTag. It cancels an unfinished task for
 * another position, keeps one for the same position, and otherwise starts a BitmapWorkerTask that
 * reads, downsizes and sets the bitmap.
 */
package kr.tj.tjsmartplay_B.adapter;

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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.common.ExifManager;
import kr.tj.tjsmartplay_B.data.ThumbImageData;

public class ThumbImageAdapter extends ArrayAdapter<ThumbImageData> {
	private ArrayList<ThumbImageData> _mData; // 아답타를 위한 데이터 리스트
	private EditText _textView;
	private Context _mContext;
	private LayoutInflater _mInflater; // 레이아웃을 XML에서 읽어와서 View 객체로 만든다
	private int _mLayoutID; // 레이아웃 리소스 ID
	Drawable _DrawAddBackground;
	Drawable _SELECTOR_CHECK;
	Drawable _SELECTOR_NONCHECK;
	Button _btnTansfor;

	public ThumbImageAdapter(Context context, int layoutResource, ArrayList<ThumbImageData> objects) {

		super(context, layoutResource, objects);
		this._mContext = context;
		this._mInflater = LayoutInflater.from(context);
		this._mLayoutID = layoutResource;
		this._mData = new ArrayList<ThumbImageData>();
	}

	/**
	 * Copies datas into _mData instead of keeping the reference, so later edits to the caller's
	 * list show only after another call. A null datas makes addAll throw.
	 */
	public void notifyDataSetChanged(ArrayList<ThumbImageData> datas) {

		this._mData.clear();
		this._mData.addAll(datas);
		super.notifyDataSetChanged();
	}

	@Override
	public int getPosition(ThumbImageData item) {
		return super.getPosition(item);

	}

	public int getCount() {
		return this._mData.size();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewWrapper wrapper = null;
		View row = convertView;

		// Only new rows are inflated; a recycled row already carries its ViewWrapper as its tag.
		if (row == null) {

			// Inflate XML를 수동으로 하는 부분
			row = _mInflater.inflate(_mLayoutID, parent, false);

			// ViewHolder 만들기
			wrapper = new ViewWrapper(row);

			// 태그 달기
			row.setTag(wrapper);
		} // end if
		else {
			// Inflate 시행한 적이 있다면 태그를 이용해 복구
			wrapper = (ViewWrapper) row.getTag();
		} // end else
		// 무조건 호출하는 부분
		Uri imageUri = Uri.parse(_mData.get(position).getPath());
		// The checkbox only mirrors getCheckedState. This adapter sets no listener on it, so
		// toggling it does not write back to the data here.
		wrapper.getCheckImage().setChecked(_mData.get(position).getCheckedState());
		// The placeholder goes in first, so a reused cell does not show the previous photo while
		// the new one decodes, or if decoding fails.
		wrapper.getImage().setImageDrawable(this._mContext.getResources().getDrawable(R.drawable.s09_img_popup_default));
		loadBitmap(position, imageUri, wrapper.getImage(), _mData.get(position).getOrientation());
		return row;
	}//end Getview


	private void loadBitmap(Integer posi, Uri imageKey, ImageView imageView, int orintint) {
		if (cancelPotentialWork(posi, imageView, orintint)) {

			final BitmapWorkerTask task = new BitmapWorkerTask(posi, imageView, orintint);
			final TaskTag downloadedDrawable = new TaskTag(task);
			imageView.setTag(downloadedDrawable);
			task.execute(imageKey);
		}
	}

	// 썸네일 비트맵을 백그라운드에서 읽어 이미지뷰에 넣는 작업
	private class BitmapWorkerTask extends AsyncTask<Uri, Void, Bitmap> {
		private final WeakReference<ImageView> imageViewReference;
		private Integer _posi;
		private int _oriint;
		public Integer get_posi() {
			return _posi;
		}


		public BitmapWorkerTask(Integer posi, ImageView imageView, int orintint) {
			this._posi = posi;
			// Use a WeakReference to ensure the ImageView can be garbage
			// collected
			imageViewReference = new WeakReference<ImageView>(imageView);
			this._oriint = orintint;
		}


		// 비트맵을 생성하는부분
		@Override
		protected Bitmap doInBackground(Uri... params) {
			// The bounds are read first without allocating pixels, then the same descriptor is
			// decoded at a reduced size. Any exception gives null.
			AssetFileDescriptor afd = null;
			try {
				BitmapFactory.Options options_uri = new BitmapFactory.Options();
				options_uri.inJustDecodeBounds = true;
				afd = _mContext.getContentResolver().openAssetFileDescriptor(params[0], "r");

				BitmapFactory.decodeFileDescriptor(afd.getFileDescriptor(), null, options_uri);
				int scale = 1;

				if (options_uri.outHeight > 256 || options_uri.outWidth > 256) {
					// For example, 4000x3000 gives ceil(15.63) = 16, already a power of two, so
					// the bitmap is about 250x188. A value that is not a power of two, such as 12,
					// is rounded down to 8 by BitmapFactory.
					scale = (int) Math.ceil(Math.max(options_uri.outHeight, options_uri.outWidth) / (double) 256);
				}

				options_uri.inJustDecodeBounds = false;
				options_uri.inSampleSize = scale;

				Bitmap bitmapUri = BitmapFactory.decodeFileDescriptor(afd.getFileDescriptor(), null, options_uri);
				bitmapUri = ExifManager.GetRotatedBitmap(bitmapUri, _oriint);
				return bitmapUri;

			} catch (Exception e) {
				return null;
			} finally {
				// The descriptor is closed whether decoding succeeded or not. An error from close
				// is ignored, so it cannot replace the returned value.
				if (afd != null) {
					try {
						afd.close();
					} catch (Exception e2) {
					}
				}
			}
		}

		// Once complete, see if ImageView is still around and set bitmap.
		@Override
		protected void onPostExecute(Bitmap bitmap) {
			try {
				// Nothing is set when the bitmap is null or the ImageView has been collected;
				// cancelled tasks never reach this method.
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
	 * True means start a new load: there is no attached task, or it is finished, or it is
	 * unfinished for another position and has just been cancelled. False means an unfinished task
	 * for this same position exists, so no duplicate is started.
	 */
	private boolean cancelPotentialWork(Integer posi, ImageView imageView, int oriint) {
		final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);

		// 스레드 풀로 사용하고 이미지 위치가 변한경우 스레드 중단
		if (bitmapWorkerTask != null) {
			if (!bitmapWorkerTask.getStatus().equals(AsyncTask.Status.FINISHED)) {
				if (!posi.equals(bitmapWorkerTask.get_posi())) {
					bitmapWorkerTask.cancel(true);
				} else {
					// 같은 작업 중이다
					return false;
				}
			}
		}

		return true;
	}

	//이미지뷰에 할당된 테스크를 뽑아옴
	private static BitmapWorkerTask getBitmapWorkerTask(ImageView imageView) {

		// Returns null for a null view, for a tag that is not a TaskTag, or when the weak
		// reference has lost the task.
		if (imageView != null) {
			final Object drawable = imageView.getTag();
			if (drawable instanceof TaskTag) {
				final TaskTag downloadedDrawable = (TaskTag) drawable;
				return downloadedDrawable.getBitmapWorkerTask();
			}
		}
		return null;
	}

    /**
     * Caches the cell's checkbox and image views after the first lookup, so findViewById runs at
     * most once per view per row.
     */
    public static class ViewWrapper {
        View _base;
        CheckBox _chkimage = null;
        ImageView _imgview = null;

        public ViewWrapper(View base) {
            this._base = base;
        }

        ImageView getImage() {
            if (_imgview == null) {

                _imgview = (ImageView) _base.findViewById(R.id.chkPhotoview);
            }
            return _imgview;
        }

        public CheckBox getCheckImage() {
            if (_chkimage == null) {
                _chkimage = (CheckBox) _base.findViewById(R.id.chkPhoto);
            }
            return _chkimage;
        }

    } //end view wrapper

	static class TaskTag {
		/**
		 * The reference is weak, so the tag alone does not keep the task reachable.
		 */
		private final WeakReference<BitmapWorkerTask> bitmapWorkerTaskReference;

		public TaskTag(BitmapWorkerTask bitmapWorkerTask) {

			bitmapWorkerTaskReference = new WeakReference<BitmapWorkerTask>(bitmapWorkerTask);
		}

		public BitmapWorkerTask getBitmapWorkerTask() {
			return bitmapWorkerTaskReference.get();
		}
	}
}//end adapter
