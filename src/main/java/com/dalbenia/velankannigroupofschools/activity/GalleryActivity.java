/*
 * Requests the gallery events for the enrolled student's branch and academic year, shows them in a
 * list, and opens DetailEventActivity for a tapped event with its id, name, creation date and file
 * path and the type Gallery.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.adapter.EventsAdapter;
import com.dalbenia.velankannigroupofschools.model.EventModelClass;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;

/**
 * The school's gallery events, newest first; a tap opens the event's photos.
 */
public class GalleryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The profile tab layout is reused here only for its list1 view.
        setContentView(R.layout.fragment_profile_tab);
        setTitle("Gallery");
        ListView list = findViewById(R.id.list1);
        ApiInterface api = ApiClient.getClient1(this).create(ApiInterface.class);
        ApiClient.enqueue(this, api.GetGalleryEvents(ApiClient.id(this, "studentEnrollmentIdKey"), ApiClient.id(this, "BranchIdKey"),
                ApiClient.id(this, "academicyearIdKey"), Utility.getSchoolApiKey(this)), events -> {
            list.setAdapter(new EventsAdapter(this, events));
            // The tap listener is set inside the callback, so it exists only once events have
            // loaded, and position indexes the same events list the adapter was built from.
            list.setOnItemClickListener((parent, view, position, id) -> {
                EventModelClass event = events.get(position);
                startActivity(new Intent(this, DetailEventActivity.class).putExtra("id", event.getEventID())
                        .putExtra("eventName", event.getEventName()).putExtra("eventType", "Gallery")
                        .putExtra("createdDate", event.getCreatedDate()).putExtra("filepath", event.getFilePath()));
            });
        });
    }
}
