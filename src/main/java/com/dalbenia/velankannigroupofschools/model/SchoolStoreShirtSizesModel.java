/*
 * Holds one shirt chart row read from JSON: a size label with chest, front length and
 * across-shoulder measures in inches. The class has getters only. Numbers absent from the JSON
 * stay 0.0 and a missing label stays null.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of the shirt size chart.
 */
public class SchoolStoreShirtSizesModel {

    @Expose
    @SerializedName("Size")
    private String size;

    @Expose
    @SerializedName("ChestInch")
    private double chestInch;

    @Expose
    @SerializedName("FrontLengthInch")
    private double frontLengthInch;

    @Expose
    @SerializedName("AcrossShoulderInch")
    private double acrossShoulderInch;

    public String getSize() {
        return size;
    }

    public double getChestInch() {
        return chestInch;
    }

    public double getFrontLengthInch() {
        return frontLengthInch;
    }

    public double getAcrossShoulderInch() {
        return acrossShoulderInch;
    }
}
