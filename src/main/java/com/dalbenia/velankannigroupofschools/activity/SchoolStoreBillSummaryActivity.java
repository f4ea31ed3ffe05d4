package com.dalbenia.velankannigroupofschools.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The bill of the items chosen ("IsKit": a kit's, else the cart's), before the delivery address
 * and the payment. The bill's lines, totals and ordering come with the store's ordering part.
 */
public class SchoolStoreBillSummaryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Bill Summary");
    }
}
