// Stand-in for MaterialDateTimePicker's DatePickerDialog (the 3.x API the app calls: the served
// 3.x builds need the old support libraries, which don't load here). It shows the platform's date
// picker, with the latest allowed day, and hands the picked date to the listener.
package com.wdullaer.materialdatetimepicker.date;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import java.util.Calendar;

public class DatePickerDialog extends DialogFragment {
    private OnDateSetListener listener;
    private int year, month, day;
    private Calendar maxDate;

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.listener = listener;
        dialog.year = year;
        dialog.month = monthOfYear;
        dialog.day = dayOfMonth;
        return dialog;
    }

    public void setMaxDate(Calendar calendar) {
        maxDate = calendar;
    }

    /** The platform picker follows the app's theme; there is no dark variant to choose. */
    public void setThemeDark(boolean themeDark) {
    }

    /** The platform picker takes the theme's accent colour. */
    public void setAccentColor(int color) {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(getActivity(),
                (picker, y, m, d) -> listener.onDateSet(this, y, m, d), year, month, day);
        if (maxDate != null) {
            dialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
        }
        return dialog;
    }
}
