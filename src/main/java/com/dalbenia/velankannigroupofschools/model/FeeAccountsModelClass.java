/*
 * Holds one fee account parsed by Gson: an overall balance, an immediateBalance with its due date,
 * and the fee types under the account. Both balances are doubles sent by the server, and nothing
 * here derives one from the other.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A fee account of the student: its balance, what is due now, and its fee types.
 */
public class FeeAccountsModelClass {

    /**
     * A primitive id, 0 when the key is missing.
     */
    @Expose
    @SerializedName("FeeAccountId")
    private int feeAccountId;

    @Expose
    @SerializedName("FeeAccount")
    private String feeAccount;

    @Expose
    @SerializedName("FeeAccountBalance")
    private double feeAccountBalance;

    @Expose
    @SerializedName("ImmediateBalance")
    private double immediateBalance;

    @Expose
    @SerializedName("DueDate")
    private String dueDate;

    /**
     * Null, not empty, when FeeTypes is missing.
     */
    @Expose
    @SerializedName("FeeTypes")
    private ArrayList<FeeTypeModelClass> feeTypes;

    public int getFeeAccountId() {
        return feeAccountId;
    }

    public String getFeeAccount() {
        return feeAccount;
    }

    public double getFeeAccountBalance() {
        return feeAccountBalance;
    }

    public double getImmediateBalance() {
        return immediateBalance;
    }

    public String getDueDate() {
        return dueDate;
    }

    public ArrayList<FeeTypeModelClass> getFeeTypes() {
        return feeTypes;
    }
}
