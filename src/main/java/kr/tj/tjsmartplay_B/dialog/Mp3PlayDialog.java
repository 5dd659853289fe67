/*
 * Shows a full-screen dialog that lists the MP3 files on shared storage, grouped by folder, and
 * lets the user tick files and pass the ticked ones to Mp3TransDialog for sending. onCreateView
 * wires up the list and the buttons, then initevent binds an adapter to two parallel lists and
 * starts SearchTask. SearchTask fills those lists off the main thread from MediaStore queries,
 * then refreshes the adapter and closes its progress dialog. The group and child listeners change
 * expansion and tick state in the shared lists, and the transfer button reads the ticks back. When
 * the child dialog's transfer button fires, its callback closes this dialog as well.
 */
package kr.tj.tjsmartplay_B.dialog;

import android.app.Dialog;
import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import java.io.File;
import java.util.ArrayList;

import kr.tj.modcom.util.TjLog;
import kr.tj.tjsmartplay_B.MainActivity;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.adapter.Mp3InfoAdapter;
import kr.tj.tjsmartplay_B.common.FilePathConst;
import kr.tj.tjsmartplay_B.customview.AnimatedExpandableListView;
import kr.tj.tjsmartplay_B.data.Mp3FolderData;
import kr.tj.tjsmartplay_B.listener.OnSingleClickListener;

public class Mp3PlayDialog extends DialogFragment {

    protected MainActivity _mainActivity;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Stored before super.onCreate so every later step has the host; the cast throws
        // ClassCastException if the fragment is attached to any other activity type.
        _mainActivity = (MainActivity) getActivity();
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        //외부 터치 막기
        dialog.setCanceledOnTouchOutside(false);

