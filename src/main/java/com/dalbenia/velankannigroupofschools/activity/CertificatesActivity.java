/*
 * Lists the child's certificates in a RecyclerView, loaded with the stored enrollment id and the
 * school's API key; StudentCertificatesAdapter builds each row.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.adapter.StudentCertificatesAdapter;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;

/**
 * The child's certificates, each to open.
 */
public class CertificatesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setTitle("Certificates");
        RecyclerView list = findViewById(R.id.list);
        // This is set before the response arrives, since a RecyclerView lays out nothing without a
        // layout manager.
        list.setLayoutManager(new LinearLayoutManager(this));
        ApiInterface api = ApiClient.getClient1(this).create(ApiInterface.class);
        // The list has no adapter until this call returns.
        ApiClient.enqueue(this, api.GetStudentCertificates(ApiClient.id(this, "studentEnrollmentIdKey"), Utility.getSchoolApiKey(this)),
                certificates -> list.setAdapter(new StudentCertificatesAdapter(this, certificates)));
    }
}
