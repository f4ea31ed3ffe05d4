/*
 * Fetches the books issued to the enrolled child and lists them in the profile tab layout's list.
 * Nothing shows until the answer arrives, and the adapter is set once, inside the callback, with
 * the list the server returned.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.adapter.LibraryAdapter;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;

/**
 * The library books issued to the child.
 */
public class LibraryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_profile_tab);
        setTitle("Library");
        // The profile tab layout is reused only for its list with id list1.
        ListView list = findViewById(R.id.list1);
        ApiInterface api = ApiClient.getClient1(this).create(ApiInterface.class);
        ApiClient.enqueue(this, api.GetStudentLibraryBooks(ApiClient.id(this, "studentEnrollmentIdKey"), Utility.getSchoolApiKey(this)),
                books -> list.setAdapter(new LibraryAdapter(this, books)));
    }
}
