/*
 * Carries one subject's result as Gson reads it: marks and their maximum as doubles, so fractional
 * marks survive, plus the percentage and rank as the server sent them.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One subject's marks, percentage and rank in a submitted online exam.
 */
public class OnlineExamSubjectWiseResultModelClass {

    @Expose
    @SerializedName("SubjectName")
    private String subjectName;
    @Expose
    @SerializedName("SubjectTotalMarks")
    private double subjectTotalMarks;
    @Expose
    @SerializedName("SubjectTotalMax")
    private double subjectTotalMax;
    /**
     * Read as sent; the class does not derive it from the two totals, where 45 of 50 would give
     * 90.
     */
    @Expose
    @SerializedName("SubjectPercentage")
    private double subjectPercentage;
    @Expose
    @SerializedName("SubjectRank")
    private int subjectRank;

    public String getSubjectName() {
        return subjectName;
    }

    public double getSubjectTotalMarks() {
        return subjectTotalMarks;
    }

    public double getSubjectTotalMax() {
        return subjectTotalMax;
    }

    public double getSubjectPercentage() {
        return subjectPercentage;
    }

    public int getSubjectRank() {
        return subjectRank;
    }
}
