/*
 * Fetches the child's impress account once and shows it in two tabs, deposits and spending. The
 * pager and its tabs are built only inside the answer callback, so until the server replies only
 * the empty tab layout shows. The count 2 passed to the pager adapter matches the two tab titles
 * given to setTabs.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.adapter.ImpressAccountPagerAdapter;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;

/**
 * The child's impress account: the deposits into it and what was spent from it.
 */
public class ImpressAccountActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);
        setTitle("Impress Account");
        ApiInterface api = ApiClient.getClient1(this).create(ApiInterface.class);
        ApiClient.enqueue(this, api.GetImpressAccount(ApiClient.id(this, "studentEnrollmentIdKey"), Utility.getSchoolApiKey(this)), account -> {
            ViewPager pager = findViewById(R.id.pager);
            // Both lists come from the one account answer and are handed over in the same order as
            // the tab titles, deposits first and then transactions.
            pager.setAdapter(new ImpressAccountPagerAdapter(getSupportFragmentManager(), 2, account.getDeposits(), account.getTransactions()));
            StudentProfileDetailsActivity.setTabs(this, pager, "Deposits", "Spent");
        });
    }
}
