/*
 * Gson fills one category from JSON with its ID, its name and the items listed under the
 * venderitems key, each parsed as an item record. If that key is absent, the item list stays null.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SchoolStoreItemsVendorCatsModel {
    @SerializedName("SchoolStoreCategoryID")
    @Expose
    private int schoolStoreCategoryId;
    @SerializedName("SchoolStoreCategoryName")
    @Expose
    private String schoolStoreCategoryName;
    /**
     * The key is spelled venderitems in the JSON and must match exactly for the list to be filled.
     */
    @SerializedName("venderitems")
    @Expose
    private ArrayList<SchoolStoreItemsVendorCatItemsModel> schoolStoreVendorCatItems;

    public int getSchoolStoreCategoryId() {
        return schoolStoreCategoryId;
    }

    public String getSchoolStoreCategoryName() {
        return schoolStoreCategoryName;
    }

    public ArrayList<SchoolStoreItemsVendorCatItemsModel> getSchoolStoreVendorCatItems() {
        return schoolStoreVendorCatItems;
    }
}
