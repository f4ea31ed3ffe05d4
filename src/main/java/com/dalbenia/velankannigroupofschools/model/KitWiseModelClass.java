/*
 * Holds one kit entry that Gson reads from JSON, filling the private fields by their
 * @SerializedName keys. The class has no setters and no constructor, so its values come only from
 * deserialization and are read back through the getters. A key absent from the JSON leaves its
 * field at the Java default: 0 for the numbers and null for kitName.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One kit for the child's class: its items, quantity and amount, and whether it is bought and paid.
 */
public class KitWiseModelClass {

    @Expose
    @SerializedName("SchoolStoreItemGroupID")
    private int schoolStoreItemGroupId;
    @Expose
    @SerializedName("KitName")
    private String kitName;
    @Expose
    @SerializedName("AssignedLevel")
    private int assignedLevel;
    @Expose
    @SerializedName("TotalItems")
    private int totalItems;
    @Expose
    @SerializedName("ItemQuantity")
    private int itemQuantity;
    @Expose
    @SerializedName("KitAmount")
    private double kitAmount;
    /**
     * IsPurchased arrives as an int rather than a boolean, so callers compare it with a number,
     * and a missing key reads as 0.
     */
    @Expose
    @SerializedName("IsPurchased")
    private int isPurchased;
    @Expose
    @SerializedName("PaymentModeID")
    private int paymentModeId;

    public int getSchoolStoreItemGroupId() {
        return schoolStoreItemGroupId;
    }

    public String getKitName() {
        return kitName;
    }

    public int getAssignedLevel() {
        return assignedLevel;
    }

    public int getTotalItems() {
        return totalItems;
    }

    public int getItemQuantity() {
        return itemQuantity;
    }

    public double getKitAmount() {
        return kitAmount;
    }

    public int getIsPurchased() {
        return isPurchased;
    }

    public int getPaymentModeId() {
        return paymentModeId;
    }
}
