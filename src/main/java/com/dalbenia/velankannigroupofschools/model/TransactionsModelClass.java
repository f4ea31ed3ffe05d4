/*
 * One payment record as Gson reads it: date, description, transaction id and category name as
 * text, and the amount as a double. Every field is a String or a double, so Java serialization
 * carries all of them. No serialVersionUID is declared, so the JVM derives one from the class
 * shape.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A payment from the student's impress account.
 */
public class TransactionsModelClass implements Serializable {

    /**
     * This keeps the server's text as it is. Nothing here parses it into a date.
     */
    @Expose
    @SerializedName("Date")
    private String date;

    /**
     * The field is primitive, so a missing Amount reads as 0.0, not null.
     */
    @Expose
    @SerializedName("Amount")
    private double amount;

    @Expose
    @SerializedName("TransactionId")
    private String transactionId;

    @Expose
    @SerializedName("CategoryName")
    private String categoryName;

    @Expose
    @SerializedName("Description")
    private String description;

    public String getDate() {
        return date;
    }

    public double getAmount() {
        return amount;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getDescription() {
        return description;
    }
}
