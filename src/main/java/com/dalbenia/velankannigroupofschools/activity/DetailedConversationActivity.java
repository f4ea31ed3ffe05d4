/*
 * Shows a conversation topic and lets the parent like it or comment on it. load fetches the topic
 * and rewrites its text, both counts and the Like/Unlike label. Like and comment requests share
 * the form map from params and go through save, which calls load once any answer arrives, so the
 * screen shows the new state. Tapping a count fetches the full list of likes or comments into a
 * dialog. A subclass can override takesLikes to hide the like button.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.adapter.StudentCommentsListAdapter;
import com.dalbenia.velankannigroupofschools.adapter.StudentLikesListAdapter;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;

import java.util.HashMap;

/**
 * A topic of a conversation group (extras "topic_id", "group_id", "GroupName"): its text, who
 * liked it and who commented; the parent can like it and comment.
 */
public class DetailedConversationActivity extends AppCompatActivity {
    private ApiInterface mApi;
    private int mTopicId;

    /** Whether the topic takes likes (staff posts take comments only). */
    protected boolean takesLikes() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailed_conversation);
        setTitle(getIntent().getStringExtra("GroupName"));
        mApi = ApiClient.getClient1(this).create(ApiInterface.class);
        // 0 when the extra is missing; the same topic id goes into every request from this screen.
        mTopicId = getIntent().getIntExtra("topic_id", 0);
        // This only hides the button; its click listener below is set either way.
        findViewById(R.id.btn_like).setVisibility(takesLikes() ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_like).setOnClickListener(v -> save(mApi.SaveSchoolConversationLike(params())));
        findViewById(R.id.btn_comment).setOnClickListener(v -> {
            EditText comment = findViewById(R.id.comment_edit);
            HashMap<String, String> params = params();
            // The text is sent trimmed, and the field is cleared at once rather than after the
            // server answers.
            params.put("Comment", comment.getText().toString().trim());
            comment.setText("");
            save(mApi.SaveSchoolConversationComment(params));
        });
        findViewById(R.id.txv_like_count).setOnClickListener(v -> ApiClient.enqueue(this,
                mApi.GetSchoolConversationLikes(mTopicId, Utility.getSchoolApiKey(this)),
                likes -> show("Likes", new StudentLikesListAdapter(this, likes))));
        findViewById(R.id.txv_comments_count).setOnClickListener(v -> ApiClient.enqueue(this,
                mApi.GetSchoolConversationComments(mTopicId, Utility.getSchoolApiKey(this)),
                comments -> show("Comments", new StudentCommentsListAdapter(this, comments))));
        load();
    }

    /**
     * Builds a fresh map on each call, so the comment handler can add "Comment" without it
     * reaching the like request.
     */
    private HashMap<String, String> params() {
        HashMap<String, String> params = new HashMap<>();
        params.put("SchoolConversationTopicID", String.valueOf(mTopicId));
        params.put("StudentEnrollmentID", String.valueOf(ApiClient.id(this, "studentEnrollmentIdKey")));
        params.put("apikey", Utility.getSchoolApiKey(this));
        return params;
    }

    /**
     * The answer text is not checked; any answer the callback receives triggers a reload.
     */
    private void save(retrofit2.Call<String> call) {
        ApiClient.enqueue(this, call, answer -> load());
    }

    /**
     * Wraps the adapter in a new ListView inside an AlertDialog with no buttons; each tap on a
     * count opens a fresh dialog.
     */
    private void show(String title, ListAdapter adapter) {
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        new AlertDialog.Builder(this).setTitle(title).setView(list).show();
    }

    /**
     * Sends the topic id and the value under "studentEnrollmentIdKey". isLiked decides whether the
     * button reads "Unlike" or "Like".
     */
    private void load() {
        ApiClient.enqueue(this, mApi.GetSchoolConversationTopicDetails(mTopicId, ApiClient.id(this, "studentEnrollmentIdKey"),
                Utility.getSchoolApiKey(this)), topic -> {
            ((TextView) findViewById(R.id.txv_topic)).setText(topic.getSchoolConversationTopicName());
            ((TextView) findViewById(R.id.txv_desc)).setText(Html.fromHtml(topic.getTopicDescription()));
            ((TextView) findViewById(R.id.txv_like_count)).setText(topic.getNoOfLikes() + " Likes");
            ((TextView) findViewById(R.id.txv_comments_count)).setText(topic.getNoOfComments() + " Comments");
            ((TextView) findViewById(R.id.btn_like)).setText(topic.isLiked() ? "Unlike" : "Like");
        });
    }
}
