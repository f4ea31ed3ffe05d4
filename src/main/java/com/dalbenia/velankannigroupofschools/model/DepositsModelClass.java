/*
 * Holds one deposit record parsed by Gson. It implements Serializable, so it can be written whole
 * through Java serialization. The getters only read.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A deposit into the student's impress account.
 */
public class DepositsModelClass implements Serializable {

    @Expose
    @SerializedName("Date")
    private String date;

    @Expose
    @SerializedName("Amount")
    private double amount;

    /**
     * The receipt is kept as text and is null when the key is absent.
     */
    @Expose
    @SerializedName("Receipt")
    private String receipt;

    @Expose
    @SerializedName("CategoryName")
    private String categoryName;

    @Expose
    @SerializedName("FeeAccountName")
    private String feeAccountName;

    public String getDate() {
        return date;
    }

    public double getAmount() {
        return amount;
    }

    public String getReceipt() {
        return receipt;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getFeeAccountName() {
        return feeAccountName;
    }
}
