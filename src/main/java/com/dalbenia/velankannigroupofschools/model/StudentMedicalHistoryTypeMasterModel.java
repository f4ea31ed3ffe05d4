package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One type of health issue the school records: the school's id for it and the master id that
 * the child's health issues carry.
 */
public class StudentMedicalHistoryTypeMasterModel {

    @Expose
    @SerializedName("OrganisationMedicalHistoryID")
    private int organisationMedicalHistoryId;
    @Expose
    @SerializedName("StudentMedicalHistoryMasterID")
    private int studentMedicalHistoryMasterId;
    @Expose
    @SerializedName("StudentMedicalHistoryType")
    private String studentMedicalHistoryType;

    public int getOrganisationMedicalHistoryId() {
        return organisationMedicalHistoryId;
    }

    public int getStudentMedicalHistoryMasterId() {
        return studentMedicalHistoryMasterId;
    }

    /** The name, as the type lists show it. */
    @Override
    public String toString() {
        return studentMedicalHistoryType;
    }
}
