/*
 * Lists the child's online exams for the current academic year in a RecyclerView. onCreate sets up
 * the list once, and onResume fetches the exams over SOAP and puts in a new OnlineExamListAdapter.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.adapter.OnlineExamListAdapter;
import com.dalbenia.velankannigroupofschools.model.OnlineExamModelClass;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The child's online exams and their state. Reloaded whenever it is shown again, since taking an
 * exam changes its state.
 */
public class OnlineExamsActivity extends AppCompatActivity {
    /**
     * Kept so onResume can set a new adapter on the view that onCreate prepared.
     */
    private RecyclerView mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setTitle("Online Exam");
        mList = findViewById(R.id.list);
        // The layout manager is set once here; each later load only replaces the adapter.
        mList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show too, since onResume follows onCreate. Each return fetches again
        // and replaces the whole adapter, so no stale rows stay.
        ApiClient.soap(this, () -> SoapObjectProvider.GetStudentOnlineExaminations(this, ApiClient.id(this, "studentEnrollmentIdKey"),
                ApiClient.id(this, "academicyearIdKey")), "GET_StudentOnlineExaminationsResult", exams ->
                mList.setAdapter(new OnlineExamListAdapter(this, new Gson().fromJson(exams,
                        new TypeToken<ArrayList<OnlineExamModelClass>>() {}.getType()))));
    }
}
