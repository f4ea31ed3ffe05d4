/*
 * Gson reads a date and a chest measurement as text, with getters only; sorting or charting them
 * needs parsing by the caller.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One dated chest measurement.
 */
public class HealthBMIDetail {

    @Expose
    @SerializedName("EntryDate")
    private String entryDate;
    @Expose
    @SerializedName("ChestMeasurement")
    private String chestMeasurement;

    public String getEntryDate() {
        return entryDate;
    }

    public String getChestMeasurement() {
        return chestMeasurement;
    }
}
