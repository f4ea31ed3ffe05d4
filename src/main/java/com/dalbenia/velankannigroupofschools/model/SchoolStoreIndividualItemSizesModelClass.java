/*
 * Carries one size of an individual item as Gson reads it; price, MRP, tax, picture, brand and
 * description sit per size, so choosing a different size changes all of them. It is Serializable
 * so it can travel inside its colour and item through Java serialization.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One size of an item sold on its own, with its own price, tax, picture and brand.
 */
public class SchoolStoreIndividualItemSizesModelClass implements Serializable {

    @Expose
    @SerializedName("Size")
    private String size;
    /**
     * Each size carries its own item id, so one item with several sizes has several ids.
     */
    @Expose
    @SerializedName("SchoolStoreItemID")
    private int schoolStoreItemId;
    @Expose
    @SerializedName("ItemPrice")
    private double itemPrice;
    @Expose
    @SerializedName("Mrp")
    private double mrp;
    @Expose
    @SerializedName("TaxValue")
    private double taxValue;
    @Expose
    @SerializedName("TaxType")
    private int taxType;
    @Expose
    @SerializedName("TaxName")
    private String taxName;
    @Expose
    @SerializedName("ImagePath")
    private String imagePath;
    @Expose
    @SerializedName("BrandName")
    private String brandName;
    @Expose
    @SerializedName("ItemDescription")
    private String itemDescription;

    public String getSize() {
        return size;
    }

    public int getSchoolStoreItemId() {
        return schoolStoreItemId;
    }

    public double getItemPrice() {
        return itemPrice;
    }

    public double getMrp() {
        return mrp;
    }

    public double getTaxValue() {
        return taxValue;
    }

    public int getTaxType() {
        return taxType;
    }

    public String getTaxName() {
        return taxName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getItemDescription() {
        return itemDescription;
    }

    /** The size, as the choice lists show it. */
    @Override
    public String toString() {
        // Returns null when the Size key was absent.
        return size;
    }
}
