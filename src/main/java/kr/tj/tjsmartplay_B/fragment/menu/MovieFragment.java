/*
 * Shows the user's movie list in an animated expandable list and lets each entry be downloaded,
 * deleted or played. Creating the view builds the adapter and starts a SearchTask, which fetches
 * the user's movie records from the web service in the background by phone number, filters out
 * expired or deleted entries and hands the result to the adapter. Child buttons in each row route
 * through one click listener that resolves the local file path and either opens a dialog, starts a
 * download through the main activity or opens the file in a video player. Deletions and external
 * refresh calls rerun the same search, and service status messages restyle the three bottom
 * buttons.
 */
package kr.tj.tjsmartplay_B.fragment.menu;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.util.TjLog;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.adapter.MovieNewAdatpter;
import kr.tj.tjsmartplay_B.common.FileManager;
import kr.tj.tjsmartplay_B.common.FileManagerExt;
import kr.tj.tjsmartplay_B.common.FilePathConst;
import kr.tj.tjsmartplay_B.common.GlobalVar;
import kr.tj.tjsmartplay_B.common.NetworkUtil;
import kr.tj.tjsmartplay_B.common.Utilities;
import kr.tj.tjsmartplay_B.customview.AnimatedExpandableListView;
import kr.tj.tjsmartplay_B.data.MovieNewData;
import kr.tj.tjsmartplay_B.dialog.AlertObjectDialog;
import kr.tj.tjsmartplay_B.dialog.CustomProgressDialog;
import kr.tj.tjsmartplay_B.fragment.base.AbsMenuAddBottomBaseFragment;
import kr.tj.tjsmartplay_B.fragment.base.AbsMenuBaseFragment;
import kr.tj.tjsmartplay_B.listener.OnSingleClickListener;
import kr.tj.tjsmartplay_B.webcom.WebComManager;
import kr.tj.tjsmartplay_B.xmlparse.DataRow;
import kr.tj.tjsmartplay_B.xmlparse.DataTable;
import kr.tj.tjsmartplay_B.xmlparse.ReValDataSet;

public class MovieFragment extends AbsMenuAddBottomBaseFragment{
	private static final String tag = "MovieFragment";
	public static int COMPARETYPE_NAME = 0;
	public static int COMPARETYPE_DATE = 1;

	private ImageButton _btnbottom_remocon;
	private ImageButton _btnbottom_reserve;
	private ImageButton _btnbottom_fun;

	AnimatedExpandableListView _listview;
	TextView _emptyText;
	MovieNewAdatpter _adapter;
	/**
	 * Replaced on every setList call; the adapter keeps the list it was built with and gets fresh
	 * results through notifyDataSetChanged(sublist).
	 */
	ArrayList<MovieNewData> _list;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate so the menu value is already set when the base onCreate
		// runs.
		_menu = AbsMenuBaseFragment.MenuList.MOVIE;
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View V = inflater.inflate(R.layout.frag_movie, container, false);
		_emptyText = (TextView) V.findViewById(R.id.tvempty_text);

		_btnbottom_remocon = (ImageButton)V.findViewById(R.id.btnbottom_remocon);
		_btnbottom_reserve = (ImageButton)V.findViewById(R.id.btnbottom_reserve);
		_btnbottom_fun = (ImageButton)V.findViewById(R.id.btnbottom_fun);

