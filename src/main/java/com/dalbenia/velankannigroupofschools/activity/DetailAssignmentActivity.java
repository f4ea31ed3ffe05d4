/*
 * Shows one assignment on the shared activity_detail layout, built from string extras rather than
 * a fetched record. The subject, dates, status and marks are joined into the date view. The HTML
 * description, followed by the teacher's remarks in italics, fills the description view. Files are
 * fetched with GetAssignmentFiles only when "filestatus" is "1", and their list fills a
 * DetailAssignmentAdapter in the grid.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.adapter.DetailAssignmentAdapter;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;

/**
 * One assignment, from the extras AssignmentsAdapter passes; its files when it has some.
 */
public class DetailAssignmentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        Intent intent = getIntent();
        setTitle(intent.getStringExtra("heading"));
        ((TextView) findViewById(R.id.txv_date)).setText(intent.getStringExtra("subject") + "\nFrom " + intent.getStringExtra("start")
                + " to " + intent.getStringExtra("due") + "\nStatus: " + intent.getStringExtra("status")
                + "\nMarks: " + intent.getStringExtra("marks") + " / " + intent.getStringExtra("maxmarks"));
        ((TextView) findViewById(R.id.txv_description)).setText(Html.fromHtml(intent.getStringExtra("description")
                + "<br/><i>" + intent.getStringExtra("teacherRemarks") + "</i>"));
        // Calling equals on the literal means a missing filestatus gives false instead of
        // throwing; any value but "1" leaves the grid empty.
        if ("1".equals(intent.getStringExtra("filestatus"))) {
            ApiInterface api = ApiClient.getClient1(this).create(ApiInterface.class);
            ApiClient.enqueue(this, api.GetAssignmentFiles(intent.getStringExtra("id"), Utility.getSchoolApiKey(this)), files ->
                    ((GridView) findViewById(R.id.grid_files)).setAdapter(new DetailAssignmentAdapter(this, files)));
        }
    }
}
