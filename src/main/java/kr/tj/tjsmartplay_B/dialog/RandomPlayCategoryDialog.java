/*
 * Shows a grid of popular-chart categories that the user switches on or off, and writes each
 * switch straight to the local database. The dialog cannot be cancelled, so it closes only through
 * its close button. onCreateView finds the grid and the close button, then initevent builds the
 * adapter on the still empty _listdata and starts listTask. listTask reads the categories on a
 * worker thread. Back on the UI thread, it puts them in _listdata, refreshes the adapter and
 * counts the checked rows into _chkCount. The item click handler reads and updates both _listdata
 * and _chkCount, so that the last checked category can never be cleared.
 */
package kr.tj.tjsmartplay_B.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

import kr.tj.modcom.util.TjLog;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.adapter.RandomPlayCategoryAdapter;
import kr.tj.tjsmartplay_B.data.PopularCategoryData;
import kr.tj.tjsmartplay_B.db.commonquery;
import kr.tj.tjsmartplay_B.listener.OnSingleClickListener;

public class RandomPlayCategoryDialog extends DialogFragment {
    private static final String tag = "AlertDialog";

    Context _context;

    //adapter의 자료 리스트
    ArrayList<PopularCategoryData> _listdata = new ArrayList<>();
    RandomPlayCategoryAdapter  _adapter;
    GridView _gridview;

    /**
     * Number of checked rows in _listdata. showListAdapter adds to it after loading, and each
     * click keeps it in step, so the click handler can refuse to clear the last one.
     */
    int _chkCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the platform base Theme rather than a dialog theme, with no title bar.
        setStyle( DialogFragment.STYLE_NO_TITLE, android.R.style.Theme);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // An outside touch does not close the dialog, and setCancelable(false) below blocks the
        // back key as well, so only dismiss() from the close button ends it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setCancelable(false);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate( R.layout.dialog_fun_randomplay_category, container, false );

        // Kept for the adapter, the database queries and the toasts, which all use this context.
        _context = getActivity();

        _gridview = (GridView) view.findViewById(R.id.gvList);
        _gridview.setOnItemClickListener(mItemClickListener);

        Button _btnrecorddialog_close = (Button) view.findViewById(R.id.btndialog_close);

        _btnrecorddialog_close.setOnClickListener(_mclickListener);

        // Must come after _gridview is found, because initevent attaches the adapter to it.
        initevent();

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    private void initevent(){

        _adapter = new RandomPlayCategoryAdapter(_context, R.layout.row_categoryinfo, _listdata); // init Adapter

        _gridview.setAdapter(_adapter);
        setList();
    }

    //콜백메소드선언
    public interface CallBackListener{
        public void onClick(String a);
    }

    private void setList(){

        // A fresh task is created on each call, because an AsyncTask instance can be executed only
        // once.
        new listTask().execute();

    }

    private class listTask extends AsyncTask<String, Void, Boolean> {

        CustomProgressDialog _Progress;
        private ArrayList<PopularCategoryData> _loaded = null;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(String... params) {

            setListDB();

            // Always reports success: a failure inside setListDB is only logged and leaves _loaded
            // null.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            {
                if(result)
                {
                    showListAdapter();
                }
            }
        }

        private void setListDB()
        {
            try{

                commonquery _commonQuery = new commonquery(_context);

                // The list is loaded on the worker thread; showListAdapter puts it in the field on
                // the UI thread. The adapter still holds the list given at construction, so
                // showListAdapter passes the new one in.
                _loaded = _commonQuery.selectPopularCategoryList();

            }catch (Exception e){
                // After a failure _loaded stays null, so showListAdapter keeps the current list.
                TjLog.d(tag, e.getMessage());
                if(_Progress != null && _Progress.isShowing())

                    _Progress.dismiss();
            }
        }

        private void showListAdapter() {

            // A null _loaded means the query failed, and the existing list, which starts out
            // empty, is shown unchanged.
            if (_loaded != null)
                _listdata = _loaded;
            // Passes the current _listdata, because it may be reassigned above after the adapter was
            // built.
            _adapter.notifyDataSetChanged(_listdata);
            _gridview.requestFocusFromTouch();
            // Focus and selection go back to the first cell after each load.
            _gridview.setSelection(0);

            // Adds the checked rows to _chkCount. For example, if 3 of 10 categories come back
            // checked, _chkCount goes from 0 to 3.
            for(int i = 0; i < _listdata.size(); i++)
            {
                if( _listdata.get(i).is_blCheck() )
                    _chkCount++;
            }
        }
    } /* listTask END */


    //확인 리스트 클릭
    AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


            if(parent.getId() == R.id.gvList ) {

                // The row's tag is cast to the adapter's ViewHolder to reach its checkbox.
                RandomPlayCategoryAdapter.ViewHolder iv = (RandomPlayCategoryAdapter.ViewHolder) view.getTag();

                 commonquery _query = new commonquery(_context);

                 String code =  _listdata.get(position).get_chart_code();

                if( _listdata.get(position).is_blCheck() ) // 선택된 경우 - 해지
                {
                    // With a single checked category, tapping it only shows the toast and changes
                    // nothing. With two checked, the tap clears it, _chkCount drops to 1 and the
                    // database row is set to 0.
                    if( _chkCount == 1)
                    {
                        Toast.makeText(_context, "카테고리는 최소 한개는 선택 되어야 합니다.", Toast.LENGTH_LONG).show();
                    }
                    else
                    {
                        _chkCount -= 1;
                        iv._chk_category.setChecked(false);
                        _listdata.get(position).set_blCheck(false);

                        // The database stores 0 for a cleared category and 1 for a set one, keyed
                        // by chart code.
                        _query.updatePopularCategory(0, _listdata.get(position).get_chart_code() );
                    }
                }
                else
                {
                    // The checkbox, the list item and the database row are all updated, so the
                    // view, memory and storage agree.
                    iv._chk_category.setChecked(true);
                    _listdata.get(position).set_blCheck(true);

                    _query.updatePopularCategory(1, _listdata.get(position).get_chart_code() );


                    _chkCount += 1;
                }
            }
        }
    };


    /**
     * Only the close button uses this listener.
     */
    OnSingleClickListener _mclickListener = new OnSingleClickListener()
    {

        @Override
        public void onSingleClick(View v) {

            if (v.getId() == R.id.btndialog_close) {

                    dismiss();

        }}

    };


}
