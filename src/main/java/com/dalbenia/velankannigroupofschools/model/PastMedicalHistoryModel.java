/*
 * Carries one past medical history record read by Gson: its record id, the id and name of its
 * type, a date and comments as text, and an availability flag.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One past medical history entry of the child.
 */
public class PastMedicalHistoryModel {

    @Expose
    @SerializedName("StudentPastMedicalHistoryID")
    private int studentPastMedicalHistoryId;
    /**
     * Same JSON key as the master list's id, so a record matches its type entry by equal ints.
     */
    @Expose
    @SerializedName("PastMedicalHistoryID")
    private int pastMedicalHistoryId;
    @Expose
    @SerializedName("PastMedicalHistoryName")
    private String pastMedicalHistoryName;
    @Expose
    @SerializedName("Date")
    private String date;
    @Expose
    @SerializedName("Comments")
    private String comments;
    /**
     * The field drops the "is" of its key and the getter restores it; a missing key leaves false.
     */
    @Expose
    @SerializedName("IsHistoryAvailable")
    private boolean historyAvailable;

    public int getStudentPastMedicalHistoryId() {
        return studentPastMedicalHistoryId;
    }

    public int getPastMedicalHistoryId() {
        return pastMedicalHistoryId;
    }

    public String getPastMedicalHistoryName() {
        return pastMedicalHistoryName;
    }

    public String getDate() {
        return date;
    }

    public String getComments() {
        return comments;
    }

    public boolean isHistoryAvailable() {
        return historyAvailable;
    }
}
