/*
 * Fetches an online exam's syllabus by the "OnlineExaminationId" extra over SOAP. It turns the
 * returned JSON into subject models and shows them in a full-screen ListView through
 * OnlineExamSyllabusAdapter.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbenia.velankannigroupofschools.adapter.OnlineExamSyllabusAdapter;
import com.dalbenia.velankannigroupofschools.model.SyllabusSubjectsModelClass;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * An online exam's syllabus, subject by subject, each chapter with its topics.
 */
public class OnlineExamSyllabusActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        setContentView(list);
        setTitle("Syllabus");
        getSupportActionBar().setSubtitle(getIntent().getStringExtra("ExamName"));
        // The JSON under the result property is a list of subjects. The TypeToken lets Gson build
        // SyllabusSubjectsModelClass elements despite erasure.
        ApiClient.soap(this, () -> SoapObjectProvider.GetOnlineExaminationSyllabus(this, getIntent().getIntExtra("OnlineExaminationId", 0)),
                "GET_OnlineExaminationSyllabusResult", subjects -> list.setAdapter(new OnlineExamSyllabusAdapter(this,
                        new Gson().fromJson(subjects, new TypeToken<ArrayList<SyllabusSubjectsModelClass>>() {}.getType()))));
    }
}
