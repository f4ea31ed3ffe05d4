/*
 * Shows the results of one curated query in a ListView built in code. The title comes from
 * "QueriesName", and the query id comes from the "QueryID" int extra, which is 0 when absent. The
 * results reach WizenozeContentTopicsAdapter only when the response arrives.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbenia.velankannigroupofschools.adapter.WizenozeContentTopicsAdapter;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;

/**
 * The results of a Wizenoze query ("QueryID", titled "QueriesName").
 */
public class WizenozeContentTopicsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        setContentView(list);
        setTitle(getIntent().getStringExtra("QueriesName"));
        ApiInterface api = ApiClient.getClient1(this).create(ApiInterface.class);
        // This activity is passed twice, once as a context and once as an activity, for the
        // adapter to use when a result is opened.
        ApiClient.enqueue(this, api.GetWizenozeQueryResults(getIntent().getIntExtra("QueryID", 0), Utility.getSchoolApiKey(this)),
                results -> list.setAdapter(new WizenozeContentTopicsAdapter(this, this, results)));
    }
}
