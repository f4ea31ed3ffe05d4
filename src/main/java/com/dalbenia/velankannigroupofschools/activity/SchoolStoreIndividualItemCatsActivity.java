/*
 * Loads a category's item groups once in onCreate and reloads the cart every time the screen
 * resumes. Both answers end in showPages, which does nothing until the groups have arrived, so the
 * pages are built by whichever answer comes last and rebuilt on each later cart load. The cart is
 * kept as JSON and exposed through getCartItems, and the count through updateCartCount. Both are
 * public and reachable through the static instance. Proceeding goes to the bill summary as a
 * non-kit sale.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.adapter.SchoolStoreIndividualItemCatsViewPagerAdapter;
import com.dalbenia.velankannigroupofschools.model.SchoolStoreIndividualItemsCatsModelClass;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * A store category ("SchoolStoreSubCategoryId"): a page for each group of its items, the cart's
 * count and the way on to the bill. The cart is loaded again whenever the screen is shown, as the
 * item detail screen changes it.
 */
public class SchoolStoreIndividualItemCatsActivity extends AppCompatActivity {
    /**
     * Points at the live screen so other code can read the cart or update the count. It is cleared
     * in onDestroy only when it still refers to this screen.
     */
    public static SchoolStoreIndividualItemCatsActivity instance;
    private ApiInterface mApi;
    private TextView mCartCount;
    private ArrayList<SchoolStoreIndividualItemsCatsModelClass> mGroups;
    /**
     * Starts as an empty JSON array, so pages built before the cart loads see an empty cart rather
     * than null.
     */
    private String mCartItems = "[]";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_store_item_cats);
        setTitle(getIntent().getStringExtra("SchoolStoreSubCategoryName"));
        instance = this;
        mApi = ApiClient.getClient1(this).create(ApiInterface.class);
        mCartCount = findViewById(R.id.txv_cartcount);
        findViewById(R.id.txv_proceed).setOnClickListener(v -> {
            // The count's text is the only check made here. A count of "0" stops the user with a
            // dialog instead of opening the bill.
            if ("0".contentEquals(mCartCount.getText())) {
                Utility.showInfoDialog(this, "Please select items");
            } else {
                // IsKit false and SaleTypeId 0 mark a single-item sale; the kit path sends true
                // and 1. The year and class come from stored ids, not from this screen's Intent.
                startActivity(new Intent(this, SchoolStoreBillSummaryActivity.class).putExtra("IsKit", false)
                        .putExtra("AcademicYearId", ApiClient.id(this, "academicyearIdKey")).putExtra("ClassId", ApiClient.id(this, "ClassidKey"))
                        .putExtra("SaleTypeId", 0));
            }
        });
        // A missing SchoolStoreSubCategoryId extra is sent as 0.
        ApiClient.enqueue(this, mApi.GetSchoolStoreSubCategoryItems(ApiClient.id(this, "studentEnrollmentIdKey"),
                getIntent().getIntExtra("SchoolStoreSubCategoryId", 0), Utility.getSchoolApiKey(this)), groups -> {
            mGroups = groups;
            showPages();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after onCreate, so the first cart load starts here too, racing the
        // groups request.
        ApiClient.enqueue(this, mApi.GetSchoolStoreCartItems(Utility.getSharedPrefs(this).getString("StudentGUID", ""),
                ApiClient.id(this, "studentEnrollmentIdKey"), Utility.getSchoolApiKey(this)), cart -> {
            // The cart is serialized back to JSON so that the pages can take it as a single
            // string.
            mCartItems = new Gson().toJson(cart);
            updateCartCount(cart.size());
            showPages();
        });
    }

    @Override
    protected void onDestroy() {
        // A newer instance may already have replaced the field, and that instance must not be
        // cleared.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /** The groups' pages, made again with the cart as last loaded. */
    private void showPages() {
        // Cart answers that arrive before the groups are kept and used once the groups arrive.
        if (mGroups == null) {
            return;
        }
        ViewPager pager = findViewById(R.id.pager);
        // The current page is read before the adapter is replaced and restored afterwards, so a
        // cart reload does not jump back to the first tab.
        int page = pager.getCurrentItem();
        pager.setAdapter(new SchoolStoreIndividualItemCatsViewPagerAdapter(getSupportFragmentManager(), mGroups));
        // Titles follow the order of the groups, so tab i names page i.
        String[] titles = new String[mGroups.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = mGroups.get(i).getSchoolStoreItemCategoryName();
        }
        StudentProfileDetailsActivity.setTabs(this, pager, titles);
        pager.setCurrentItem(page);
    }

    /** The cart (JSON of its lines) the pages start from. */
    public String getCartItems() {
        return mCartItems;
    }

    /**
     * Sets the displayed count to the number given. The proceed check depends on this text being
     * "0" when the cart is empty.
     */
    public void updateCartCount(int count) {
        mCartCount.setText(String.valueOf(count));
    }
}
