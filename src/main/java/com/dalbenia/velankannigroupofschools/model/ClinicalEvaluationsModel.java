/*
 * Holds one clinical evaluation result of the child, parsed by Gson. clinicalEvaluationId uses the
 * same ClinicalEvaluationID key as ClinicalEvaluationMasterModel, and studentClinicalEvaluationId
 * identifies this entry.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One clinical evaluation of the child.
 */
public class ClinicalEvaluationsModel {

    @Expose
    @SerializedName("StudentClinicalEvaluationID")
    private int studentClinicalEvaluationId;
    @Expose
    @SerializedName("ClinicalEvaluationID")
    private int clinicalEvaluationId;
    @Expose
    @SerializedName("ClinicalEvaluationName")
    private String clinicalEvaluationName;
    /**
     * The date stays as the server's text.
     */
    @Expose
    @SerializedName("Date")
    private String date;
    @Expose
    @SerializedName("Comments")
    private String comments;
    /**
     * The JSON key IsAbnormal maps onto a field named abnormal, read through isAbnormal. A missing
     * key leaves it false.
     */
    @Expose
    @SerializedName("IsAbnormal")
    private boolean abnormal;

    public int getStudentClinicalEvaluationId() {
        return studentClinicalEvaluationId;
    }

    public int getClinicalEvaluationId() {
        return clinicalEvaluationId;
    }

    public String getClinicalEvaluationName() {
        return clinicalEvaluationName;
    }

    public String getDate() {
        return date;
    }

    public String getComments() {
        return comments;
    }

    public boolean isAbnormal() {
        return abnormal;
    }
}
