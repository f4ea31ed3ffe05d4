package com.dalbenia.velankannigroupofschools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.adapter.DetailAnnouncementAdapter;
import com.dalbenia.velankannigroupofschools.adapter.DetailGalleryAdapter;
import com.dalbenia.velankannigroupofschools.model.FilePathModelClass;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;

/**
 * An event (from the gallery, calendar or work-to-record lists): its name, date and text, and its
 * photos to download and view; an event with one file shows that file, of any kind, to download and open.
 */
public class DetailEventActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        Intent intent = getIntent();
        setTitle(intent.getStringExtra("eventName"));
        ((TextView) findViewById(R.id.txv_date)).setText(intent.getStringExtra("createdDate"));
        String description = intent.getStringExtra("className");
        ((TextView) findViewById(R.id.txv_description)).setText(description == null ? "" : Html.fromHtml(description));
        ApiInterface api = ApiClient.getClient1(this).create(ApiInterface.class);
        ApiClient.enqueue(this, api.GetEventImages(intent.getStringExtra("id"), Utility.getSchoolApiKey(this)), images -> {
            String file = intent.getStringExtra("filepath");
            GridView grid = findViewById(R.id.grid_files);
            if (images.isEmpty() && Utility.isStringHasValue(file)) {
                String name = intent.getStringExtra("FileName");
                images.add(new FilePathModelClass(file, Utility.isStringHasValue(name) ? name : intent.getStringExtra("eventName")));
                // A calendar or work-to-record file may be of any kind, as an announcement's are.
                grid.setAdapter(new DetailAnnouncementAdapter(this, images));
            } else {
                grid.setAdapter(new DetailGalleryAdapter(this, images));
            }
        });
    }
}
