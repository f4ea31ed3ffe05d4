/*
 * Lists one incident's code-of-conduct entries in a vertical RecyclerView on the shared
 * activity_list layout. The "main_cat_name" extra becomes the title. GetDisciplineDetails is sent
 * the "CocMainID" and "TransactionID" extras, each 0 when absent, with the school API key, and the
 * entries it returns fill a DisciplineDetailsRecyclerAdapter.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.adapter.DisciplineDetailsRecyclerAdapter;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;

/**
 * A discipline incident's code-of-conduct entries, with their times and remarks.
 */
public class DisciplineDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        Intent intent = getIntent();
        setTitle(intent.getStringExtra("main_cat_name"));
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        ApiInterface api = ApiClient.getClient1(this).create(ApiInterface.class);
        // Both numbers come from the intent that opened this screen; a 0 from a missing extra is
        // still sent as it is.
        ApiClient.enqueue(this, api.GetDisciplineDetails(ApiClient.id(this, "studentEnrollmentIdKey"), intent.getIntExtra("CocMainID", 0),
                intent.getIntExtra("TransactionID", 0), Utility.getSchoolApiKey(this)),
                entries -> list.setAdapter(new DisciplineDetailsRecyclerAdapter(this, entries)));
    }
}