        // requestFeature must run before the dialog's content is set, so it belongs here rather
        // than in onCreateView; the transparent drawable leaves only the inflated layout's own
        // background visible.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return  dialog;
    }

    private static final String tag = "Mp3PlayDialog";
    /**
     * Cursor over the folder query, kept as a field and closed in setListDB's finally block.
     */
    Cursor _providerCur;
    AnimatedExpandableListView _songListView;
    Mp3InfoAdapter _Mp3Adapter;
    Button _btntrans,_btncancel,_btnclose;

    /**
     * _mp3folders and _mp3files are parallel: index i of _mp3files holds the file rows for folder
     * i of _mp3folders, and the click listeners and the transfer button rely on that pairing.
     */
    private ArrayList<Mp3FolderData> _mp3folders 		= new ArrayList<Mp3FolderData>();
    private ArrayList<ArrayList<Mp3FolderData>> _mp3files 		= new ArrayList<ArrayList<Mp3FolderData>>();

    private RelativeLayout mMainLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.dialog_mp3_mylist, container, false);

        _songListView = (AnimatedExpandableListView) rootView.findViewById(R.id.infolist);

        mMainLayout = (RelativeLayout)rootView.findViewById(R.id.MainRelLayout);

        // On API level 35 and above the root layout gets a fixed top and bottom padding of 120 and
        // 60 pixels; lower levels keep the layout's own padding.
        if (Build.VERSION.SDK_INT >= 35) {
            mMainLayout.setPadding(0,120,0,60);
        }

        // The group click and expand listeners together keep at most one folder open; the child
        // listener toggles a file's tick.
        _songListView.setOnGroupClickListener(mOnGroupClickListener);
        _songListView.setOnGroupExpandListener(mOnGroupExpandListener);
        _songListView.setOnChildClickListener(mOnChildClickListener);

        _btntrans = (Button) rootView.findViewById(R.id.btnmulti_mp3_trans_mp3);
        _btncancel = (Button) rootView.findViewById(R.id.btnmulti_mp3_cancel);
        _btnclose = (Button) rootView.findViewById(R.id.btndialog_close);

        _btntrans.setOnClickListener(TJButtonClickListener);
        _btncancel.setOnClickListener(TJButtonClickListener);
        _btnclose.setOnClickListener(TJButtonClickListener);

        // initevent needs _songListView, which was found above, because it sets the adapter on it.
        initevent();

        return rootView;
    }

    private void initevent(){
        // Fresh lists are built on each view creation, so a recreated view does not append to rows
        // found earlier; the adapter is built over these same list objects, which SearchTask then
        // fills in place.
        _mp3folders 	= new ArrayList<Mp3FolderData>();
        _mp3files 		= new ArrayList<ArrayList<Mp3FolderData>>();

        _Mp3Adapter = new Mp3InfoAdapter(_mainActivity, R.layout.row_mp3folder, _mp3folders, R.layout.row_mp3file, _mp3files, 0);
        _songListView.setAdapter(_Mp3Adapter);

        setList();
    }

    private void setList() {
        // An AsyncTask instance can run only once, so each call creates a new SearchTask.
        new SearchTask().execute();
    }

    /**
     * Loads the folder and file lists in the background: onPreExecute shows a progress dialog on
     * the main thread, doInBackground runs setListDB, and onPostExecute hands the filled lists to
     * the adapter.
     */
    private class SearchTask extends AsyncTask<String, Void, Boolean> {
        CustomProgressDialog _Progress;

        @Override
        protected void onPreExecute() {
            _Progress = new CustomProgressDialog(_mainActivity);
            _Progress.setText(getResources().getString(R.string.strprog_common_loading_defalut));
            // The progress dialog cannot be cancelled by the user while loading; only
            // showSongListAdapter closes it.
            _Progress.setCancelable(false);
            _Progress.showDialog();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            setListDB();
            // Always reports success because setListDB catches its own exceptions; a failed query
            // just leaves the lists empty or partly filled.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // result is always true, so the adapter refresh and the progress dismissal run after
            // every load.
            if (result) {
                showSongListAdapter();
            }
        }

        private void setListDB() {
            try {
                String tempString;
                ArrayList<String> szPathList = new ArrayList<String>();
                boolean bFind;
                File objFile;
                String pathname = new String();

                String[] proj = { MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME };

                // Only audio/mpeg rows on external storage, with the full path in column 0 and the
                // file name in column 1, following the order of proj.
                _providerCur = _mainActivity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, proj, "mime_type = ('audio/mpeg')", null, null);

                if (_providerCur != null) {
                    TjLog.d("setListDB", "_providerCur.getColumnCount() = " + _providerCur.getColumnCount());
                }

                szPathList.clear();

                // A null or empty cursor skips the loop, leaving both lists empty.
                if (_providerCur != null && _providerCur.getCount() != 0) {
                    if (_providerCur.moveToFirst() == true) {
                        do
                        {
                            tempString = _providerCur.getString(0);

                            TjLog.d("setListDB", "path : "+tempString);
                            TjLog.d("setListDB", "_providerCur.getString(0) : "+_providerCur.getString(0));
                            TjLog.d("setListDB", "_providerCur.getString(1) : "+_providerCur.getString(1));

                            TjLog.d("setListDB", "tempString : "+tempString);

                            // Rows missing a path or a name are skipped; continue inside a
                            // do-while still evaluates moveToNext, so the loop advances.
                            if (tempString == null || _providerCur.getString(1) == null) {
                                continue;
                            }

                            // strip the file name to get the folder path
                            tempString = tempString.replace(_providerCur.getString(1), "");

                            TjLog.d("setListDB", "tempString(replace) : "+tempString);

                            // Here tempString is the folder path with its trailing slash: DATA
                            // /storage/emulated/0/Music/a.mp3 with name a.mp3 gives
                            // /storage/emulated/0/Music/.
                            bFind = false;

                            // Linear search of the folders already seen, so each folder is added
                            // once however many files it holds.
                            for (int i = 0; i < szPathList.size(); i++) {
                                if (tempString.equals(szPathList.get(i))) {
                                    TjLog.d("setListDB", "tempString : "+tempString);
                                    TjLog.d("setListDB", "szPathList.get(i) : "+szPathList.get(i));
                                    bFind = true;
                                    break;
                                }
                            }

                            TjLog.d("setListDB", "================================================");

                            if (!bFind) {
                                szPathList.add(tempString);

                                TjLog.d("setListDB", "bFind : "+bFind);

                                // File.getName ignores the trailing separator, so
                                // /storage/emulated/0/Music/ yields the group name Music.
                                objFile = new File(tempString);

                                pathname = objFile.getName();

                                TjLog.d("setListDB", "path : "+tempString);
                                TjLog.d("setListDB", "tempString : "+tempString);
                                TjLog.d("setListDB", "pathname :" + pathname);

                                // The folder entry and its file list are appended together so
                                // their indexes stay paired; the MP3 branch of setMp3FileList
                                // appends exactly one list per call, even when its query fails.
                                _mp3folders.add(new Mp3FolderData(tempString, pathname));
                                setMp3FileList(tempString, pathname, true);
                            }

                            TjLog.d("setListDB", "================================================");
                        } while(_providerCur.moveToNext());

                    }
                }


            } catch (Exception e) {
                // Any exception stops the scan; the folders found so far remain, and the task
                // still reports success.
                TjLog.d(e.getMessage());
            } finally {
                if (_providerCur != null) {
                    _providerCur.close();
                }
            }
        }

        /**
         * Appends one folder's file rows to _mp3files; setListDB always passes true, which takes
         * the MediaStore branch.
         */
        private void setMp3FileList(String _filepath, String _foldername, boolean _playertype) {
            try {

                if (!_playertype) {	// 녹화파일
                    File objFile;
                    File sdcard;
                    File[] fList;
                    String recordpath = "";

                    if (Build.VERSION.SDK_INT > 28) {
                        recordpath = _mainActivity.getBaseContext().getDataDir() + "/recordfiles";
                    } else {
                        recordpath = FilePathConst.FILE_PATH + "kr.tj.tjsmartplay_B" + "/recordfiles";
                    }

                    sdcard = new File(recordpath);

                    fList = sdcard.listFiles();
                    if (fList != null && fList.length > 0) {
                        ArrayList<Mp3FolderData> files = new ArrayList<Mp3FolderData>();

                        for (int i=0; i<fList.length; i++) {
                            objFile = fList[i];
                            files.add(new Mp3FolderData(objFile.getName(), objFile.getAbsolutePath(), _foldername, Uri.parse(objFile.getAbsolutePath())));
                        }

                        _mp3files.add(files);
                    }
                } else {			// mp3 파일
                    Cursor cursor			= null;
                    Uri uri 				= Uri.parse("content://media/external/audio/albumart");
                    ArrayList<Mp3FolderData> mp3s 		= new ArrayList<Mp3FolderData>();

                    final String[] proj = new String[] { MediaStore.Audio.Media._ID, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.MIME_TYPE };

                    // Prefix match on the full path: /storage/emulated/0/Music/ matches every file
                    // under that folder, including files in its subfolders, so such a file also
                    // shows under its subfolder's own group. Unlike the folder query there is no
                    // mime_type filter here, so any audio row under the prefix is listed.
                    final String where = MediaStore.Audio.Media.DATA + " LIKE ?";
                    final String[] whereArgs = new String[] { _filepath + "%" };

                    try {
                    cursor = _mainActivity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, proj, where, whereArgs, null);

                    if(cursor != null && cursor.getCount() != 0) {
                        if(cursor.moveToFirst() == true) {
                            // Column indexes are looked up once, before the loop, rather than on
                            // every row.
                            int titleIdx	= cursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
                            int artistIdx	= cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
                            int albumIdx	= cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID);
                            int pathIdx		= cursor.getColumnIndex(MediaStore.Audio.Media.DATA);

                            do
                            {
                                String getTitle 	= cursor.getString(titleIdx);
                                String path 		= cursor.getString(pathIdx);
                                // ALBUM_ID is read as a string and parsed; a null or non-numeric
                                // value throws, which ends this folder's loop early while the
                                // finally block still appends the rows gathered so far.
                                long trackId 		= Long.parseLong(cursor.getString(albumIdx));
                                Uri sArtWorkUri		= uri;
                                Uri albumArt 		= ContentUris.withAppendedId(sArtWorkUri, trackId);

                                mp3s.add(new Mp3FolderData(getTitle, path, _foldername, albumArt));

                            } while(cursor.moveToNext());
                        }
                    }

                    } finally {
                        // Appending in finally keeps one list per folder even when the query
                        // throws, which the parallel indexing depends on.
                        _mp3files.add(mp3s);
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
            }

            catch(Exception e)
            {
                TjLog.d("Mp3PlayDialog", "ERROR - " + e.getMessage());
            }
        }

        /**
         * Runs on the main thread from onPostExecute: it restores the adapter if the list has
         * none, pushes both lists to it and closes the progress dialog.
         */
        private void showSongListAdapter() {

            if (_songListView.getAdapter() == null) {
              /* Set List-View. */
                _songListView.setAdapter(_Mp3Adapter);
            }

            _Mp3Adapter.refreshAdapter(_mp3folders, _mp3files);

            if (_Progress.isShowing()) {_Progress.dismiss();}
        }

    }

    ExpandableListView.OnGroupClickListener mOnGroupClickListener = new ExpandableListView.OnGroupClickListener() {
        @Override
        public boolean onGroupClick( final ExpandableListView parent, final View v, int groupPosition, final long id) {

            // Expansion is toggled by hand, and returning true consumes the click so the view's
            // default toggle does not run as well.
            if (_songListView.isGroupExpanded(groupPosition)) {
                _songListView.collapseGroup(groupPosition);
            } else {
                _songListView.expandGroup(groupPosition);
            }

            return true;
        }
    };

    ExpandableListView.OnGroupExpandListener mOnGroupExpandListener = new ExpandableListView.OnGroupExpandListener() {
        // -1 until a group has been expanded.
        int previousGroup = -1;

        @Override
        public void onGroupExpand(int groupPosition) {
            // Expanding a group collapses the one expanded before it, so only one folder is open
            // at a time.
            if (groupPosition != previousGroup)
                _songListView.collapseGroup(previousGroup);
            previousGroup = groupPosition;

        }

    };

    OnSingleClickListener TJButtonClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {

            int _viewId = v.getId();
            if(_viewId == R.id.btnmulti_mp3_trans_mp3) {
                try {
                    int trignum = 0;
                    String trigstr = "";

                    ArrayList<Mp3FolderData> _data = new ArrayList<Mp3FolderData>();

                    // Walks every ticked file in every folder. The break on a name containing .m4u
                    // only leaves the current folder's loop, so later folders are still scanned
                    // and trigstr ends up as the last such name found.
                    for(int i=0; i<_mp3folders.size(); i++) {
                        for (int j=0; j<_mp3files.get(i).size(); j++) {
                            if(_mp3files.get(i).get(j).is_blcheck()) {
                                // Takes the text after the last slash, so
                                // /storage/emulated/0/Music/song.mp3 gives song.mp3; toLowerCase
                                // makes the .m4u check ignore case.
                                String getfilepath = _mp3files.get(i).get(j).getPath().substring(_mp3files.get(i).get(j).getPath().lastIndexOf('/')+1, _mp3files.get(i).get(j).getPath().length());
                                if(getfilepath.toLowerCase().contains(".m4u")) {
                                    trignum = 1;
                                    trigstr = getfilepath;
                                    break;
                                } else {
                                    _data.add(_mp3files.get(i).get(j));
                                }
                            }
                        }
                    }

                    // Any blocked file cancels the whole transfer with a toast naming it;
                    // otherwise the ticked files open Mp3TransDialog, or a toast asks for a
                    // selection when none are ticked.
                    if(trignum != 0) {
                        Toast.makeText(_mainActivity, "["+trigstr+"] 해당 파일의 확장자는 전송이 불가능 합니다.", Toast.LENGTH_SHORT).show();
                    } else {
                        if(_data.size() > 0){
                            // The child fragment manager ties the transfer dialog to this
                            // fragment, and _childcallbackListener lets it close this one.
                            DialogFragment dlg = new Mp3TransDialog(_data, _childcallbackListener);
                            dlg.show(getChildFragmentManager(), tag);
                        } else {
                            Toast.makeText(_mainActivity, _mainActivity.getResources().getString(R.string.strtoast_common_sel_transmp3), Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch(Exception e) {
                    TjLog.d("Exception", e.getMessage());
                }
            } else if(_viewId == R.id.btnmulti_mp3_cancel || _viewId == R.id.btndialog_close) {
                dismiss();
            }
        }
    };

    ExpandableListView.OnChildClickListener mOnChildClickListener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

            // The row view's tag holds the adapter's ViewWrapper, so the visible checkbox can be
            // updated without rebuilding the list.
            Mp3InfoAdapter.ViewWrapper wrapper = (Mp3InfoAdapter.ViewWrapper) v.getTag();

            // Tick state lives in the data item and is copied to the checkbox, so the transfer
            // button sees the same state the user sees.
            if(_mp3files.get(groupPosition).get(childPosition).is_blcheck()){
                _mp3files.get(groupPosition).get(childPosition).set_blcheck(false);
                wrapper.getChecked().setChecked(false);
            } else {
                _mp3files.get(groupPosition).get(childPosition).set_blcheck(true);
                wrapper.getChecked().setChecked(true);
            }

            return false;
        }
    };

    /**
     * Given to Mp3TransDialog; when its transfer button is pressed this dialog closes too, so both
     * dialogs go away after sending.
     */
    Mp3TransDialog.CallBackListener _childcallbackListener = new Mp3TransDialog.CallBackListener() {

        @Override
        public void onClick(View v) {
            int _viewId = v.getId();
            if(_viewId == R.id.btn_trans) {
                dismiss();
            }
        }
    };

}
