package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One type of clinical evaluation the school records.
 */
public class ClinicalEvaluationMasterModel {

    @Expose
    @SerializedName("ClinicalEvaluationID")
    private int clinicalEvaluationId;
    @Expose
    @SerializedName("ClinicalEvaluationName")
    private String clinicalEvaluationName;

    public int getClinicalEvaluationId() {
        return clinicalEvaluationId;
    }

    /** The name, as the type lists show it. */
    @Override
    public String toString() {
        return clinicalEvaluationName;
    }
}
