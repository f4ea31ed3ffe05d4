/*
 * Shows one weekday of the timetable as a plain text list, by filtering the full timetable that
 * the host TimeTableActivity holds on the day's weekday number.
 */
package com.dalbenia.velankannigroupofschools.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.dalbenia.velankannigroupofschools.activity.TimeTableActivity;
import com.dalbenia.velankannigroupofschools.model.TimeTableDayModelClass;
import com.dalbenia.velankannigroupofschools.model.TimeTableModelClass;

import java.util.ArrayList;

/**
 * A day's page of the timetable: each period's time, subject and teacher, and the breaks.
 */
public class DayFragment extends Fragment {

    /**
     * Kept empty so the framework can re-create the fragment; the day then comes back from the
     * saved arguments.
     */
    public DayFragment() {
    }

    public DayFragment(TimeTableDayModelClass day) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("day", day);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TimeTableDayModelClass day = (TimeTableDayModelClass) getArguments().getSerializable("day");
        ArrayList<String> periods = new ArrayList<>();
        for (TimeTableModelClass slot : ((TimeTableActivity) getActivity()).getTimetable()) {
            // Only slots whose weekday number equals the day's own are kept, in the timetable's
            // order.
            if (day.getWeekDayNo().equals(slot.getWeekDayNo())) {
                // A null break flag counts as a period, so a period row is the duration, two
                // spaces, then subject and staff joined by " - ", and a break row is the duration,
                // two spaces, then "Break".
                periods.add(slot.getDuration() + "  " + (Boolean.TRUE.equals(slot.getIsBreak()) ? "Break"
                        : slot.getSubjectName() + " - " + slot.getStaffName()));
            }
        }
        ListView list = new ListView(inflater.getContext());
        list.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, periods));
        return list;
    }
}
