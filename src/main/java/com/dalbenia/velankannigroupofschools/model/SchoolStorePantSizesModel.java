/*
 * Holds one pant chart row from JSON: a size label with waist and inseam lengths in inches. A
 * numeric key missing from the JSON reads as 0.0.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of the pant size chart.
 */
public class SchoolStorePantSizesModel {

    @Expose
    @SerializedName("Size")
    private String size;

    @Expose
    @SerializedName("WaistInch")
    private double waistInch;

    @Expose
    @SerializedName("InseamLengthInch")
    private double inseamLengthInch;

    public String getSize() {
        return size;
    }

    public double getWaistInch() {
        return waistInch;
    }

    public double getInseamLengthInch() {
        return inseamLengthInch;
    }
}
