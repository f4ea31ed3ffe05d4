/*
 * Lists the student's work-to-record entries in a ListView built in code. They are fetched by the
 * stored enrollment id and the school's API key. The list stays empty until the response gives the
 * entries to WTRAdapter, which receives this activity as its context.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbenia.velankannigroupofschools.adapter.WTRAdapter;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;

/**
 * The child's work to record, month by month; an entry's file opens the entry.
 */
public class WTRActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        setContentView(list);
        setTitle("Work To Record");
        ApiInterface api = ApiClient.getClient1(this).create(ApiInterface.class);
        // No reload on resume: the entries are fetched once per creation of the screen.
        ApiClient.enqueue(this, api.GetWorkToRecord(ApiClient.id(this, "studentEnrollmentIdKey"), Utility.getSchoolApiKey(this)),
                entries -> list.setAdapter(new WTRAdapter(this, entries)));
    }
}
