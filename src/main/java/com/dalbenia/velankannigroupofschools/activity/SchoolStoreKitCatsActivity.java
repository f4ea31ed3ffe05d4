/*
 * Fetches a kit's categories when the screen is created and shows them in a two-column GridView
 * built in code. The kit's id, its name and the AssignedLevel extra are passed to the adapter that
 * draws the categories.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbenia.velankannigroupofschools.adapter.SchoolStoreKitCatsAdapter;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;

/**
 * The categories of a kit sold category-wise ("SchoolStoreItemGroupId"), each bought on its own.
 */
public class SchoolStoreKitCatsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GridView grid = new GridView(this);
        // Two columns, with items filling the grid row by row.
        grid.setNumColumns(2);
        setContentView(grid);
        String kitName = getIntent().getStringExtra("SchoolStoreItemGroupName");
        setTitle(kitName);
        // A missing SchoolStoreItemGroupId extra becomes 0, and that value is used for both the
        // request and the adapter.
        int kitId = getIntent().getIntExtra("SchoolStoreItemGroupId", 0);
        ApiInterface api = ApiClient.getClient1(this).create(ApiInterface.class);
        // The grid stays empty until the answer arrives. AssignedLevel defaults to 0.
        ApiClient.enqueue(this, api.GetSchoolStoreKitCategories(ApiClient.id(this, "studentEnrollmentIdKey"), kitId, Utility.getSchoolApiKey(this)),
                categories -> grid.setAdapter(new SchoolStoreKitCatsAdapter(this, categories, getIntent().getIntExtra("AssignedLevel", 0), kitId, kitName)));
    }
}
