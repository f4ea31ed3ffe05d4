/*
 * Shows a DesignMate pack's subjects in a ListView built in code, with no layout resource. The
 * pack and licence numbers come from the extras (0 when absent) and go to GetDesignMateSubjects
 * with the school API key, and the answer fills a DesignMateSubjectAdapter. A tap opens
 * DesignMateTopicsActivity with this screen's extras copied over, so the same pack and licence
 * numbers reach the topics call.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbenia.velankannigroupofschools.adapter.DesignMateSubjectAdapter;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;

/**
 * The subjects of a bought DesignMate pack ("CoursePackId", licence "DesignmateLicenseId"); a
 * subject opens its topics.
 */
public class DesignMateSubjectsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        setContentView(list);
        setTitle(getIntent().getStringExtra("Grade"));
        ApiInterface api = ApiClient.getClient1(this).create(ApiInterface.class);
        ApiClient.enqueue(this, api.GetDesignMateSubjects(ApiClient.id(this, "studentEnrollmentIdKey"), getIntent().getIntExtra("CoursePackId", 0),
                getIntent().getIntExtra("DesignmateLicenseId", 0), Utility.getSchoolApiKey(this)), subjects -> {
            list.setAdapter(new DesignMateSubjectAdapter(this, subjects));
            // Set only once the subjects arrive, since it indexes that same list by the tapped
            // row's position.
            list.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(this, DesignMateTopicsActivity.class)
                    .putExtras(getIntent()).putExtra("SubjectID", subjects.get(position).getSubjectId())
                    .putExtra("SubjectName", subjects.get(position).getSubjectName())));
        });
    }
}
