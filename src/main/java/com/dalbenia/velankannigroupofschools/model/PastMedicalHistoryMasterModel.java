package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One type of past medical history the school records.
 */
public class PastMedicalHistoryMasterModel {

    @Expose
    @SerializedName("PastMedicalHistoryID")
    private int pastMedicalHistoryId;
    @Expose
    @SerializedName("PastMedicalHistoryName")
    private String pastMedicalHistoryName;

    public int getPastMedicalHistoryId() {
        return pastMedicalHistoryId;
    }

    /** The name, as the type lists show it. */
    @Override
    public String toString() {
        return pastMedicalHistoryName;
    }
}
