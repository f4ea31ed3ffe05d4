/*
 * Fills three tabs: school messages, SMS and the child's teachers. Messages follow a
 * save-then-fall-back path. A good answer replaces the rows saved in MyClassBoardDB for this user
 * and student and is shown; a failure or a missing body shows the saved rows instead. SMS and
 * staff are fetched once with no local copy, and tapping a teacher opens ChatActivity with that
 * teacher's user id and name. All three requests start in onCreate and may finish in any order,
 * each touching only its own list in mLists.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.dalbenia.velankannigroupofschools.DB.MyClassBoardDB;
import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.adapter.ListsPagerAdapter;
import com.dalbenia.velankannigroupofschools.adapter.MessagesAdapter;
import com.dalbenia.velankannigroupofschools.adapter.SMSMessagesAdapter;
import com.dalbenia.velankannigroupofschools.adapter.StaffAdapter;
import com.dalbenia.velankannigroupofschools.model.MessagesModelClass;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The school's messages (kept on the phone, so they show without the server too), the SMS it
 * sent, and the child's teachers with their unread counts, each leading to the chat with them.
 */
public class MessagesActivity extends AppCompatActivity {
    /**
     * Index 0 holds messages, 1 SMS and 2 teachers; the order and count match the titles passed to
     * setTabs.
     */
    private final ListView[] mLists = new ListView[3];
    private ApiInterface mApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);
        setTitle("Messages");
        for (int i = 0; i < mLists.length; i++) {
            mLists[i] = new ListView(this);
        }
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new ListsPagerAdapter(mLists));
        StudentProfileDetailsActivity.setTabs(this, pager, "Messages", "SMS", "Teachers");
        mApi = ApiClient.getClient1(this).create(ApiInterface.class);
        String apiKey = Utility.getSchoolApiKey(this);
        // Read once here for the SMS and staff calls; loadMessages reads its own ids.
        int student = ApiClient.id(this, "studentEnrollmentIdKey");
        loadMessages();
        ApiClient.enqueue(this, mApi.GetSMSMessages(student, ApiClient.id(this, "orgnizationIdKey"), apiKey),
                sms -> mLists[1].setAdapter(new SMSMessagesAdapter(this, sms)));
        ApiClient.enqueue(this, mApi.GetStudentStaff(student, ApiClient.id(this, "ClassidKey"), ApiClient.id(this, "BranchSectionIDKey"),
                ApiClient.id(this, "UseridKey"), apiKey), staff -> {
            mLists[2].setAdapter(new StaffAdapter(this, staff));
            // The listener reads the staff list from this answer, so a position names the teacher
            // shown in that row.
            mLists[2].setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(this, ChatActivity.class)
                    .putExtra("StaffUserId", staff.get(position).getStaffUserId()).putExtra("StaffName", staff.get(position).getStaffname())));
        });
    }

    /** The messages from the school, saved for later; without an answer, the saved ones. */
    private void loadMessages() {
        // These preference strings key the saved rows. The delete, the inserts and the fallback
        // read all use the same pair, so each user and student has their own set.
        String user = Utility.getSharedPrefs(this).getString("UseridKey", "");
        String student = Utility.getSharedPrefs(this).getString("studentEnrollmentIdKey", "");
        MyClassBoardDB db = new MyClassBoardDB(this);
        mApi.GetStudentMessages(ApiClient.id(this, "UseridKey"), ApiClient.id(this, "studentEnrollmentIdKey"),
                ApiClient.id(this, "orgnizationIdKey"), Utility.getSchoolApiKey(this)).enqueue(new Callback<ArrayList<MessagesModelClass>>() {
            @Override
            public void onResponse(Call<ArrayList<MessagesModelClass>> call, Response<ArrayList<MessagesModelClass>> response) {
                // A missing body, as an error status gives, falls through to the saved messages;
                // onFailure does not use the null Throwable.
                if (response.body() == null) {
                    onFailure(call, null);
                    return;
                }
                // Clearing first keeps the table equal to the latest answer; the object returned
                // by the delete is closed at once.
                db.deleteMessagesTable(user, student).close();
                for (MessagesModelClass m : response.body()) {
                    // Each message is stored with the fixed value 1 alongside its id, subject,
                    // message and date.
                    db.addMessagesData(m.getMessageId(), m.getSubject(), m.getMessage(), m.getCreatedDate(), 1, user, student);
                }
                mLists[0].setAdapter(new MessagesAdapter(MessagesActivity.this, response.body()));
            }

            @Override
            public void onFailure(Call<ArrayList<MessagesModelClass>> call, Throwable t) {
                ArrayList<MessagesModelClass> saved = new ArrayList<>();
                try (Cursor cursor = db.getMessagesDataBasedOnId(user, student)) {
                    while (cursor.moveToNext()) {
                        // Fields the table does not hold are filled with the fixed texts "School"
                        // and an empty string.
                        saved.add(new MessagesModelClass(cursor.getString(cursor.getColumnIndexOrThrow(MyClassBoardDB.KEY_MESSAGE_ID)),
                                cursor.getString(cursor.getColumnIndexOrThrow(MyClassBoardDB.KEY_MESSAGE_HEADING)), "School",
                                cursor.getString(cursor.getColumnIndexOrThrow(MyClassBoardDB.KEY_MESSAGE_DURATION)),
                                cursor.getString(cursor.getColumnIndexOrThrow(MyClassBoardDB.KEY_MESSAGE_DESCRIPTION)), ""));
                    }
                }
                // The toast shows on every fallback, even when nothing was saved and the list is
                // empty.
                Toast.makeText(MessagesActivity.this, "Showing the saved messages", Toast.LENGTH_SHORT).show();
                mLists[0].setAdapter(new MessagesAdapter(MessagesActivity.this, saved));
            }
        });
    }
}
