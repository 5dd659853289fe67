/*
 * Lets the user reorder and prune a list of local photos and then send them. Rows can be dragged
 * to a new place or deleted. The transfer button sends their file paths, in list order, with
 * command 7210 through MainActivity and closes the dialog. Reordering and deletion change only the
 * adapter's list, and nothing leaves the device until transfer is pressed. The close and cancel
 * buttons just dismiss without sending.
 */
package kr.tj.tjsmartplay_B.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

import kr.tj.modcom.socket.struct.SocketUserListData;
import kr.tj.tjsmartplay_B.MainActivity;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.adapter.PhotoTransInfoAdapter;
import kr.tj.tjsmartplay_B.common.FilePathConst;
import kr.tj.tjsmartplay_B.data.PhotoData;
import kr.tj.tjsmartplay_B.dslv.DragSortController;
import kr.tj.tjsmartplay_B.dslv.DragSortListView;
import kr.tj.tjsmartplay_B.listener.OnSingleClickListener;

public class PhotoTransDialog extends DialogFragment
{
	private static final String tag = "PhotoTransDialog";

	DragSortListView _listView;

	//리스트관련 변수 
	PhotoTransInfoAdapter _adapter;
	/**
	 * The constructor replaces this with the caller's list, which the adapter receives in
	 * initevent.
	 */
	ArrayList<PhotoData> _listdata =  new ArrayList<>();

	Button _btnclose;
	Button _btntrans;
	Button _btncancel;
	

	public PhotoTransDialog(ArrayList<PhotoData> listdata)
	{
		super();
		// The caller's list is kept by reference.
		_listdata = listdata;		
	}

	/**
	 * Used when the framework rebuilds the dialog with the photo tab, which MainActivity then
	 * replaces; an empty list is enough for that.
	 */
	public PhotoTransDialog()
	{
		this(new ArrayList<PhotoData>());
	}
	
	MainActivity _mainActivity;

	private RelativeLayout mMainLayout;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		_mainActivity = (MainActivity) getActivity();
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.setCanceledOnTouchOutside(false); // 바깥 영역 터치 막기
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		return dialog;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View v = inflater.inflate(R.layout.dialog_image_trans, container, false);

	    mMainLayout = v.findViewById(R.id.MainRelLayout);

	    // On devices running Android 15 or later, the root gets 120 px top and 60 px bottom
	    // padding, in raw pixels.
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
	           mMainLayout.setPadding(0, 120, 0, 60);
	    } 
		
		_listView = (DragSortListView) v.findViewById(R.id.dragndroplist);		
		_listView.setDropListener(onDrop);
		// Swipe removal is off; rows go away only through their delete button.
		_listView.setRemoveListener(null);
		
		// The controller acts as both float-view manager and touch listener, which is how touches
		// on the list become drags.
		DragSortController controller = buildController(_listView);
		_listView.setFloatViewManager(controller);
		_listView.setOnTouchListener(controller);
		_listView.setDragEnabled(true);
		
		_btntrans = (Button) v.findViewById(R.id.btn_trans);		
		_btncancel = (Button) v.findViewById(R.id.btn_cancel);		
		_btnclose = (Button) v.findViewById(R.id.btndialog_close);   
		_btntrans.setOnClickListener(TJSubButtonClickListener);
		_btncancel.setOnClickListener(TJSubButtonClickListener);
		_btnclose.setOnClickListener(TJSubButtonClickListener);
		
		initevent();	
		return v;
	}

	OnSingleClickListener TJSubButtonClickListener = new OnSingleClickListener(){

		@Override
		public void onSingleClick(View v)
		{
			int id = v.getId();

			if (id == R.id.btn_trans)
			{
				// Paths are built in the adapter's current order, so the other side receives the
				// photos as the user arranged them.
				ArrayList<PhotoData> rData = _adapter.get_List();
				List<String> data = new ArrayList<>();		
				for ( PhotoData temp : rData )
				{
				    // Above Android 9, each photo is expected under imgfiles in the app data
				    // directory; on Android 9 and below, under FilePathConst.MY_PHOTO_PATH.
				    // Example: a.jpg becomes the data directory plus /imgfiles/a.jpg.
				    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
				    	data.add(_mainActivity.getBaseContext().getDataDir() + "/" + "imgfiles" + "/" + temp.get_fileName());
				    } else {
				    	data.add(FilePathConst.MY_PHOTO_PATH + temp.get_fileName());
				    }						
				}
				_mainActivity.requestToKaraoke(0, 7210, new SocketUserListData(7210,data));
				dismiss();
			}
			else if (id == R.id.btndialog_close)
			{
				dismiss();
			}
			else if (id == R.id.btn_cancel)
			{
				dismiss();
			}
			else if (id == R.id.btnimage_delete)
			{
				_mainActivity.showvibrator();
				// The tag is the row position. The photo leaves only this list; nothing is sent.
				int idx  = (int) v.getTag();
				_adapter.removeItemAt(idx);
				_adapter.notifyDataSetChanged();
			}
		}			
	};
	
	private DragSortListView.DropListener onDrop = new DragSortListView.DropListener()
	{
		@Override
		public void drop(int from, int to)
		{
			// The item is removed before it is inserted, so to indexes the shortened list: [A,B,C]
			// with drop(0,2) gives [B,C,A]. dropFloatView runs in both branches, so the dragged
			// copy is released either way.
			if (from != to) {
				PhotoData item = _adapter.removeItemAt(from);
				_adapter.addItemAt(to, item);
				_adapter.notifyDataSetChanged();
				_listView.dropFloatView();
			}
			else
			{
				_listView.dropFloatView();
			}
		}
	};
	
	private void initevent()
	{
		_adapter = new PhotoTransInfoAdapter(_mainActivity, R.layout.row_photofile_trans, _listdata, TJSubButtonClickListener);
		_listView.setAdapter(_adapter);
		_adapter.notifyDataSetChanged(_listdata);

	}
	
	private DragSortController buildController(DragSortListView dslv)
	{
		DragSortController controller = new DragSortController(dslv);
		controller.setRemoveEnabled(false);
		controller.setSortEnabled(true);
		controller.setDragInitMode(2);
		controller.setRemoveMode(0);
		return controller;
	}
}
