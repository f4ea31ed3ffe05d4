/*
 * Builds two list pages in code, check-up records and general history entries, shows them in a
 * two-tab pager, and fills each from its own call for the enrolled student. The history adapter
 * also receives the activity as an extra argument.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.adapter.HealthDetailsAdapter;
import com.dalbenia.velankannigroupofschools.adapter.HealthHistoryAdapter;
import com.dalbenia.velankannigroupofschools.adapter.ListsPagerAdapter;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;

/**
 * The child's health check-up records, and the health history entries with their attachments.
 */
public class HealthHistoryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);
        setTitle("Health History");
        ListView checkUps = new ListView(this);
        ListView history = new ListView(this);
        ViewPager pager = findViewById(R.id.pager);
        // The order of the lists given to the pager matches the tab titles on the next line.
        pager.setAdapter(new ListsPagerAdapter(checkUps, history));
        StudentProfileDetailsActivity.setTabs(this, pager, "Check-ups", "History");
        ApiInterface api = ApiClient.getClient1(this).create(ApiInterface.class);
        int student = ApiClient.id(this, "studentEnrollmentIdKey");
        // Both calls start together and fill their pages independently, so either tab may show
        // data first.
        ApiClient.enqueue(this, api.GetStudentHealthDetails(student, Utility.getSchoolApiKey(this)),
                records -> checkUps.setAdapter(new HealthDetailsAdapter(this, records)));
        ApiClient.enqueue(this, api.GetStudentGeneralHealthHistory(student, Utility.getSchoolApiKey(this)),
                entries -> history.setAdapter(new HealthHistoryAdapter(this, entries, this)));
    }
}
