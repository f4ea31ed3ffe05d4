/*
 * Lists a fee account's dues, keeps a running total that the dues adapter pushes in through the
 * static instance, and on Pay starts the gateway screen with that total, reporting its result in a
 * toast. dues() builds the request and is protected, so a subclass may override it to load other
 * dues into the same screen.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.adapter.FeeDuesAdapter;
import com.dalbenia.velankannigroupofschools.model.FeeDueInstallmentModelClass;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;

import java.text.DecimalFormat;
import java.util.ArrayList;

import retrofit2.Call;

/**
 * The due installments of a fee account ("FeeAccountId" extra): the parent ticks the ones to pay,
 * sees the total with its GST and pays through the payment gateway.
 */
public class FeeDueDetailsActivity extends AppCompatActivity {
    /**
     * Request code that ties the gateway's result back to onActivityResult.
     */
    private static final int PAY = 300;
    /**
     * Set in onCreate; null before any screen is created and after the current one is destroyed.
     */
    private static FeeDueDetailsActivity instance;
    /**
     * Amount plus GST from the last setPayAmount call; 0 until then, which blocks paying.
     */
    private double mTotal;

    /** The screen on show, whose total FeeDuesAdapter keeps up to date. */
    public static FeeDueDetailsActivity getInstance() {
        return instance;
    }

    /** The dues this screen shows. */
    protected Call<ArrayList<FeeDueInstallmentModelClass>> dues(ApiInterface api) {
        return api.GetFeeDues(ApiClient.id(this, "studentEnrollmentIdKey"), getIntent().getIntExtra("FeeAccountId", 0),
                Utility.getSchoolApiKey(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_fee_dues);
        setTitle("Pay Fee");
        ApiClient.enqueue(this, dues(ApiClient.getClient1(this).create(ApiInterface.class)),
                dues -> ((ListView) findViewById(R.id.lst_dues)).setAdapter(new FeeDuesAdapter(this, dues)));
        findViewById(R.id.btn_pay).setOnClickListener(v -> {
            // Covers both nothing ticked yet and a total that came to zero or less.
            if (mTotal <= 0) {
                Toast.makeText(this, "Select the installments to pay", Toast.LENGTH_SHORT).show();
                return;
            }
            startActivityForResult(new Intent(this, SelectPaymentGateWayActivity.class).putExtra("Amount", mTotal), PAY);
        });
    }

    /** The total of the ticked installments (balance and fine) and the GST on it. */
    public void setPayAmount(double amount, double gst) {
        // Example: amount 1000 and gst 180 give 1180, shown as Total: Rs.1180 (GST Rs.180); the
        // pattern drops trailing zeros and keeps at most two decimals.
        mTotal = amount + gst;
        DecimalFormat df = new DecimalFormat("###.##");
        ((TextView) findViewById(R.id.txv_total)).setText("Total: Rs." + df.format(mTotal) + " (GST Rs." + df.format(gst) + ")");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the gateway's request code is reported; RESULT_OK is the sole success case,
        // anything else counts as not completed.
        if (requestCode == PAY) {
            Toast.makeText(this, resultCode == RESULT_OK ? "Payment successful" : "The payment was not completed",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // A newer screen may already have replaced the static reference, so it is cleared only
        // while it still points here.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
