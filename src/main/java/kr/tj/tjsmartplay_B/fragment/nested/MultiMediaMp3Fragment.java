/*
 * Shows the MP3 files held by the device reached through requestToKaraoke, and sends play-control,
 * remote-key and delete requests to it. Replies come back through recieveFromSocket: list replies
 * go to setList, whose background listTask rebuilds the Mp3PlayData rows, and state replies mark
 * the current row and call changeStartBtn. The play button's tag holds the next command it sends,
 * so changeStartBtn must run after each state reply to keep the tag and the button states in step.
 * Connection changes from recieveFromService and selectedMe either request the list again or clear
 * it and show the disconnected text. Scrolling the list asks the parent ITabManager to show or
 * hide its tab area.
 */
package kr.tj.tjsmartplay_B.fragment.nested;

import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.socket.packet.structs.ReqMngMp3List;
import kr.tj.modcom.socket.packet.structs.ResMp3PlayList;
import kr.tj.modcom.socket.packet.structs.innerobj.FileInfo;
import kr.tj.modcom.socket.packet.structs.innerobj.PlayMp3State;
import kr.tj.modcom.socket.struct.SocketUserListData;
import kr.tj.modcom.socket.struct.SocketUserObjectData;
import kr.tj.modcom.socket.struct.UploadFileInfo;
import kr.tj.modcom.util.AutoResetEvent;
import kr.tj.modcom.util.TjLog;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.adapter.Mp3PlayInfoAdapter;
import kr.tj.tjsmartplay_B.data.Mp3PlayData;
import kr.tj.tjsmartplay_B.dialog.Mp3PlayDialog;
import kr.tj.tjsmartplay_B.fragment.base.AbsNestedBaseFragment;
import kr.tj.tjsmartplay_B.fragment.menu.ITabManager;
import kr.tj.tjsmartplay_B.listener.OnSingleClickListener;
import kr.tj.tjsmartplay_B.net.WifiP2pManagerService;

/**
 * @description <p>배경음악 - 컨트롤 제어</p>
 */
public class MultiMediaMp3Fragment extends AbsNestedBaseFragment implements ITabManagerCallBack
{
	ListView _listView;
	TextView _emptyText;
	/**
	 * Added as the list header in initHeader, so list position 0 is the header and adapter rows
	 * start at position 1.
	 */
	View _headerView;
	View _emptyView;
	ImageButton _btnadd;
	ImageButton _btnprev;
	ImageButton _btnnext;
	ImageButton _btnplay;
	ImageButton _btnfinish;
	Mp3PlayInfoAdapter _adapter;
	/**
	 * First visible item seen by the previous onScroll call; it is compared with the new value to
	 * tell the scroll direction.
	 */
	int _scrollpoint = 0;
	//리스트 데이타
	ArrayList<Mp3PlayData> _listdata = new ArrayList<Mp3PlayData>();
	/**
	 * Null until the first list reply reaches setList.
	 */
	listTask _liTask; //리스트 뿌리기 쓰레드
	/**
	 * Static, so the value written by completeTabRefresh is shared by every instance of this
	 * fragment and outlives view recreation.
	 */
	private static int _inheaderStatus = 0;
	
	private static final String TAG = "MultiMediaMp3Fragment";
	private static final int INHEADER_ADD = 0;
	private static final int INHEADER_REMOVE = 1;
	