		_btnbottom_remocon.setOnClickListener(mbottomMenuClickListener);
		_btnbottom_reserve.setOnClickListener(mbottomMenuClickListener);
		_btnbottom_fun.setOnClickListener(mbottomMenuClickListener);
		_listview = (AnimatedExpandableListView)V.findViewById(R.id.infolist);
		_listview.setOnGroupClickListener(mOnGroupClickListener);
		_listview.setOnGroupExpandListener(mOnGroupExpandListener);
		// Needs _listview assigned above, since it attaches the adapter to it and then starts the
		// first load.
		initevent();
		String _title = getResources().getString(R.string.strtitle_movie);
		_mainActivity.setCurrentMenu(MovieFragment.this, true, _title);
		return V;
	}



	@Override
	public void recieveFromSocket(int key, AbsSocketClientManager.CallBackData data) {
		data.get_cmd();
		data.get_subCode();
	}

	@Override
	public void recieveFromService(int command, Object obj) {
		int status;
		if(command == 0){
			status = (Integer) obj;

			// only connected (7) and disconnected (1) states refresh the bottom buttons
			if((status == 7 || status == 1) && status != _bfRefreshStatus){
				// Remembering the last applied status skips repeated restyling, so 7 reported
				// twice in a row restyles the buttons once.
				_bfRefreshStatus = status;
				setBottomBtnStyle();
			}
		}
	}
	//event Initialize
	private void initevent(){
		TjLog.d(tag, "initevent");
		_list = new ArrayList<MovieNewData>();
		_adapter = new MovieNewAdatpter(_mainActivity, R.layout.row_movie_new, _list, R.layout.row_movie_new_detail, _childButtonClickListener);
		_listview.setAdapter(_adapter);

		setList();
		setBottomBtnStyle();
	}

	ExpandableListView.OnGroupClickListener mOnGroupClickListener = new ExpandableListView.OnGroupClickListener() {
		@Override
		public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
			// We call collapseGroupWithAnimation(int) and
			// expandGroupWithAnimation(int) to animate group
			// expansion/collapse.
			if (_listview.isGroupExpanded(groupPosition)) {
				_listview.collapseGroupWithAnimation(groupPosition);
			} else {
				_listview.expandGroupWithAnimation(groupPosition);
			}
			// Returning true stops the list's own toggle, so only the animated expand or collapse
			// above runs.
			return true;
		}

	};

	ExpandableListView.OnGroupExpandListener mOnGroupExpandListener = new ExpandableListView.OnGroupExpandListener() {
		// Position of the last expanded group, -1 before any group has been expanded.
		int previousGroup = -1;
		@Override
		public void onGroupExpand(int groupPosition) {
			// Keeps one group open: with group 0 open, expanding group 2 collapses 0 and records
			// 2; re-expanding the recorded group collapses nothing.
			if (groupPosition != previousGroup) {
				// We call collapseGroupWithAnimation(int) and
				// expandGroupWithAnimation(int) to animate group
				// expansion/collapse.
				_listview.collapseGroupWithAnimation(previousGroup);
			}
			previousGroup = groupPosition;
		}

	};


	OnSingleClickListener _childButtonClickListener = new OnSingleClickListener() {

		@Override
		public void onSingleClick(View $v) {
			// The button's tag carries the row position that getRealData turns into a data entry;
			// a null entry ends the click with no action.
			int pos = (Integer)$v.getTag();
			MovieNewData $data = _adapter.getRealData(pos);
			if($data != null){
				String moviefilename = "";

				// Above API 28 the file lives in a movies folder under the app's own data
				// directory, on older versions under the shared movie path; both buttons use this
				// path.
				if (Build.VERSION.SDK_INT > 28) {
					moviefilename = _mainActivity.getBaseContext().getDataDir() + File.separator + "movies" + File.separator
							+ $data.get_fileName();

				} else {
					moviefilename = FilePathConst.MY_MOVIE_PATH + "/" + $data.get_fileName();
				}
				TjLog.d("########## filePath : " + moviefilename);
				String filePath = moviefilename;
				switch ($v.getId()) {
					case R.id.btn_download:
						try {
							// an existing file is offered for deletion, otherwise it is downloaded
							if ($data.get_isExist() == MovieNewData.MovieFileOption._EXIST) {
								if (FileManagerExt.fileIsLive(filePath)) {
									// The dialog carries the path as its object; only the right
									// (confirm) button deletes the file, removes it from the media
									// scanner and reloads the list, while the left button does
									// nothing.
									AlertObjectDialog dialog = new AlertObjectDialog(new AlertObjectDialog.ObjectCallBackListener() {

										@Override
										public void onClick(View view, Object obj) {
											String filepath = (String) obj;
											switch (view.getId()) {
												case R.id.commonpopup_leftbtn:
													break;
												case R.id.commonpopup_midbtn:
													break;
												case R.id.commonpopup_rightbtn:

													FileManagerExt.fileDelete(filepath);
													FileManager.deleteFromMediaScanner(_mainActivity, filepath);

													setList();
													break;

												default:
													break;
											}
										}
									}, filePath);
									dialog.setLeftBtn(View.VISIBLE, getResources().getString(R.string.strmsgbox_common_cancel));
									dialog.setMidBtn(View.GONE, "");
									dialog.setRightBtn(View.VISIBLE, getResources().getString(R.string.strmsgbox_common_confirm));
									dialog.setMsgText("해당 동영상 파일을 삭제 하시겠습니까?");
									dialog.setCancelable(true);
									dialog.show(getFragmentManager(), "start");
								} else {
									Toast.makeText(_mainActivity, _mainActivity.getResources().getString(R.string.strtoast_common_notexist_moviefile), Toast.LENGTH_SHORT).show();
								}
							} else {
								// While the flag is set, a mobile data cost warning must be
								// confirmed first; confirming clears the flag so later downloads
								// start directly until it is set again.
								if (GlobalVar.getInstance().is_moviedownflag()) {
									AlertObjectDialog dialog = new AlertObjectDialog(new AlertObjectDialog.ObjectCallBackListener() {

										@Override
										public void onClick(View view, Object obj) {
											MovieNewData _data = (MovieNewData) obj;
											switch (view.getId()) {
												case R.id.commonpopup_leftbtn:
													break;
												case R.id.commonpopup_midbtn:
													break;
												case R.id.commonpopup_rightbtn:
													GlobalVar.getInstance().set_moviedownflag(false);
													_mainActivity.downMovieFile(_data);
													break;

												default:
													break;
											}
										}
									}, $data);
									dialog.setLeftBtn(View.VISIBLE, getResources().getString(R.string.strmsgbox_common_cancel));
									dialog.setMidBtn(View.GONE, "");
									dialog.setRightBtn(View.VISIBLE, getResources().getString(R.string.strmsgbox_common_confirm));
									dialog.setMsgText(" 3G/LTE 사용시 가입하신 요금제에 따라 데이터 요금이 부과 or 차감되며, 다운로드 시간이 지연될 수 있습니다.(Wi-Fi를 통한 다운로드 권장)");
									dialog.setCancelable(true);
									dialog.show(getFragmentManager(), "start");
								} else {
									_mainActivity.downMovieFile($data);
								}
							}
						} catch (Exception e) {
						}
						break;
					case R.id.btn_view:
						// Playback only starts if the file is still on disk.
						if(FileManagerExt.fileIsLive(filePath)){
							showViewDialog(filePath);
						}else{
							Toast.makeText(_mainActivity, _mainActivity.getResources().getString(R.string.strtoast_common_notexist_moviefile), Toast.LENGTH_SHORT).show();
							setList();	// 있다고 나타냈는데 지워진 경우 경우 
						}

						break;
					default:
						break;
				}

			}
		}
	};

	private void showShareDialog(String filePath){
		// Builds a send intent for the file as an mp4 stream, using the Uri from
		// Utilities.changeUri, and lets the user pick the target app from a chooser.
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		Uri uri;
		uri=Utilities.changeUri(_mainActivity, filePath);
		sendIntent.setType("video/mp4");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Title");
		sendIntent.putExtra(Intent.EXTRA_TEXT, "내용");
		sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
		startActivity(Intent.createChooser(sendIntent, "공유하기"));
	}

	private void showViewDialog(String filePath){
		Uri _uri;
		_uri=Utilities.changeUri(_mainActivity, filePath);
		Intent intent = new Intent(Intent.ACTION_VIEW,_uri);
		// The read grant lets the receiving player open the Uri passed by this app.
		intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		// setDataAndType replaces the data given to the constructor: above API 28 the Uri from
		// changeUri is kept, older versions get the plain file path parsed as a Uri.
		if (Build.VERSION.SDK_INT > 28) {
			intent.setDataAndType(_uri, "video/mp4");
		} else {
			intent.setDataAndType(Uri.parse(filePath), "video/mp4");
		}
		startActivity(intent);
	}

	private void setList(){
		try{
			// The new list is created before the task is built, so each SearchTask captures and
			// fills its own list; the phone number is the task's only parameter.
			_list = new ArrayList<MovieNewData>();
			String phonNumber = NetworkUtil.getPhonNumber(_mainActivity);
			String[] param = {phonNumber};
			new SearchTask().execute(param);
		}catch (Exception e) {
			TjLog.d(tag, e.getMessage());
		}
	}

	private void setBottomBtnStyle(){
		int status = _mainActivity.getNetStatus();
		boolean selected;
		// Status 1 leaves all three bottom buttons unselected; every other status marks them
		// selected.
		if(status == 1) selected = false;
		else selected = true;				
		
		_btnbottom_remocon.setSelected(selected);
		_btnbottom_reserve.setSelected(selected);
		_btnbottom_fun.setSelected(selected);
	}

	public void setMediaScan(String _filePath){
		// Registers the file with the media store under the audio/mpeg type.
		FileManager.insertmediastore(_mainActivity, _filePath, "audio/mpeg");
	}

	public void updateMovieDownReflesh(){
		// Reloads the list through the same search used when the view is created.
		setList();
	}

	private class SearchTask extends AsyncTask<String, String, String>{
		CustomProgressDialog _Progress;
		/**
		 * Captures the fragment's list at construction, right after setList replaced it, so each
		 * task adds rows only to its own list.
		 */
		final ArrayList<MovieNewData> _list = MovieFragment.this._list;
		@Override
		protected void onPreExecute() {
			// This non-cancelable progress dialog stays up until the finally block in
			// onPostExecute dismisses it.
			_Progress = new CustomProgressDialog(_mainActivity);
			_Progress.setText(getResources().getString(R.string.strprog_common_loading_defalut));
			_Progress.setCancelable(false);
			if(!_Progress.isShowing()){
				_Progress.showDialog();
			}
		}

		@Override
		protected String doInBackground(String... param) {
			// Runs on the worker thread; onPostExecute ignores the returned check value and reads
			// the filled list instead.
			return setListDB(param[0].toString()); 

		}

		@Override
		protected void onPostExecute(String result) {
			try{
				ArrayList<MovieNewData> sublist = new ArrayList<MovieNewData>();
				int listsize = _list.size();
				// For an entry with no local file, Ymdd_Diff "-3" drops it, while "0" keeps it
				// only if its delete flag is false; an existing file is kept either way. A
				// non-numeric Ymdd_Diff makes parseInt throw, so the catch logs it and the adapter
				// keeps its previous data.
				for(int i=0; i<listsize;i++){
					// a downloaded file is always shown; otherwise only entries that are not expired
					// and whose file was not deleted
					if((_list.get(i).get_isExist() == MovieNewData.MovieFileOption._EXIST || Integer.parseInt(_list.get(i).get_Ymdd_Diff()) >= 0) && (  _list.get(i).get_isExist() == MovieNewData.MovieFileOption._EXIST || !_list.get(i).is_blfiledeleteflag()))
						sublist.add(_list.get(i));
				}	

				_adapter.notifyDataSetChanged(sublist);
			}catch (Exception e) {
				TjLog.d(tag, e.getMessage());
			}finally{
				if (_Progress.isShowing()){
					_Progress.dismiss();
				}
			}
		}


		private String setListDB(String phonnumber) {
		 String returnVal = "";
		 try {
			
			// Asks the web service from getWebCom(0) for the records of this phone number; the
			// data set's check value becomes the method's result.
			ReValDataSet dataSet = WebComManager.getWebCom(0).getMyMovieFileInfo(phonnumber);
			returnVal = dataSet.get_reChkVal();
			DataTable dataTable = dataSet.get_reVal();
			if(dataTable != null){
				SparseArray<DataRow> dataRow = dataTable.get_rows();
				if (dataRow.size() >= 1) {
					// Rows are read by keys 0 through size minus one, and each becomes a
					// MovieNewData built from its named columns plus the context.
					for (int i = 0; i < dataRow.size(); i++) {
						_list.add(new MovieNewData(dataRow.get(i).getValue("Ymdd"),dataRow.get(i).getValue("Ymdd_Diff"),dataRow.get(i).getValue("Serial"),dataRow.get(i).getValue("Song_no")
								,dataRow.get(i).getValue("Title"),dataRow.get(i).getValue("Singer"),dataRow.get(i).getValue("Tel"),dataRow.get(i).getValue("File_path")
								,dataRow.get(i).getValue("Org_file_size"),dataRow.get(i).getValue("userDownDate"),dataRow.get(i).getValue("OverDateflag"),dataRow.get(i).getValue("FileDeleteStatus"),getContext()));
						
					}
				}
			}
			return returnVal;
		} catch (Exception e) {
			// Any failure during the call or row parsing yields "99"; entries added before the
			// failure stay in the list and are still filtered and shown.
			returnVal = "99";
			TjLog.d(e.getMessage());

		}
		return returnVal;
	}


		private void showSongListAdapter() {
		}
	}

}//end
