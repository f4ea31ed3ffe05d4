/*
 * Fetches the current child's notifications for the current academic year. It then shows them in a
 * ViewPager with three fixed tabs. The pager and tabs are set up only inside the callback, so they
 * stay empty until the answer arrives.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.adapter.NotificationsPagerAdapter;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;

/**
 * The school's notifications for the current child, in tabs by category.
 */
public class NotificationsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);
        setTitle("Notifications");
        ApiInterface api = ApiClient.getClient1(this).create(ApiInterface.class);
        // The ids are kept as strings in shared preferences and parsed here. A missing key gives
        // 0; a non-numeric value would throw NumberFormatException.
        int student = Integer.parseInt(Utility.getSharedPrefs(this).getString("studentEnrollmentIdKey", "0"));
        int year = Integer.parseInt(Utility.getSharedPrefs(this).getString("academicyearIdKey", "0"));
        ApiClient.enqueue(this, api.GetStudentNotifications(student, year, Utility.getSchoolApiKey(this)), notifications -> {
            // The adapter and the tabs get the same array, so the pager has one page per title in
            // this order.
            String[] titles = {"General", "Attendance", "Transport"};
            ViewPager pager = findViewById(R.id.pager);
            pager.setAdapter(new NotificationsPagerAdapter(getSupportFragmentManager(), notifications, titles));
            // Called after the adapter is set, so the tabs are built from pages that already
            // exist.
            StudentProfileDetailsActivity.setTabs(this, pager, titles);
        });
    }
}
