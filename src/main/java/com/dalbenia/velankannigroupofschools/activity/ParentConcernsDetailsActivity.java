/*
 * Shows one concern from its intent extras: ticket number as title, date, service and status in
 * one text, then the parent's message and the school's remarks as HTML.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbenia.velankannigroupofschools.R;

/**
 * One concern, from the extras ParentConcernsAdapter passes: what the parent wrote and the
 * school's answer.
 */
public class ParentConcernsDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        Intent intent = getIntent();
        setTitle(intent.getStringExtra("TicketNumber"));
        ((TextView) findViewById(R.id.txv_date)).setText(intent.getStringExtra("CreatedDate") + "\n"
                + intent.getStringExtra("ServiceName") + "\nStatus: " + intent.getStringExtra("Status"));
        // A null or empty remark shows as "Not answered yet". The message and remark are read as
        // HTML, so their tags format the text.
        String remarks = intent.getStringExtra("Remarks");
        ((TextView) findViewById(R.id.txv_description)).setText(Html.fromHtml(intent.getStringExtra("Message")
                + "<br/><br/><b>School's answer:</b> " + (remarks == null || remarks.isEmpty() ? "Not answered yet" : remarks)));
    }
}
