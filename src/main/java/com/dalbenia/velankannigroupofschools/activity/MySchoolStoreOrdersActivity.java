/*
 * Fetches the child's store orders in onResume and lists them, passing the answer's
 * HasPaymentGateways flag to the adapter. The answer is a JSON object whose "Orders" array Gson
 * parses into order models. When the adapter reports a cancellation through
 * cancelSchoolStoreOrder, the request is sent. The server's message is then shown in a toast, and
 * onResume runs again to refresh the list.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbenia.velankannigroupofschools.adapter.MySchoolStoreOrdersAdapter;
import com.dalbenia.velankannigroupofschools.interfaces.CancelSchoolStoreOrder;
import com.dalbenia.velankannigroupofschools.model.MySchoolStoreOrdersModelClass;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The child's school store orders, to pay, view, cancel or track. Loaded again whenever shown.
 */
public class MySchoolStoreOrdersActivity extends AppCompatActivity implements CancelSchoolStoreOrder {
    private ListView mList;
    private ApiInterface mApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mList = new ListView(this);
        setContentView(mList);
        setTitle("My Orders");
        mApi = ApiClient.getClient1(this).create(ApiInterface.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, and each answer replaces the adapter.
        ApiClient.enqueue(this, mApi.GetMySchoolStoreOrders(ApiClient.id(this, "studentEnrollmentIdKey"), Utility.getSchoolApiKey(this)), answer -> {
            ArrayList<MySchoolStoreOrdersModelClass> orders = new Gson().fromJson(answer.get("Orders"),
                    new TypeToken<ArrayList<MySchoolStoreOrdersModelClass>>() {}.getType());
            // The answer must carry HasPaymentGateways; without it, get returns null and the call
            // throws.
            mList.setAdapter(new MySchoolStoreOrdersAdapter(this, this, orders, answer.get("HasPaymentGateways").getAsBoolean(), this));
        });
    }

    @Override
    public void cancelSchoolStoreOrder(int schoolStoreSaleId, String reason) {
        // The reason text from the adapter is sent as given, together with the sale id and the
        // enrollment id.
        ApiClient.enqueue(this, mApi.CancelSchoolStoreOrder(ApiClient.id(this, "studentEnrollmentIdKey"), schoolStoreSaleId, reason,
                Utility.getSchoolApiKey(this)), message -> {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            // onResume is called directly to fetch the orders again once the cancel answer
            // arrives.
            onResume();
        });
    }
}
