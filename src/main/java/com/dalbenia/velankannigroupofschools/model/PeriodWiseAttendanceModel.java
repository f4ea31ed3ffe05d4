package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A period of a school day and the subject taught in it.
 */
public class PeriodWiseAttendanceModel {

    @Expose
    @SerializedName("Periods")
    private String periods;

    @Expose
    @SerializedName("SubjectName")
    private String subjectName;

    public String getPeriods() {
        return periods;
    }

    public String getSubjectName() {
        return subjectName;
    }
}
