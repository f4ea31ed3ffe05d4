/*
 * Builds the bill for a school-store order and sends it. The lines come either from a kit chosen
 * on the previous screen, carried in the intent, or from the child's cart, loaded from the server
 * and priced here. showTotals runs again after the lines and after the delivery charges, since
 * either may arrive last. placeOrder checks the lines and the address chosen through
 * onActivityResult, posts the sale, and then shows the school's message or hands the sale to
 * payment.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.adapter.SchoolStoreSelectedIndividualItemsAdapter;
import com.dalbenia.velankannigroupofschools.adapter.SchoolStoreSelectedItemsAdapter;
import com.dalbenia.velankannigroupofschools.adapter.SchoolStoreSelectedKitItemsAdapter;
import com.dalbenia.velankannigroupofschools.interfaces.DeleteCartItem;
import com.dalbenia.velankannigroupofschools.model.SchoolStoreCartItemsModel;
import com.dalbenia.velankannigroupofschools.model.SchoolStoreItemsModelClass;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The bill of the items chosen ("IsKit": the kit's "SelectedItems", else the child's cart, whose
 * lines can be taken out), with its totals: each line's total, the GST charged on top (exclusive
 * tax; inclusive tax is already in the price) and the delivery charges.
 */
public class SchoolStoreBillSummaryActivity extends AppCompatActivity implements DeleteCartItem {
    private ApiInterface mApi;
    private ListView mItems;
    private TextView mTotals;
    /**
     * Zero until GetSchoolStoreDeliveryCharges answers, so totals shown earlier leave it out.
     */
    private double mDeliveryCharges;
    private String mDeliveryName = "Delivery charges";
    /**
     * Request code for the address list; onActivityResult acts only on this code.
     */
    private static final int CHOOSE_ADDRESS = 1;
    /**
     * The priced lines behind both the list and the totals, replaced whole on each cart load.
     */
    private ArrayList<SchoolStoreItemsModelClass> mLines = new ArrayList<>();
    /**
     * Zero means no address chosen yet, and placeOrder refuses to send the order.
     */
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
        findViewById(R.id.btn_place_order).setOnClickListener(v -> placeOrder());
        ApiClient.enqueue(this, mApi.GetSchoolStoreDeliveryCharges(ApiClient.id(this, "studentEnrollmentIdKey"), Utility.getSchoolApiKey(this)),
                charges -> {
                    // Updates the delivery amount and its label, then redraws the totals with
                    // whatever lines are already loaded.
                    mDeliveryCharges = charges.get("DeliveryCharges").getAsDouble();
                    mDeliveryName = charges.get("DeliveryChargesDisplayName").getAsString();
                    showTotals();
                });
        if (getIntent().getBooleanExtra("IsKit", false)) {
            // Kit lines arrive already priced from the caller, including their total, tax type and
            // GST.
            mLines = getIntent().getParcelableArrayListExtra("SelectedItems");
            // A kit bought category by category lists its lines as the chosen items, a whole kit as its kit lines.
            mItems.setAdapter(getIntent().getIntExtra("SchoolStoreSubCategoryId", 0) > 0 ? new SchoolStoreSelectedItemsAdapter(this, this, mLines, true)
                    : new SchoolStoreSelectedKitItemsAdapter(this, this, mLines, true));
            showTotals();
        } else {
            // Cart lines are priced here and can be deleted, through deleteCartItem.
            loadCart();
        }
    }

    private void loadCart() {
        ApiClient.enqueue(this, mApi.GetSchoolStoreCartItems(Utility.getSharedPrefs(this).getString("StudentGUID", ""),
                ApiClient.id(this, "studentEnrollmentIdKey"), Utility.getSchoolApiKey(this)), cart -> {
            mLines = new ArrayList<>();
            for (SchoolStoreCartItemsModel line : cart) {
                SchoolStoreItemsModelClass row = new SchoolStoreItemsModelClass();
                // Unit price of the chosen size times quantity; e.g. 250 times 2 gives 500.
                double total = line.getSelectedSizePrice() * line.getSelectedItemQuantity();
                row.setCartId(line.getCartId());
                row.setSelectedItemId(line.getSelectedItemId());
                row.setItemName(line.getItemName());
                row.setSelectedItemQuantity(line.getSelectedItemQuantity());
                row.setSelectedSize(line.getSelectedSize());
                row.setSelectedColour(line.getSelectedColour());
                row.setTaxType(line.getTaxType());
                row.setTotal(total);
                // Type 0 has no tax; type 1 takes the tax back out of the price, so 118 at 18%
                // gives 118 - 100 = 18; any other type adds tax on top, so 100 at 18% gives 18.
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
            // Only tax on top is added; inclusive GST is already in the line total. Example: 118
            // inclusive plus 100 with 18 exclusive and 50 delivery gives items 218, GST 18, total
            // 286.
            gst += line.getTaxType() == 0 || line.getTaxType() == 1 ? 0 : line.getGst();
        }
        // Up to two decimals with trailing zeros dropped: 286.0 prints as 286 and 12.5 as 12.5.
        DecimalFormat df = new DecimalFormat("##.##");
        mTotals.setText("Items: Rs." + df.format(items) + "\nGST: Rs." + df.format(gst) + "\n" + mDeliveryName + ": Rs."
                + df.format(mDeliveryCharges) + "\nTotal: Rs." + df.format(items + gst + mDeliveryCharges));
    }

    /**
     * Places the order at the school: paid on delivery, or online through the payment gateway
     * (the order stays unpaid until the gateway pays it).
     */
    private void placeOrder() {
        // The empty-list check comes before the address check, so an empty bill reports items
        // first.
        if (mLines.isEmpty()) {
            Utility.showInfoDialog(this, "Please select items");
            return;
        }
        if (mAddressId == 0) {
            Utility.showInfoDialog(this, "Please choose a delivery address");
            return;
        }
        JsonArray items = new JsonArray();
        for (SchoolStoreItemsModelClass line : mLines) {
            JsonObject item = new JsonObject();
            item.addProperty("CartID", line.getCartId());
            item.addProperty("ItemId", line.getSelectedItemId());
            item.addProperty("ItemName", line.getItemName());
            item.addProperty("Size", line.getSelectedSize());
            item.addProperty("Quantity", line.getSelectedItemQuantity());
            item.addProperty("Total", line.getTotal());
            // The same rule as the totals: only exclusive GST is sent, and inclusive tax stays
            // inside Total.
            item.addProperty("Gst", line.getTaxType() == 0 || line.getTaxType() == 1 ? 0 : line.getGst());
            items.add(item);
        }
        boolean cash = ((CheckBox) findViewById(R.id.chk_cash_on_delivery)).isChecked();
        // Every value is a string; the intent extras default to 0 when the caller did not send
        // them.
        HashMap<String, String> sale = new HashMap<>();
        sale.put("StudentEnrollmentID", String.valueOf(ApiClient.id(this, "studentEnrollmentIdKey")));
        sale.put("AcademicYearID", String.valueOf(getIntent().getIntExtra("AcademicYearId", 0)));
        sale.put("ClassID", String.valueOf(getIntent().getIntExtra("ClassId", 0)));
        sale.put("IsKit", getIntent().getBooleanExtra("IsKit", false) ? "1" : "0");
        sale.put("SaleTypeID", String.valueOf(getIntent().getIntExtra("SaleTypeId", 0)));
        sale.put("SchoolStoreItemGroupID", String.valueOf(getIntent().getIntExtra("SchoolStoreItemGroupId", 0)));
        sale.put("SchoolStoreSubCategoryID", String.valueOf(getIntent().getIntExtra("SchoolStoreSubCategoryId", 0)));
        sale.put("SchoolStoreStudentAddressDetailsID", String.valueOf(mAddressId));
        sale.put("IsCashDelivery", cash ? "1" : "0");
        sale.put("Items", items.toString());
        sale.put("apikey", Utility.getSchoolApiKey(this));
        ApiClient.enqueue(this, mApi.SaveSchoolStoreSale(sale), order -> {
            // A cash order ends with the server's message; any other order goes to payment with
            // the sale id, transaction id and total the server returned.
            if (cash) {
                Utility.showInfoDialog(this, order.get("Message").getAsString());
                return;
            }
            MySchoolStoreOrdersItemsToPayActivity.pay(this, sale.get("AcademicYearID"), order.get("SchoolStoreSaleID").getAsInt(),
                    order.get("TransactionID").getAsString(), order.get("SaleTotal").getAsDouble());
        });
    }

    /** The address chosen in the address list (result 200), shown as it will be delivered to. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 with data sets the address; any other result leaves the earlier
        // choice in place.
        if (requestCode == CHOOSE_ADDRESS && resultCode == 200 && data != null) {
            mAddressId = data.getIntExtra("addressId", 0);
            ((TextView) findViewById(R.id.txv_address)).setText("Deliver to: " + data.getStringExtra("name") + ", " + data.getStringExtra("address1")
                    + ", " + data.getStringExtra("city") + " " + data.getStringExtra("pincode"));
        }
    }

    @Override
    public void deleteCartItem(int cartId) {
        // Once the server confirms the deletion the whole cart is fetched again, which rebuilds
        // the lines, the list and the totals.
        ApiClient.enqueue(this, mApi.DeleteSchoolStoreCartItem(ApiClient.id(this, "studentEnrollmentIdKey"), cartId, Utility.getSchoolApiKey(this)),
                deleted -> loadCart());
    }
}
