/*
 * Displays the photo list reported over the socket link and lets the user delete photos on the
 * other side and start or stop their playback. When MainActivity reports COM_STATUS_BANJUGI_ON,
 * opening the view sends a list request (7200) and a play-state request (7250); replies are handed
 * to recieveFromSocket, and link changes to recieveFromService. List replies go through setList to
 * a listTask. That task matches each remote file name against the parent's PhotoData to borrow a
 * thumbnail, then fills the adapter on the UI thread. Play-state replies drive changeStartBtn,
 * whose button tag holds the code that the next start press sends.
 */
package kr.tj.tjsmartplay_B.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.socket.packet.structs.PhotoList;
import kr.tj.modcom.socket.packet.structs.ReqDelPhotoList;
import kr.tj.modcom.socket.packet.structs.i.IRequestPacket;
import kr.tj.modcom.socket.packet.structs.innerobj.FileInfo;
import kr.tj.modcom.socket.packet.structs.innerobj.PhotoFileInfo;
import kr.tj.modcom.util.AutoResetEvent;
import kr.tj.tjsmartplay_B.MainActivity;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.adapter.PhotoPlayInfoAdapter;
import kr.tj.tjsmartplay_B.common.GlobalVar;
import kr.tj.tjsmartplay_B.data.PhotoData;
import kr.tj.tjsmartplay_B.data.PhotoPlayData;
import kr.tj.tjsmartplay_B.listener.OnSingleClickListener;
import kr.tj.tjsmartplay_B.net.WifiP2pManagerService;

public class PhotoPlayDialog extends DialogFragment
{
	private static final String tag = "Mp3PlayDialog";

	ListView _listView;

	//리스트관련 변수 
	PhotoPlayInfoAdapter _adapter;
	/**
	 * Rows backing the adapter. initevent replaces this with the list handed to the adapter, and
	 * listTask clears and refills that same list.
	 */
	ArrayList<PhotoPlayData> _listdata;
	/**
	 * The caller's photos, used only as a source of bitmaps matched by file name. listTask reads a
	 * copy of it.
	 */
	ArrayList<PhotoData> _parentdata;
	TextView _emptyText;
	/**
	 * The current list loader. setList drops new results while it is still pending or running.
	 */
	listTask _liTask;
	/**
	 * Set when the delete-all request is sent and cleared when a listTask finishes, so repeated
	 * presses send 7231 only once per list reload.
	 */
	boolean _listendflag;


	Button _btnclose;
	Button _btn_alldelete;
	Button _btn_start;
	/**
	 * Icons that changeStartBtn swaps onto the start button.
	 */
	Drawable _drawStart ;
	Drawable _drawStop;
	
	
	public PhotoPlayDialog(ArrayList<PhotoData> listdata)
	{
		_listdata = new ArrayList<>();
		// The caller's list is kept by reference, not copied.
		_parentdata = listdata;
		_listendflag = false;
	}

	/**
	 * Used when the framework rebuilds the dialog with the photo tab, which MainActivity then
	 * replaces; an empty list is enough for that.
	 */
	public PhotoPlayDialog()
	{
		this(new ArrayList<PhotoData>());
	}
	
	MainActivity _mainActivity;

	private RelativeLayout mMainLayout;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Taken before super.onCreate. The cast needs a MainActivity host, and every later link
		// request goes through this field.
		_mainActivity = (MainActivity) getActivity();
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.setCanceledOnTouchOutside(false); // 바깥 영역 터치 막기
		// requestFeature has to run before content is set on the window, which DialogFragment does
		// only after this method returns.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		return dialog;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View v = inflater.inflate(R.layout.dialog_image_playstate, container, false);
		
	    	mMainLayout = v.findViewById(R.id.MainRelLayout);

