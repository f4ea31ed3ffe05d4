/*
 * Shows the answers of one submitted form in a ListView built in code. The title and subtitle come
 * from the "FormName" and "EntryDate" extras. The entry is fetched by the "FormId" extra, which is
 * 0 when absent, together with the stored enrollment id. The list stays empty until the response
 * gives the answers to ViewDynamicFormsAdapter.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbenia.velankannigroupofschools.adapter.ViewDynamicFormsAdapter;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;

/**
 * A sent form's answers, with its attached pictures and documents to open.
 */
public class ViewDynamicFormActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        setContentView(list);
        setTitle(getIntent().getStringExtra("FormName"));
        getSupportActionBar().setSubtitle("Sent on " + getIntent().getStringExtra("EntryDate"));
        ApiInterface api = ApiClient.getClient1(this).create(ApiInterface.class);
        // The adapter is set only in the callback, so the screen shows an empty list while the
        // request is in flight.
        ApiClient.enqueue(this, api.GetDynamicFormEntry(getIntent().getIntExtra("FormId", 0), ApiClient.id(this, "studentEnrollmentIdKey"),
                Utility.getSchoolApiKey(this)), answers -> list.setAdapter(new ViewDynamicFormsAdapter(this, answers)));
    }
}
