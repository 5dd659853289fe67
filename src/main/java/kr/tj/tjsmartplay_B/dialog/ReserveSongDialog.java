/*
 * Shows the karaoke machine's reservation queue as a drag-sortable list, where every change is
 * asked of the machine and the list is redrawn from its reply. When the net status is
 * COM_STATUS_BANJUGI_ON, initevent requests the queue with 0x1068. recieveFromSocket passes the
 * song lists from replies 4200 and 4220 to setList, which runs listTask to look up each song in
 * the local database and then refills _listdata on the UI thread. Dragging a row or tapping its
 * delete button sends a ReqSetReserveSongList with 0x1072, using action 3 or 2, and leaves the
 * local order unchanged. A refused 4210 reply drops the floating row and may show a toast. Service
 * status 7 asks for the queue again, and status 1 empties it.
 */
package kr.tj.tjsmartplay_B.dialog;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.socket.packet.structs.InfoReserveSongList;
import kr.tj.modcom.socket.packet.structs.ReqSetReserveSongList;
import kr.tj.modcom.socket.packet.structs.ResReservSongList;
import kr.tj.modcom.socket.packet.structs.innerobj.ReserveSongInfo;
import kr.tj.modcom.util.AutoResetEvent;
import kr.tj.modcom.util.TjLog;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.adapter.ReserveSongAdapter;
import kr.tj.tjsmartplay_B.data.ReserveSongData;
import kr.tj.tjsmartplay_B.db.commonquery;
import kr.tj.tjsmartplay_B.dialog.base.AbsMenuBaseDialogFragment;
import kr.tj.tjsmartplay_B.dslv.DragSortController;
import kr.tj.tjsmartplay_B.dslv.DragSortListView;
import kr.tj.tjsmartplay_B.listener.OnSingleClickListener;
import kr.tj.tjsmartplay_B.net.WifiP2pManagerService;

public class ReserveSongDialog extends  AbsMenuBaseDialogFragment{
    private static final String tag = "ReserveSongDialog";

    /**
     * The adapter is built on this same list object, which is afterwards only cleared and
     * refilled, never replaced.
     */
    ArrayList<ReserveSongData> _listdata;
    ReserveSongAdapter _adapter;
    DragSortListView _listView;
    Button _btnreserve_close;
    /**
     * The most recent lookup task; setList cancels it before starting another if it has not
     * finished.
     */
    listTask _liTask = null;
    TextView _emptyText;
    private RelativeLayout mMainLayout;

