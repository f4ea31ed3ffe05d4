/*
 * Gson reads one fee type's three amounts as doubles, with getters only. Nothing here checks that
 * Balance equals AmountToBePaid minus Paid. Whatever the server sent, for example 1000, 400 and
 * 600, is returned as it is.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A fee type's part of an installment or a due date.
 */
public class FeeTypeWiseFeeDetailsModelClass {

    @Expose
    @SerializedName("FeeType")
    private String feeType;

    @Expose
    @SerializedName("AmountToBePaid")
    private double amountToBePaid;

    @Expose
    @SerializedName("Paid")
    private double paid;

    @Expose
    @SerializedName("Balance")
    private double balance;

    public String getFeeType() {
        return feeType;
    }

    public double getAmountToBePaid() {
        return amountToBePaid;
    }

    public double getPaid() {
        return paid;
    }

    public double getBalance() {
        return balance;
    }
}
