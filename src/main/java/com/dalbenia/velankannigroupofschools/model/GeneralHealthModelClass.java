/*
 * Gson reads one health-history entry, with every field a String bound to its JSON key and read
 * through getters only. Fields missing from the JSON stay null, so display code must guard each
 * one. FilePath in particular is null when the entry has no attachment.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the child's general health history, with an optional attachment.
 */
public class GeneralHealthModelClass {

    @Expose
    @SerializedName("StudentMedicalHistoryType")
    private String studentMedicalHistoryType;
    /**
     * CreatedDate and ObservedAt are both plain text; nothing here parses or orders them.
     */
    @Expose
    @SerializedName("CreatedDate")
    private String createdDate;
    @Expose
    @SerializedName("ObservedAt")
    private String observedAt;
    /**
     * Kept as text rather than a boolean, so callers must compare its string value.
     */
    @Expose
    @SerializedName("MedicineGiven")
    private String medicineGiven;
    @Expose
    @SerializedName("WhatMedicine")
    private String whatMedicine;
    @Expose
    @SerializedName("DoctorName")
    private String doctorName;
    @Expose
    @SerializedName("Description")
    private String description;
    @Expose
    @SerializedName("FilePath")
    private String filePath;

    public String getStudentMedicalHistoryType() {
        return studentMedicalHistoryType;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getObservedAt() {
        return observedAt;
    }

    public String getMedicineGiven() {
        return medicineGiven;
    }

    public String getWhatMedicine() {
        return whatMedicine;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getDescription() {
        return description;
    }

    public String getFilePath() {
        return filePath;
    }
}
