/*
 * Holds one code-of-conduct line parsed by Gson, with date and time kept as separate strings. A
 * caller that needs a single moment must join and parse them itself.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A code-of-conduct entry of a discipline incident.
 */
public class CodeOfConductdatum {

    @Expose
    @SerializedName("SubCategoryName")
    private String subCategoryName;

    @Expose
    @SerializedName("Date")
    private String date;

    @Expose
    @SerializedName("Time")
    private String time;

    /**
     * Null when the JSON omits Remarks.
     */
    @Expose
    @SerializedName("Remarks")
    private String remarks;

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getRemarks() {
        return remarks;
    }
}
