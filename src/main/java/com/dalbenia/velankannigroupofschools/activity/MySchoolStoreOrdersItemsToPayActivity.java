/*
 * Adds a pay button to the order items screen. It also provides a static pay that turns a store
 * sale into a one-entry payment and opens SelectPaymentGateWayActivity with it.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalbenia.velankannigroupofschools.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * An unpaid order's items, with the way to pay for it through the payment gateway.
 */
public class MySchoolStoreOrdersItemsToPayActivity extends MySchoolStoreOrdersItemsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super sets the shared layout and starts the item request, so btn_pay can be found right
        // away; it is hidden until this screen shows it.
        super.onCreate(savedInstanceState);
        View pay = findViewById(R.id.btn_pay);
        pay.setVisibility(View.VISIBLE);
        pay.setOnClickListener(v -> pay(this, getIntent().getStringExtra("AcademicYearId"), getIntent().getIntExtra("SchoolStoreSaleId", 0),
                getIntent().getStringExtra("TransactionId"), getIntent().getDoubleExtra("SaleTotal", 0)));
    }

    /** Sends a store order's sale to the payment gateway, as the one entry it pays. */
    static void pay(Activity activity, String academicYearId, int saleId, String transactionId, double total) {
        // A single fee entry in the payment JSON: the sale id goes in AssignFeeTypeID, the whole
        // sale total in PaidAmount, and PaymentTypeID is fixed at 12.
        JsonObject fee = new JsonObject();
        fee.addProperty("PaymentTypeID", 12);
        fee.addProperty("AssignFeeTypeID", saleId);
        fee.addProperty("PaidAmount", total);
        JsonArray payment = new JsonArray();
        payment.add(fee);
        // "array" is always an empty JSON array. payingAmount is the total as Java prints a
        // double, so 1250.5 becomes "1250.5" and 1250.0 becomes "1250.0".
        activity.startActivity(new Intent(activity, SelectPaymentGateWayActivity.class).putExtra("AcademicYearId", academicYearId)
                .putExtra("transactionId", transactionId).putExtra("jsonarray", payment.toString())
                .putExtra("array", "[]").putExtra("payingAmount", String.valueOf(total)));
    }
}
