/*
 * Fetches the tracking record of one school-store sale and shows it as plain text in a padded
 * TextView built in code. The sale id comes from the "SchoolStoreSaleId" int extra, which is 0
 * when absent, and the title comes from "TransactionId". The callback reads the JSON object's
 * Waybill and Status for a header line, then adds one line per entry of its Events array.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;
import com.google.gson.JsonElement;

/**
 * Where a shipped order ("SchoolStoreSaleId") is: its waybill and the courier's events so far.
 */
public class TrackOrderActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        setContentView(text);
        setTitle("Track " + getIntent().getStringExtra("TransactionId"));
        ApiInterface api = ApiClient.getClient1(this).create(ApiInterface.class);
        ApiClient.enqueue(this, api.TrackSchoolStoreOrder(ApiClient.id(this, "studentEnrollmentIdKey"), getIntent().getIntExtra("SchoolStoreSaleId", 0),
                Utility.getSchoolApiKey(this)), tracking -> {
            // The header reads like "Waybill W1: In transit", with the waybill and status taken as
            // strings from the response object.
            StringBuilder events = new StringBuilder("Waybill " + tracking.get("Waybill").getAsString() + ": " + tracking.get("Status").getAsString());
            for (JsonElement event : tracking.getAsJsonArray("Events")) {
                // Each event starts a new line with its Date and Activity separated by two spaces,
                // in the order the Events array gives.
                events.append("\n").append(event.getAsJsonObject().get("Date").getAsString()).append("  ")
                        .append(event.getAsJsonObject().get("Activity").getAsString());
            }
            text.setText(events);
        });
    }
}
