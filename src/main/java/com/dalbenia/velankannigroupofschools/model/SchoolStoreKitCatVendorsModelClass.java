/*
 * Pairs a vendor name with the items that vendor supplies in a kit category. An instance can come
 * from Gson, through the VendorName and SchoolStoreItems keys, or from the constructor. The class
 * has no no-argument constructor, so Gson creates instances without running the one shown.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A vendor of a kit category with its items.
 */
public class SchoolStoreKitCatVendorsModelClass {

    @Expose
    @SerializedName("VendorName")
    private String vendorName;

    @Expose
    @SerializedName("SchoolStoreItems")
    private ArrayList<SchoolStoreItemsModelClass> schoolStoreItems;

    public SchoolStoreKitCatVendorsModelClass(String vendorName, ArrayList<SchoolStoreItemsModelClass> schoolStoreItems) {
        this.vendorName = vendorName;
        // Stores the caller's list itself, so later changes to that list show through
        // getSchoolStoreItems.
        this.schoolStoreItems = schoolStoreItems;
    }

    public String getVendorName() {
        return vendorName;
    }

    public ArrayList<SchoolStoreItemsModelClass> getSchoolStoreItems() {
        return schoolStoreItems;
    }
}
