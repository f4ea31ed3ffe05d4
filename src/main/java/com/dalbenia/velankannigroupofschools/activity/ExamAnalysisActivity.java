/*
 * Shows one month's exams for the enrolled student in a list built in code: the month, year and
 * exam type come from the launching intent's extras, the title from its MonthName extra, and the
 * server's answer fills the list.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbenia.velankannigroupofschools.adapter.ExamsAdapter;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;

/**
 * A month's exams with the child's marks in each.
 */
public class ExamAnalysisActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        setContentView(list);
        Intent intent = getIntent();
        setTitle(intent.getStringExtra("MonthName"));
        ApiInterface api = ApiClient.getClient1(this).create(ApiInterface.class);
        // Missing Month, Year or TypeId extras are sent as 0, and the adapter is set only in the
        // callback, so the list stays empty until the exams arrive.
        ApiClient.enqueue(this, api.GetExamAnalysis(ApiClient.id(this, "studentEnrollmentIdKey"), intent.getIntExtra("Month", 0),
                intent.getIntExtra("Year", 0), intent.getIntExtra("TypeId", 0), Utility.getSchoolApiKey(this)),
                exams -> list.setAdapter(new ExamsAdapter(this, exams)));
    }
}
