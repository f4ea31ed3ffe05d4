/*
 * Shows the parent's concerns as one tab per status from the server, and reloads them on each
 * resume. The raise button goes through two list dialogs: first the kinds of concern, then the
 * categories of the chosen kind. Picking a category opens SubmitFeeConcernActivity. mDialog holds
 * whichever dialog is showing, so a pick can close it before the next step begins.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.adapter.ParentConcernCategoriesAdapter;
import com.dalbenia.velankannigroupofschools.adapter.ParentConcernTypeCategoriesAdapter;
import com.dalbenia.velankannigroupofschools.adapter.ParentConcernsPagerAdapter;
import com.dalbenia.velankannigroupofschools.model.ParentConcernTypeCategoriesModelClass;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;

/**
 * The parent's concerns by status; a new one is raised by picking its kind, reading what each of
 * its categories is for, and writing it in SubmitFeeConcernActivity.
 */
public class ParentConcernsActivity extends AppCompatActivity {
    private ApiInterface mApi;
    /**
     * The list dialog now on screen; show replaces it each time, and the item click closes this
     * one.
     */
    private AlertDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_concerns);
        setTitle("Parent Concerns");
        mApi = ApiClient.getClient1(this).create(ApiInterface.class);
        // The kinds are fetched on each tap, not kept. The chosen row's position indexes the same
        // list the adapter shows.
        findViewById(R.id.btn_raise).setOnClickListener(v -> ApiClient.enqueue(this,
                mApi.GetConcernTypeCategories(ApiClient.id(this, "orgnizationIdKey"), Utility.getSchoolApiKey(this)), types ->
                        show("Raise a concern about", new ParentConcernTypeCategoriesAdapter(this, types), position -> categories(types.get(position)))));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched in onResume so a concern raised in SubmitFeeConcernActivity appears on return.
        // The tab titles are the status names in the same order as the pager's pages.
        ApiClient.enqueue(this, mApi.GetParentConcernStatuses(ApiClient.id(this, "orgnizationIdKey"), Utility.getSchoolApiKey(this)), statuses -> {
            ViewPager pager = findViewById(R.id.pager);
            pager.setAdapter(new ParentConcernsPagerAdapter(getSupportFragmentManager(), statuses));
            String[] titles = new String[statuses.size()];
            for (int i = 0; i < titles.length; i++) {
                titles[i] = statuses.get(i).getStatusName();
            }
            StudentProfileDetailsActivity.setTabs(this, pager, titles);
        });
    }

    /** The categories of the kind of concern, each with what it is for; picking one opens the form. */
    private void categories(ParentConcernTypeCategoriesModelClass type) {
        // The request is keyed by the chosen kind's id. The category form then gets that id and
        // name, plus the picked row's position as "CategoryPosition".
        ApiClient.enqueue(this, mApi.getServiceRequestsNewOther(ApiClient.id(this, "orgnizationIdKey"), type.getConcernTypeCategoryId(),
                ApiClient.id(this, "academicyearIdKey"), ApiClient.id(this, "studentEnrollmentIdKey"), Utility.getSchoolApiKey(this)),
                categories -> show(type.getConcernTypeCategory(), new ParentConcernCategoriesAdapter(this, categories), position ->
                        startActivity(new Intent(this, SubmitFeeConcernActivity.class)
                                .putExtra("ServiceRequestId", type.getConcernTypeCategoryId())
                                .putExtra("ServiceName", type.getConcernTypeCategory())
                                .putExtra("CategoryPosition", position))));
    }

    /**
     * Builds a one-list dialog and keeps it in mDialog. A tap closes it, then passes the row's
     * position to onPick.
     */
    private void show(String title, ListAdapter adapter, java.util.function.IntConsumer onPick) {
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Dismissed first, so when onPick opens the next dialog the old one is gone and
            // mDialog can point at the new one.
            mDialog.dismiss();
            onPick.accept(position);
        });
        // mDialog is assigned as the dialog appears, before any row can be tapped, so the click
        // handler never finds it unset.
        mDialog = new AlertDialog.Builder(this).setTitle(title).setView(list).show();
    }
}
