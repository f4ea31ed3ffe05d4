/*
 * Shows the learning subjects in a two-column grid, fetched in onResume over SOAP with the
 * enrollment and academic year ids. The answer named GetStudentDetails_LearningResult is a JSON
 * string. It is parsed into subject objects for display and is also passed to the adapter as the
 * raw string.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbenia.velankannigroupofschools.adapter.LearningSubjectsAdapter;
import com.dalbenia.velankannigroupofschools.model.LearningSubjectsModelClass;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The learning subjects of the child's class. Reloaded whenever it is shown again, since reading
 * changes the chapters' progress.
 */
public class LearningSubjectsActivity extends AppCompatActivity {
    private GridView mGrid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGrid = new GridView(this);
        mGrid.setNumColumns(2);
        setContentView(mGrid);
        setTitle("Learning");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every onResume, including the first, so the grid built in onCreate is refilled
        // each time the screen returns.
        ApiClient.soap(this, () -> SoapObjectProvider.GetStudentDetailsLearning(this, ApiClient.id(this, "studentEnrollmentIdKey"),
                ApiClient.id(this, "academicyearIdKey")), "GetStudentDetails_LearningResult", subjects ->
                mGrid.setAdapter(new LearningSubjectsAdapter(this, this, new Gson().fromJson(subjects,
                        new TypeToken<ArrayList<LearningSubjectsModelClass>>() {}.getType()), subjects)));
    }
}
