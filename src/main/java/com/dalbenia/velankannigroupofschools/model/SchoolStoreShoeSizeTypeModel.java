/*
 * Groups a shoe type's name with its chart rows, read from the Type and ShoeSizes keys. A missing
 * ShoeSizes key leaves the list null rather than empty.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A shoe type with its size chart.
 */
public class SchoolStoreShoeSizeTypeModel {

    @Expose
    @SerializedName("Type")
    private String type;

    @Expose
    @SerializedName("ShoeSizes")
    private ArrayList<SchoolStoreShoeSizesModel> shoeSizes;

    public String getType() {
        return type;
    }

    public ArrayList<SchoolStoreShoeSizesModel> getShoeSizes() {
        return shoeSizes;
    }
}
