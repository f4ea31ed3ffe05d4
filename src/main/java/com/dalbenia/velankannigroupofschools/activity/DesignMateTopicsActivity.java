/*
 * Lists the topic videos of a DesignMate pack and plays one on tap. The "IsDemo" flag (false when
 * absent) picks the title and is sent to GetDesignMateTopics with the pack, licence and subject
 * numbers, each 0 when absent. The answer is a list of JSON objects whose "TopicName" values fill
 * a plain one-line ArrayAdapter. A tap passes that name and the matching "VideoUrl" to
 * LearningVideoWebViewActivity.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;
import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * The topic videos of a DesignMate pack: its demo videos ("IsDemo"), or a bought pack's subject
 * ("SubjectID"). A topic plays its video.
 */
public class DesignMateTopicsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        setContentView(list);
        boolean demo = getIntent().getBooleanExtra("IsDemo", false);
        setTitle(demo ? "Demo" : getIntent().getStringExtra("SubjectName"));
        ApiInterface api = ApiClient.getClient1(this).create(ApiInterface.class);
        ApiClient.enqueue(this, api.GetDesignMateTopics(ApiClient.id(this, "studentEnrollmentIdKey"), getIntent().getIntExtra("CoursePackId", 0),
                getIntent().getIntExtra("DesignmateLicenseId", 0), getIntent().getIntExtra("SubjectID", 0), demo,
                Utility.getSchoolApiKey(this)), topics -> {
            // names keeps the answer's order, so the position of a tapped row indexes both names
            // and topics.
            ArrayList<String> names = new ArrayList<>();
            for (JsonObject topic : topics) {
                names.add(topic.get("TopicName").getAsString());
            }
            list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
            // The video URL is read only at tap time, from the topic at that position.
            list.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(this, LearningVideoWebViewActivity.class)
                    .putExtra("Title", names.get(position)).putExtra("URL", topics.get(position).get("VideoUrl").getAsString())));
        });
    }
}
