/*
 * Shows an objective exam's marks, one line of text per subject, in a plain ListView. The title
 * and subtitle come from the extras, and the marks come from the API for the "ExaminationID"
 * extra.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbenia.velankannigroupofschools.model.ExamSubjectMarksModel;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;

import java.util.ArrayList;

/**
 * An objective test's result: the child's marks in each subject.
 */
public class ObjectiveDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is the whole content view, so no layout file is used.
        ListView list = new ListView(this);
        setContentView(list);
        Intent intent = getIntent();
        setTitle(intent.getStringExtra("ExamName"));
        getSupportActionBar().setSubtitle(intent.getStringExtra("Date"));
        ApiInterface api = ApiClient.getClient1(this).create(ApiInterface.class);
        ApiClient.enqueue(this, api.GetExamSubjectMarks(ApiClient.id(this, "studentEnrollmentIdKey"), intent.getIntExtra("ExaminationID", 0),
                Utility.getSchoolApiKey(this)), subjects -> {
            ArrayList<String> rows = new ArrayList<>();
            for (ExamSubjectMarksModel subject : subjects) {
                // Each line is "subject: marks / max", with the grade in brackets only when it has
                // a value. For example, Maths with 45 of 50 and grade A shows "Maths: 45 / 50
                // (A)", and with no grade "Maths: 45 / 50".
                rows.add(subject.getSubjectName() + ": " + subject.getMarks() + " / " + subject.getMaxMarks()
                        + (Utility.isStringHasValue(subject.getGrade()) ? " (" + subject.getGrade() + ")" : ""));
            }
            list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        });
    }
}
