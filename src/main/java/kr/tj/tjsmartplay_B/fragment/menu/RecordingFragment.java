/*
 * Shows the phone's recordings as an expandable list and keeps that list in step with the karaoke
 * link. setList collects .mp3 file names and hands them to SearchTask, which looks up one database
 * row per name off the main thread and then builds the adapter. On API 29 and later, setList first
 * moves files from the app folder into the shared media store and then reads back the rows in its
 * record folder; earlier versions scan a private folder. Socket callbacks either open
 * RecordingDialog with a remote record list or rebuild the list. Child buttons play or delete a
 * file, and a delete may go through a system confirmation whose result returns in onActivityResult
 * and rebuilds the list.
 */
package kr.tj.tjsmartplay_B.fragment.menu;

import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.io.Closeable;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.socket.packet.FilePacketConstants;
import kr.tj.modcom.socket.packet.structs.RecordList;
import kr.tj.modcom.socket.packet.structs.innerobj.RecordInfo;
import kr.tj.modcom.util.TjLog;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.adapter.RecordingAdatpter;
import kr.tj.tjsmartplay_B.common.FileManager;
import kr.tj.tjsmartplay_B.common.FileManagerExt;
import kr.tj.tjsmartplay_B.common.FilePathConst;
import kr.tj.tjsmartplay_B.common.Utilities;
import kr.tj.tjsmartplay_B.customview.AnimatedExpandableListView;
import kr.tj.tjsmartplay_B.data.ListRecordingData;
import kr.tj.tjsmartplay_B.db.commonquery;
import kr.tj.tjsmartplay_B.dialog.ICallBackDialogToFragment;
import kr.tj.tjsmartplay_B.dialog.RecordingDialog;
import kr.tj.tjsmartplay_B.dialog.ShareDialog;
import kr.tj.tjsmartplay_B.fragment.base.AbsMenuAddBottomBaseFragment;
import kr.tj.tjsmartplay_B.fragment.base.AbsMenuBaseFragment;
import kr.tj.tjsmartplay_B.listener.OnSingleClickListener;
import kr.tj.tjsmartplay_B.net.WifiP2pManagerService;

/**
 * Menu fragment for the recording screen; it also receives the record selection from
 * RecordingDialog through ICallBackDialogToFragment.
 */
public class RecordingFragment extends AbsMenuAddBottomBaseFragment implements ICallBackDialogToFragment {
    
    /**
     * Log tag, also used as the fragment-manager tag when RecordingDialog is shown.
     */
    private static final String tag = "RecordingFragment";
    
    /**
     * Shown by the list as its empty view when SearchTask produces no rows.
     */
    TextView _emptyText;
    AnimatedExpandableListView _songListView;
    /**
     * Sort keys for sortFileList; only COMPARETYPE_DATE is passed inside this class.
     */
    public static int COMPARETYPE_NAME = 0;
    public static int COMPARETYPE_DATE = 1;
    
    ShareDialog _ShareDialog;
    
    /**
     * The record dialog currently shown, kept so a new list or a status change can dismiss it
     * first.
     */
    RecordingDialog vDialog;
    
