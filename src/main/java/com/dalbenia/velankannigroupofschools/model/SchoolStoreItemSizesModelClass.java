/*
 * Gson fills the fields from the JSON keys named in SerializedName, and the getters return them
 * unchanged. A key missing from the JSON leaves its string null and its number 0 or 0.0. toString
 * returns only the size label, so any list that renders entries through toString shows just the
 * size.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One size of a school store item. Serializable, as SchoolStoreItemsModelClass parcels its list.
 */
public class SchoolStoreItemSizesModelClass implements Serializable {

    @Expose
    @SerializedName("Size")
    private String size;
    @Expose
    @SerializedName("SchoolStoreItemID")
    private int schoolStoreItemId;
    @Expose
    @SerializedName("BrandName")
    private String brandName;
    @Expose
    @SerializedName("VendorName")
    private String vendorName;
    @Expose
    @SerializedName("Colour")
    private String colour;
    /**
     * Kept as a raw int flag from the JSON; nothing here reads it as a boolean.
     */
    @Expose
    @SerializedName("IsKitPrice")
    private int isKitPrice;
    @Expose
    @SerializedName("ItemPrice")
    private double itemPrice;
    @Expose
    @SerializedName("Mrp")
    private double mrp;
    @Expose
    @SerializedName("ItemDescription")
    private String itemDescription;

    public String getSize() {
        return size;
    }

    public int getSchoolStoreItemId() {
        return schoolStoreItemId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getVendorName() {
        return vendorName;
    }

    public String getColour() {
        return colour;
    }

    public int getIsKitPrice() {
        return isKitPrice;
    }

    public double getItemPrice() {
        return itemPrice;
    }

    public double getMrp() {
        return mrp;
    }

    public String getItemDescription() {
        return itemDescription;
    }

    /** The size, as the size list shows it. */
    @Override
    public String toString() {
        // Returns null when the JSON had no Size key.
        return size;
    }
}
