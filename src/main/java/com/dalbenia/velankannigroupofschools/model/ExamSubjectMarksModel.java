/*
 * Holds one subject's result in an exam, parsed by Gson, with marks, maximum and grade all as
 * text. A percentage needs both numbers parsed first, and parsing fails on blank values.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A subject's marks in an exam.
 */
public class ExamSubjectMarksModel {

    @Expose
    @SerializedName("SubjectName")
    private String subjectName;

    @Expose
    @SerializedName("Marks")
    private String marks;

    @Expose
    @SerializedName("MaxMarks")
    private String maxMarks;

    /**
     * The grade is passed through as sent.
     */
    @Expose
    @SerializedName("Grade")
    private String grade;

    public String getSubjectName() {
        return subjectName;
    }

    public String getMarks() {
        return marks;
    }

    public String getMaxMarks() {
        return maxMarks;
    }

    public String getGrade() {
        return grade;
    }
}