    /**
     * Button that asks the karaoke for its record list.
     */
    Button _btnPopup;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before the base onCreate runs, so anything the base reads from _menu already
        // holds RECORD.
        _menu = AbsMenuBaseFragment.MenuList.RECORD;
        super.onCreate(savedInstanceState);
        
    }
    //block 버튼 //
    private ImageButton _btnbottom_remocon;
    /**
     * The three bottom buttons all share one listener and are marked selected or not in
     * setBottomBtnStyle.
     */
    private ImageButton _btnbottom_reserve;
    private ImageButton _btnbottom_fun;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view is not used; this fragment returns its own inflated layout.
        super.onCreateView(inflater, container, savedInstanceState);
        //layout
        View view = inflater.inflate(R.layout.frag_recording, container, false);
        
        // bottom btn
        _btnbottom_remocon = (ImageButton) view.findViewById(R.id.btnbottom_remocon);
        _btnbottom_reserve = (ImageButton) view.findViewById(R.id.btnbottom_reserve);
        _btnbottom_fun = (ImageButton) view.findViewById(R.id.btnbottom_fun);
        
        
        // The buttons must be bound before setBottomBtnStyle runs below, because it dereferences
        // all three.
        _btnbottom_remocon.setOnClickListener(mbottomMenuClickListener);
        _btnbottom_reserve.setOnClickListener(mbottomMenuClickListener);
        _btnbottom_fun.setOnClickListener(mbottomMenuClickListener);
        //main
        _songListView = (AnimatedExpandableListView) view.findViewById(R.id.infolist);
        _btnPopup = (Button) view.findViewById(R.id.btnpopuprecod);
        // Group clicks and expands are handled here so that only one row shows its detail at a
        // time.
        _btnPopup.setOnClickListener(mOnClickListerner);
        _songListView.setOnGroupClickListener(mOnGroupClickListener);
        _songListView.setOnGroupExpandListener(mOnGroupExpandListener);
        _emptyText = (TextView) view.findViewById(R.id.tvempty_text);
        // Filling the list starts asynchronously, so the adapter arrives after this method has
        // returned.
        setList();
        setBottomBtnStyle();
        
        String title = getResources().getString(R.string.strtitle_record);               
        // Registers this fragment with the activity as the current menu, with its title.
        _mainActivity.setCurrentMenu(this, true, title);
        
        //return 
        return view;
    }

    /**
     * Called before each list rebuild and on a status change; its body is empty.
     */
    private void setButtonEnable() {
    }
    
    
    /**
     * Handles socket replies, but only for command codes from 6000 to 6100 inclusive; every other
     * code returns at once.
     */
    @Override
    public void recieveFromSocket(int target, AbsSocketClientManager.CallBackData cb) {
        int cmd = cb.get_cmd();
        int subCmd = cb.get_subCode();
        if (cmd < 6000 || cmd > 6100) { return; }
        
         switch (target) {
            // Target 102 covers the record-list request: sub code 1 with command 6000 carries a
            // RecordList to show, and sub code 3 carries an Integer error code.
            case 102:
                if (subCmd == 1) {
                    if (cmd == 6000) {
                        RecordList rd = (RecordList) cb.get_data();
                        List<RecordInfo> listinfo = rd.get_recordList();
                        showDialog(listinfo);
                    }
                } else if (subCmd == 3) {
                    // COMM error 
                    int error = (Integer) cb.get_data();
                    // Only error 6002 is reported to the user; other error codes are dropped
                    // silently.
                    if (error == 6002) {
                        Toast.makeText(_mainActivity,
                                _mainActivity.getResources().getString(R.string.strtoast_common_notexist_recordlist),
                                Toast.LENGTH_SHORT).show();
                    }
                }
                break;
             // Targets 100 (sub code 0) and 104 (sub code 10) with command 6100 both rebuild the
             // list, so files that arrive through either path appear.
             case 100:
                 if (cmd == 6100 && subCmd == 0) {
                     setList();
                 }
                 break;
             case 104:
                 if (cmd == 6100 && subCmd == 10) {
                     setList();
                 }
                 break;
             default:
                 break;
        }
        
    }
    
    /**
     * Reacts to service status: target 0 carries an Integer status, and only statuses 7 and 1 are
     * acted on.
     */
    @Override
    public void recieveFromService(int target, Object data) {
        
        switch (target) {
            case 0:
                int status = (Integer) data;
                if (status == 7 || status == 1) {
                    // _bfRefreshStatus remembers the last handled status, so a repeated 7 or 1
                    // does nothing; a change from 7 to 1 dismisses the dialog and restyles the
                    // buttons once.
                    if (status != _bfRefreshStatus) {
                        if (vDialog != null && vDialog.isVisible()) {
                            vDialog.dismiss();
                        }
                        setButtonEnable();
                        _bfRefreshStatus = status;
                        setBottomBtnStyle();
                       
                        
                    }
                    
                }
                break;
            default:
                break;
        }
        
    }
    
    /**
     * Receives the records picked in RecordingDialog, which is given this fragment as its target
     * in showDialog, and asks the activity to download them with command 6100; completion comes
     * back through recieveFromSocket, which rebuilds the list.
     */
    @Override
    public void callBackToFragment(List<RecordInfo> listrecord) {
        // Request to download the files to Karaoke.
        _mainActivity.requestDownloadFileFromKaraoke(6100, new RecordList(listrecord), null);
        
    }

    //권한 설정 하기 위해 사용 되는 값 
    private static final int DELETE_PERMISSION_REQUEST = 500;

    /**
     * The only request code handled is the media-store delete confirmation started in the child
     * click handler; the list is rebuilt whatever the result code is, so the rows match the store
     * whether the user allowed the delete or not.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {

            case DELETE_PERMISSION_REQUEST:
                TjLog.d("########## onActivityResult : " + resultCode);
                setList();
                break;

        }
    }


    
    /**
     * Replaces any dialog still on screen, so at most one record dialog is visible.
     */
    private void showDialog(List<RecordInfo> rd) {
        
        if (vDialog != null && vDialog.isVisible()) {
            vDialog.dismiss();
        }
        vDialog = new RecordingDialog(rd);
        // The target fragment link is how RecordingDialog can reach callBackToFragment.
        vDialog.setTargetFragment(this, 0);
        vDialog.show(getFragmentManager(), tag);
    }
    
    /**
     * Sends one recording through the system share chooser, attaching the file as a content Uri
     * built by Utilities.changeUri.
     */
    private void showShareDialog(String strfiles) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        Uri uri = Utilities.changeUri(_mainActivity, strfiles);
        intent.setType("audio/mp3"); //문자열 이외에 모든 형식의 데이터를 전송할 때.
        intent.putExtra(Intent.EXTRA_SUBJECT, "Title"); //전송할 제목
        intent.putExtra(Intent.EXTRA_TEXT, "내용"); //전송할 내용
        intent.putExtra(Intent.EXTRA_STREAM, uri); //파일 첨부는 본문과 다르게 Uri로 치환시켜서 삽입.
        startActivity(Intent.createChooser(intent, "공유하기"));
    }
    

    /**
     * Turns file names into list rows off the main thread, then builds the adapter on the main
     * thread in onPostExecute.
     */
    private class SearchTask extends AsyncTask<String, Void, Boolean> {
        String[] _filelist = null;
        /**
         * Filled in doInBackground and read in onPostExecute; AsyncTask orders these two steps, so
         * no locking is used.
         */
        ArrayList<ListRecordingData> _recordSonglist = new ArrayList<ListRecordingData>();
        
        public SearchTask(String[] temp_files) {
            _filelist = temp_files;
        }
        
        protected void onPreExecute() {
        }
        
        protected Boolean doInBackground(String... contents) {
            Boolean bResult = true;
            // A null list (no files found) skips the lookups, so onPostExecute builds an empty
            // adapter and the empty text is shown.
            if (_filelist == null) { return bResult; }
            for (int i = 0; i < _filelist.length; i++) {
                // The song number is the text before the first underscore; for "12345_a.mp3" it is
                // "12345", and a name without '_' is passed whole.
                String[] filesplit = _filelist[i].split("_");
                String songno = filesplit[0].toString();
                setListDB(songno, _filelist[i].toString());
            }
            // The result is true on every path, so onPostExecute always builds the adapter.
            return bResult;
        }
        
        protected void onPostExecute(Boolean bResult) {
            if (bResult) {
                showSongListAdapter();
            }
        }
        
        /**
         * Each call creates a query helper and appends whatever selectRecInfo returns for this
         * song number and file name, one row per file in list order.
         */
        private void setListDB(String songno, String filenm) {
            commonquery query = new commonquery(_mainActivity);
            
            _recordSonglist.add(query.selectRecInfo(songno, filenm));
        }
        
        private void showSongListAdapter() {
            // A new adapter is built on each run and replaces the previous one; the child buttons
            // share _childButtonClickListener, which reads RecordingAdatpter.RecordInfo from each
            // button's tag.
            _songAdapter = new RecordingAdatpter(_mainActivity, R.layout.row_recording, _recordSonglist,
                    R.layout.row_recording_detail,
                    _childButtonClickListener);
            
            // The empty view is set only when there are no rows; setAdapter still runs, so an
            // earlier list is replaced by the empty one.
            if (_songAdapter.getGroupCount() == 0 || _songAdapter.isEmpty()) {
                _emptyText.setText(_mainActivity.getResources().getString(R.string.strtext_empty_notexist_sendrecordfile));
                _songListView.setEmptyView(_emptyText);
            }
            
            _songListView.setAdapter(_songAdapter);
        }
    }
    /**
     * The current list adapter, replaced on each SearchTask run.
     */
    RecordingAdatpter _songAdapter;

    /**
     * Rebuilds the list from storage. Newer devices migrate files into the media store first and
     * older ones scan a folder; both paths end by starting a SearchTask with the collected names.
     */
    private void setList() {
        setButtonEnable();
        ArrayList<String> fileslist = new ArrayList<String>();
        fileslist.clear();
        

        // API 29 and later use scoped storage, so recordings are moved into the shared Music
        // folder through the media store instead of being read from a private path.
        if (Build.VERSION.SDK_INT > 28) {
            String filepath = FilePacketConstants.getAPPFolderPath() + "recordfiles";
            
            // Only names ending in .mp3, in any letter case, are picked up.
            File[] files = FileManagerExt.getFileList(filepath, new FilenameFilter() {
                @Override
                public boolean accept(File folder, String name) {
                    return name.toLowerCase().endsWith(".mp3");
                }
            });
            
            if (files != null && files.length > 0) {
                
                for (int i = 0; i < files.length; i++) {
                    String fileName = files[i].getName();
                    TjLog.d("#################### Add files : " + filepath + File.separator + fileName);
                    // A new retriever is used for each file and released below whether or not
                    // reading succeeded.
                    MediaMetadataRetriever metaRetriver = new MediaMetadataRetriever();
                    String strDuration = null;
                    try {
                        metaRetriver.setDataSource(filepath + File.separator + fileName);
                    
                        strDuration = metaRetriver.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    } catch (RuntimeException e) {
                        // A file the reader cannot open is listed too, with a length of 0.
                        e.printStackTrace();
                    }
                    try {
                        metaRetriver.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The duration is stored in the media row as whole milliseconds, as the
                    // retriever returns it; an unreadable file stores 0.
                    long duration = strDuration == null ? 0 : Long.parseLong(strDuration);

                    

                    // The new row is created with IS_PENDING set to 1, so other apps do not see it
                    // while the bytes are being copied.
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Audio.Media.TITLE, String.format("%s", files[i].getName()));
                    values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/mpeg");
                    values.put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
                    values.put(MediaStore.Audio.Media.ALBUM, "TJ Record Video");
                    values.put(MediaStore.Audio.Media.ARTIST, "TJmedia");
                    values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                    values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
                    values.put(MediaStore.Audio.Media.IS_ALARM, true);
                    values.put(MediaStore.Audio.Media.IS_MUSIC, true);
                    // This relative path, which the media store keeps with a trailing '/', is what
                    // the list query and the child click handler look for, so all three places
                    // must use the same folder.
                    values.put(MediaStore.Audio.Media.RELATIVE_PATH, "Music/TJMEDIA/recordfiles");
                    values.put(MediaStore.Audio.Media.DISPLAY_NAME,  String.format("%s",files[i].getName()));
                    values.put(MediaStore.Video.Media.DURATION, duration);
                    values.put(MediaStore.MediaColumns.IS_PENDING, 1);


                    // Both Uris are reassigned if the first insert fails, so the copy below writes
                    // to whichever row was created.
                    Uri mediaContentUri = null;
                    Uri videoCollection = null;
                    try {
                        videoCollection = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
                        mediaContentUri = _mainActivity.getContentResolver().insert(videoCollection, values);

                        // A null Uri means the insert was refused; the retry uses the same values
                        // but puts a 12-digit prefix before the name (two-digit year, month, day,
                        // 12-hour hour, minute, second) and an underscore, to get a different
                        // display name.
                        if (mediaContentUri == null) {
                            long dateCurrent = System.currentTimeMillis();
                            Date mDate = new Date(dateCurrent);
                            SimpleDateFormat mFormat = new SimpleDateFormat("yyMMddhhmmss");

                            TjLog.d("########## ChangeDisplayName = " + mFormat.format(mDate) + files[i].getName());

                            values = new ContentValues();
                            values.put(MediaStore.Audio.Media.TITLE, String.format("%s", files[i].getName()));
                            values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/mpeg");
                            values.put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
                            values.put(MediaStore.Audio.Media.ALBUM, "TJ Record Video");
                            values.put(MediaStore.Audio.Media.ARTIST, "TJmedia");
                            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
                            values.put(MediaStore.Audio.Media.IS_ALARM, true);
                            values.put(MediaStore.Audio.Media.IS_MUSIC, true);
                            values.put(MediaStore.Audio.Media.RELATIVE_PATH, "Music/TJMEDIA/recordfiles");
                            values.put(MediaStore.Audio.Media.DISPLAY_NAME, mFormat.format(mDate) + "_" + files[i].getName());
                            values.put(MediaStore.Video.Media.DURATION, duration);
                            values.put(MediaStore.MediaColumns.IS_PENDING, 1);
                            videoCollection = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
                            mediaContentUri = _mainActivity.getContentResolver().insert(videoCollection, values);

                        }

                        TjLog.d("########## ADDDDDDDDDDDDDDDDDDDDDDDDD MEDIASTORE!!!!!");
                        // With no row there is nothing to write to, so pdf stays null and this
                        // file is skipped; its source file remains for a later run.
                        ParcelFileDescriptor pdf = mediaContentUri == null ? null : _mainActivity.getContentResolver().openFileDescriptor(mediaContentUri, "w", null);
                        if (pdf == null) {
                            TjLog.d("########## write fail....");
                            // write error....
                        } else {

                            boolean bCopied = false;
                            FileInputStream fis = null;
                            FileOutputStream fos = null;
                            try {
                                String filefullpath = filepath + File.separator + fileName;
                                fis = new FileInputStream(filefullpath);
                                FileDescriptor fd = pdf.getFileDescriptor();
                                fos = new FileOutputStream(fd);
                                // Copies in 1024-byte chunks until read returns -1, through the
                                // descriptor opened in "w" mode on the new row.
                                byte[] buffer = new byte[1024];
                                int readcount = 0;
                                while ((readcount = fis.read(buffer, 0, buffer.length)) != -1) {

                                    fos.write(buffer, 0, readcount);
                                }
                                // Both streams are closed before bCopied is set, so a failed close
                                // counts as a failed copy and the row is deleted below.
                                fis.close();
                                fos.close();
                                bCopied = true;

                                // remove files
                                FileManagerExt.fileDelete(filepath + File.separator + fileName);

                            } catch (IOException e) {
                                // An IOException here leaves bCopied false, and the source file is
                                // kept because the delete comes after the copy inside the try.
                                e.printStackTrace();
                            } finally {
                                // closeQuietly ignores nulls and its own close errors, so all
                                // three handles are released even if one of them fails.
                                closeQuietly(fis);
                                closeQuietly(fos);
                                closeQuietly(pdf);
                            }

                            // Clears IS_PENDING on the same row once the copy finished; a row left
                            // partly written is removed so the original is copied again later.
                            if (bCopied) {
                                values.clear();
                                values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                                _mainActivity.getContentResolver().update(mediaContentUri, values, null, null);
                            } else {
                                _mainActivity.getContentResolver().delete(mediaContentUri, null, null);
                            }
                        }


                    } catch (IOException e) {
                        // A failure while opening the descriptor abandons only this file; the loop
                        // moves on to the next one.
                        e.printStackTrace();
                    }
                }
            }
           
            // The projection lists more columns than the loop reads; only DATA and RELATIVE_PATH
            // decide which rows are kept.
            String[] filterArgs = {
                    MediaStore.Video.Media._ID,
                    MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.TITLE,
                    MediaStore.Video.Media.DISPLAY_NAME,
                    MediaStore.MediaColumns.SIZE,
                    MediaStore.Video.Media.DURATION,
                    MediaStore.Video.Media.DATE_ADDED,
                    MediaStore.MediaColumns.WIDTH,
                    MediaStore.MediaColumns.HEIGHT,
                    MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Video.Media.RELATIVE_PATH
            };


            // Asks for all audio rows, newest DATE_ADDED first, so fileslist and the displayed
            // list keep that order.
            Cursor mCursor = _mainActivity.getContentResolver()
                    .query(
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            filterArgs,
                            null,
                            null,
                            MediaStore.Audio.Media.DATE_ADDED + " desc "
                    );


            // An empty or missing cursor leaves fileslist empty, which gives a null array and an
            // empty list.
            if (mCursor != null && !(mCursor.getCount() == 0) && mCursor.moveToFirst()) {

                int mIndexIDCol = mCursor.getColumnIndex(MediaStore.Video.Media._ID);
                int mIndexDATAOCol = mCursor.getColumnIndex(MediaStore.Video.Media.DATA);
                int mIndexDisplayName = mCursor.getColumnIndex(MediaStore.Video.Media.TITLE);
                int mIndexDATACol = mCursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME);
                int mIndexSIZECol = mCursor.getColumnIndex(MediaStore.Video.Media.SIZE);
                int mIndexDURATIONCol = mCursor.getColumnIndex(MediaStore.Video.Media.DURATION);
                int mIndexDATEADDEDCol = mCursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED);
                int mIndexWIDTHCol = mCursor.getColumnIndex(MediaStore.MediaColumns.WIDTH);
                int mIndexHEIGHTCol = mCursor.getColumnIndex(MediaStore.MediaColumns.HEIGHT);
                int mIndexBUCKETCol = mCursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
                int mIndexRELATIVEPATHCol = mCursor.getColumnIndex(MediaStore.Video.Media.RELATIVE_PATH);

                do {
                    if (Build.VERSION.SDK_INT > 28) {
                        // Keeps only rows whose relative path contains the record folder, and then
                        // only those whose file is still on disk, taking the file name from DATA.
                        if (mCursor.getString(mCursor.getColumnIndex(MediaStore.Video.Media.RELATIVE_PATH)).contains("Music/TJMEDIA/recordfiles")) {
                            String display = mCursor.getString(mIndexDisplayName);
                            String data = mCursor.getString(mIndexDATAOCol);

                            File file = new File(data);
                            if (file.exists()) {
                                fileslist.add(file.getName());
                            }
                        }
                    }
                } while (mCursor.moveToNext());
            }
            // The cursor is closed on both the found and the not-found path.
            if (mCursor != null) {
                mCursor.close();
            }

            // Converts the collected names to an array; an empty list stays null, which SearchTask
            // treats as no files.
            String[] returnsFiles = null;
            if (fileslist.size() > 0) {
                returnsFiles = new String[fileslist.size()];
                for (int i = 0; i < fileslist.size(); i++) {
                    TjLog.d("########## Add file List :  " + fileslist.get(i));
                    returnsFiles[i] = fileslist.get(i).toString();
                }
            }


            SearchTask task = new SearchTask(returnsFiles);
            task.execute();

            // Returns early so the older-device branch below cannot run after the migration path.
            return;
        } else {

            // Before API 29 recordings stay in the app's folder under FilePathConst.FILE_PATH and
            // are only registered with the media store.
            String filepath = FilePathConst.FILE_PATH + "kr.tj.tjsmartplay_B/recordfiles";
            File[] files = FileManagerExt.getFileList(filepath, new FilenameFilter() {
                @Override
                public boolean accept(File folder, String name) {
                    return name.toLowerCase().endsWith(".mp3");
                }
            });

            String[] returnsFiles = null;

            if (files != null && files.length > 0) {
                // Sorted by last-modified time through sortFileList, so the array order becomes
                // the display order.
                files = sortFileList(files, COMPARETYPE_DATE);
                returnsFiles = new String[files.length];
                for (int i = 0; i < files.length; i++) {
                    returnsFiles[i] = files[i].getName();
                    // Each file is registered with the media store every time the list is rebuilt.
                    setMediaScan(files[i].getAbsolutePath());
                }
            }

            SearchTask task = new SearchTask(returnsFiles);
            task.execute();
        }
    }

    
    //새로 운 이동을 위한 Listner
    ExpandableListView.OnGroupClickListener mOnGroupClickListener = new ExpandableListView.OnGroupClickListener() {
        
        // Toggles the clicked group with animation and returns true, so ExpandableListView does
        // not run its own expand or collapse as well.
        @Override
        public boolean onGroupClick(ExpandableListView parent,
                                    View v,
                                    int groupPosition,
                                    long id) {
            
            if (_songListView.isGroupExpanded(groupPosition)) {
                _songListView.collapseGroupWithAnimation(groupPosition);
            } else {
                _songListView.expandGroupWithAnimation(groupPosition);
            }
            
            return true;
        }
    };
    
    /**
     * Allows only one open group: when a different group expands, the group expanded before it is
     * collapsed.
     */
    ExpandableListView.OnGroupExpandListener mOnGroupExpandListener = new ExpandableListView.OnGroupExpandListener() {
        // Holds the last expanded group position and starts at -1, before any group has been
        // opened.
        int previousGroup = -1;
        
        @Override
        public void onGroupExpand(int groupPosition) {
            if (groupPosition != previousGroup)
                _songListView.collapseGroupWithAnimation(previousGroup);
            previousGroup = groupPosition;
        }
    };
    
    
    OnSingleClickListener _childButtonClickListener = new OnSingleClickListener() {
        
        // Plays or deletes the recording behind a child button; the file path is resolved first,
        // then the button id picks the action.
        @Override
        public void onSingleClick(View v) {
            _mainActivity.showvibrator();
            // Each child button carries its row's RecordingAdatpter.RecordInfo as the view tag,
            // which gives the file name for this click.
            RecordingAdatpter.RecordInfo info = (RecordingAdatpter.RecordInfo) v.getTag();
            String songno = info.msongno;
            String filename = info.mfilenm;
            // The private-folder path is used as it stands before API 29 and is replaced below on
            // newer versions.
            String folderpath = FilePathConst.FILE_PATH + "kr.tj.tjsmartplay_B/recordfiles/";
            String path = folderpath + filename;
            if(Build.VERSION.SDK_INT > 28) {
                // On API 29 and later the path starts as null and is set only when the media store
                // holds a matching row, so the missing-file branches below handle the not-found
                // case.
                path = null;
                String[] filterArgs = {
                        MediaStore.Video.Media._ID,
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.TITLE,
                        MediaStore.Video.Media.DISPLAY_NAME,
                        MediaStore.MediaColumns.SIZE,
                        MediaStore.Video.Media.DURATION,
                        MediaStore.Video.Media.DATE_ADDED,
                        MediaStore.MediaColumns.WIDTH,
                        MediaStore.MediaColumns.HEIGHT,
                        MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                        MediaStore.Video.Media.RELATIVE_PATH
                };

                Cursor mVideoCursor;
                String where = "(" + MediaStore.Video.Media.DATA + " like '%" + FilePacketConstants.APP_FOLDER_PATH_COMM + "%' " +
                        "OR " + MediaStore.Video.Media.DATA + " like '%" + FilePacketConstants.getAPPFolderPath() + "%' )";


                // Same query and ordering as in setList, so the newest matching row is found
                // first.
                mVideoCursor = _mainActivity.getContentResolver()
                        .query(
                                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                                filterArgs,
                                null,
                                null,
                                MediaStore.Audio.Media.DATE_ADDED + " desc "
                        );


                TjLog.d("########## 1mVideoCursor.getCount() : "+ mVideoCursor.getCount());
                TjLog.d("########## 1MediaStore.Video.Media.EXTERNAL_CONTENT_URI  : " + MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
                TjLog.d("########## 1where : " + where);

                if (mVideoCursor != null && !(mVideoCursor.getCount() == 0) && mVideoCursor.moveToFirst()) {

                    int mIndexIDCol = mVideoCursor.getColumnIndex(MediaStore.Video.Media._ID);
                    int mIndexDATAOCol = mVideoCursor.getColumnIndex(MediaStore.Video.Media.DATA);
                    int mIndexDisplayName = mVideoCursor.getColumnIndex(MediaStore.Video.Media.TITLE);
                    int mIndexDATACol = mVideoCursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME);
                    int mIndexSIZECol = mVideoCursor.getColumnIndex(MediaStore.Video.Media.SIZE);
                    int mIndexDURATIONCol = mVideoCursor.getColumnIndex(MediaStore.Video.Media.DURATION);
                    int mIndexDATEADDEDCol = mVideoCursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED);
                    int mIndexWIDTHCol = mVideoCursor.getColumnIndex(MediaStore.MediaColumns.WIDTH);
                    int mIndexHEIGHTCol = mVideoCursor.getColumnIndex(MediaStore.MediaColumns.HEIGHT);
                    int mIndexBUCKETCol = mVideoCursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
                    int mIndexRELATIVEPATHCol = mVideoCursor.getColumnIndex(MediaStore.Video.Media.RELATIVE_PATH);

                    do {
                        TjLog.d("########## video DATADATADATA : " + mVideoCursor.getString(mIndexDATAOCol));
                        if(Build.VERSION.SDK_INT > 28) {
                            TjLog.d("########## video RELATIVE_PATH : " + mVideoCursor.getString(mIndexRELATIVEPATHCol));
                        }
                        TjLog.d("########## video disname : " + mVideoCursor.getString(mIndexDATACol));

                        if(Build.VERSION.SDK_INT > 28) {
                            // Rows outside the record folder are logged and skipped.
                            if (mVideoCursor.getString(mIndexRELATIVEPATHCol).contains("Music/TJMEDIA/recordfiles")) {
                                String display = mVideoCursor.getString(mIndexDisplayName);

                                File file = new File(mVideoCursor.getString(mIndexDATAOCol));
                                TjLog.d("########## mVideoCursor.getString(data): " + mVideoCursor.getString(mIndexDATAOCol));
                                if (file.exists()) {
                                    // Matches by substring, so a row renamed with the timestamp
                                    // prefix at insert time still matches its plain file name; the
                                    // first hit in newest-first order is used.
                                    if (file.getName().contains(filename.toString())) {
                                        path = mVideoCursor.getString(mVideoCursor
                                                .getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                                        break;
                                    }
                                }
                            } else {
                                TjLog.d("########## RELATIVE_PATH : " + mVideoCursor.getString(mIndexRELATIVEPATHCol) + " PASS");
                            }
                        }
 
                    } while (mVideoCursor.moveToNext());
                }
                // The cursor is closed whether or not a match was found.
                if (mVideoCursor != null) {
                    mVideoCursor.close();
                }
            }
            
            int id = v.getId();
            // Play: opens the file with an ACTION_VIEW intent and a read grant on the content Uri;
            // a missing file shows a toast and rebuilds the list so the stale row goes away.
            if (id == R.id.btnrecord_hear) {
                //1. 녹음곡 플레이 
                if (path != null && FileManagerExt.fileIsLive(path)) {
                    Uri uri = Utilities.changeUri(_mainActivity, path);
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(uri, "audio/mp3");
                    startActivity(intent);
                } else {
                    //파일이 없습니다 
                    Toast.makeText(_mainActivity,
                            _mainActivity.getResources().getString(R.string.strtoast_common_notexist_recordfile),
                            Toast.LENGTH_SHORT).show();
                    setList();
                }
            } else if (id == R.id.btnrecord_delete) {
                //녹음곡 삭제
                if (path != null && FileManagerExt.fileIsLive(path)) {
                    // Delete works in three ways by API level: a direct resolver delete with a
                    // system confirmation as fallback, a direct resolver delete only, or removing
                    // the file and its media entry on older devices.
                    try {


                        if(Build.VERSION.SDK_INT > 28) {
                            // On API 30 and later, a delete-request PendingIntent is built up
                            // front for the row's id from getFilePathToMediaID, so it is ready if
                            // the direct delete below removes nothing.
                            if (Build.VERSION.SDK_INT > 29) {
                                try {
                                    Uri Deleteuri = Utilities.changeUri(_mainActivity, path);
                                    TjLog.d("################## delete : " + Deleteuri);
                                    Uri sharedImagesUri = ContentUris
                                            .withAppendedId(MediaStore.Audio.Media.getContentUri("external"),
                                                    getFilePathToMediaID(path));

                                    List<Uri> mUriList = new ArrayList<>();
                                    mUriList.add(sharedImagesUri);
                                    ContentResolver mContentResolver = _mainActivity.getContentResolver();

                                    PendingIntent intent = MediaStore.createDeleteRequest(
                                            mContentResolver, mUriList);


                                    int nRet = _mainActivity.getContentResolver().delete(Deleteuri, MediaStore.Video.Media.RELATIVE_PATH + "=\"" + "Music/TJMEDIA/recordfiles/" + "\"", null);
                                    TjLog.d("################## nRet : " + nRet);
                                    // A result of 0 or less means the direct delete removed no
                                    // row, so the user is asked through the system dialog; its
                                    // answer returns to onActivityResult with
                                    // DELETE_PERMISSION_REQUEST.
                                    if(nRet <= 0) {
                                        try {
                                            startIntentSenderForResult(intent.getIntentSender(), DELETE_PERMISSION_REQUEST,
                                                    null, 0, 0, 0, null);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } catch (SecurityException securityException) {
                                    // A SecurityException from the direct delete is only logged;
                                    // the list is still rebuilt below.
                                    TjLog.d("SecurityException");
                                }
                            } else {
                                Uri Deleteuri = Utilities.changeUri(_mainActivity, path);
                                TjLog.d("################## delete : " + Deleteuri);
                                int nRet = _mainActivity.getContentResolver().delete(Deleteuri, MediaStore.Video.Media.RELATIVE_PATH + "=\"" + "Music/TJMEDIA/recordfiles/" + "\"", null);
                            }
                        } else {
                            // Before API 29 the file is removed from disk and then its media-store
                            // entry through FileManager.
                            FileManagerExt.fileDelete(path);

                            FileManager.deletemediastore(_mainActivity, path);
                        }
                        
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    //파일이 없다고 토스트 출력
                    Toast.makeText(_mainActivity,
                            _mainActivity.getResources().getString(R.string.strtoast_common_notexist_recordfile),
                            Toast.LENGTH_SHORT).show();
                    
                }
                //리스트 새로 고침 
                setList();
            }
            
        }
    };
    
    //path로 미디어id리턴해 준다. 
    public long getFilePathToMediaID(String file_path) {
        // Looks up the media-store _ID for a file whose DATA column equals the path exactly; with
        // several matches the last row read wins, and with none, or a null cursor, the result is
        // 0.
        long id = 0;
        
        // Media DB의 파일이름으로 _id값을 가져온다.
        Uri videoUri = MediaStore.Files.getContentUri("external");
        String[] whereArgs = new String[] {file_path};
        String[] projection = new String[] {MediaStore.Video.Media._ID};
        
        // The path is passed as a selection argument, so quotes in the file name do not change the
        // query.
        Cursor mCursor = _mainActivity.getContentResolver()
                .query(videoUri, projection, MediaStore.Video.Media.DATA + "=?", whereArgs, null);
        
        
        if (mCursor != null) {
            while (mCursor.moveToNext()) {
                String mID = mCursor.getString(mCursor.getColumnIndex(MediaStore.Video.Media._ID));
                id = Long.parseLong(mID);
            }
            mCursor.close();
        }
        
        return id;
    }
    //녹음곡 목록을 반주기에 요청한다
    OnSingleClickListener mOnClickListerner = new OnSingleClickListener() {
        // Asks the karaoke for its recording list with command 6000, the same command that
        // recieveFromSocket turns into the record dialog.
        @Override
        public void onSingleClick(View v) {
            int id = v.getId();
            if (id == R.id.btnpopuprecod) {
                _mainActivity.showvibrator();
                //popup record를 선택 한다.
                if ( _mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {
                    _mainActivity.sendGoogleTackerEvent("반주기연동 기능 사용빈도","녹음곡_수신", "", 0L);
                }
                _mainActivity.requestToKaraoke(0, 6000);
            }
        }
    };
    /**
     * Marks the three bottom buttons as selected unless the connection status is
     * COM_STATUS_ALL_OFF.
     */
    private void setBottomBtnStyle() {
        boolean enable = true;
        if (_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_ALL_OFF) {
            enable = false;
        }
        _btnbottom_remocon.setSelected(enable);
        _btnbottom_reserve.setSelected(enable);
        _btnbottom_fun.setSelected(enable);
        
    }

    /**
     * Sorts the array in place in descending order of a string key and returns the same array.
     * Names compare as text, so "b.mp3" comes before "a.mp3"; dates compare as the decimal strings
     * of lastModified.
     */
    public static File[] sortFileList(File[] files, final int CompareType) {
        Arrays.sort(files, new Comparator<Object>() {
            @Override
            public int compare(Object object1, Object object2) {

                // Any other CompareType leaves both keys empty, every pair compares equal, and the
                // order is left unchanged.
                String s1 = "";
                String s2 = "";

                if (CompareType == COMPARETYPE_NAME) {
                    s1 = ((File) object1).getName();
                    s2 = ((File) object2).getName();
                } else if (CompareType == COMPARETYPE_DATE) {
                    s1 = "" + ((File) object1).lastModified();
                    s2 = "" + ((File) object2).lastModified();
                }

                // The arguments are swapped to give descending order.
                return s2.compareTo(s1);
            }
        });

        return files;
    }

    /**
     * Closes a stream or descriptor, ignoring null and only printing an IOException, so one call
     * in a finally block cannot stop the next.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers a file path with the media store as audio/mpeg through FileManager; it is called
     * for each file on the pre-API 29 path of setList.
     */
    public void setMediaScan(String _file) {
        FileManager.insertmediastore(_mainActivity, _file, "audio/mpeg");
    }
    
}
