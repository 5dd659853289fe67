/*
 * Shows the files chosen in Mp3PlayDialog as a list that can be reordered by dragging, lets the
 * user delete entries, and sends their paths through the host activity. The data and the parent's
 * callback arrive only through the two-argument constructor. The drop listener and the delete
 * button edit the adapter's list, and the transfer button reads that list in its current order.
 * After sending, it calls the parent's callback and then dismisses itself.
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
import kr.tj.tjsmartplay_B.adapter.Mp3TransInfoAdapter;
import kr.tj.tjsmartplay_B.data.Mp3FolderData;
import kr.tj.tjsmartplay_B.dslv.DragSortController;
import kr.tj.tjsmartplay_B.dslv.DragSortListView;
import kr.tj.tjsmartplay_B.listener.OnSingleClickListener;

public class Mp3TransDialog extends DialogFragment {

    MainActivity _mainActivity;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Stored before super.onCreate; the cast throws ClassCastException under any other
        // activity type.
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

        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return  dialog;
    }

    private static final String tag = "Mp3TransDialog";
    // Adapter
    Mp3TransInfoAdapter _adapter;

    // View
    DragSortListView _listView;
    Button _btntrans,_btncancel,_btnclose;

    private RelativeLayout mMainLayout;

    // Data
    ArrayList<Mp3FolderData> _listdata 	= new ArrayList<Mp3FolderData>();

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.dialog_mp3_trans, container, false);

        mMainLayout = (RelativeLayout)rootView.findViewById(R.id.MainRelLayout);

        // On API level 35 and above the root layout gets a fixed top and bottom padding of 120 and
        // 60 pixels.
        if (Build.VERSION.SDK_INT >= 35) {
            mMainLayout.setPadding(0,120,0,60);
        }

        _listView = (DragSortListView) rootView.findViewById(R.id.dragndroplist);

        // Drops reorder items; there is no remove listener, matching the controller built with
        // removal turned off.
        _listView.setDropListener(onDrop);
        _listView.setRemoveListener(null);

        // The controller is both the float view manager and the touch listener, so it is set in
        // both places for dragging to start.
        DragSortController controller = buildController(_listView);
        _listView.setFloatViewManager(controller);
        _listView.setOnTouchListener(controller);
        _listView.setDragEnabled(true);

        _btntrans = (Button) rootView.findViewById(R.id.btn_trans);
        _btncancel = (Button) rootView.findViewById(R.id.btn_cancel);
        _btnclose = (Button) rootView.findViewById(R.id.btndialog_close);

        _btntrans.setOnClickListener(TJSubButtonClickListener);
        _btncancel.setOnClickListener(TJSubButtonClickListener);
        _btnclose.setOnClickListener(TJSubButtonClickListener);

        initevent();

        return rootView;
    }

    private void initevent(){
        // The adapter gets the same click listener, so each row's delete button is handled by
        // TJSubButtonClickListener.
        _adapter = new Mp3TransInfoAdapter(_mainActivity, R.layout.row_mp3file_trans, _listdata, TJSubButtonClickListener);

        _listView.setAdapter(_adapter);

        _adapter.notifyDataSetChanged(_listdata);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Rebuilt by the framework without the chosen files, so it closes at once.
        if (_clickListner == null) {
            dismiss();
        }
    }

    private DragSortController buildController(DragSortListView dslv) {
        // sorting only, no removal
        DragSortController controller = new DragSortController(dslv);
        controller.setRemoveEnabled(false);
        controller.setSortEnabled(true);
        controller.setDragInitMode(2);
        controller.setRemoveMode(0);
        return controller;
    }

    private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {
        @Override
        public void drop(int from, int to) {
            // A real move removes the item at from and inserts it at to; dropping the float view
            // in both branches ends the drag either way.
            if (from != to) {
                // 삭제하고 지우기전 데이터를 받아둠.
                Mp3FolderData item = _adapter.removeItemAt(from);
                _adapter.addItemAt(to, item);
                _adapter.notifyDataSetChanged();

                _listView.dropFloatView();
            } else {
                _listView.dropFloatView();
            }
        }
    };

    OnSingleClickListener TJSubButtonClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {

            int _viewId = v.getId();
            if(_viewId == R.id.btn_trans) {
                // Paths are read in the adapter's current order, so the order the user dragged
                // into is the order sent.
                ArrayList<Mp3FolderData> _items = _adapter.get_List();
                List<String> _str 	= new ArrayList<String>();
                for(Mp3FolderData _p : _items) {
                    _str.add(_p.getPath());
                }

                _mainActivity.requestToKaraoke(0, 7100, new SocketUserListData(7100, _str));

                // The parent's callback runs before dismiss; the parent's listener closes
                // Mp3PlayDialog in response.
                if (_clickListner != null) {
                    _clickListner.onClick(v);
                }
                dismiss();

            } else if(_viewId == R.id.btndialog_close || _viewId == R.id.btn_cancel) {
                dismiss();
            } else if(_viewId == R.id.btnmp3_delete) {
                _mainActivity.showvibrator();
                // The row position comes from the delete button's tag, and the cast needs an
                // Integer there; after the removal, notifyDataSetChanged redraws the rows.
                int position = (Integer) v.getTag();
                _adapter.removeItemAt(position);
                _adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Stays null when the framework rebuilds the dialog through the no-argument constructor, which
     * onActivityCreated uses to close it.
     */
    private CallBackListener _clickListner = null;

    /**
     * Used by the framework to recreate the fragment; it leaves _listdata empty and the callback
     * null.
     */
    public Mp3TransDialog(){
    }

    /**
     * Stores the caller's list reference as _listdata, which initevent then passes to the adapter.
     */
    public Mp3TransDialog(ArrayList<Mp3FolderData> datalist, CallBackListener clickListener){
        _listdata = datalist;
        _clickListner = clickListener;
    }

    public interface CallBackListener {
        void onClick(View v);
    }

}
