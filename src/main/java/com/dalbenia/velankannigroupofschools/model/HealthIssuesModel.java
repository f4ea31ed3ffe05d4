/*
 * Gson reads one health issue as two int IDs followed by text fields, with getters only. Missing
 * int keys read as 0 and missing text reads as null; a null FilePath means there is no file to
 * show.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One health issue of the child, with the doctor and an optional attached file.
 */
public class HealthIssuesModel {

    @Expose
    @SerializedName("MedicalHistoryID")
    private int medicalHistoryId;
    /**
     * The master ID and the StudentMedicalHistoryType text arrive as separate fields; nothing here
     * checks that they agree.
     */
    @Expose
    @SerializedName("StudentMedicalHistoryMasterID")
    private int studentMedicalHistoryMasterId;
    @Expose
    @SerializedName("StudentMedicalHistoryType")
    private String studentMedicalHistoryType;
    @Expose
    @SerializedName("Date")
    private String date;
    @Expose
    @SerializedName("DoctorName")
    private String doctorName;
    @Expose
    @SerializedName("Comments")
    private String comments;
    @Expose
    @SerializedName("FilePath")
    private String filePath;

    public int getMedicalHistoryId() {
        return medicalHistoryId;
    }

    public int getStudentMedicalHistoryMasterId() {
        return studentMedicalHistoryMasterId;
    }

    public String getStudentMedicalHistoryType() {
        return studentMedicalHistoryType;
    }

    public String getDate() {
        return date;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getComments() {
        return comments;
    }

    public String getFilePath() {
        return filePath;
    }
}
