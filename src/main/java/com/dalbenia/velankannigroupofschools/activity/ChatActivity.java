/*
 * Loads the thread with one teacher and turns each inbox message into the reply model that
 * ReplyMessageAdapter shows, then scrolls to the newest message. The same load runs on start and
 * on every pull-down refresh, and each run replaces the adapter.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.adapter.ReplyMessageAdapter;
import com.dalbenia.velankannigroupofschools.model.InboxMessagesModelClass;
import com.dalbenia.velankannigroupofschools.model.ReplyModelClass;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * The chat with one teacher (extras "StaffUserId", "StaffName"), oldest message first; pulling the
 * list down reloads it, and the teacher's messages can be answered.
 */
public class ChatActivity extends AppCompatActivity {
    /**
     * This view is handed to the adapter along with the thread.
     */
    private PullToRefreshListView mList;
    private int mStaffUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        setTitle(getIntent().getStringExtra("StaffName"));
        // The id is 0 when the extra is missing. It is sent with every load and stamped on each
        // message.
        mStaffUserId = getIntent().getIntExtra("StaffUserId", 0);
        mList = findViewById(R.id.chat_list);
        mList.setOnRefreshListener(view -> load());
        load();
    }

    /** The thread as ReplyMessageAdapter reloads it after a reply: "name,url" file paths split, each message tied to the teacher. */
    private void load() {
        ApiInterface api = ApiClient.getClient1(this).create(ApiInterface.class);
        ApiClient.enqueue(this, api.GetInBoxMessages(ApiClient.id(this, "UseridKey"), mStaffUserId, ApiClient.id(this, "BranchIdKey"),
                ApiClient.id(this, "orgnizationIdKey"), ApiClient.id(this, "ClassidKey"), ApiClient.id(this, "BranchSectionIDKey"),
                Utility.getSchoolApiKey(this)), inbox -> {
            Gson gson = new Gson();
            ArrayList<ReplyModelClass> thread = new ArrayList<>();
            for (InboxMessagesModelClass message : inbox) {
                // Gson copies the message into a ReplyModelClass through its JSON form, so only
                // fields with matching JSON names carry over.
                ReplyModelClass reply = gson.fromJson(gson.toJsonTree(message), ReplyModelClass.class);
                // FilePath holds "name,path": "notes.pdf,files/notes.pdf" gives the name notes.pdf
                // and the path files/notes.pdf. A null value or one with no comma leaves the
                // copied fields as they are, and any parts after the second are dropped.
                String[] file = message.getFilePath() == null ? new String[0] : message.getFilePath().split(",");
                if (file.length >= 2) {
                    reply.setFileName(file[0]);
                    reply.setFilePath(file[1]);
                }
                reply.setStaffUserId(mStaffUserId);
                thread.add(reply);
            }
            mList.getRefreshableView().setAdapter(new ReplyMessageAdapter(this, this, thread, mList));
            // Scrolls to the last message, at position size - 1.
            mList.getRefreshableView().setSelection(thread.size() - 1);
            // Ends the pull-down indicator; this also runs after the first load, when no refresh
            // is in progress.
            mList.onRefreshComplete();
        });
    }
}
