/*
 * Inflates its layout through data binding and fetches the notifications once when the screen is
 * created. The answer fills the bound list and decides whether the no-data text shows.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.adapter.SchoolStoreNotificationsAdapter;
import com.dalbenia.velankannigroupofschools.databinding.ActivitySchoolStoreNotificationsBinding;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;

/**
 * The school store's notifications to the child's parents, through the screen's data binding.
 */
public class SchoolStoreNotificationsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding gives typed access to the list and the no-data view in place of
        // findViewById.
        ActivitySchoolStoreNotificationsBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_school_store_notifications);
        setTitle("Store Notifications");
        ApiInterface api = ApiClient.getClient1(this).create(ApiInterface.class);
        ApiClient.enqueue(this, api.GetSchoolStoreNotifications(ApiClient.id(this, "studentEnrollmentIdKey"), Utility.getSchoolApiKey(this)),
                notifications -> {
                    binding.lstNotifications.setAdapter(new SchoolStoreNotificationsAdapter(this, notifications));
                    // The empty-state text shows only for an empty answer and is hidden otherwise.
                    binding.txvNoData.setVisibility(notifications.isEmpty() ? View.VISIBLE : View.GONE);
                });
    }
}
