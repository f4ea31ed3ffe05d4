/*
 * Gson fills this payment record from JSON, with each field tied to its key by @SerializedName and
 * read back through getters only. Amounts and dates stay as text, so any sum or date comparison
 * must parse them first. Fields the reply leaves out stay null, or 0 for the int. Callers must
 * therefore guard each mode's bank, draft, cheque, transaction and SW fields before showing them.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A fee payment: receipt, amount, mode and the bank details of that mode.
 */
public class FeeTransactionDetailsModelClass {

    @Expose
    @SerializedName("ReceiptNo")
    private String receiptNo;

    @Expose
    @SerializedName("McbTransactionID")
    private String mcbTransactionID;

    @Expose
    @SerializedName("PaidDate")
    private String paidDate;

    /**
     * Text, not a number: summing payments needs parsing, and a null or malformed value would fail
     * at that step.
     */
    @Expose
    @SerializedName("PaidAmount")
    private String paidAmount;

    @Expose
    @SerializedName("PaymentMode")
    private String paymentMode;

    /**
     * A numeric field kept next to the PaymentMode text; it reads as 0 when the key is absent.
     */
    @Expose
    @SerializedName("PaymentModeID")
    private int paymentModeID;

    @Expose
    @SerializedName("BankName")
    private String bankName;

    @Expose
    @SerializedName("DdNo")
    private String ddNo;

    @Expose
    @SerializedName("ChequeDate")
    private String chequeDate;

    @Expose
    @SerializedName("TransactionID")
    private String transactionID;

    @Expose
    @SerializedName("NetRemarks")
    private String netRemarks;

    @Expose
    @SerializedName("NetDate")
    private String netDate;

    /**
     * The getters for sWBankName, mID, aCode and sWDate are getSWBankName, getMID, getaCode and
     * getSWDate. Their capitals differ from the field names, so calling code must use them as they
     * stand.
     */
    @Expose
    @SerializedName("SWBankName")
    private String sWBankName;

    @Expose
    @SerializedName("MID")
    private String mID;

    @Expose
    @SerializedName("ACode")
    private String aCode;

    @Expose
    @SerializedName("SWDate")
    private String sWDate;

    /**
     * Null, not empty, when the JSON has no such key, so code that loops over the cheques needs a
     * null check first.
     */
    @Expose
    @SerializedName("ChequeModelClasses")
    private ArrayList<FeeChequeModelClass> chequeModelClasses;

    public String getReceiptNo() {
        return receiptNo;
    }

    public String getMcbTransactionID() {
        return mcbTransactionID;
    }

    public String getPaidDate() {
        return paidDate;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public int getPaymentModeID() {
        return paymentModeID;
    }

    public String getBankName() {
        return bankName;
    }

    public String getDdNo() {
        return ddNo;
    }

    public String getChequeDate() {
        return chequeDate;
    }

    public String getTransactionID() {
        return transactionID;
    }

    public String getNetRemarks() {
        return netRemarks;
    }

    public String getNetDate() {
        return netDate;
    }

    public String getSWBankName() {
        return sWBankName;
    }

    public String getMID() {
        return mID;
    }

    public String getaCode() {
        return aCode;
    }

    public String getSWDate() {
        return sWDate;
    }

    public ArrayList<FeeChequeModelClass> getChequeModelClasses() {
        return chequeModelClasses;
    }
}
