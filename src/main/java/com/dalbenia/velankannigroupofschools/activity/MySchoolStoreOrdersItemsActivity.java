/*
 * Shows one store order: a header built from the intent's extras, then the order's vendors fetched
 * from the API by the "SchoolStoreSaleId" extra. The fetched vendor, category and item models are
 * copied into the row classes that SchoolStoreVendorAdapter takes. The adapter also gets the
 * "IsKit" flag, the transaction id and the academic year. MySchoolStoreOrdersItemsToPayActivity
 * extends this screen and looks up its pay button only after this onCreate has set the layout.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.adapter.SchoolStoreVendorAdapter;
import com.dalbenia.velankannigroupofschools.model.SchoolStoreItemsVendorCatItemsModel;
import com.dalbenia.velankannigroupofschools.model.SchoolStoreItemsVendorCatItemsModelClass;
import com.dalbenia.velankannigroupofschools.model.SchoolStoreItemsVendorCatsModel;
import com.dalbenia.velankannigroupofschools.model.SchoolStoreItemsVendorCatsModelClass;
import com.dalbenia.velankannigroupofschools.model.SchoolStoreItemsVendorsModel;
import com.dalbenia.velankannigroupofschools.model.SchoolStoreItemsVendorsModelClass;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * An order's items ("SchoolStoreSaleId"), vendor by vendor and category by category.
 */
public class MySchoolStoreOrdersItemsActivity extends AppCompatActivity {

    /**
     * Sets the layout before any findViewById, so the subclass can find its pay button in the same
     * layout after calling super.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_store_order_items);
        setTitle("Order Items");
        // The receipt line is added only when Utility.isStringHasValue accepts the receipt number,
        // so an unpaid order shows just its order and amount. The "##.##" format keeps at most two
        // decimals and drops trailing zeros: 1250.5 shows as "1250.5", 1250.0 as "1250" and 99.999
        // as "100". A missing SaleTotal shows as 0.
        String receipt = getIntent().getStringExtra("ReceiptNo");
        ((TextView) findViewById(R.id.txv_order)).setText("Order " + getIntent().getStringExtra("TransactionId") + " of "
                + getIntent().getStringExtra("Date") + "\nAmount: Rs." + new DecimalFormat("##.##").format(getIntent().getDoubleExtra("SaleTotal", 0))
                + (Utility.isStringHasValue(receipt) ? "\nReceipt: " + receipt + " (" + getIntent().getStringExtra("PaidDate") + ")" : ""));
        ListView list = findViewById(R.id.lst_vendors);
        // The list stays empty until the request answers; the callback builds the adapter from the
        // converted vendors. A missing SchoolStoreSaleId is sent as 0.
        ApiInterface api = ApiClient.getClient1(this).create(ApiInterface.class);
        ApiClient.enqueue(this, api.GetSchoolStoreOrderItems(ApiClient.id(this, "studentEnrollmentIdKey"),
                getIntent().getIntExtra("SchoolStoreSaleId", 0), Utility.getSchoolApiKey(this)), vendors -> list.setAdapter(
                new SchoolStoreVendorAdapter(this, this, vendors(vendors), getIntent().getBooleanExtra("IsKit", false),
                        getIntent().getStringExtra("TransactionId"), String.valueOf(getIntent().getStringExtra("AcademicYearId")))));
    }

    /** The order's vendors as the vendor lists take them. */
    private static ArrayList<SchoolStoreItemsVendorsModelClass> vendors(ArrayList<SchoolStoreItemsVendorsModel> vendors) {
        // Builds new row objects, one per vendor, and copies each field one by one at all three
        // levels (vendor, category, item), keeping the server's order at each level.
        ArrayList<SchoolStoreItemsVendorsModelClass> rows = new ArrayList<>();
        for (SchoolStoreItemsVendorsModel vendor : vendors) {
            SchoolStoreItemsVendorsModelClass row = new SchoolStoreItemsVendorsModelClass();
            row.setVendorName(vendor.getVendorName());
            row.setVendorId(vendor.getVendorId());
            row.setSchoolStoreSaleId(vendor.getSchoolStoreSaleId());
            row.setSchoolStorePaymentId(vendor.getSchoolStorePaymentId());
            row.setPaymentModeId(vendor.getPaymentModeId());
            row.setTotalSaleAmount(vendor.getTotalSaleAmount());
            row.setFeeAccountId(vendor.getFeeAccountId());
            // Holds this vendor's categories; a vendor with no categories keeps an empty list
            // rather than none.
            ArrayList<SchoolStoreItemsVendorCatsModelClass> categories = new ArrayList<>();
            for (SchoolStoreItemsVendorCatsModel category : vendor.getSchoolStoreItemVendorCats()) {
                SchoolStoreItemsVendorCatsModelClass cat = new SchoolStoreItemsVendorCatsModelClass();
                cat.setSchoolStoreCategoryId(category.getSchoolStoreCategoryId());
                cat.setSchoolStoreCategoryName(category.getSchoolStoreCategoryName());
                // Holds this category's items; the category gets the list only after it is filled.
                ArrayList<SchoolStoreItemsVendorCatItemsModelClass> items = new ArrayList<>();
                for (SchoolStoreItemsVendorCatItemsModel item : category.getSchoolStoreVendorCatItems()) {
                    SchoolStoreItemsVendorCatItemsModelClass i = new SchoolStoreItemsVendorCatItemsModelClass();
                    i.setItemName(item.getItemName());
                    i.setSalePrice(item.getSalePrice());
                    i.setSaleQuantity(item.getSaleQuantity());
                    i.setLanguage(item.isLanguage());
                    i.setItemDesctiption(item.getItemDescription());
                    i.setBrand(item.getBrand());
                    i.setColour(item.getColour());
                    i.setSize(item.getSize());
                    i.setIsGenderSpecific(item.getIsGenderSpecific());
                    i.setImagePath(item.getImagePath());
                    items.add(i);
                }
                cat.setSchoolStoreVendorCatItems(items);
                categories.add(cat);
            }
            // The categories are attached only after every category and its items are built, so
            // the adapter always gets complete rows.
            row.setSchoolStoreItemVendorCats(categories);
            rows.add(row);
        }
        return rows;
    }
}
