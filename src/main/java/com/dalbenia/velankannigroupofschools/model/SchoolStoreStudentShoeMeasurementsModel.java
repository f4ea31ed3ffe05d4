/*
 * Gson reads both sizes and the date as strings, and nothing here parses or checks them. A key
 * left out of the JSON makes its getter return null.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The child's baseline shoe size in cm and in inches.
 */
public class SchoolStoreStudentShoeMeasurementsModel {

    @Expose
    @SerializedName("ShoeSizeInCM")
    private String shoeSizeInCM;
    @Expose
    @SerializedName("ShoeSizeInINCHES")
    private String shoeSizeInINCHES;
    /**
     * Kept as the server's text; no date format is applied or checked here.
     */
    @Expose
    @SerializedName("Date")
    private String date;

    public String getShoeSizeInCM() {
        return shoeSizeInCM;
    }

    public String getShoeSizeInINCHES() {
        return shoeSizeInINCHES;
    }

    public String getDate() {
        return date;
    }
}
