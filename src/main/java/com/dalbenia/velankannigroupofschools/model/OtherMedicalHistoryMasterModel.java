package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One type of allergy or current medication the school records.
 */
public class OtherMedicalHistoryMasterModel {

    @Expose
    @SerializedName("OtherMedicalHistoryID")
    private int otherMedicalHistoryId;
    @Expose
    @SerializedName("OtherMedicalHistoryName")
    private String otherMedicalHistoryName;

    public int getOtherMedicalHistoryId() {
        return otherMedicalHistoryId;
    }

    /** The name, as the type lists show it. */
    @Override
    public String toString() {
        return otherMedicalHistoryName;
    }
}
