/*
 * Holds a category with its ID, name and list of items, set and read through plain accessors with
 * no parsing annotations. The setter keeps the given list reference, so later changes to that list
 * show up here.
 */
package com.dalbenia.velankannigroupofschools.model;

import java.util.ArrayList;

public class SchoolStoreItemsVendorCatsModelClass {
    private int schoolStoreCategoryId;
    private String schoolStoreCategoryName;
    /**
     * Its elements are SchoolStoreItemsVendorCatItemsModelClass, a different type from the
     * Gson-parsed item model.
     */
    private ArrayList<SchoolStoreItemsVendorCatItemsModelClass> schoolStoreVendorCatItems;

    public int getSchoolStoreCategoryId() {
        return schoolStoreCategoryId;
    }

    public void setSchoolStoreCategoryId(int schoolStoreCategoryId) {
        this.schoolStoreCategoryId = schoolStoreCategoryId;
    }

    public String getSchoolStoreCategoryName() {
        return schoolStoreCategoryName;
    }

    public void setSchoolStoreCategoryName(String schoolStoreCategoryName) {
        this.schoolStoreCategoryName = schoolStoreCategoryName;
    }

    public ArrayList<SchoolStoreItemsVendorCatItemsModelClass> getSchoolStoreVendorCatItems() {
        return schoolStoreVendorCatItems;
    }

    public void setSchoolStoreVendorCatItems(ArrayList<SchoolStoreItemsVendorCatItemsModelClass> schoolStoreVendorCatItems) {
        this.schoolStoreVendorCatItems = schoolStoreVendorCatItems;
    }
}
