/*
 * Holds one discipline incident parsed by Gson, with the main category and issue details. The
 * incident date and the created date are kept as separate strings. The code-of-conduct lines live
 * in CodeOfConductdatum, not in a field here.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A discipline incident of the child.
 */
public class DisciplineModel {

    /**
     * Both ids are primitive ints and read as 0 when their keys are missing.
     */
    @Expose
    @SerializedName("CocMainID")
    private int cocMainID;

    @Expose
    @SerializedName("DateofIncidence")
    private String dateofIncidence;

    @Expose
    @SerializedName("TransactionID")
    private int transactionID;

    @Expose
    @SerializedName("MainCategoryName")
    private String mainCategoryName;

    @Expose
    @SerializedName("CreatedDate")
    private String createdDate;

    @Expose
    @SerializedName("IssueDetails")
    private String issueDetails;

    public int getCocMainID() {
        return cocMainID;
    }

    public String getDateofIncidence() {
        return dateofIncidence;
    }

    public int getTransactionID() {
        return transactionID;
    }

    public String getMainCategoryName() {
        return mainCategoryName;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getIssueDetails() {
        return issueDetails;
    }
}
