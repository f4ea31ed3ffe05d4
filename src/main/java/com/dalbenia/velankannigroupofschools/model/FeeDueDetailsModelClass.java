/*
 * Holds one fee type of an instalment, parsed by Gson and read through getters only.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A fee type of a due installment; amounts come as text.
 */
public class FeeDueDetailsModelClass {

    @Expose
    @SerializedName("FeeType")
    private String feeType;

    /**
     * The amounts are strings, so summing or comparing them needs each parsed first. A null or
     * blank value makes Double.parseDouble throw.
     */
    @Expose
    @SerializedName("AmountToBePaid")
    private String amountToBePaid;

    @Expose
    @SerializedName("Discount")
    private String discount;

    @Expose
    @SerializedName("AmountPaid")
    private String amountPaid;

    @Expose
    @SerializedName("Balance")
    private String balance;

    @Expose
    @SerializedName("FineAmount")
    private String fineAmount;

    /**
     * The only numeric field. It is a double and defaults to 0 when absent, unlike the string
     * amounts above, which become null.
     */
    @Expose
    @SerializedName("GstPercentage")
    private double gstPercentage;

    public String getFeeType() {
        return feeType;
    }

    public String getAmountToBePaid() {
        return amountToBePaid;
    }

    public String getDiscount() {
        return discount;
    }

    public String getAmountPaid() {
        return amountPaid;
    }

    public String getBalance() {
        return balance;
    }

    public String getFineAmount() {
        return fineAmount;
    }

    public double getGstPercentage() {
        return gstPercentage;
    }
}
