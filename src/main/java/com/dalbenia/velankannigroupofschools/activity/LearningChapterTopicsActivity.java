/*
 * Shows one chapter's topics in a spinner and, for the selected topic, two lists: its learning
 * contents and the child's notes. Choosing a topic stores its id in mTopicId and calls load(),
 * which sends two independent requests, one per list. onResume repeats load() once a topic is
 * known, and saving a note through editDeleteNote reloads both lists. The subject GUID, chapter id
 * and topic id are the keys that every request and every started screen shares.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.adapter.LearningNotesAdapter;
import com.dalbenia.velankannigroupofschools.adapter.LearningTopicContentsAdapter;
import com.dalbenia.velankannigroupofschools.interfaces.EditDeleteNote;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;
import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * A chapter's topics: the chosen topic's notes, video, files and links, and the child's own notes
 * on it, which can be added, edited and deleted.
 */
public class LearningChapterTopicsActivity extends AppCompatActivity implements EditDeleteNote {
    private ApiInterface mApi;
    private String mSubjectGuid;
    /**
     * mTopicId stays 0 until the spinner reports a selection; onResume treats 0 as meaning that no
     * topic has been chosen yet.
     */
    private int mChapterId, mTopicId;
    private ListView mContents, mNotes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_topics);
        setTitle(getIntent().getStringExtra("ChapterName"));
        mSubjectGuid = getIntent().getStringExtra("SubjectGUID");
        mChapterId = getIntent().getIntExtra("ChapterId", 0);
        mContents = findViewById(R.id.lst_contents);
        mNotes = findViewById(R.id.lst_notes);
        mApi = ApiClient.getClient1(this).create(ApiInterface.class);
        Spinner topics = findViewById(R.id.spn_topics);
        // Topic names feed the spinner in server order, so a spinner position indexes the same
        // JsonObject in list.
        ApiClient.enqueue(this, mApi.GetLearningChapterTopics(mSubjectGuid, mChapterId, Utility.getSchoolApiKey(this)), list -> {
            ArrayList<String> names = new ArrayList<>();
            for (JsonObject topic : list) {
                names.add(topic.get("TopicName").getAsString());
            }
            topics.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
            // A Spinner reports its first item as selected once an adapter is set, so the first
            // topic loads without a tap.
            topics.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    mTopicId = list.get(position).get("TopicID").getAsInt();
                    load();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        });
        // For a new note, a noteId of 0 is passed along with the current subject, chapter and
        // topic.
        findViewById(R.id.btn_add_note).setOnClickListener(v -> startActivity(new Intent(this, EditLearningNoteActivity.class)
                .putExtra("noteId", 0).putExtra("subjectGUID", mSubjectGuid).putExtra("chapterId", mChapterId)
                .putExtra("topicId", mTopicId).putExtra("title", "Add Note")));
    }

    /** Loads the topic again on every return, as viewing and editing change it. */
    @Override
    protected void onResume() {
        super.onResume();
        // Until the spinner has picked a topic there is nothing to reload; the spinner callback
        // does the first load.
        if (mTopicId != 0) {
            load();
        }
    }

    /**
     * The two requests run independently, so either list may fill first or alone. Each answer
     * replaces its list's adapter rather than updating the old one.
     */
    private void load() {
        int student = ApiClient.id(this, "studentEnrollmentIdKey");
        String apiKey = Utility.getSchoolApiKey(this);
        ApiClient.enqueue(this, mApi.GetLearningTopicContents(student, mSubjectGuid, mChapterId, mTopicId, apiKey), contents ->
                mContents.setAdapter(new LearningTopicContentsAdapter(this, contents, mSubjectGuid, mChapterId, mTopicId)));
        ApiClient.enqueue(this, mApi.GetLearningTopicNotes(student, mSubjectGuid, mChapterId, mTopicId, apiKey), notes ->
                mNotes.setAdapter(new LearningNotesAdapter(this, this, notes, this, mSubjectGuid, mChapterId, mTopicId)));
    }

    /**
     * Called back by the notes adapter with a note id and text. The save request then reloads both
     * lists so the change shows.
     */
    @Override
    public void editDeleteNote(int noteId, String note) {
        ApiClient.enqueue(this, mApi.SaveLearningTopicNote(ApiClient.id(this, "studentEnrollmentIdKey"), mSubjectGuid, mChapterId, mTopicId,
                noteId, note, Utility.getSchoolApiKey(this)), saved -> load());
    }
}
