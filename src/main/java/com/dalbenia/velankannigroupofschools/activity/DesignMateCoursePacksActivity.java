/*
 * Shows two list tabs in a pager, course packs and payments, and reloads both lists from the
 * server each time the screen resumes. The course pack adapter calls buyCoursePack, which opens
 * SelectPaymentGateWayActivity. Returning from the gateway resumes this screen, so both lists are
 * fetched again.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.adapter.DesignMateCoursePacksAdapter;
import com.dalbenia.velankannigroupofschools.adapter.DesignMatePaymentsAdapter;
import com.dalbenia.velankannigroupofschools.adapter.ListsPagerAdapter;
import com.dalbenia.velankannigroupofschools.interfaces.BuyCoursePack;
import com.dalbenia.velankannigroupofschools.model.DesignMateCoursePacksModel;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;

/**
 * The DesignMate course packs for the child's grade, and the packs paid for. Buying goes to the
 * payment gateway; both lists are loaded again on return.
 */
public class DesignMateCoursePacksActivity extends AppCompatActivity implements BuyCoursePack {
    /**
     * Index 0 holds the course packs and index 1 the payments; the pager shows them in that order.
     */
    private final ListView[] mLists = new ListView[2];
    private ApiInterface mApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);
        setTitle("DesignMate");
        mLists[0] = new ListView(this);
        mLists[1] = new ListView(this);
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new ListsPagerAdapter(mLists));
        StudentProfileDetailsActivity.setTabs(this, pager, "Course Packs", "Payments");
        // Created once and shared by every load in onResume.
        mApi = ApiClient.getClient1(this).create(ApiInterface.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        int student = ApiClient.id(this, "studentEnrollmentIdKey");
        // The two requests are independent, and each list gets its adapter when its own response
        // arrives.
        ApiClient.enqueue(this, mApi.GetDesignMateCoursePacks(student, Utility.getSchoolApiKey(this)),
                packs -> mLists[0].setAdapter(new DesignMateCoursePacksAdapter(this, packs, this)));
        ApiClient.enqueue(this, mApi.GetDesignMatePayments(student, Utility.getSchoolApiKey(this)),
                payments -> mLists[1].setAdapter(new DesignMatePaymentsAdapter(this, payments)));
    }

    @Override
    public void buyCoursePack(DesignMateCoursePacksModel coursePack) {
        // The gateway receives the pack's amount combined with its GST in the "Amount" extra.
        startActivity(new Intent(this, SelectPaymentGateWayActivity.class).putExtra("Amount", coursePack.getAmount() + coursePack.getGst()));
    }
}
