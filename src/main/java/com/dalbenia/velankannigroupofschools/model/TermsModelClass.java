package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A term of the academic year.
 */
public class TermsModelClass {

    @Expose
    @SerializedName("TermName")
    private String termName;

    public String getTermName() {
        return termName;
    }
}
