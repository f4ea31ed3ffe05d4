/*
 * Lists the live webinars for the enrolled child and acts on a tapped one by its register status.
 * Status 2 only shows a toast, and status 1 opens the join URL through the system. Any other value
 * asks the user to register. A confirmed registration is sent, and load() then fetches the list
 * again so the new status shows. Each load sets the click listener afresh over the list from that
 * answer.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dalbenia.velankannigroupofschools.adapter.McbLiveWebinorsAdapter;
import com.dalbenia.velankannigroupofschools.model.McbLiveWebinorsModel;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;

/**
 * The live webinars: an upcoming one is registered for after a confirmation, a registered one is
 * joined, and an expired one says so.
 */
public class McbLiveWebinorsActivity extends AppCompatActivity {
    private ListView mList;
    private ApiInterface mApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mList = new ListView(this);
        setContentView(mList);
        setTitle("Webinars");
        mApi = ApiClient.getClient1(this).create(ApiInterface.class);
        load();
    }

    private void load() {
        ApiClient.enqueue(this, mApi.GetMcbLiveWebinors(ApiClient.id(this, "studentEnrollmentIdKey"), Utility.getSchoolApiKey(this)), webinors -> {
            mList.setAdapter(new McbLiveWebinorsAdapter(this, webinors, this));
            // The listener captures this answer's list, so positions map into the same list the
            // adapter shows.
            mList.setOnItemClickListener((parent, view, position, id) -> open(webinors.get(position)));
        });
    }

    private void open(McbLiveWebinorsModel webinor) {
        if (webinor.getRegisterStatus() == 2) {
            Toast.makeText(this, "Expired", Toast.LENGTH_SHORT).show();
        } else if (webinor.getRegisterStatus() == 1) {
            // ACTION_VIEW hands the join URL to the system to open; Uri.parse does not check it.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webinor.getJoinUrl())));
        } else {
            // The register request runs only on the positive button; Cancel has a null listener,
            // so it only dismisses the dialog.
            new AlertDialog.Builder(this).setMessage("Register for \"" + webinor.getTitle() + "\"?")
                    .setPositiveButton("Register", (dialog, which) -> ApiClient.enqueue(this, mApi.SaveMcbLiveWebinorRegistration(
                            ApiClient.id(this, "studentEnrollmentIdKey"), webinor.getWebinorId(), Utility.getSchoolApiKey(this)), saved -> load()))
                    .setNegativeButton("Cancel", null).show();
        }
    }
}
