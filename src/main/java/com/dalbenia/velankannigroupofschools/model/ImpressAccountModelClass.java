/*
 * Gson reads two lists from the account JSON. Either is null rather than empty when its key is
 * missing, and the getters return the lists themselves, not copies.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The student's impress account: its deposits and payments.
 */
public class ImpressAccountModelClass {

    @Expose
    @SerializedName("Deposits")
    private ArrayList<DepositsModelClass> deposits;

    @Expose
    @SerializedName("Transactions")
    private ArrayList<TransactionsModelClass> transactions;

    public ArrayList<DepositsModelClass> getDeposits() {
        return deposits;
    }

    public ArrayList<TransactionsModelClass> getTransactions() {
        return transactions;
    }
}
