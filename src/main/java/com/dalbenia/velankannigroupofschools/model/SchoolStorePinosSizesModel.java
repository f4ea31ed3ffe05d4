/*
 * Holds one pinafore chart row from JSON: the store's size label, the brand's own label, and bust,
 * waist and hip in inches. Missing numbers read as 0.0 and missing labels as null.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of the pinafore size chart.
 */
public class SchoolStorePinosSizesModel {

    @Expose
    @SerializedName("Size")
    private String size;

    /**
     * Kept as a separate string beside Size; nothing here maps one label to the other.
     */
    @Expose
    @SerializedName("BrandSize")
    private String brandSize;

    @Expose
    @SerializedName("BustInch")
    private double bustInch;

    @Expose
    @SerializedName("WaistInch")
    private double waistInch;

    @Expose
    @SerializedName("HipInch")
    private double hipInch;

    public String getSize() {
        return size;
    }

    public String getBrandSize() {
        return brandSize;
    }

    public double getBustInch() {
        return bustInch;
    }

    public double getWaistInch() {
        return waistInch;
    }

    public double getHipInch() {
        return hipInch;
    }
}
