/*
 * Creates two RecyclerViews in code, each with a vertical layout manager, puts them in a two-tab
 * pager, and fills each from its own call for the enrolled student. Each adapter gets the activity
 * as both of its first two arguments.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.adapter.GoogleClassRoomsAnnouncementsRecyclerAdapter;
import com.dalbenia.velankannigroupofschools.adapter.GoogleClassRoomsAssignmentsRecyclerAdapter;
import com.dalbenia.velankannigroupofschools.adapter.ListsPagerAdapter;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;

/**
 * The child's Google Classroom announcements and assignments, as the school's server passes them
 * on.
 */
public class GoogleClassRoomsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);
        setTitle("Google Classroom");
        RecyclerView announcements = new RecyclerView(this);
        RecyclerView assignments = new RecyclerView(this);
        announcements.setLayoutManager(new LinearLayoutManager(this));
        // Without a layout manager a RecyclerView shows nothing, so both get one before any
        // adapter arrives.
        assignments.setLayoutManager(new LinearLayoutManager(this));
        ViewPager pager = findViewById(R.id.pager);
        // Page order, announcements then assignments, matches the tab titles that follow.
        pager.setAdapter(new ListsPagerAdapter(announcements, assignments));
        StudentProfileDetailsActivity.setTabs(this, pager, "Announcements", "Assignments");
        ApiInterface api = ApiClient.getClient1(this).create(ApiInterface.class);
        int student = ApiClient.id(this, "studentEnrollmentIdKey");
        // The two calls are independent, so either tab may fill first.
        ApiClient.enqueue(this, api.GetGoogleClassRoomAnnouncements(student, Utility.getSchoolApiKey(this)),
                list -> announcements.setAdapter(new GoogleClassRoomsAnnouncementsRecyclerAdapter(this, this, list)));
        ApiClient.enqueue(this, api.GetGoogleClassRoomAssignments(student, Utility.getSchoolApiKey(this)),
                list -> assignments.setAdapter(new GoogleClassRoomsAssignmentsRecyclerAdapter(this, this, list)));
    }
}
