/*
 * Lists recordings passed in by the caller as a multi-select list and returns the chosen ones to
 * the target fragment. The constructor keeps the list, onCreateView finds the views, and initevent
 * wires both buttons. setList then builds RecordRecieveAdapter over that list and also gives it
 * the record button. Tapping the record button sends the adapter's selected RecordInfo items to
 * RecordingFragment.callBackToFragment and closes the dialog; with nothing selected, a toast is
 * shown instead. Because getTargetFragment() is cast to RecordingFragment, the caller must set
 * such a fragment as the target before showing the dialog.
 */
package kr.tj.tjsmartplay_B.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

import kr.tj.modcom.socket.packet.structs.innerobj.RecordInfo;
import kr.tj.modcom.util.TjLog;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.adapter.RecordRecieveAdapter;
import kr.tj.tjsmartplay_B.fragment.menu.RecordingFragment;
import kr.tj.tjsmartplay_B.listener.OnSingleClickListener;

public class RecordingDialog extends DialogFragment {
    private static final String tag = "RecordingDialog";

    Context _context;

    ListView _listview;
    Button _btnrecorddialog_close;
    Button _btnRecord;

    RecordRecieveAdapter _recordAdapter;

    TextView _emptyText;

    private RelativeLayout mMainLayout;

    /**
     * Held as given; the adapter is built over this same list.
     */
    List<RecordInfo> _recordSongList;

    public RecordingDialog(List<RecordInfo> recordSongList){
        this._recordSongList = recordSongList;
    }

    /**
     * Used when the framework rebuilds the dialog. The received list is not kept, so
     * onActivityCreated closes the rebuilt dialog.
     */
    public RecordingDialog(){
        this(new ArrayList<RecordInfo>());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle( DialogFragment.STYLE_NO_TITLE, android.R.style.Theme);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // requestFeature is called here, before the fragment sets the dialog's content view, which
        // Window requires.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate( R.layout.dialog_recording, container, false );

        TjLog.d(tag, "Start");

        _context = getActivity();

        mMainLayout = (RelativeLayout) view.findViewById(R.id.MainRelLayout);

        // On API level 35 and above, fixed padding of 120 pixels at the top and 60 at the bottom
        // replaces the layout's own padding; on lower versions the layout is left as it is.
        if (Build.VERSION.SDK_INT >= 35) {
            mMainLayout.setPadding(0, 120, 0, 60);
        }


        _btnRecord = (Button)view.findViewById(R.id.btnrecordpopup);

        _btnrecorddialog_close = (Button) view.findViewById(R.id.btndialog_close);

        _listview = (ListView) view.findViewById(R.id.infolist);
        // Several rows can be checked at once.
        _listview.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        // add Empty TextView
        _emptyText =	(TextView) view.findViewById(R.id.tvempty_text);

        // initevent needs every view found above, so it runs last.
        initevent();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Rebuilt by the framework without the received list, so it closes at once.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    private void initevent(){

        _btnrecorddialog_close.setOnClickListener(TJSubButtonClickListener);
        _btnRecord.setOnClickListener(TJSubButtonClickListener);
        // The record button starts deselected; setList passes this same button to the adapter.
        _btnRecord.setSelected(false);
        setList();
    }

    OnSingleClickListener TJSubButtonClickListener = new OnSingleClickListener() {

        @Override
        public void onSingleClick(View v) {

            int id = v.getId();

            if (id == R.id.btnrecordpopup) {

                    // Only a non-empty selection goes to the target fragment.
                    if(_recordAdapter.getSelectedRecordInfos().size() > 0)
                    {
                        ((RecordingFragment)getTargetFragment()).callBackToFragment(_recordAdapter.getSelectedRecordInfos());
                        dismiss();
                    }else{
                        Toast.makeText(_context,  getResources().getString(R.string.strrecording_toast_notselfile), Toast.LENGTH_SHORT).show();
                    }

            } else if (id == R.id.btndialog_close) {

                    dismiss();

            }
        }
    };

    private void setList(){

        _recordAdapter = new RecordRecieveAdapter (_context, R.layout.row_checkinfo, _recordSongList, _btnRecord);

        // The empty text and the empty view are set only when the list is empty at construction.
        if( _recordAdapter.getCount() == 0 || _recordAdapter.isEmpty() )
        {

            _emptyText.setText(_context.getResources().getString(R.string.strtext_empty_notexist_recordfile));
            _listview.setEmptyView(_emptyText);
        }

        // The adapter is attached after the empty view, so an empty list shows the message
        // straight away.
        _listview.setAdapter(_recordAdapter);

    }
}
