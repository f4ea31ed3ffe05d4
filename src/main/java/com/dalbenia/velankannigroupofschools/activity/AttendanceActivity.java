/*
 * Shows the consolidated attendance fragment above a list of the twelve months of the current
 * academic year, which runs from June to May. Tapping a month opens DayWiseAttendanceActivity with
 * that month's title, 1-based month number and year.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.fragment.ConsolidatedAttendanceFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * The child's attendance this academic year per subject, and its months (June to May); a month
 * opens its days.
 */
public class AttendanceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);
        setTitle("Attendance");
        // On recreation the fragment manager restores the fragment by itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.attendance_summary, new ConsolidatedAttendanceFragment()).commit();
        }
        Calendar month = Calendar.getInstance();
        // Before June, the academic year began last year. In March of year Y the list runs from
        // June of Y-1 to May of Y; from June on, it starts at June of Y.
        month.add(Calendar.YEAR, month.get(Calendar.MONTH) < Calendar.JUNE ? -1 : 0);
        month.set(Calendar.MONTH, Calendar.JUNE);
        // Day 1 keeps each one-month step on the first of the month, so starting from the 31st
        // can't spill into the following month.
        month.set(Calendar.DAY_OF_MONTH, 1);
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<int[]> months = new ArrayList<>();
        for (int i = 0; i < 12; i++, month.add(Calendar.MONTH, 1)) {
            titles.add(new SimpleDateFormat("MMMM yyyy", Locale.US).format(month.getTime()));
            // Calendar counts months from 0, so June is stored as 6.
            months.add(new int[]{month.get(Calendar.MONTH) + 1, month.get(Calendar.YEAR)});
        }
        ListView list = findViewById(R.id.months);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(this, DayWiseAttendanceActivity.class)
                .putExtra("title", titles.get(position)).putExtra("month", months.get(position)[0]).putExtra("year", months.get(position)[1])));
    }
}
