/*
 * Loads the current child's announcements using the stored enrollment, academic year, organization
 * and branch ids, and lists them in a RecyclerView. Tapping an item serializes that announcement
 * to JSON with Gson and sends it to DetailAnnouncementActivity in the "announcement" extra, so the
 * detail screen receives the whole item as a string.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.adapter.AnnouncementsAdapter;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;
import com.google.gson.Gson;

/**
 * The school's announcements for the current child, newest first; a tap opens one with its files.
 */
public class AnnouncementsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setTitle("Announcements");
        RecyclerView list = findViewById(R.id.list);
        // A RecyclerView lays out nothing without a layout manager, so it is set here, before the
        // adapter arrives with the response.
        list.setLayoutManager(new LinearLayoutManager(this));
        ApiInterface api = ApiClient.getClient1(this).create(ApiInterface.class);
        ApiClient.enqueue(this, api.GetStudentAnnouncements(ApiClient.id(this, "studentEnrollmentIdKey"),
                ApiClient.id(this, "academicyearIdKey"), ApiClient.id(this, "orgnizationIdKey"),
                ApiClient.id(this, "BranchIdKey"), Utility.getSchoolApiKey(this)), announcements ->
                list.setAdapter(new AnnouncementsAdapter(this, announcements, announcement ->
                        startActivity(new Intent(this, DetailAnnouncementActivity.class)
                                .putExtra("announcement", new Gson().toJson(announcement))))));
    }
}
