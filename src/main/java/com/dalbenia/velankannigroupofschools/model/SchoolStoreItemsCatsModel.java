package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One school store category (or a kit's category) with its number of items and, for a kit, whether
 * it is bought and paid.
 */
public class SchoolStoreItemsCatsModel {

    @Expose
    @SerializedName("SchoolStoreSubCategoryID")
    private int schoolStoreSubCategoryId;
    @Expose
    @SerializedName("SchoolStoreSubCategoryName")
    private String schoolStoreSubCategoryName;
    @Expose
    @SerializedName("ItemsCount")
    private int itemsCount;
    @Expose
    @SerializedName("IsPurchased")
    private int isPurchased;
    @Expose
    @SerializedName("PaymentModeID")
    private int paymentModeId;

    public int getSchoolStoreSubCategoryId() {
        return schoolStoreSubCategoryId;
    }

    public String getSchoolStoreSubCategoryName() {
        return schoolStoreSubCategoryName;
    }

    public int getItemsCount() {
        return itemsCount;
    }

    public int getIsPurchased() {
        return isPurchased;
    }

    public int getPaymentModeId() {
        return paymentModeId;
    }
}
