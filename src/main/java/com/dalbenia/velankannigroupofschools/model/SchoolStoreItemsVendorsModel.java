/*
 * Gson fills one vendor's sale record from JSON: vendor name and ID, sale and payment IDs, payment
 * mode, fee account, total amount, and the categories under venderCats. Each category is parsed
 * into the Gson category model, which holds its own items, giving a three-level tree of vendor,
 * category and item. Every field is read-only through its getter.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SchoolStoreItemsVendorsModel {
    @SerializedName("VendorName")
    @Expose
    private String vendorName;
    @SerializedName("VendorID")
    @Expose
    private int vendorId;
    @SerializedName("SchoolStorePaymentID")
    @Expose
    private int schoolStorePaymentId;
    @SerializedName("SchoolStoreSaleID")
    @Expose
    private int schoolStoreSaleId;
    @SerializedName("PaymentModeID")
    @Expose
    private int paymentModeId;
    /**
     * Taken from the JSON as is; it is not summed from item prices here.
     */
    @SerializedName("TotalSaleAmount")
    @Expose
    private double totalSaleAmount;
    @SerializedName("FeeAccountID")
    @Expose
    private int feeAccountId;
    /**
     * Key spelled venderCats; a missing key leaves the list null.
     */
    @SerializedName("venderCats")
    @Expose
    private ArrayList<SchoolStoreItemsVendorCatsModel> schoolStoreItemVendorCats;

    public int getVendorId() {
        return vendorId;
    }

    public int getSchoolStoreSaleId() {
        return schoolStoreSaleId;
    }

    public int getSchoolStorePaymentId() {
        return schoolStorePaymentId;
    }

    public double getTotalSaleAmount() {
        return totalSaleAmount;
    }

    public int getFeeAccountId() {
        return feeAccountId;
    }

    public int getPaymentModeId() {
        return paymentModeId;
    }

    public String getVendorName() {
        return vendorName;
    }

    public ArrayList<SchoolStoreItemsVendorCatsModel> getSchoolStoreItemVendorCats() {
        return schoolStoreItemVendorCats;
    }
}
