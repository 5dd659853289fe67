/*
 * Lists image folders: each row shows the folder name with its item count in parentheses, and a
 * thumbnail decoded off the UI thread from the folder's image URI. Rows come only from the list
 * given to notifyDataSetChanged(datas). getView binds the caption and a placeholder, then
 * loadBitmap checks the task stored in the ImageView's tag: it cancels an unfinished load for
 * another position and leaves one for the same position running. Each new BitmapWorkerTask
 * downsizes the image and sets it only if its ImageView still exists.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.common.ExifManager;
import kr.tj.tjsmartplay_B.data.ThumbFolderData;

public class ThumbFolderAdapter extends ArrayAdapter<ThumbFolderData> {
	private ArrayList<ThumbFolderData> _mData; // 아답타를 위한 데이터 리스트
	private EditText _textView;
	private Context _mContext;
	private LayoutInflater _mInflater; // 레이아웃을 XML에서 읽어와서 View 객체로 만든다
	private int _mLayoutID; // 레이아웃 리소스 ID
	Drawable _DrawAddBackground;
	Drawable _SELECTOR_CHECK;
	Drawable _SELECTOR_NONCHECK;
	Button _btnTansfor;

	public ThumbFolderAdapter(Context context, int layoutResource, ArrayList<ThumbFolderData> objects) {

		super(context, layoutResource, objects);
		this._mContext = context;
		this._mInflater = LayoutInflater.from(context);
		this._mLayoutID = layoutResource;
		// _mData is a separate list that starts empty, not the one passed to super, so getCount
		// returns 0 until notifyDataSetChanged(datas) copies items in.
		this._mData = new ArrayList<ThumbFolderData>();
	}

	public void notifyDataSetChanged(ArrayList<ThumbFolderData> datas) {

		this._mData.clear();
		this._mData.addAll(datas);
		super.notifyDataSetChanged();
	}

	@Override
	public int getPosition(ThumbFolderData item) {
		return super.getPosition(item);

	}

	public int getCount() {
		return this._mData.size();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewWrapper wrapper = null;
		View row = convertView;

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

		String strFolderinfo = _mData.get(position).getFolder() + "(" + _mData.get(position).getCount() + ")";

		wrapper.getTextview().setText(strFolderinfo);
		// The placeholder is set before the load starts, so a recycled row does not keep the
		// previous row's thumbnail while decoding, or if decoding fails.
		wrapper.getImage().setImageDrawable(this._mContext.getResources().getDrawable(R.drawable.s09_img_popup_default));

		loadBitmap(position, imageUri, wrapper.getImage(), _mData.get(position).getOrientation());

		return row;
	}//end Getview


	/**
	 * The TaskTag is set before execute, so the next getView for this same ImageView finds this
	 * task and can cancel it or keep it.
	 */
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
			// The decode takes two passes over one descriptor: the first, with inJustDecodeBounds,
			// fills only outWidth and outHeight, and the second decodes pixels at the chosen
			// sample size. Any exception, such as an unreadable URI, makes the result null.
			AssetFileDescriptor afd = null;
			try {
				BitmapFactory.Options options_uri = new BitmapFactory.Options();
				options_uri.inJustDecodeBounds = true;
				afd = _mContext.getContentResolver().openAssetFileDescriptor(params[0], "r");

				BitmapFactory.decodeFileDescriptor(afd.getFileDescriptor(), null, options_uri);
				int scale = 1;

				if (options_uri.outHeight > 256 || options_uri.outWidth > 256) {
					// The sample size is the ceiling of the longer side over 256. For example,
					// 3000x2000 gives ceil(11.72) = 12, which BitmapFactory rounds down to 8, so
					// it decodes about 375x250. An image no larger than 256 on both sides keeps 1.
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
				if (afd != null) {
					try {
						afd.close();
					} catch (Exception e) {
					}
				}
			}
		}

		// Once complete, see if ImageView is still around and set bitmap.
		@Override
		protected void onPostExecute(Bitmap bitmap) {
			try {
				// A task cancelled by cancelPotentialWork gets onCancelled instead of this call,
				// so its bitmap is never set. A null bitmap leaves the placeholder in place.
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
	 * Returns false only while an unfinished task for the same position is attached, so that
	 * decode is not started twice. An unfinished task for another position is cancelled with
	 * interruption and true is returned. For example, a view reused from position 3 to 17 while 3
	 * still loads drops the task for 3. No task, or a finished one, also gives true.
	 */
	private boolean cancelPotentialWork(Integer posi, ImageView imageView, int oriint) {
		final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);

		// 스레드 풀로 사용하고 이미지 위치가 변한경우 스레드 중단
		if (bitmapWorkerTask != null) {
			if (!bitmapWorkerTask.getStatus().equals(AsyncTask.Status.FINISHED)) {
				// equals compares the boxed positions by value; == would compare identity, which
				// differs for values outside the Integer cache.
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
     * Caches one row's views, running findViewById once per view on first use and reusing the
     * result on later binds.
     */
    public static class ViewWrapper {
        View _base;
        TextView _tvfolder = null;
        ImageView _imgview = null;

        public ViewWrapper(View base) {
            this._base = base;
        }

        ImageView getImage() {
            if (_imgview == null) {

                _imgview = (ImageView) _base.findViewById(R.id.imgFolderview);
            }
            return _imgview;
        }

        public TextView getTextview() {
            if (_tvfolder == null) {
                _tvfolder = (TextView) _base.findViewById(R.id.tvfoldername);
            }
            return _tvfolder;
        }

    } //end view wrapper

	static class TaskTag {
		/**
		 * The reference is weak, so the ImageView's tag does not keep the task reachable; a
		 * collected task reads back as null.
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
