/*
 * Holds a fee type and its instalment amount parsed by Gson. The amount is a string, so it must be
 * parsed before any sum.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A fee type's part of a payment.
 */
public class FeeChequeModelClass {

    @Expose
    @SerializedName("FeeType")
    private String feeType;

    @Expose
    @SerializedName("InstallmentAmount")
    private String installmentAmount;

    public String getFeeType() {
        return feeType;
    }

    public String getInstallmentAmount() {
        return installmentAmount;
    }
}
