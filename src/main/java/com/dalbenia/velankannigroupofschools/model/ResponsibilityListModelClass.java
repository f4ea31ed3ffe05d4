/*
 * Carries a single responsibility name read by Gson; a missing key leaves it null.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A responsibility the student holds.
 */
public class ResponsibilityListModelClass {

    @Expose
    @SerializedName("StudentResponsibilityName")
    private String studentResponsibilityName;

    public String getStudentResponsibilityName() {
        return studentResponsibilityName;
    }
}
