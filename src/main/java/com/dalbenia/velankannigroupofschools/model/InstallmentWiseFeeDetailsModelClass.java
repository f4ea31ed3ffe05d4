/*
 * Gson reads one installment's totals, with a per-fee-type breakdown as
 * FeeTypeWiseFeeDetailsModelClass items. The totals are taken as sent and not summed from the
 * breakdown, and nothing here checks that the two match. The breakdown list is null when its key
 * is missing.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The fee of one installment: to pay, paid, balance, by fee type.
 */
public class InstallmentWiseFeeDetailsModelClass {

    @Expose
    @SerializedName("InstallmentName")
    private String installmentName;

    @Expose
    @SerializedName("AmountToBePaid")
    private double amountToBePaid;

    @Expose
    @SerializedName("Paid")
    private double paid;

    @Expose
    @SerializedName("Balance")
    private double balance;

    @Expose
    @SerializedName("FeeTypeWiseFeeDetails")
    private ArrayList<FeeTypeWiseFeeDetailsModelClass> feeTypeWiseFeeDetails;

    public String getInstallmentName() {
        return installmentName;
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

    public ArrayList<FeeTypeWiseFeeDetailsModelClass> getFeeTypeWiseFeeDetails() {
        return feeTypeWiseFeeDetails;
    }
}