		    // On devices running Android 15 or later, the root gets 120 px top and 60 px bottom
		    // padding; these are raw pixels, not dp.
		    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
		           mMainLayout.setPadding(0, 120, 0, 60);
		    } 
		
		_emptyText = (TextView) v.findViewById(R.id.tvempty_text);
		_listView = (ListView) v.findViewById(R.id.infolist);	
		_btn_alldelete = (Button) v.findViewById(R.id.btnimage_alldelete);	
		_btn_start =(Button) v.findViewById(R.id.btnimage_start);	
		_btnclose = (Button) v.findViewById(R.id.btndialog_close);   
		_btn_alldelete.setOnClickListener(TJSubButtonClickListener);
		_btn_start.setOnClickListener(TJSubButtonClickListener);
		_btnclose.setOnClickListener(TJSubButtonClickListener);
		_drawStart = _mainActivity.getResources().getDrawable(R.drawable.s05_btn_start);
		_drawStop =  _mainActivity.getResources().getDrawable(R.drawable.s05_btn_cancel);
		
		// initevent needs the views and drawables found above, since it sets the empty text and
		// may reset the start button.
		initevent();
		return v;
	}
	
	/**
	 * Shared by the dialog's own buttons and, through the adapter, by each row's delete button;
	 * ids tell them apart.
	 */
	OnSingleClickListener TJSubButtonClickListener = new OnSingleClickListener(){

		@Override
		public void onSingleClick(View v)
		{
			int id = v.getId();

			if (id == R.id.btnimage_alldelete)
			{
				_mainActivity.showvibrator();
				
				if ( _mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON )
				{
					// A press while an earlier delete-all is still waiting for its list reload is
					// ignored.
					if ( _listendflag == true )return;
					 _listendflag = true;
					 _mainActivity.requestToKaraoke(0, 7231);
				}
				else
				{
					_mainActivity.showDialog();
				}			
			}
			else if (id == R.id.btnimage_delete)
			{
				_mainActivity.showvibrator();

				if ( _mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON )
				{
					// Row buttons carry their list position as the tag. The request names only
					// that one photo, by its number and name.
					int idx  = (int) v.getTag();
					List<PhotoFileInfo> datalist = new ArrayList<>();					
					datalist.add(new PhotoFileInfo(_adapter.getItem(idx).get_no() , _adapter.getItem(idx).get_photoname()));
				    ReqDelPhotoList data1 =new ReqDelPhotoList(datalist);
				    sendPacket(7230, data1);
					
				}
				else
				{
					_mainActivity.showDialog();
				}
			}
			else if (id == R.id.btnimage_start)
			{
				if ( _mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON )
				{
					if ( _adapter.getCount() > 0 )
					{
						// The tag is the code set by changeStartBtn: 7101 by default, or 7104
						// after a 7101 play-state reply. This lets the same button start and stop.
						_mainActivity.requestToKaraoke(0, 7260, (int) v.getTag());
						_mainActivity.sendGoogleTackerEvent("반주기연동 기능 사용빈도",  "이미지_배경시작", "", 0);
					}
					else
					{
						Toast.makeText(_mainActivity, _mainActivity.getResources().getString(R.string.strtoast_common_notstartimage), Toast.LENGTH_SHORT).show();
					}
				}
				else
				{
					_mainActivity.showDialog();
				}
			}
			else if (id == R.id.btndialog_close)
			{
					dismiss();
			}
		}			
	};

	private void initevent()
	{
		_listdata = new ArrayList<>();
		_adapter = new PhotoPlayInfoAdapter(_mainActivity, R.layout.row_photofile_play, _listdata, TJSubButtonClickListener);

		if ( _mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON )
		{
			_emptyText.setText("");
			// Asks for the photo list and for the current play state; recieveFromSocket accepts
			// only list replies of type 2.
			_mainActivity.requestToKaraoke(0, 7200, (byte) 1, (byte) 2);
			_mainActivity.requestToKaraoke(0, 7250);
		}
		else
		{
			_emptyText.setText(_mainActivity.getResources().getString(R.string.strtext_empty_connectban));
			// When not linked, the start button shows its default look with tag 7101.
			changeStartBtn(0);//기본으로 간다.
		}

		_listView.setEmptyView(_emptyText);
		_listView.setAdapter(_adapter);
	}
	
	public void recieveFromSocket(int mode, AbsSocketClientManager.CallBackData CbData)
	{
		// Only commands 7200 to 7270 in mode 102 are handled. For example, cmd 7300 or mode 101
		// returns at once.
		int cmd = CbData.get_cmd();
		int subCode = CbData.get_subCode();
		if ( cmd < 7200 || cmd > 7270 || mode != 102 )return;
			
		switch (subCode)
		{
			// subCode 1 carries data: a PhotoList for 7200/7240, and an int play state for
			// 7250/7270.
			case 1:
				switch(cmd)
				{
					case 7200 :
					case 7240 :
						
						PhotoList data = (PhotoList)CbData.get_data();
						// Lists of any other type are ignored.
						if ( data.get_type() != 2 )return;
						
						setList(data);		
						break;
						
					case 7250:
					case 7270 :	
						
						// The int goes straight to changeStartBtn. Only 7101 switches to the stop
						// look; any other value restores start.
						int result = (int)CbData.get_data();
						changeStartBtn(result);
						break;
				}
				break;
				
			case 3: // 수신 실패
				
				switch(cmd)
				{
					case 7200 :
					case 7240 :
						// A failed list still runs listTask with null, which ends with no rows and
						// the empty text shown.
						setList(null);
						break;
				}					
				break;
				
			case 9: //콘탤츠 없음
				
				switch(cmd)
				{
					case 7200 :
						setList(null);
						break;
				}
				break;
				
				default:
					break;
		}
	}	
	
	public void recieveFromService(int mode, Object data)
	{
		// Mode 0 carries a link status. Status 7 clears the empty text and re-requests the list;
		// status 1 clears the rows and resets the start button. Other values are ignored.
		if ( mode == 0 )
		{
			int status = (Integer) data;
			if ( status == 7 )
			{
				_emptyText.setText("");
				_mainActivity.requestToKaraoke(0, 7200, (byte) 1, (byte) 2);
			}
			else if ( status == 1 )
			{
				_listdata.clear();
				_adapter.notifyDataSetChanged(_listdata);
				changeStartBtn(0);
				_emptyText.setText(_mainActivity.getResources().getString(R.string.strtext_empty_connectban));
			}
		}
	}
	
	private void setList(PhotoList result)
	{
		// A load that is already pending or running wins, and the new result is dropped rather
		// than queued.
		if ( _liTask != null && _liTask.getStatus() != AsyncTask.Status.FINISHED )
		{
			return;
		}
		
 		_liTask = new listTask(result);
 		_liTask.execute();
	}	
	
	private class listTask extends AsyncTask<String, Void, Boolean> {
		
		PhotoList _photoList;
		CustomProgressDialog _Progress;
		/**
		 * Rows are built off the UI thread and merged into _listdata only in onPostExecute, so the
		 * adapter's list is never touched from the background.
		 */
		ArrayList<PhotoPlayData> _loaded = new ArrayList<>();
		// Copy of the parent's photo list, taken on the UI thread for the background loop.
		ArrayList<PhotoData> _parentCopy;
		
		public listTask(PhotoList data)
		{
			_photoList = data;
			// Signalled when setListDB ends, whether it finishes or is cancelled.
			_autoResetEvent = new AutoResetEvent(false);
		}
		
		AutoResetEvent _autoResetEvent;
		
		@Override
		protected void onPreExecute()
		{
			// Clearing here empties the rows even when the task then returns false.
			_listdata.clear();
			_parentCopy = new ArrayList<>(_parentdata);
			
			_Progress = new CustomProgressDialog(_mainActivity);	
			_Progress.setText(getResources().getString(R.string.strprog_common_loading_defalut));

			_Progress.setCancelable(false);
			if(!_Progress.isShowing())_Progress.showDialog();
		}

		@Override
		protected Boolean doInBackground(String... params)
		{
			// A null list, from a failed or empty reply, counts as success with no rows, so the
			// empty text appears.
			if ( _photoList == null )
			{
				return true;
			}
			else 
				return setListDB();
		}


		@Override
		protected void onPostExecute(Boolean mode)
		{
			// On cancellation setListDB returns false and the rows stay cleared.
			if ( mode == true )
			{
				_listdata.addAll(_loaded);
				showListAdapter();
			}

			if(_Progress.isShowing())_Progress.dismiss();
			// Reached whatever the result, which lets delete-all be pressed again.
			_listendflag = false;
		}
		
		private boolean setListDB()
		{
			for (FileInfo files: _photoList.get_photoList())
			{
				//리스트 업데이트 중단 
				if (isCancelled())
				{
					_autoResetEvent.set();
					return false;
				}

				// Files whose color code equals the app's own get a thumbnail lookup and the true
				// flag; others are listed with a null bitmap and false.
				if ( files.get_colorCode() == GlobalVar.getInstance().get_colorCode() )
				{
					Bitmap bit = null;
					for ( PhotoData phData : _parentCopy )
					{
						// The first parent photo with an equal file name supplies the bitmap. With
						// no match, bit stays null.
						if ( phData.get_fileName().equals(files.get_fileName())) 
						{
							// A mutable ARGB_8888 copy, so the row holds its own bitmap rather
							// than the parent's.
							bit = phData.getBitmap().copy(Bitmap.Config.ARGB_8888, true);
							break;
						}
					}
					
				    _loaded.add(new PhotoPlayData(0, bit, files.get_fileName(), true));
				}
				else
				{
					_loaded.add(new PhotoPlayData(0, null, files.get_fileName(), false));
				}
			}
			_autoResetEvent.set();
			return true;
		}
		

		private void showListAdapter()
		{
			_adapter.notifyDataSetChanged(_listdata);

			// When the list ends up empty, the message depends on the link: the not-transferred
			// text when linked, the connect text otherwise.
			if ( _adapter.getCount() == 0 || _adapter.isEmpty() )
			{
				
				if ( _mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON )
				{
					_emptyText.setText(_mainActivity.getResources().getString(R.string.strtext_empty_notexist_transimage));
				}
				else
				{
					_emptyText.setText(_mainActivity.getResources().getString(R.string.strtext_empty_connectban));
				}
				_listView.setEmptyView(_emptyText);
			}
		}
	}
	
	private void sendPacket(int cmd, IRequestPacket data)
	{
		_mainActivity.requestToKaraoke(0, cmd, data);
	}
	
	private void changeStartBtn(int code)
	{
		// 7101 switches to the stop icon and text and tags the button 7104. Any other code, 0
		// included, restores start with tag 7101. Example: a 7250 reply of 7101 makes the next
		// press send 7260 with 7104.
		switch (code)
		{
			case 7101:
				_btn_start.setCompoundDrawablesWithIntrinsicBounds(_drawStop, null, null, null);
				_btn_start.setTag(7104);
				_btn_start.setText(_mainActivity.getString(R.string.strmulti_btn_stopimage));
				break;

			default:
				_btn_start.setCompoundDrawablesWithIntrinsicBounds(_drawStart, null, null, null);
				_btn_start.setTag(7101);
				_btn_start.setText(_mainActivity.getString(R.string.strmulti_btn_startimage));
				break;
		}
	}
	
}
