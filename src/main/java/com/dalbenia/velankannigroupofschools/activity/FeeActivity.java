/*
 * Builds five list pages in code, puts them in a pager whose tabs are titled in the same order,
 * and starts five independent calls for the enrolled student and current academic year, each
 * filling its own page when it answers. The activity also serves as the GetFeeReceipt callback
 * handed to the payments adapter, so a receipt request from a payment row comes back to
 * sendFeeReceipt, which reuses the API interface kept in the field.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.adapter.FeeAccountsAdapter;
import com.dalbenia.velankannigroupofschools.adapter.FeeDueDateWiseFeeDetailsAdapter;
import com.dalbenia.velankannigroupofschools.adapter.FeeInstallmentWiseFeeDetailsAdapter;
import com.dalbenia.velankannigroupofschools.adapter.FeeOffersAdapter;
import com.dalbenia.velankannigroupofschools.adapter.FeeTransactionAdapter;
import com.dalbenia.velankannigroupofschools.adapter.ListsPagerAdapter;
import com.dalbenia.velankannigroupofschools.model.FeeTransactionDetailsModelClass;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.GetFeeReceipt;
import com.dalbenia.velankannigroupofschools.utils.Utility;

/**
 * The child's fee: its accounts (each leading to its dues), the fee by installment and by due
 * date, the payments made (whose receipts can be sent) and the offers.
 */
public class FeeActivity extends AppCompatActivity implements GetFeeReceipt {
    private ApiInterface mApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);
        setTitle("Fee");
        // Index order is the contract with the tab titles below: 0 accounts, 1 installments, 2 due
        // dates, 3 payments, 4 offers.
        ListView[] lists = new ListView[5];
        for (int i = 0; i < lists.length; i++) {
            lists[i] = new ListView(this);
        }
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new ListsPagerAdapter(lists));
        StudentProfileDetailsActivity.setTabs(this, pager, "Accounts", "Installments", "Due Dates", "Payments", "Offers");
        mApi = ApiClient.getClient1(this).create(ApiInterface.class);
        int student = ApiClient.id(this, "studentEnrollmentIdKey");
        int year = ApiClient.id(this, "academicyearIdKey");
        // Ids and key are read once and shared by all five calls; the calls run independently, so
        // the pages may fill in any order.
        String apiKey = Utility.getSchoolApiKey(this);
        // The activity is passed as both of the first two arguments.
        ApiClient.enqueue(this, mApi.GetFeeAccounts(student, year, apiKey),
                accounts -> lists[0].setAdapter(new FeeAccountsAdapter(this, this, accounts)));
        ApiClient.enqueue(this, mApi.GetInstallmentWiseFeeDetails(student, year, apiKey),
                installments -> lists[1].setAdapter(new FeeInstallmentWiseFeeDetailsAdapter(this, installments)));
        ApiClient.enqueue(this, mApi.GetDueDateWiseFeeDetails(student, year, apiKey),
                dueDates -> lists[2].setAdapter(new FeeDueDateWiseFeeDetailsAdapter(this, dueDates)));
        // The activity goes to the payments adapter as the receipt callback, which routes a row's
        // request to sendFeeReceipt.
        ApiClient.enqueue(this, mApi.GetFeeTransactions(student, year, apiKey),
                payments -> lists[3].setAdapter(new FeeTransactionAdapter(this, payments, this)));
        ApiClient.enqueue(this, mApi.GetFeeOffers(student, year, apiKey),
                offers -> lists[4].setAdapter(new FeeOffersAdapter(this, offers)));
    }

    @Override
    public void sendFeeReceipt(FeeTransactionDetailsModelClass transaction) {
        // Sends the transaction's receipt number with the signed-in user's id, and shows whatever
        // message the server returns as a short toast.
        ApiClient.enqueue(this, mApi.SendFeeReceipt(transaction.getReceiptNo(), ApiClient.id(this, "UseridKey"),
                Utility.getSchoolApiKey(this)), answer -> Toast.makeText(this, answer.getMessage(), Toast.LENGTH_SHORT).show());
    }
}
