/*
 * Loads the student's timetable from the server and shows it as swipeable, tabbed pages. The
 * request uses the stored enrollment id and the school's API key. When the response arrives, the
 * callback puts the class teacher and room into the action bar subtitle and keeps the full period
 * list for getTimetable. It then gives the per-day list to a pager adapter and attaches tabs with
 * StudentProfileDetailsActivity.setTabs.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.adapter.TimetableViewPagerAdapter;
import com.dalbenia.velankannigroupofschools.model.TimeTableModelClass;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;

import java.util.ArrayList;

/**
 * The class timetable, a tab a day, with the class teacher and the room on top.
 */
public class TimeTableActivity extends AppCompatActivity {
    /**
     * Starts as an empty list, so getTimetable returns an empty list rather than null until the
     * response callback replaces it.
     */
    private ArrayList<TimeTableModelClass> mTimetable = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);
        setTitle("Timetable");
        ViewPager pager = findViewById(R.id.pager);
        ApiInterface api = ApiClient.getClient1(this).create(ApiInterface.class);
        ApiClient.enqueue(this, api.GetStudentTimeTable(ApiClient.id(this, "studentEnrollmentIdKey"), Utility.getSchoolApiKey(this)), timetable -> {
            getSupportActionBar().setSubtitle("Class Teacher: " + timetable.getClassTeacherName() + " · " + timetable.getRoomdetails());
            mTimetable = timetable.getData();
            // The adapter is set inside the callback, so the pager has no pages until the
            // timetable has arrived.
            pager.setAdapter(new TimetableViewPagerAdapter(getSupportFragmentManager(), timetable.getTimeTableDayModelClasss()));
            StudentProfileDetailsActivity.setTabs(this, pager);
        });
    }

    /** Every period of the week. */
    public ArrayList<TimeTableModelClass> getTimetable() {
        // Returns the field itself, so a caller sees whatever list the callback last stored, which
        // is empty before the response.
        return mTimetable;
    }
}
