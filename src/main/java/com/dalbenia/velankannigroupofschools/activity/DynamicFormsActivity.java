/*
 * Lists the child's forms through a DynamicFormsAdapter in a ListView built in code. The list is
 * fetched in onResume rather than onCreate, so coming back from another screen calls
 * GetDynamicForms again and replaces the adapter.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbenia.velankannigroupofschools.adapter.DynamicFormsAdapter;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;

/**
 * The school's forms for the child: a pending one to fill, a sent one to view.
 */
public class DynamicFormsActivity extends AppCompatActivity {
    private ListView mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mList = new ListView(this);
        setContentView(mList);
        setTitle("Forms");
    }

    /**
     * This runs on the first show too, so each visit sends one request; the old adapter stays
     * until the answer arrives.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ApiInterface api = ApiClient.getClient1(this).create(ApiInterface.class);
        ApiClient.enqueue(this, api.GetDynamicForms(ApiClient.id(this, "studentEnrollmentIdKey"), ApiClient.id(this, "orgnizationIdKey"),
                Utility.getSchoolApiKey(this)), forms -> mList.setAdapter(new DynamicFormsAdapter(this, forms)));
    }
}
