/*
 * Carries one size chart row, pairing the school's size label with the brand's label, both as text
 * read by Gson.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of the belt size chart.
 */
public class SchoolStoreBeltSizesModel {

    @Expose
    @SerializedName("Size")
    private String size;

    @Expose
    @SerializedName("BrandSize")
    private String brandSize;

    public String getSize() {
        return size;
    }

    public String getBrandSize() {
        return brandSize;
    }
}
