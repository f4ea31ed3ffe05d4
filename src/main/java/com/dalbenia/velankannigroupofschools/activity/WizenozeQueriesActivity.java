/*
 * Shows a list of queries handed over in the intent, with no server request, titled by the
 * "ChildrenTitle" extra.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbenia.velankannigroupofschools.adapter.WizenozeQueriesAdapter;

/**
 * The curated search queries ("WizenozeQueriesList") of a Wizenoze sub-topic ("ChildrenTitle").
 */
public class WizenozeQueriesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        setContentView(list);
        setTitle(getIntent().getStringExtra("ChildrenTitle"));
        // getParcelableArrayListExtra returns null when the extra is missing, and that null goes
        // straight to the adapter.
        list.setAdapter(new WizenozeQueriesAdapter(this, this, getIntent().getParcelableArrayListExtra("WizenozeQueriesList")));
    }
}
