/*
 * Shows the student's curated subjects as a two-column grid in the RecyclerView of activity_list.
 * They are fetched by the stored enrollment id and the school's API key. The grid stays empty
 * until the response gives the subjects to WizenozeSubjectAdapter.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.adapter.WizenozeSubjectAdapter;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;

/**
 * The Wizenoze subjects of the child's class.
 */
public class WizenozeSubjectsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setTitle("Wizenoze");
        RecyclerView list = findViewById(R.id.list);
        // Two columns, so subjects fill the grid left to right, two per row.
        list.setLayoutManager(new GridLayoutManager(this, 2));
        ApiInterface api = ApiClient.getClient1(this).create(ApiInterface.class);
        // The adapter is created in the callback; before that the RecyclerView has no adapter and
        // shows nothing.
        ApiClient.enqueue(this, api.GetWizenozeSubjects(ApiClient.id(this, "studentEnrollmentIdKey"), Utility.getSchoolApiKey(this)),
                subjects -> list.setAdapter(new WizenozeSubjectAdapter(this, subjects)));
    }
}
