package com.dalbenia.velankannigroupofschools.activity;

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
        super.onCreate(savedInstanceState);
        View pay = findViewById(R.id.btn_pay);
        pay.setVisibility(View.VISIBLE);
        pay.setOnClickListener(v -> {
            JsonObject fee = new JsonObject();
            fee.addProperty("PaymentTypeID", 12);
            fee.addProperty("AssignFeeTypeID", getIntent().getIntExtra("SchoolStoreSaleId", 0));
            fee.addProperty("PaidAmount", getIntent().getDoubleExtra("SaleTotal", 0));
            JsonArray payment = new JsonArray();
            payment.add(fee);
            startActivity(new Intent(this, SelectPaymentGateWayActivity.class).putExtra("AcademicYearId", getIntent().getStringExtra("AcademicYearId"))
                    .putExtra("transactionId", getIntent().getStringExtra("TransactionId")).putExtra("jsonarray", payment.toString())
                    .putExtra("array", "[]").putExtra("payingAmount", String.valueOf(getIntent().getDoubleExtra("SaleTotal", 0))));
        });
    }
}
