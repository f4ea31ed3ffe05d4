/*
 * Read-only exam entry that Gson fills from JSON, used to list a month's exams.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An exam held in a month, as listed among the month's results.
 */
public class MonthObjectiveExamsModelClass {

    @Expose
    @SerializedName("ExamId")
    private int examId;

    @Expose
    @SerializedName("ExamName")
    private String examName;

    /**
     * The exam type and date are free strings from the server that this class neither validates
     * nor parses, so filtering by type or sorting by date is up to the caller.
     */
    @Expose
    @SerializedName("ExamType")
    private String examType;

    @Expose
    @SerializedName("ExamDate")
    private String examDate;

    public int getExamId() {
        return examId;
    }

    public String getExamName() {
        return examName;
    }

    public String getExamType() {
        return examType;
    }

    public String getExamDate() {
        return examDate;
    }
}
