/*
 * Lists one kit category's items grouped by vendor. The shared kit layout, the list/grid switch
 * and the proceed button come from SchoolStoreKitCatWiseItemsActivity.setUp. This screen supplies
 * its vendor list and each vendor's item list, so proceeding collects items across all vendors.
 * Every show() builds a fresh adapter in the current mode and then recounts the selection through
 * updateCartCount.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.adapter.SchoolStoreCatVendorsAdapter;
import com.dalbenia.velankannigroupofschools.model.SchoolStoreKitCatVendorsModel;
import com.dalbenia.velankannigroupofschools.model.SchoolStoreKitCatVendorsModelClass;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;

import java.util.ArrayList;

/**
 * One category of a kit bought category-wise ("SchoolStoreSubCategoryId"), its items vendor by
 * vendor; the count follows the items chosen, and proceeding takes them to the bill.
 */
public class SchoolStoreKitCatVendorWiseItemsActivity extends AppCompatActivity {
    /**
     * Static handle to the live screen, reset in onDestroy only while it still points here.
     */
    public static SchoolStoreKitCatVendorWiseItemsActivity myActivity;
    /**
     * Filled once when the answer arrives. The proceed supplier reads this same list, so it is
     * empty until then.
     */
    private final ArrayList<SchoolStoreKitCatVendorsModelClass> mVendors = new ArrayList<>();
    private TextView mCartCount;
    /**
     * List mode is the default until the switch is tapped.
     */
    private boolean mIsList = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myActivity = this;
        // The title is taken from the SchoolStoreSubCategoryName extra.
        SchoolStoreKitCatWiseItemsActivity.setUp(this, "SchoolStoreSubCategoryName", isList -> {
            mIsList = isList;
            show();
        }, () -> mVendors, SchoolStoreKitCatVendorsModelClass::getSchoolStoreItems);
        mCartCount = findViewById(R.id.txv_cartcount);
        ApiInterface api = ApiClient.getClient1(this).create(ApiInterface.class);
        // The request sends the group, sub-category and AssignedLevel extras, each 0 when absent.
        ApiClient.enqueue(this, api.GetSchoolStoreKitCatVendorItems(ApiClient.id(this, "studentEnrollmentIdKey"),
                getIntent().getIntExtra("SchoolStoreItemGroupId", 0), getIntent().getIntExtra("SchoolStoreSubCategoryId", 0),
                getIntent().getIntExtra("AssignedLevel", 0), Utility.getSchoolApiKey(this)), vendors -> {
            // Each vendor becomes a model holding its name and a new ArrayList containing that
            // vendor's items.
            for (SchoolStoreKitCatVendorsModel vendor : vendors) {
                mVendors.add(new SchoolStoreKitCatVendorsModelClass(vendor.getVendorName(), new ArrayList<>(vendor.getSchoolStoreItems())));
            }
            show();
        });
    }

    /**
     * The "CatVendor" tag goes to the adapter, and the academic year comes from the stored id, not
     * from the Intent.
     */
    private void show() {
        ((ListView) findViewById(R.id.lst_items)).setAdapter(new SchoolStoreCatVendorsAdapter(this, this, mVendors, "CatVendor", mIsList,
                ApiClient.id(this, "academicyearIdKey")));
        // The count is recomputed after every rebuild, including mode switches.
        updateCartCount();
    }

    @Override
    protected void onDestroy() {
        if (myActivity == this) {
            myActivity = null;
        }
        super.onDestroy();
    }

    /**
     * The total is worked out by Utility over all vendors' items and written into the count view.
     */
    public void updateCartCount() {
        Utility.updateCatVendorCartCount(mVendors, mCartCount);
    }
}