	/**
	 * Cast from getParentFragment in onCreateView, so this fragment must be nested in a fragment
	 * that implements ITabManager, or the cast throws ClassCastException.
	 */
	private ITabManager _parentFrag;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		View root = inflater.inflate(R.layout.frag_multimedia_mp3, container,false);
		_listView = (ListView) root.findViewById(R.id.infolist);
		_headerView = inflater.inflate(R.layout.row_headerview,null,false);	
		_emptyText = (TextView) root.findViewById(R.id.tvempty_text);
		_listView.setOnScrollListener(_listScrollListener);
		_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
			{
				//헤더뷰 만큼 위치 보정
				int select = position-1;
				// The header row gives select -1 and is ignored.
				if(select < 0)
				{
					return;
				}
				// Clicking the row that is already current sends the play button's tag command,
				// just as the play button does; e.g. after a 7101 state reply the tag is 7105, so
				// the click sends 7105 for that index.
				if(select == _adapter.get_playPosi())
				{
					int sendcmd = (Integer) _btnplay.getTag();
					sendPakcet(sendcmd,(byte)select, _adapter.getItem(select).get_mp3name(), sendcmd);
				}
				else
				{
					// Any other row is sent command 7101 with its own index and file name.
					sendPakcet(7101,(byte)select, _adapter.getItem(select).get_mp3name(),7101);
				}
			}
		});
		_btnadd = (ImageButton) root.findViewById(R.id.btnmp3_add);
		_btnprev = (ImageButton) root.findViewById(R.id.btnmp3_prev);
		_btnnext = (ImageButton) root.findViewById(R.id.btnmp3_next);
		_btnplay = (ImageButton) root.findViewById(R.id.btnmp3_play);
		_btnfinish = (ImageButton) root.findViewById(R.id.btnmp3_finish);
		_btnadd.setOnClickListener(TJSubButtonClickListener);
		_btnprev.setOnClickListener(TJSubButtonClickListener);
		_btnnext.setOnClickListener(TJSubButtonClickListener);
		_btnplay.setOnClickListener(TJSubButtonClickListener);
		// Seeds the tag so the Integer cast in the click handlers has a value before any
		// changeStartBtn call; changeStartBtn later replaces it with 7101 or 7105.
		_btnplay.setTag(0);
		_btnfinish.setOnClickListener(TJSubButtonClickListener);
		_parentFrag = (ITabManager) getParentFragment();
		// initevent uses the list, header, empty text and buttons assigned above, so it has to
		// stay after them.
		initevent();
		return root;
	}
	
	/**
	 * One listener for every control button, branching on view id; it is also handed to
	 * Mp3PlayInfoAdapter, and the btnmp3_delete case, which is not bound in onCreateView, reads a
	 * row index from the clicked view's tag.
	 */
	OnSingleClickListener TJSubButtonClickListener = new OnSingleClickListener() 
	{
		@Override
		public void onSingleClick(View v) 
		{
			_mainActivity.showvibrator();
			boolean nopermisson = false;
			switch(v.getId())
			{
				case R.id.btnmp3_prev:
					// Prev and next go out as remote-control keys 47 and 48 through
					// sendPakcetRemocon, not as track commands.
					sendPakcetRemocon(47);
					break;
					
				case R.id.btnmp3_next:
					sendPakcetRemocon(48);
					break;
					
				case R.id.btnmp3_finish:
					// With an empty adapter there is no row to name, so only a toast is shown.
					if(_adapter.getCount() > 0)
					{
						// The current play position is narrowed to a byte for the packet and also
						// used to look up the file name.
						byte curposition = (byte) _adapter.get_playPosi();
						sendPakcet(7104,curposition, _adapter.getItem(curposition).get_mp3name(), 7104);
					}
					else
					{
						Toast.makeText(_mainActivity, _mainActivity.getResources().getString(R.string.strtoast_common_notexist_stopmp3), Toast.LENGTH_SHORT).show();
					}
					break;
					
				case R.id.btnmp3_add:
					// The add flow runs only while the status is COM_STATUS_BANJUGI_ON; otherwise
					// the activity's dialog is shown.
					if(_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON)
					{
						String[] projection = new String[] { "_data"/*미디어데이터*/, "_display_name" /*파일명*/};
						String selection = "mime_type = ('audio/mpeg')";
						// Asks the media store for external audio whose MIME type is audio/mpeg,
						// reading the file path and display name columns.
						Cursor _providerCur = _mainActivity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, selection, null, null);
						if(_providerCur != null)
						{
							// The column names are only logged; no rows are read here.
							TjLog.d("TJSubButtonClickListener", "_providerCur.getColumnCount() = " + _providerCur.getColumnCount());
							
							for(int i =0;i < _providerCur.getColumnCount();i++)
							{
								TjLog.d("TJSubButtonClickListener", "_providerCur.getColumnCount(" + i +") = " + _providerCur.getColumnName(i));
							}
						}
						
						// nopermisson becomes true only when at least one matching file exists,
						// and only then is Mp3PlayDialog shown.
						if( _providerCur != null && _providerCur.getCount() != 0 )
						{
							nopermisson = true;
						}
						else
						{
							Toast.makeText(_mainActivity, _mainActivity.getResources().getString(R.string.strtoast_common_notexist_mp3), Toast.LENGTH_SHORT).show();
						}
						
						if(_providerCur != null)
						{
							// The cursor is closed before the dialog opens.
							_providerCur.close();
						}
						
						if(nopermisson)
						{
							Mp3PlayDialog dialog = new Mp3PlayDialog();
							dialog.show(getChildFragmentManager(), TAG);									
						}
					}
					else
					{
						_mainActivity.showDialog();
					}
					break;
					
				case R.id.btnmp3_play:

					if(_adapter.getCount() > 0)
					{
						byte curposition = (byte) _adapter.get_playPosi();
						// The command comes from the tag set by changeStartBtn; only a 7101 state
						// makes it 7105, every other state makes it 7101.
						int sendcmd = (Integer) v.getTag();
						sendPakcet(sendcmd, curposition, _adapter.getItem(curposition).get_mp3name(),sendcmd);
					}
					else
					{
						Toast.makeText(_mainActivity, _mainActivity.getResources().getString(R.string.strtoast_common_notexist_startmp3), Toast.LENGTH_SHORT).show();
					}
					break;

				case R.id.btnmp3_delete:
					//아이템 위치값을 가져온다.
					int curpositon = (Integer) v.getTag();
					
					Mp3PlayData delitem = _adapter.getItem(curpositon);
					// Delete goes out as command 7140 with the row index and file name; its
					// outcome arrives as subcode 3 in recieveFromSocket, where the reply value
					// picks the toast.
					_mainActivity.requestToKaraoke(0, 7140, new ReqMngMp3List((byte)curpositon,delitem.get_mp3name()));
					break;
			}
		}
	};
	
	/**
	 * <p>리스트 초기화</p>
	 *
	 */
	private void initevent()
	{
		// The header is added before setAdapter below; initevent runs once per onCreateView, each
		// time on the newly found ListView.
		initHeader();
		// The adapter is built on this new list; elsewhere the code only clears or fills _listdata
		// in place and then calls notifyDataSetChanged, never reassigning it.
		_listdata = new ArrayList<Mp3PlayData>();
		_adapter = new Mp3PlayInfoAdapter(_mainActivity,R.layout.row_mp3file_play,_listdata,TJSubButtonClickListener);
		// While the adapter is empty, the empty text is blank when connected, awaiting the 7150
		// list reply, and shows the disconnected message otherwise.
		if(_adapter.getCount() == 0 || _adapter.isEmpty())
		{
			if(_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON)
			{
				_emptyText.setText("");
			}
			else
			{
				_emptyText.setText(_mainActivity.getResources().getString(R.string.strtext_empty_connectban));
			}				
			_listView.setEmptyView(_emptyText);
		}			
		_listView.setAdapter(_adapter);
		// Only when _isIniSelectedMe is set are the buttons reset, and the list is requested with
		// 7150 only if the view is not marked destroyed and the status is connected.
		if(_isIniSelectedMe)
		{
			changeStartBtn(0);
			
			if(!_destroyflag && _mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON)
			{
				_mainActivity.requestToKaraoke(0, 7150);
			}
		}
	}

	/**
	 * <p>리모컨 처리</p>
	 *
	 */
	private void sendPakcetRemocon(int order)
	{
		// Remote keys go as command 4100 with a fixed byte 0x01 and the key code; e.g. the next
		// button sends 48.
		_mainActivity.requestToKaraoke(0, 4100, (byte)0x01, order);
	}
	
	/**
	 * <p>MP3 재생 제어 패킷 전송</p>
	 *
	 */
	private void sendPakcet(int cmd, byte order, String mp3name, int replycmd)
	{
		// The tracker event is sent only for command 7101 while connected.
		if(_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON && cmd == 7101)
		{
			_mainActivity.sendGoogleTackerEvent("\ubc18\uc8fc\uae30\uc5f0\ub3d9 \uae30\ub2a5 \uc0ac\uc6a9\ube48\ub3c4", "MP3_\uc2dc\uc791", "", 0L);
		}
		// Every caller in this class passes replycmd equal to cmd; it is attached with command
		// 7130 as user data on the request.
		_mainActivity.requestToKaraoke(0, 7130, new PlayMp3State(order, mp3name, cmd), new SocketUserObjectData(7130, Integer.valueOf(replycmd)));
	}
	
	/**
	 * Acts only on category 102 with commands 7100 to 7151; subcode 1 carries state or list data,
	 * 9 starts a file upload, and 3 leads to a toast or an emptied list.
	 */
	@Override
	public void recieveFromSocket(int catg, AbsSocketClientManager.CallBackData socketData) 
	{
		int cmd = socketData.get_cmd();
		int subcode = socketData.get_subCode();
		if(cmd >= 7100 && cmd <= 7151 
		&& catg == 102)
		{
			switch(subcode)
			{
				case 1:	
					switch(cmd)
					{
						case 7120:
						case 7121:
							PlayMp3State res_mp3play = (PlayMp3State)socketData.get_data();
							// The order is a byte index; if it is not below the list size, the row
							// marks and the buttons are left unchanged.
							byte listorder = res_mp3play.get_order();	    							
							//순서를 체크해서 바뀐 곡을 화살표로 표시 해준다.
							if(_listdata != null && _listdata.size() > listorder)
							{
								// Every row is first set to 7109 and then only the reported row
								// gets the reported state, so at most one row holds a different
								// state.
								for(Mp3PlayData item : _listdata)
								{
									item.set_playstat(7109);
								}
								_listdata.get(listorder).set_playstat(res_mp3play.get_state());
								_adapter.notifyDataSetChanged(listorder, _listdata);
								int state = res_mp3play.get_state();
								changeStartBtn(state);
							}
							break;
							
						case 7150:
						case 7151:
							//파일 리스트 갱신
							ResMp3PlayList bmpData = (ResMp3PlayList)socketData.get_data();
							// List replies are not applied here; setList rebuilds the rows on a
							// background task.
							setList(bmpData);
							break;
					}
					break;
					
				case 9:
					//파일 리스트 갱신이나 받아오기 시작
					int e_cmd = (Integer)socketData.get_data();
					// Only command 7100 with a data value of 100 starts the upload; each string in
					// the user data becomes one UploadFileInfo, sent together with command 7110.
					if(cmd == 7100 && e_cmd == 100)
					{
						SocketUserListData file_data = (SocketUserListData)socketData.get_userData();
						List<String> strlist = file_data.get_userData();
						List<UploadFileInfo> upload_data = new ArrayList<UploadFileInfo>();
						for(String item : strlist)
						{
							upload_data.add(new UploadFileInfo(item));
						}
						_mainActivity.requestUploadFileToKaraoke(7110, upload_data, null);
					}
					break;
						
				case 3:

					//TODO 파일 리스트 변경시 알림 
					if(cmd == 7130)
					{
						Toast.makeText(_mainActivity, _mainActivity.getResources().getString(R.string.strtoast_common_diff_listchange_mp3file), Toast.LENGTH_SHORT).show();
					}
					else if(cmd == 7100)
					{
						Toast.makeText(_mainActivity, _mainActivity.getResources().getString(R.string.strtoast_common_notexist_savemp3), Toast.LENGTH_SHORT).show();							    						
					}
					else if(cmd == 7140)
					{
						// For 7140 the data is a reply value; 7101, 7105, 7102 and 7109 each get
						// their own message, any other value gets the unknown-error one, and the
						// value is passed as the format argument.
						Integer replydata = (Integer)socketData.get_data();
						if(replydata == 7101)
						{
							Toast.makeText(_mainActivity, String.format(_mainActivity.getResources().getString(R.string.strtoast_common_notdel_playmp3file),replydata), Toast.LENGTH_SHORT).show();
						}
						else if(replydata == 7105)
						{
							Toast.makeText(_mainActivity, String.format(_mainActivity.getResources().getString(R.string.strtoast_common_notdel_pausemp3file),replydata), Toast.LENGTH_SHORT).show();							    							
						}
						else if(replydata == 7102)
						{
							Toast.makeText(_mainActivity, String.format(_mainActivity.getResources().getString(R.string.strtoast_common_diff_listchange_mp3file),replydata), Toast.LENGTH_SHORT).show();							    							
						}
						else if(replydata == 7109)
						{
							Toast.makeText(_mainActivity, String.format(_mainActivity.getResources().getString(R.string.strtoast_common_alreadydel_mp3file),replydata), Toast.LENGTH_SHORT).show();							    							
						}
						else
						{
							Toast.makeText(_mainActivity, String.format(_mainActivity.getResources().getString(R.string.strtoast_common_mp3del_unknownerr),replydata), Toast.LENGTH_SHORT).show();							    							
						}
					}
					else if((cmd == 7150 || cmd == 7151) && ((Integer)socketData.get_data()).intValue() == 7150)
					{
						// When a 7150 or 7151 reply carries 7150, the list is emptied in place and
						// the empty text says no files exist.
						_listdata.clear();
						_adapter.notifyDataSetChanged(_listdata);
						_emptyText.setText(_mainActivity.getResources().getString(R.string.strtext_empty_notexist_banmp3file));
					}
					break;
			}
		}
	}
	
	@Override
	public void recieveFromService(int catg, Object serviceData) 
	{
		// Only category 0 is handled, where serviceData is a connection state: 7 requests the list
		// and selects the add button, 1 clears the list and shows the disconnected text.
		if(catg == 0)
		{
			int connectSate = (Integer)serviceData;
			if(connectSate == 7)
			{
			    _mainActivity.requestToKaraoke(0, 7150);
			    _btnadd.setSelected(true);
			}
			else if(connectSate == 1)
			{
				_listdata.clear();
	    		_adapter.notifyDataSetChanged(_listdata);
	    		_emptyText.setText(_mainActivity.getResources().getString(R.string.strtext_empty_connectban));
			}
		}
	}
	
	@Override
	public void onDestroyView() {
		// The flag is set here and cleared again in setList; initevent skips its 7150 request
		// while it is true.
		_destroyflag = true;
		super.onDestroyView();
	}
	
	@Override
	public void completeTabRefresh(int status) {
		switch(status)
		{
			case 0:
				_inheaderStatus = INHEADER_ADD;
				break;

			case 1:
				_inheaderStatus = INHEADER_REMOVE;
				break;
		}
	}
	
    @Override
    public void refreshConnectionStatus(int status) {
        // Only records that the connection changed; selectedMe acts on the flag when the tab is
        // shown.
        _changeConStatus = true;
    }

    @Override
    public void selectedMe() 
    {
        // After a connection change to COM_STATUS_ALL_OFF, the buttons, list and empty text go
        // back to their disconnected state.
        if(_changeConStatus)
        {
        	//TODO ban +,-일때 진행버튼 셋팅 해주자 
            if(_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_ALL_OFF)
            {
            	changeStartBtn(0);
            	_listdata.clear();
        		_adapter.notifyDataSetChanged(_listdata);
        		_emptyText.setText(_mainActivity.getResources().getString(R.string.strtext_empty_connectban));
            }
        }
        
        _mainActivity.getNetStatus();
    }
	
	/**
	 * <p>리스트와 배경하이상 연동 처리</p>
	 *
	 */
	AbsListView.OnScrollListener _listScrollListener = new AbsListView.OnScrollListener() 
	{
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) 
		{
		}
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) 
		{
			// Direction comes from comparing with the last first visible item; e.g. moving from 3
			// to 5 is below and, when the parent status is 0, calls changeTabVisible(1).
			boolean is_above = _scrollpoint > firstVisibleItem;
			boolean is_below = _scrollpoint < firstVisibleItem;
			// Returning here leaves _scrollpoint unchanged while nothing is visible.
			if (visibleItemCount == 0) 
			{
				return;
			}
			
			if (is_above && _parentFrag.getStatus() == 1) 
			{
				//배경을 올려준다.
				_parentFrag.changeTabVisible(0);
			} 
			else if (is_below && _parentFrag.getStatus() == 0)
			{
				//배경을 내려준다.
				_parentFrag.changeTabVisible(1);
			}
			_scrollpoint = firstVisibleItem;
		}
	};
	
	/**
	 * <p>리스트 셋팅</p>
	 *
	 */
	private void setList(ResMp3PlayList bmpData)
	{
		try {
			// The previous task is cancelled before a new one starts. Every task collects its own
			// entries and puts them in the shared _listdata in onPostExecute, which a cancelled
			// task never reaches.
			_destroyflag = false;
			if(_liTask != null && _liTask.getStatus() != AsyncTask.Status.FINISHED)
			{
				_liTask.cancel(false);
			}
			_liTask = new listTask(bmpData);
			_liTask.execute();
		} catch (Exception Ex) {
			// A failure while starting the task is only logged, and the shown list stays as it
			// was.
			TjLog.d("ERROR : " + Ex.getMessage());
		}

	}
	
	private void initHeader() {
		_listView.addHeaderView(_headerView);
	}
	
	/**
	 * <p>버튼 상태 처리</p>
	 *
	 */
	private void changeStartBtn(int state)
	{
		// Sets the play image, the next command in the tag, and which buttons are selected or
		// enabled for one reported state.
		switch(state)
		{
			case 7101:
				_btnplay.setImageDrawable(getResources().getDrawable(R.drawable.selector_s09_mp3_btn6));
				_btnplay.setTag(7105);
				_btnadd.setSelected(true);
				_btnplay.setSelected(true);
				_btnfinish.setSelected(true);
				_btnfinish.setEnabled(true);
				_btnprev.setSelected(true);
				_btnnext.setSelected(true);
				_btnprev.setEnabled(true);
				_btnnext.setEnabled(true);
				break;
				
			// 7100 and 7104 give the same result: finish, prev and next are unselected and
			// disabled.
			case 7100:
				_btnplay.setImageDrawable(getResources().getDrawable(R.drawable.selector_s09_mp3_btn4));
				_btnplay.setTag(7101);
				_btnadd.setSelected(true);
				_btnplay.setSelected(true);
				_btnfinish.setSelected(false);
				_btnfinish.setEnabled(false);
				_btnprev.setSelected(false);
				_btnnext.setSelected(false);
				_btnprev.setEnabled(false);
				_btnnext.setEnabled(false);
				break;
				
			// 7105 keeps finish, prev and next enabled as 7101 does, but the tag goes back to
			// 7101.
			case 7105:
				_btnplay.setImageDrawable(getResources().getDrawable(R.drawable.selector_s09_mp3_btn4));
				_btnplay.setTag(7101);
				_btnadd.setSelected(true);
				_btnplay.setSelected(true);
				_btnfinish.setSelected(true);
				_btnfinish.setEnabled(true);
				_btnprev.setSelected(true);
				_btnnext.setSelected(true);
				_btnprev.setEnabled(true);
				_btnnext.setEnabled(true);
				break;
				
			case 7104:
				_btnplay.setImageDrawable(getResources().getDrawable(R.drawable.selector_s09_mp3_btn4));
				_btnplay.setTag(7101);
				_btnadd.setSelected(true);
				_btnplay.setSelected(true);
				_btnfinish.setSelected(false);
				_btnfinish.setEnabled(false);
				_btnprev.setSelected(false);
				_btnnext.setSelected(false);
				_btnprev.setEnabled(false);
				_btnnext.setEnabled(false);
				break;
				
			// 7109 matches 7100 except that the play button is also unselected.
			case 7109:
				_btnplay.setImageDrawable(getResources().getDrawable(R.drawable.selector_s09_mp3_btn4));
				_btnplay.setTag(7101);
				_btnadd.setSelected(true);
				_btnplay.setSelected(false);
				_btnfinish.setSelected(false);
				_btnfinish.setEnabled(false);
				_btnprev.setSelected(false);
				_btnnext.setSelected(false);
				_btnprev.setEnabled(false);
				_btnnext.setEnabled(false);
				break;
				
			// Used for 0 from initevent and selectedMe; it changes selection only, so buttons keep
			// their earlier enabled state, and add is selected only while connected.
			default:
				_btnplay.setImageDrawable(getResources().getDrawable(R.drawable.selector_s09_mp3_btn4));
				_btnplay.setTag(7101);
				if(_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON)
				{
					_btnadd.setSelected(true);
				}
				else
				{
					_btnadd.setSelected(false);
				}
				
				_btnplay.setSelected(false);
				_btnfinish.setSelected(false);
				_btnprev.setSelected(false);
				_btnnext.setSelected(false);
				break;
		}
	}
	
	private class listTask extends AsyncTask<String, Void, Boolean> 
	{
		ResMp3PlayList _mp3list; 
		//취소 후 대기용
		AutoResetEvent _autoResetEvent;
		/**
		 * Filled on the background thread and moved into _listdata only in onPostExecute, so the
		 * shared list is not touched by doInBackground.
		 */
		ArrayList<Mp3PlayData> _newdata = new ArrayList<Mp3PlayData>();
		
		public listTask(ResMp3PlayList bmpData) 
		{
	        _mp3list = bmpData;
	        // Created unset; syncCancel waits on it for up to 3000 ms.
	        _autoResetEvent = new AutoResetEvent(false);
	    }
		/**
	     * 수행전
	     */
	    protected void onPreExecute() 
	    {
	    }
	    
		@Override
		protected Boolean doInBackground(String... params) 
		{
			// True is returned whether or not any rows were built, so onPostExecute always takes
			// its param branch.
			if(_mp3list != null)
			{
				try
				{
					List<FileInfo> copylist = _mp3list.get_mp3List();
					for(int i =0;i < copylist.size();i++)
					{
						// Each FileInfo becomes one row from its colour code and file name; an
						// exception ends the copy and keeps the rows gathered so far.
						_newdata.add(new Mp3PlayData(copylist.get(i).get_colorCode(),copylist.get(i).get_fileName()));
					}
				}
				catch(Exception Ex)
				{
					TjLog.d("ERROR : " + Ex.getMessage());
				}
			}
			return true;
		}
		
		/**
		 * 수행후
		 */
		protected void onPostExecute(Boolean param) 
		{
			// The list is replaced in place, keeping the same object the adapter was built on.
			_listdata.clear();
			_listdata.addAll(_newdata);
			if(param)
			{
				PlayMp3State res_mp3play = _mp3list.get_playMp3State();
				byte listorder = res_mp3play.get_order();	    	
				//순서를 체크해서 바뀐 곡을 화살표로 표시 해준다.
				if(_listdata != null && _listdata.size() > listorder)
				{
		    		// Unlike the 7120/7121 path, row states are not reset here, and the buttons
		    		// follow the reply state only when the order fits the new list.
		    		_adapter.notifyDataSetChanged(listorder, _listdata);
		    		//리스트 정리 끝나면 버튼상태 셋팅
		    		int state = res_mp3play.get_state();
		    		changeStartBtn(state);
		    		
				}
				else
				{
					// An out-of-range order refreshes the rows but leaves the buttons as they
					// were.
					_adapter.notifyDataSetChanged(_listdata);
				}
				//예외처리(리스트가 없을수도 있기 때문에)
				if(_adapter.getCount() == 0 && _mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON)
				{
					_emptyText.setText(_mainActivity.getResources().getString(R.string.strtext_empty_notexist_banmp3file));
				}
			}
		}
		/**
	     * 종료후
	     */
	    @Override
	    protected void onCancelled(Boolean param) 
	    {
	        super.onCancelled(param);
	    }
	    
	    /**
	     * 작업 취소 후 대기
	     */
	    public boolean syncCancel()
	    {
	        // Asks to cancel without interrupting, then blocks the calling thread for up to 3000
	        // ms on _autoResetEvent; any exception is swallowed and the result of cancel is
	        // returned.
	        boolean result = false;  
	        try
	        {
	            result = super.cancel(false);  
	            _autoResetEvent.waitOne(3000);
	        }
	        catch (Exception e)
	        {
	        }
	      
	        return result;
	    } 
	}
}
