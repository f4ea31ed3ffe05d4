/*
 * Sets up a two-page pager of the child's assignments for the stored academic year. Its tabs are
 * named Online and Offline through StudentProfileDetailsActivity.setTabs.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.adapter.AssignmentsViewPagerAdapter;
import com.dalbenia.velankannigroupofschools.services.ApiClient;

/**
 * The current child's assignments in two tabs: online and offline.
 */
public class AssignmentsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);
        setTitle("Assignments");
        ViewPager pager = findViewById(R.id.pager);
        // The page count 2 matches the two tab titles passed to setTabs below.
        pager.setAdapter(new AssignmentsViewPagerAdapter(getSupportFragmentManager(), 2, ApiClient.id(this, "academicyearIdKey")));
        StudentProfileDetailsActivity.setTabs(this, pager, "Online", "Offline");
    }
}
