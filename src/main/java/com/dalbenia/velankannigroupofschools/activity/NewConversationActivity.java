/*
 * Lets the parent post a topic to a conversation group. A rich-text editor with an image toolbar
 * gathers the description. On Post, the trimmed title is checked and a form map is sent with the
 * ids from ApiClient.id and the description as HTML. The screen closes only when the server
 * answers "1". Activity results are passed to the image tool so pictures can be picked.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.toolbar.IARE_Toolbar;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Image;
import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;

import java.util.HashMap;

/**
 * A new topic in the conversation group of the "group_id" extra: a title and a formatted
 * description, with pictures uploaded to the school's file store.
 */
public class NewConversationActivity extends AppCompatActivity {
    /**
     * Kept from onCreate so onActivityResult can hand picked pictures back to the toolbar's image
     * item; it is set before any result can arrive.
     */
    private ARE_ToolItem_Image mImageTool;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_conversation);
        setTitle("New Topic");
        EditText title = findViewById(R.id.topic_title);
        AREditText description = findViewById(R.id.topic_description);
        mImageTool = Utility.initToolbar((IARE_Toolbar) findViewById(R.id.are_toolbar), description, false);
        findViewById(R.id.post_button).setOnClickListener(v -> {
            // Only the title is required; an empty description is still sent, as the HTML of empty
            // text.
            if (title.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, "Enter the topic", Toast.LENGTH_SHORT).show();
                return;
            }
            HashMap<String, String> topic = new HashMap<>();
            // Every value goes into the map as a string, so the numeric ids are converted here.
            topic.put("StudentEnrollmentID", String.valueOf(ApiClient.id(this, "studentEnrollmentIdKey")));
            topic.put("AcademicYearID", String.valueOf(ApiClient.id(this, "academicyearIdKey")));
            topic.put("UserID", String.valueOf(ApiClient.id(this, "UseridKey")));
            topic.put("SchoolChatGroupID", String.valueOf(getIntent().getIntExtra("group_id", 0)));
            topic.put("TopicName", title.getText().toString().trim());
            // Html.toHtml turns the editor's styled spans (bold, images and so on) into HTML, so
            // the formatting survives the upload.
            topic.put("TopicDescription", Html.toHtml(description.getText()));
            topic.put("apikey", Utility.getSchoolApiKey(this));
            ApiInterface api = ApiClient.getClient1(this).create(ApiInterface.class);
            ApiClient.enqueue(this, api.SaveSchoolConversationTopic(topic), answer -> {
                // Any answer other than "1" counts as a failure. The screen stays open with its
                // text, so the parent can try again.
                Toast.makeText(this, "1".equals(answer) ? "Topic posted" : "The topic could not be posted", Toast.LENGTH_SHORT).show();
                if ("1".equals(answer)) {
                    finish();
                }
            });
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forward, a picture chosen in the picker would never reach the editor.
        mImageTool.onActivityResult(requestCode, resultCode, data);
    }
}
