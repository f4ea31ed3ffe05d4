package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An exam in a month's analysis: its name with the child's total marks in it, as HTML.
 */
public class ExamMonthModelClass {

    @Expose
    @SerializedName("ExamName")
    private String examName;

    public String getExamName() {
        return examName;
    }
}
