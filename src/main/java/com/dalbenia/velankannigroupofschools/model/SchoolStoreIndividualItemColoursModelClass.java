package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One colour of an item sold on its own, with its sizes.
 */
public class SchoolStoreIndividualItemColoursModelClass implements Serializable {

    @Expose
    @SerializedName("Colour")
    private String colour;
    @Expose
    @SerializedName("SchoolStoreItemSizes")
    private ArrayList<SchoolStoreIndividualItemSizesModelClass> schoolStoreItemSizes;

    public String getColour() {
        return colour;
    }

    public ArrayList<SchoolStoreIndividualItemSizesModelClass> getSchoolStoreItemSizes() {
        return schoolStoreItemSizes;
    }

    /** The colour, as the choice lists show it. */
    @Override
    public String toString() {
        return colour;
    }
}
