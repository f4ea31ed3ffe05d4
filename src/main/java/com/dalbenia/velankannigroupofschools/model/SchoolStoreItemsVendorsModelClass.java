/*
 * Mutable counterpart of the vendor sale record, with the same IDs, amount and name, but filled
 * through setters instead of JSON parsing. Its categories use the settable category class, whose
 * items use the settable item class, so a full vendor tree is built by creating categories,
 * setting their items and then passing that list here. Setters store values and list references as
 * given, with no checks or copies.
 */
package com.dalbenia.velankannigroupofschools.model;

import java.util.ArrayList;

public class SchoolStoreItemsVendorsModelClass {
    private int vendorId, schoolStorePaymentId, schoolStoreSaleId, paymentModeId, feeAccountId;
    /**
     * Set as given; nothing here adds up item prices into it.
     */
    private double totalSaleAmount;
    private String vendorName;
    private ArrayList<SchoolStoreItemsVendorCatsModelClass> schoolStoreItemVendorCats;

    public int getPaymentModeId() {
        return paymentModeId;
    }

    public void setPaymentModeId(int paymentModeId) {
        this.paymentModeId = paymentModeId;
    }

    public int getSchoolStoreSaleId() {
        return schoolStoreSaleId;
    }

    public void setSchoolStoreSaleId(int schoolStoreSaleId) {
        this.schoolStoreSaleId = schoolStoreSaleId;
    }

    public int getSchoolStorePaymentId() {
        return schoolStorePaymentId;
    }

    public void setSchoolStorePaymentId(int schoolStorePaymentId) {
        this.schoolStorePaymentId = schoolStorePaymentId;
    }

    public double getTotalSaleAmount() {
        return totalSaleAmount;
    }

    public void setTotalSaleAmount(double totalSaleAmount) {
        this.totalSaleAmount = totalSaleAmount;
    }

    public int getFeeAccountId() {
        return feeAccountId;
    }

    public void setFeeAccountId(int feeAccountId) {
        this.feeAccountId = feeAccountId;
    }

    public int getVendorId() {
        return vendorId;
    }

    public void setVendorId(int vendorId) {
        this.vendorId = vendorId;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public ArrayList<SchoolStoreItemsVendorCatsModelClass> getSchoolStoreItemVendorCats() {
        return schoolStoreItemVendorCats;
    }

    /**
     * Null and empty lists are both stored as given, so callers that iterate the result must check
     * for null.
     */
    public void setSchoolStoreItemVendorCats(ArrayList<SchoolStoreItemsVendorCatsModelClass> schoolStoreItemVendorCats) {
        this.schoolStoreItemVendorCats = schoolStoreItemVendorCats;
    }
}
