/*
 * Gson fills one vendor of a kit category from JSON with its name, its ID and the item records
 * under the schoolStoreItems key, which are parsed as SchoolStoreItemsModel. If that key is
 * absent, the list stays null.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SchoolStoreKitCatVendorsModel {
    @SerializedName("VendorName")
    @Expose
    private String vendorName;
    @SerializedName("VendorID")
    @Expose
    private int vendorId;
    @SerializedName("schoolStoreItems")
    @Expose
    private ArrayList<SchoolStoreItemsModel> schoolStoreItems;

    public int getVendorId() {
        return vendorId;
    }

    public String getVendorName() {
        return vendorName;
    }

    public ArrayList<SchoolStoreItemsModel> getSchoolStoreItems() {
        return schoolStoreItems;
    }
}
