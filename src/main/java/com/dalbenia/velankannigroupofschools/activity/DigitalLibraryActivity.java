/*
 * Lists the books of the child's class in a vertical RecyclerView on the shared activity_list
 * layout. GetDigitalLibraryDocuments is sent the values under "ClassidKey" and "orgnizationIdKey"
 * with the school API key, and its answer fills a DigitalLibraryAdapter.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.adapter.DigitalLibraryAdapter;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;

/**
 * The digital library of the child's class: books with their online copies and attachments.
 */
public class DigitalLibraryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setTitle("Digital Library");
        RecyclerView list = findViewById(R.id.list);
        // A RecyclerView lays out no rows without a layout manager, so one is set before the
        // answer brings the adapter.
        list.setLayoutManager(new LinearLayoutManager(this));
        ApiInterface api = ApiClient.getClient1(this).create(ApiInterface.class);
        ApiClient.enqueue(this, api.GetDigitalLibraryDocuments(ApiClient.id(this, "ClassidKey"), ApiClient.id(this, "orgnizationIdKey"),
                Utility.getSchoolApiKey(this)), books -> list.setAdapter(new DigitalLibraryAdapter(this, this, books)));
    }
}
