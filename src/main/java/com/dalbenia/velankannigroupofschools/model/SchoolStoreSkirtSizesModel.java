/*
 * Holds one skirt chart row from JSON: the store's size label, the brand's size label, and skirt
 * length and waist in inches. A numeric key missing from the JSON reads as 0.0.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of the skirt size chart.
 */
public class SchoolStoreSkirtSizesModel {

    @Expose
    @SerializedName("Size")
    private String size;

    @Expose
    @SerializedName("BrandSize")
    private String brandSize;

    @Expose
    @SerializedName("SkirtLengthInch")
    private double skirtLengthInch;

    @Expose
    @SerializedName("WaistInch")
    private double waistInch;

    public String getSize() {
        return size;
    }

    public String getBrandSize() {
        return brandSize;
    }

    public double getSkirtLengthInch() {
        return skirtLengthInch;
    }

    public double getWaistInch() {
        return waistInch;
    }
}
