/*
 * Hosts a DatePicker in a title-less, transparent DialogFragment that ignores outside taps,
 * starting at a given date or at today. Dates later than the moment the view is built cannot be
 * picked. The picked date reaches the caller only through the OnDateChangedListener given to the
 * four-argument constructor, which the picker calls on each change.
 */
package kr.tj.tjsmartplay_B.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;
import java.util.GregorianCalendar;

import kr.tj.tjsmartplay_B.R;

public class CustomDatePickerDialog  extends DialogFragment {

    private static final String tag = "ShareDialog";

    Context _context;
    DatePicker.OnDateChangedListener _OnDateSetListener = null;
    GregorianCalendar _calendar;
    DatePicker _date;
    int _year;
    int _month;
    int _day;

    /**
     * Starts at today with no listener, so date changes are not passed anywhere.
     */
    public CustomDatePickerDialog(){
        _calendar  = new GregorianCalendar();
        _year = _calendar.get(Calendar.YEAR);
        _month = _calendar.get(Calendar.MONTH);
        _day =  _calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Month is zero-based as in Calendar and DatePicker, so 0 is January.
     */
    public CustomDatePickerDialog(int _year, int _month, int _day, DatePicker.OnDateChangedListener listener) {
        this._year = _year;
        this._month = _month ;
        this._day = _day;
        this._OnDateSetListener = listener;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        // The no-title feature is requested here because it has to be set before the content view
        // is added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_datepicker, container, false);

        _context = getActivity();
        // Recreated here so the maximum date is the current time when the view is built, whichever
        // constructor ran.
        _calendar  = new GregorianCalendar();

        _date = (DatePicker) rootView.findViewById(R.id.dateyearmonth);

        _date.init(_year, _month, _day , _OnDateSetListener);
        _date.setMaxDate(_calendar.getTimeInMillis());

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Rebuilt by the framework without the listener, which alone takes the picked date, so it
        // closes at once.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

}
