/*
 * A menu dialog with three buttons: close, record, and recorded videos. The record and video
 * buttons ask the inherited _mainActivity to open the RECORD or MOVIE menu, then dismiss the
 * dialog. Socket messages are ignored, and service status messages only update the inherited
 * _bfRefreshStatus.
 */
package kr.tj.tjsmartplay_B.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.dialog.base.AbsMenuBaseDialogFragment;
import kr.tj.tjsmartplay_B.fragment.base.AbsMenuBaseFragment;
import kr.tj.tjsmartplay_B.listener.OnSingleClickListener;

/**
 *  노래녹화 화면 내에서 [메뉴] => [녹화] => [녹화하기] or [녹화된 영상]
 *
 */
public class RecordMovieMenuDialog extends AbsMenuBaseDialogFragment {

    private static final String tag = "ShareDialog";

    Button _btnclose;
    RelativeLayout _btnmenu_record;
    RelativeLayout _btnmenu_movie;

    public RecordMovieMenuDialog(Context context) {
        // The context is handed to the base class.
        super(context);
    }

    /**
     * Used when the framework rebuilds the dialog; _mainActivity is then set in onCreate.
     */
    public RecordMovieMenuDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_recordvideo_menu, container, false);

        _btnclose = (Button) view.findViewById(R.id.btndialog_close);
        _btnclose.setOnClickListener(mClickListener);
        _btnmenu_record = (RelativeLayout) view.findViewById(R.id.btn_menu_record);
        _btnmenu_movie = (RelativeLayout) view.findViewById(R.id.btn_menu_movie);
        // All three views share one listener, which branches on the view id.
        _btnmenu_record.setOnClickListener(mClickListener);
        _btnmenu_movie.setOnClickListener(mClickListener);
        return view;
    }

    OnSingleClickListener mClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            int id = v.getId();
            if (id == R.id.btndialog_close) {
                dismiss();
            } else if (id == R.id.btn_menu_record) {
                // Calls selectMenu with false and 0 as they stand, and closes the dialog only
                // after the menu has been chosen.
                _mainActivity.selectMenu(false, AbsMenuBaseFragment.MenuList.RECORD, 0);
                dismiss();
            } else if (id == R.id.btn_menu_movie) {
                _mainActivity.selectMenu(false, AbsMenuBaseFragment.MenuList.MOVIE, 0);
                dismiss();
            }
        }
    };

    @Override
    public void recieveFromSocket(int flag, AbsSocketClientManager.CallBackData data) {

    }

    @Override
    public void recieveFromService(int flag, Object obj){
        switch (flag)
        {
            case 0:
                int rcvStatus = (Integer)obj;
                // Only statuses 7 and 1 are stored, and only when they differ from the stored one.
                // For example, a stored 7 followed by a received 1 becomes 1, while a received 3
                // is ignored.
                if( ( rcvStatus == 7 ||  rcvStatus == 1) && rcvStatus != _bfRefreshStatus){
                    _bfRefreshStatus = rcvStatus;
                }
                break;
        }

    }
}
