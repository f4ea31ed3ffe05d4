/*
 * Gson reads a fee type's name and its balance from JSON, with getters only. The balance is a
 * double, so it reads as 0.0 when absent.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A fee type of an account with its balance.
 */
public class FeeTypeModelClass {

    @Expose
    @SerializedName("FeeType")
    private String feeType;

    @Expose
    @SerializedName("Balance")
    private double balance;

    public String getFeeType() {
        return feeType;
    }

    public double getBalance() {
        return balance;
    }
}
