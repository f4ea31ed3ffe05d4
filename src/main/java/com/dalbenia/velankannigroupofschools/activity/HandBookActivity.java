/*
 * Shows the school's handbook entries in a vertical RecyclerView from activity_list, requesting
 * them by the stored organization, branch and academic year ids rather than by student.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.adapter.HandBookRecyclerAdapter;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;

/**
 * The school's handbook: its entries with their files and videos.
 */
public class HandBookActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setTitle("Handbook");
        RecyclerView list = findViewById(R.id.list);
        // The layout manager must be set for the RecyclerView to lay out rows once the adapter
        // arrives.
        list.setLayoutManager(new LinearLayoutManager(this));
        ApiInterface api = ApiClient.getClient1(this).create(ApiInterface.class);
        // The adapter is set only in the callback, so the list stays empty until the entries load.
        ApiClient.enqueue(this, api.GetHandBookDetails(ApiClient.id(this, "orgnizationIdKey"), ApiClient.id(this, "BranchIdKey"),
                ApiClient.id(this, "academicyearIdKey"), Utility.getSchoolApiKey(this)),
                entries -> list.setAdapter(new HandBookRecyclerAdapter(this, this, entries)));
    }
}
