/*
 * Builds a ListView in code as the whole screen, then loads the child's anecdotes by the stored
 * enrollment id and hands them to AnecdotalDetailsAdapter.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbenia.velankannigroupofschools.adapter.AnecdotalDetailsAdapter;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;

/**
 * What the child's teachers noted about the child.
 */
public class AnecdotalActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        setContentView(list);
        setTitle("Anecdotal");
        ApiInterface api = ApiClient.getClient1(this).create(ApiInterface.class);
        // The adapter is created only when the response arrives, so the list shows nothing until
        // then.
        ApiClient.enqueue(this, api.GetStudentAnecdotes(ApiClient.id(this, "studentEnrollmentIdKey"), Utility.getSchoolApiKey(this)),
                anecdotes -> list.setAdapter(new AnecdotalDetailsAdapter(this, this, anecdotes)));
    }
}
