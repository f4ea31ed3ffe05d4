/*
 * Holds one shoe chart row from JSON. The UK size is kept as text, not a number, beside the foot
 * length in inches.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of a shoe size chart.
 */
public class SchoolStoreShoeSizesModel {

    @Expose
    @SerializedName("UkSize")
    private String ukSize;

    @Expose
    @SerializedName("FootLengthInch")
    private double footLengthInch;

    public String getUkSize() {
        return ukSize;
    }

    public double getFootLengthInch() {
        return footLengthInch;
    }
}
