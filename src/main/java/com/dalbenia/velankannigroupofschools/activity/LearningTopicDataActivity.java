/*
 * Renders a topic's HTML notes from the "Description" extra in a web view. It records one view
 * through Utility.saveNoteViewLog, keyed by subject GUID, chapter, topic and content id, with each
 * missing id defaulting to 0.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbenia.velankannigroupofschools.utils.Utility;

/**
 * A topic's notes ("Description", HTML); opening them logs that they were read.
 */
public class LearningTopicDataActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView notes = new WebView(this);
        setContentView(notes);
        setTitle("Notes");
        // With a null base URL, the HTML is loaded without a page address to resolve relative
        // links against.
        notes.loadDataWithBaseURL(null, getIntent().getStringExtra("Description"), "text/html", "utf-8", null);
        Utility.saveNoteViewLog(this, getIntent().getStringExtra("SubjectGUID"), getIntent().getIntExtra("ChapterId", 0),
                getIntent().getIntExtra("TopicId", 0), getIntent().getIntExtra("Id", 0), 0);
    }
}
