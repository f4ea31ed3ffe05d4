/*
 * Uses one ListView for two levels by swapping its adapter. The units adapter is built once from
 * the server response and kept in mUnits. A sub-topics adapter is built each time a unit is chosen
 * through the ViewUnits callback. Back compares the list's current adapter with mUnits: if
 * sub-topics are showing, it restores the units and the subject title; otherwise it leaves the
 * screen.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbenia.velankannigroupofschools.adapter.WizenozeChaptersAdapter;
import com.dalbenia.velankannigroupofschools.adapter.WizenozeChildrensAdapter;
import com.dalbenia.velankannigroupofschools.model.WizenozegChapterModelClass;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;

/**
 * A Wizenoze subject's units ("SubjectID" at the service "ServerApi"); a unit shows its
 * sub-topics in the same list, and back shows the units again.
 */
public class WizenozeSubjectChaptersActivity extends AppCompatActivity implements WizenozeChaptersAdapter.ViewUnits {
    private ListView mList;
    /**
     * Kept so back can restore the units without fetching them again; null until the response
     * arrives.
     */
    private WizenozeChaptersAdapter mUnits;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mList = new ListView(this);
        setContentView(mList);
        setTitle(getIntent().getStringExtra("SubjectName"));
        ApiInterface api = ApiClient.getClient1(this).create(ApiInterface.class);
        ApiClient.enqueue(this, api.GetWizenozeSubjectChapters(getIntent().getIntExtra("SubjectID", 0),
                getIntent().getStringExtra("ServerApi"), Utility.getSchoolApiKey(this)), units -> {
            // This activity is passed as the ViewUnits listener, so tapping a unit calls
            // viewUnits.
            mUnits = new WizenozeChaptersAdapter(this, this, units, this);
            mList.setAdapter(mUnits);
        });
    }

    @Override
    public void viewUnits(WizenozegChapterModelClass wcmc) {
        setTitle(wcmc.getUnitName());
        // A new adapter is built on every tap; the units adapter stays in mUnits for back to
        // restore.
        mList.setAdapter(new WizenozeChildrensAdapter(this, this, wcmc.getChildrens()));
    }

    @Override
    public void onBackPressed() {
        // An identity check: any adapter other than the units one means sub-topics are showing. If
        // the units never loaded, mUnits is null and back simply leaves the screen.
        if (mUnits != null && mList.getAdapter() != mUnits) {
            setTitle(getIntent().getStringExtra("SubjectName"));
            mList.setAdapter(mUnits);
        } else {
            super.onBackPressed();
        }
    }
}
