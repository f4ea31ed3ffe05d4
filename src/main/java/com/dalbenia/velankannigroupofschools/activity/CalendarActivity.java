/*
 * Creates a plain ListView as the whole screen and fills it with the school's calendar events once
 * the request for the current child returns; CalenderAdapter builds each row.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbenia.velankannigroupofschools.adapter.CalenderAdapter;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;

/**
 * The school's events; an event's attachment opens the event.
 */
public class CalendarActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        setContentView(list);
        setTitle("Calendar");
        // The list has no adapter, and so shows nothing, until the response arrives.
        ApiInterface api = ApiClient.getClient1(this).create(ApiInterface.class);
        ApiClient.enqueue(this, api.GetCalendarEvents(ApiClient.id(this, "studentEnrollmentIdKey"), Utility.getSchoolApiKey(this)),
                events -> list.setAdapter(new CalenderAdapter(this, events)));
    }
}
