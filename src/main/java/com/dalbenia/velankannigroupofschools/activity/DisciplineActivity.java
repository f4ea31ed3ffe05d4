/*
 * Lists the child's discipline incidents in a vertical RecyclerView on the shared activity_list
 * layout. GetStudentDisciplines is sent the value under "studentEnrollmentIdKey" and the school
 * API key, and the incidents it returns fill a DisciplineRecyclerAdapter.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.adapter.DisciplineRecyclerAdapter;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;

/**
 * The child's discipline incidents; an incident's details open DisciplineDetailActivity.
 */
public class DisciplineActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setTitle("Discipline");
        RecyclerView list = findViewById(R.id.list);
        // Set before the request is queued, so rows can be laid out as soon as the adapter is
        // attached; without a layout manager a RecyclerView draws nothing.
        list.setLayoutManager(new LinearLayoutManager(this));
        ApiInterface api = ApiClient.getClient1(this).create(ApiInterface.class);
        ApiClient.enqueue(this, api.GetStudentDisciplines(ApiClient.id(this, "studentEnrollmentIdKey"), Utility.getSchoolApiKey(this)),
                incidents -> list.setAdapter(new DisciplineRecyclerAdapter(this, incidents)));
    }
}
