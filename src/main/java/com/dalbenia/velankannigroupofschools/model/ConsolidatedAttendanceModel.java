/*
 * Holds one subject's attendance counts parsed by Gson. The Gr fields hold the totals over all
 * subjects, not this subject's.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A subject's classes held, attended and missed this year, with the year's totals over all subjects.
 */
public class ConsolidatedAttendanceModel {

    @Expose
    @SerializedName("SubjectName")
    private String subjectName;

    /**
     * The primitive counts default to 0 when a key is missing. The getters do no arithmetic, so
     * nothing here checks totPresent plus totAbsent against totClass.
     */
    @Expose
    @SerializedName("TotClass")
    private int totClass;

    @Expose
    @SerializedName("TotPresent")
    private int totPresent;

    @Expose
    @SerializedName("TotAbsent")
    private int totAbsent;

    @Expose
    @SerializedName("GrTotclass")
    private int grTotclass;

    @Expose
    @SerializedName("GrTotPresent")
    private int grTotPresent;

    @Expose
    @SerializedName("GrTotAbsent")
    private int grTotAbsent;

    public String getSubjectName() {
        return subjectName;
    }

    public int getTotClass() {
        return totClass;
    }

    public int getTotPresent() {
        return totPresent;
    }

    public int getTotAbsent() {
        return totAbsent;
    }

    public int getGrTotclass() {
        return grTotclass;
    }

    public int getGrTotPresent() {
        return grTotPresent;
    }

    public int getGrTotAbsent() {
        return grTotAbsent;
    }
}
