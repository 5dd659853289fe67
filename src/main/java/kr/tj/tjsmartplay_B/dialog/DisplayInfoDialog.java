/*
 * Lists saved display entries from the local database in a ListView, with an empty-text view shown
 * when there are none. An AsyncTask loads the rows on a worker thread and hands them to the
 * adapter on the main thread. Tapping a row passes its BoardData to the callback given at
 * construction and closes the dialog. A row's delete button removes that entry by the idx in its
 * tag and reloads the list.
 */
package kr.tj.tjsmartplay_B.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

import kr.tj.tjsmartplay_B.MainActivity;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.adapter.DisplayInfoAdapter;
import kr.tj.tjsmartplay_B.data.BoardData;
import kr.tj.tjsmartplay_B.db.commonquery;
import kr.tj.tjsmartplay_B.listener.OnSingleClickListener;

public class DisplayInfoDialog extends DialogFragment {

    private static final String tag = "DisplayInfoDialog";

    TextView _emptyText = null;
    MainActivity _mainActivity;
    ListView _listView;
    DisplayInfoAdapter _adapter;
    ArrayList<BoardData> _listdata = new ArrayList<BoardData>();

    /**
     * The callback receives the tapped row's data and is kept in _clickListner, declared further
     * down.
     */
    public DisplayInfoDialog(CallBackListener CallBackListener) {
        _clickListner = CallBackListener;
    }

    /**
     * Used when the framework rebuilds the dialog with the board page, which FunDialog then
     * replaces with its menu.
     */
    public DisplayInfoDialog() {
        this(null);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_displayinfo, container, false);
        Button btnClose = (Button) rootView.findViewById(R.id.btndialog_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        _emptyText = (TextView) rootView.findViewById(R.id.tvempty_text);
        _listView = (ListView) rootView.findViewById(R.id.infolist);

        _listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // position indexes _listdata, which must be the same list the adapter was last
                // given.
                BoardData info = _listdata.get(position);
                _clickListner.onClick(v, info);
                dismiss();
            }
        });

        _mainActivity = (MainActivity) getActivity();
        initevent();
        return rootView;
    }


    private void initevent() {
        getResources().getColor(R.color.colortab_theme_bmedely_background);

        // The adapter starts with the empty _listdata; the rows arrive when SearchTask finishes.
        _adapter = new DisplayInfoAdapter(_mainActivity, R.layout.row_displayinfo, _listdata, mQuickClickListener);
        // The empty view shows while the list is empty, including before loading ends.
        _listView.setEmptyView(_emptyText);
        _listView.setAdapter(_adapter);

        setList();
    }

    /**
     * Each call starts a new task, so calling it after a delete reloads the rows from the
     * database.
     */
    private void setList() {
        new SearchTask().execute();
    }

    private class SearchTask extends AsyncTask<String, Void, Boolean> {

        private ArrayList<BoardData> _loaded = null;

        @Override
        protected void onPreExecute() {

        }


        @Override
        protected Boolean doInBackground(String... params) {
            // The result is always true; a failed query only leaves _loaded null.
            setListDB();
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if(result)
                showSongListAdapter();
        }

        /**
         * Runs on the worker thread; any exception is swallowed and leaves _loaded null.
         */
        private void setListDB() {
            try {
                commonquery cq = new commonquery(_mainActivity);
                // The list is loaded on the worker thread and only assigned to the field and
                // handed to the adapter in onPostExecute.
                _loaded = cq.selectDisplayInfo();
            } catch (Exception ex) {

            }

        }

        private void showSongListAdapter() {
            try {
                // A null result keeps the old rows; otherwise the field is replaced and the new
                // list passed to the adapter's notifyDataSetChanged overload.
                if (_loaded != null)
                    _listdata = _loaded;
                _adapter.notifyDataSetChanged(_listdata);
            } catch (Exception ex) {

            }
        }
    }

    public interface CallBackListener {
        void onClick(View v, BoardData info);
    }

    private CallBackListener _clickListner = null;

    OnSingleClickListener mQuickClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            int id = v.getId();
            // The row's view tag holds the idx of its database entry as a string.
            String tag = (String) v.getTag();

            // The delete runs on the main thread, and the list is then reloaded in the background.
            if (id == R.id.btnrecentdisp_del) {
                delRecentDisp(tag);
                setList();
            }
        }
    };


    /**
     * Deletes the matching row from TB_UserDisplayInfo in TJUserData.db; a null idx is
     * concatenated into the statement as the text null.
     */
    private void delRecentDisp(String idx)
    {
        commonquery cq = new commonquery(_mainActivity);
        // 작은따옴표를 이스케이프하여 SQL 문이 깨지지 않도록 함
        String safeIdx = idx == null ? null : idx.replace("'", "''");
        String cmd = " DELETE FROM TB_UserDisplayInfo WHERE idx = '"+ safeIdx +"'";
        cq.QueryexecSql(cmd, "TJUserData.db");
    }

}
