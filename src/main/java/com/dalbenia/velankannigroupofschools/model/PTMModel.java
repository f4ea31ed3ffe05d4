/*
 * Carries one scheduled parent-teacher meeting read by Gson; all four values, the id included, are
 * strings as sent.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A parent-teacher meeting scheduled for the child, with the parent's suggestion for it.
 */
public class PTMModel {

    /**
     * The id is a String rather than an int, so any comparison with it is textual.
     */
    @Expose
    @SerializedName("PTMScheduleID")
    private String pTMScheduleID;

    @Expose
    @SerializedName("PTMScheduleDetails")
    private String pTMScheduleDetails;

    @Expose
    @SerializedName("PTMDate")
    private String pTMDate;

    /**
     * Null when the server sends no suggestions key.
     */
    @Expose
    @SerializedName("ParentSuggestions")
    private String parentSuggestions;

    public String getPTMScheduleID() {
        return pTMScheduleID;
    }

    public String getPTMScheduleDetails() {
        return pTMScheduleDetails;
    }

    public String getPTMDate() {
        return pTMDate;
    }

    public String getParentSuggestions() {
        return parentSuggestions;
    }
}
