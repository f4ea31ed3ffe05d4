/*
 * Shows one announcement on the shared activity_detail layout without any network call. The
 * "announcement" extra holds it as JSON, and Gson rebuilds it as AnnouncementModelClass. Its
 * heading, date, description and files then fill the title, the two text views and the file grid.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.adapter.DetailAnnouncementAdapter;
import com.dalbenia.velankannigroupofschools.model.AnnouncementModelClass;
import com.google.gson.Gson;

/**
 * One announcement (the "announcement" extra, as JSON): its text and its files to download and open.
 */
public class DetailAnnouncementActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        AnnouncementModelClass announcement = new Gson().fromJson(getIntent().getStringExtra("announcement"), AnnouncementModelClass.class);
        setTitle(announcement.getHeading());
        ((TextView) findViewById(R.id.txv_date)).setText(announcement.getDate());
        ((TextView) findViewById(R.id.txv_description)).setText(Html.fromHtml(announcement.getDescription()));
        ((GridView) findViewById(R.id.grid_files)).setAdapter(new DetailAnnouncementAdapter(this, announcement.getFiles()));
    }
}
