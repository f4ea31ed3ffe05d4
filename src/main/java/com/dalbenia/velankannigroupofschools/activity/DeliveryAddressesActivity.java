/*
 * Hosts DeliveryAddressListFragment in the view_container layout and passes it IsAtDelivery=true.
 * It also logs a page-view analytics event with the stored user name on every resume.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.fragment.DeliveryAddressListFragment;

public class DeliveryAddressesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        getSupportActionBar().setTitle("Address");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Fragment mFragment = new DeliveryAddressListFragment();
        Bundle mBundle = new Bundle();
        // The flag goes in the fragment's arguments bundle, which the platform keeps when the
        // fragment is recreated.
        mBundle.putBoolean("IsAtDelivery", true);
        mFragment.setArguments(mBundle);
        replaceFragment(mFragment, "Address");

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {
            // The up arrow acts like the back button and returns true to mark the item as handled.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * replace fragment
     *
     * @param fragment : fragment
     * @param title    : title
     */
    private void replaceFragment(Fragment fragment, String title) {

        if (fragment != null) {
            setTitle(title);
            // replace removes whatever fragment the container holds. commit is asynchronous, so
            // the fragment is attached after onCreate returns.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.view_container, fragment).commit();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume, so each return to the screen logs another event.
        SharedPreferences mSharedPref = getSharedPreferences("", Context.MODE_PRIVATE);
        String userName = mSharedPref.getString("usernamekey", "");
        Bundle bundle = new Bundle();
        bundle.putString("user_name", userName);
        FirebaseAnalytics.getInstance(this).logEvent("PAGE_DELIVERY_ADDRESSES_LIST", bundle);
    }
}