    View.OnClickListener _onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // 닫기 => 팝업
            if( v.getId() == R.id.btndialog_close )
            {
                dismiss();
            }
        }
    };

    public ReserveSongDialog(Context _mainActivity) {
        // The context is handed to the base class.
        super(_mainActivity);
    }

    /**
     * Used when the framework rebuilds the dialog, which onActivityCreated then closes.
     */
    public ReserveSongDialog() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Rebuilt by the framework: MainActivity hands the machine's messages only to the dialog
        // it opened itself, so this one closes at once.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_reservesong, container, false);

        mMainLayout = (RelativeLayout) view.findViewById(R.id.MainRelLayout);

        if (Build.VERSION.SDK_INT >= 35) {
            mMainLayout.setPadding(0, 120, 0, 60);
        }

        // add Empty TextView
        _emptyText =	(TextView) view.findViewById(R.id.tvempty_text);


        _btnreserve_close = (Button) view.findViewById(R.id.btndialog_close);
        _btnreserve_close.setOnClickListener(_onClickListener);

        _listView = (DragSortListView) view.findViewById(R.id.dragndroplist);
        // Drops only send a move request to the machine. Removal is turned off, and the controller
        // serves as both float view manager and touch listener, so drags start from touches on the
        // list.
        _listView.setDropListener(onDrop);
        _listView.setRemoveListener(null);
        DragSortController controller = buildController(_listView);
        _listView.setFloatViewManager(controller);
        _listView.setOnTouchListener(controller);
        _listView.setDragEnabled(true);

        initevent();

        return view;
    }


    @Override
    public void recieveFromSocket(int flag, AbsSocketClientManager.CallBackData data) {

        int cmd = data.get_cmd(); // 서버로 부터 수신한 cmd => 상단에서 파싱함
        int subCode = data.get_subCode();
        // Only flag 102 with a cmd from 4200 to 4220 is handled; every other message is ignored.
        if(cmd >= 4200 && cmd <= 4220 && flag == 102)
        {
            // subCode 1 carries a full list: 4200 holds it directly, while 4220 wraps it in an
            // inner ResReservSongList.
            if( subCode == 1)
            {
                if(cmd == 4200)
                {
                    ResReservSongList _resReservSong =	(ResReservSongList)data.get_data();
                    ArrayList<ReserveSongInfo> _reserveSongs = _resReservSong.get_reserveSongList();
                    setList( _reserveSongs);
                }
                else if(cmd == 4220)
                {
                    InfoReserveSongList _resReservSong =	 (InfoReserveSongList)data.get_data();
                    ArrayList<ReserveSongInfo> _reserveSongs  = _resReservSong.get_resReservSongList().get_reserveSongList();
                    setList(_reserveSongs);
                }
            }
            else if( subCode == 9 )
            {
                // With subCode 9, a 4210 result of 100 leaves the floating row in place until the
                // next list arrives. Any other result drops the row, and 4211 or 4212 also show a
                // toast; for example, 4213 drops the row with no toast.
                if(cmd == 4210)
                {
                    int rcv_result = (Integer)data.get_data();
                    if(rcv_result != 100)
                    {
                        _listView.dropFloatView();

                        if( rcv_result == 4211) {
                            Toast.makeText(_mainActivity,
                                    _mainActivity.getResources().getString(R.string.strtoast_common_rsp_4210_dif_song_cnt),	Toast.LENGTH_SHORT).show();
                        }
                        else if(rcv_result == 4212) {
                            Toast.makeText(_mainActivity,
                                    _mainActivity.getResources().getString(R.string.strtoast_common_rsp_4210_dif_song_info),	Toast.LENGTH_SHORT).show();
                        }

                    }
                }
            }
            else if( subCode == 3)
            {
                // With subCode 3, the floating row is dropped whatever the cmd; for 4210 the same
                // two toasts follow.
                _listView.dropFloatView();
                if(cmd == 4210)
                {
                    _listView.dropFloatView();
                    int rcv_result = (Integer)data.get_data();
                    if( rcv_result == 4211) {
                        Toast.makeText(_mainActivity,
                                _mainActivity.getResources().getString(R.string.strtoast_common_rsp_4210_dif_song_cnt),	Toast.LENGTH_SHORT).show();
                    }
                    else if(rcv_result == 4212) {
                        Toast.makeText(_mainActivity,
                                _mainActivity.getResources().getString(R.string.strtoast_common_rsp_4210_dif_song_info),	Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

    }

    @Override
    public void recieveFromService(int flag, Object obj){
        switch (flag)
        {
            case 0:
                int rcvStatus = (Integer)obj;
                // Status 7 clears the empty text and asks for the queue again; status 1 empties
                // the list and shows the connection message.
                if( rcvStatus == 7){


                    _emptyText.setText("");
                    _mainActivity.requestToKaraoke(0, 0x1068);

                }else  if( rcvStatus == 1){

                    _listdata.clear();
                    // The adapter is told about the emptied list so that it redraws with no rows.
                    _adapter.notifyDataSetChanged(_listdata);
                    _emptyText.setText(_mainActivity.getResources().getString(R.string.strtext_empty_connectban));
                }
                break;
        }
    }

    //화면 리스트 클릭 이벤트
    OnSingleClickListener _listViewRowClickListener = new OnSingleClickListener() {
        public void onSingleClick(View p_v) {

            if (p_v.getId() == R.id.btnreserve_delete) {

                // The delete button's tag must hold its row position as an Integer.
                int posi = (Integer) p_v.getTag();
                ReserveSongData item = _adapter.getItem(posi);

                TjLog.d("del posi:" + posi);

                // The arguments are the row count, the song number parsed from get_no(), action 2,
                // the position and 0. A non-numeric get_no() throws NumberFormatException. The
                // count and position are cast to byte, so values above 127 wrap; for example, 200
                // becomes -56.
                ReqSetReserveSongList req = new ReqSetReserveSongList((byte) _adapter.getCount(), Integer.parseInt(item.get_no()), (byte) 2, (byte) posi, (byte) 0x00);

                _mainActivity.requestToKaraoke(0, 0x1072, req);


            }

        }

    };

    private void initevent(){

        _listdata = new ArrayList<ReserveSongData>();
        // The row listener goes to the adapter, so each row's delete button calls back into this
        // dialog.
        _adapter = new ReserveSongAdapter(_mainActivity, R.layout.row_reservesong, _listdata, _listViewRowClickListener);

        // 4200
        if( _mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON ){

            _mainActivity.sendGoogleTackerEvent("반주기연동 기능 사용빈도", "예약곡", "", 0);

            _emptyText.setText("");
            _mainActivity.requestToKaraoke(0, 0x1068); // 예약곡 리스트

        } else{
            _emptyText.setText(_mainActivity.getResources().getString(R.string.strtext_empty_connectban));
        }
        // The empty view and the adapter are attached after the empty text has been chosen.
        _listView.setEmptyView(_emptyText);
        _listView.setAdapter(_adapter);

    }

    private void setList(ArrayList<ReserveSongInfo> p_reserveSongs){

        if(_liTask != null && !_liTask.getStatus().equals(AsyncTask.Status.FINISHED)) {
            // cancel(false) does not interrupt the thread. doInBackground checks isCancelled
            // between songs, and a cancelled AsyncTask runs onCancelled instead of onPostExecute,
            // so an older task never writes to _listdata.
            _liTask.cancel(false);
        }

        _liTask = new listTask(p_reserveSongs);
        _liTask.execute();

    }

    private class listTask extends AsyncTask<String, Void, Boolean> {


        ArrayList<ReserveSongInfo> _reserveSongInfos = null;
        /**
         * Filled on the worker thread and copied into _listdata only in onPostExecute.
         */
        ArrayList<ReserveSongData> _builtList = new ArrayList<ReserveSongData>();
        /**
         * Set whenever doInBackground ends, whether by finishing or by cancellation; syncCancel
         * waits on it.
         */
        AutoResetEvent _autoResetEvent;

        public listTask(ArrayList<ReserveSongInfo> p_reserveSongs){

            // The shared list is replaced on the UI thread in onPostExecute.
            _reserveSongInfos = p_reserveSongs;
            _autoResetEvent = new AutoResetEvent(false);

        }

        @Override
        protected void onPreExecute() {



        }

        @Override
        protected Boolean doInBackground(String... params) {


            commonquery _commonQuery = new commonquery(_mainActivity);

            // One database lookup per reserved song, keyed by color code and the song number as a
            // string; for example, 1234 becomes "1234".
            for(ReserveSongInfo songInfo : _reserveSongInfos) {


                if (isCancelled()) {
                    _autoResetEvent.set();
                    return false;
                }

                String str_songNo = Integer.toString(songInfo.get_songNo());
                _builtList.add(_commonQuery.selectReserveInfo(songInfo.get_colorCode(), str_songNo));

            }

            _autoResetEvent.set();


            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Each finished lookup releases a dragged row that was waiting for the machine's new
            // list.
            _listView.dropFloatView();
            if(result)
            {
                // Clearing and refilling keeps the list object the adapter holds.
                _listdata.clear();
                _listdata.addAll(_builtList);
                showListAdapter();
            }

        }

        /**
         * Requests cancellation, then blocks for up to 3000 ms until the worker signals. Any
         * exception is ignored, and the result of cancel() is returned.
         */
        public boolean syncCancel() {
            boolean result = false;
            try {
                result = super.cancel(false);
                _autoResetEvent.waitOne(3000);
            }catch (Exception ex){}

            return result;
        }

        private void showListAdapter() {

            _adapter.notifyDataSetChanged(_listdata);

            // The empty message depends on the connection state: no reserved songs while
            // connected, the connection message otherwise.
            if( _adapter.getCount() == 0 || _adapter.isEmpty())
            {
                if( _mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON  )
                    _emptyText.setText(_mainActivity.getResources().getString(R.string.strtext_empty_notexist_reservesong));
                else
                    _emptyText.setText(_mainActivity.getResources().getString(R.string.strtext_empty_connectban));
            }
        }
    } /* listTask END */


    ///////////////////////////////////////////////////////////////////////////////
    private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {
        @Override
        public void drop(int from, int to) {
            // A drop onto the same position sends nothing and only releases the floating row.
            if (from != to) {
                ReserveSongData item = (ReserveSongData) _listView.getAdapter().getItem(from);

                // Action 3 with the from and to positions. The rows stay in their old order until
                // the machine sends a new list.
                ReqSetReserveSongList req = new ReqSetReserveSongList((byte) _adapter.getCount(), Integer.parseInt(item.get_no()), (byte) 3, (byte) from, (byte) to);
                _mainActivity.requestToKaraoke(0, 0x1072, req);
            } else {
                _listView.dropFloatView();
            }
        }
    };


    ////////////// DRAG AND DROP //////////////////////////////
    /**
     * Return the drag-sort controller. This will drag items by
     * long-pressing; removing is disabled.
     */
    public DragSortController buildController(DragSortListView dslv) {
        DragSortController controller = new DragSortController(dslv);
        controller.setRemoveEnabled(false);
        controller.setSortEnabled(true);
        controller.setDragInitMode(2);
        controller.setRemoveMode(0);
        return controller;
    }

}
