/*
 * Carries one named group of individual items from JSON; it is Serializable, as are the items and
 * their colours and sizes, so a whole group can pass through Java serialization.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One group of items of a school store category (shirts, trousers, ...), with its items.
 */
public class SchoolStoreIndividualItemsCatsModelClass implements Serializable {

    @Expose
    @SerializedName("SchoolStoreItemCategoryName")
    private String schoolStoreItemCategoryName;
    /**
     * Gson leaves this null, not empty, when the key is missing.
     */
    @Expose
    @SerializedName("SchoolStoreItems")
    private ArrayList<SchoolStoreIndividualItemsModelClass> schoolStoreItems;

    public String getSchoolStoreItemCategoryName() {
        return schoolStoreItemCategoryName;
    }

    public ArrayList<SchoolStoreIndividualItemsModelClass> getSchoolStoreItems() {
        return schoolStoreItems;
    }
}
