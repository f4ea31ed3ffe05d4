/*
 * Carries one of the child's allergy or medication records as Gson reads it: the record's own id,
 * the id and name of its type, and a date and comments as text.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One allergy or current medication of the child.
 */
public class OtherMedicalHistoryModel {

    @Expose
    @SerializedName("StudentOtherMedicalHistoryID")
    private int studentOtherMedicalHistoryId;
    /**
     * Same JSON key as the master list's id, so a record matches its type entry by equal ints.
     */
    @Expose
    @SerializedName("OtherMedicalHistoryID")
    private int otherMedicalHistoryId;
    @Expose
    @SerializedName("OtherMedicalHistoryName")
    private String otherMedicalHistoryName;
    @Expose
    @SerializedName("Date")
    private String date;
    @Expose
    @SerializedName("Comments")
    private String comments;

    public int getStudentOtherMedicalHistoryId() {
        return studentOtherMedicalHistoryId;
    }

    public int getOtherMedicalHistoryId() {
        return otherMedicalHistoryId;
    }

    public String getOtherMedicalHistoryName() {
        return otherMedicalHistoryName;
    }

    public String getDate() {
        return date;
    }

    public String getComments() {
        return comments;
    }
}
