package com.dalbenia.velankannigroupofschools.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The child's school store orders, to pay, view, cancel or track; the list comes with the store's
 * ordering part.
 */
public class MySchoolStoreOrdersActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("My Orders");
    }
}
