/*
 * Pairs one sub-category name with the store items under it, both filled by Gson. If the JSON has
 * no SchoolStoreItems key, the list is null rather than empty, so check it before iterating.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A school store sub-category with its items.
 */
public class SchoolStoreItemsCatsModelClass {

    @Expose
    @SerializedName("SchoolStoreSubCategoryName")
    private String schoolStoreSubCategoryName;

    @Expose
    @SerializedName("SchoolStoreItems")
    private ArrayList<SchoolStoreItemsModelClass> schoolStoreItems;

    public String getSchoolStoreSubCategoryName() {
        return schoolStoreSubCategoryName;
    }

    public ArrayList<SchoolStoreItemsModelClass> getSchoolStoreItems() {
        return schoolStoreItems;
    }
}
