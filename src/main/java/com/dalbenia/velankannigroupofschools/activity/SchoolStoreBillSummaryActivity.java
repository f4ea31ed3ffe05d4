package com.dalbenia.velankannigroupofschools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.adapter.SchoolStoreSelectedIndividualItemsAdapter;
import com.dalbenia.velankannigroupofschools.adapter.SchoolStoreSelectedKitItemsAdapter;
import com.dalbenia.velankannigroupofschools.interfaces.DeleteCartItem;
import com.dalbenia.velankannigroupofschools.model.SchoolStoreCartItemsModel;
import com.dalbenia.velankannigroupofschools.model.SchoolStoreItemsModelClass;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * The bill of the items chosen ("IsKit": the kit's "SelectedItems", else the child's cart, whose
 * lines can be taken out), with its totals: each line's total, the GST charged on top (exclusive
 * tax; inclusive tax is already in the price) and the delivery charges.
 */
public class SchoolStoreBillSummaryActivity extends AppCompatActivity implements DeleteCartItem {
    private ApiInterface mApi;
    private ListView mItems;
    private TextView mTotals;
    private double mDeliveryCharges;
    private String mDeliveryName = "Delivery charges";
    private static final int CHOOSE_ADDRESS = 1;
    private ArrayList<SchoolStoreItemsModelClass> mLines = new ArrayList<>();
    private int mAddressId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_store_bill_summary);
        setTitle("Bill Summary");
        mItems = findViewById(R.id.lst_items);
        mTotals = findViewById(R.id.txv_totals);
        mApi = ApiClient.getClient1(this).create(ApiInterface.class);
        findViewById(R.id.txv_choose_address).setOnClickListener(v ->
                startActivityForResult(new Intent(this, DeliveryAddressListActivity.class), CHOOSE_ADDRESS));
        ApiClient.enqueue(this, mApi.GetSchoolStoreDeliveryCharges(ApiClient.id(this, "studentEnrollmentIdKey"), Utility.getSchoolApiKey(this)),
                charges -> {
                    mDeliveryCharges = charges.get("DeliveryCharges").getAsDouble();
                    mDeliveryName = charges.get("DeliveryChargesDisplayName").getAsString();
                    showTotals();
                });
        if (getIntent().getBooleanExtra("IsKit", false)) {
            mLines = getIntent().getParcelableArrayListExtra("SelectedItems");
            mItems.setAdapter(new SchoolStoreSelectedKitItemsAdapter(this, this, mLines, true));
            showTotals();
        } else {
            loadCart();
        }
    }

    private void loadCart() {
        ApiClient.enqueue(this, mApi.GetSchoolStoreCartItems(Utility.getSharedPrefs(this).getString("StudentGUID", ""),
                ApiClient.id(this, "studentEnrollmentIdKey"), Utility.getSchoolApiKey(this)), cart -> {
            mLines = new ArrayList<>();
            for (SchoolStoreCartItemsModel line : cart) {
                SchoolStoreItemsModelClass row = new SchoolStoreItemsModelClass();
                double total = line.getSelectedSizePrice() * line.getSelectedItemQuantity();
                row.setCartId(line.getCartId());
                row.setItemName(line.getItemName());
                row.setSelectedItemQuantity(line.getSelectedItemQuantity());
                row.setSelectedSize(line.getSelectedSize());
                row.setSelectedColour(line.getSelectedColour());
                row.setTaxType(line.getTaxType());
                row.setTotal(total);
                row.setGst(line.getTaxType() == 0 ? 0 : line.getTaxType() == 1 ? total - total / (100 + line.getTaxValue()) * 100
                        : total * line.getTaxValue() / 100);
                mLines.add(row);
            }
            mItems.setAdapter(new SchoolStoreSelectedIndividualItemsAdapter(this, this, mLines, this));
            showTotals();
        });
    }

    /** The items' total, the GST on top of it, the delivery charges and what is to be paid. */
    private void showTotals() {
        double items = 0;
        double gst = 0;
        for (SchoolStoreItemsModelClass line : mLines) {
            items += line.getTotal();
            gst += line.getTaxType() == 0 || line.getTaxType() == 1 ? 0 : line.getGst();
        }
        DecimalFormat df = new DecimalFormat("##.##");
        mTotals.setText("Items: Rs." + df.format(items) + "\nGST: Rs." + df.format(gst) + "\n" + mDeliveryName + ": Rs."
                + df.format(mDeliveryCharges) + "\nTotal: Rs." + df.format(items + gst + mDeliveryCharges));
    }

    /** The address chosen in the address list (result 200), shown as it will be delivered to. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHOOSE_ADDRESS && resultCode == 200 && data != null) {
            mAddressId = data.getIntExtra("addressId", 0);
            ((TextView) findViewById(R.id.txv_address)).setText("Deliver to: " + data.getStringExtra("name") + ", " + data.getStringExtra("address1")
                    + ", " + data.getStringExtra("city") + " " + data.getStringExtra("pincode"));
        }
    }

    @Override
    public void deleteCartItem(int cartId) {
        ApiClient.enqueue(this, mApi.DeleteSchoolStoreCartItem(ApiClient.id(this, "studentEnrollmentIdKey"), cartId, Utility.getSchoolApiKey(this)),
                deleted -> loadCart());
    }
}
