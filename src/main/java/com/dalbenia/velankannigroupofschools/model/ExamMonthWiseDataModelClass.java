/*
 * Holds one month of exam results parsed by Gson. The month is given both as a display name and as
 * numbers, and the exams are in examList.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A month's exam results.
 */
public class ExamMonthWiseDataModelClass {

    @Expose
    @SerializedName("MonthName")
    private String monthName;

    /**
     * Month and year default to 0 when their keys are missing.
     */
    @Expose
    @SerializedName("Month")
    private int month;

    @Expose
    @SerializedName("Year")
    private int year;

    /**
     * Null, not empty, when the key is absent.
     */
    @Expose
    @SerializedName("ExamList")
    private ArrayList<MonthObjectiveExamsModelClass> examList;

    public String getMonthName() {
        return monthName;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public ArrayList<MonthObjectiveExamsModelClass> getExamList() {
        return examList;
    }
}
