/*
 * Gson maps one JSON item record onto these fields by the keys in SerializedName, and the getters
 * expose them read-only. IsGenderSpecific is read as an int, while IsLanguage is read as a
 * boolean.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SchoolStoreItemsVendorCatItemsModel {
    @SerializedName("Colour")
    @Expose
    private String colour;
    @SerializedName("Size")
    @Expose
    private String size;
    /**
     * The JSON key ItemBrandName fills the field named brand, so the key and the Java name differ.
     */
    @SerializedName("ItemBrandName")
    @Expose
    private String brand;
    @SerializedName("ImagePath")
    @Expose
    private String imagePath;
    /**
     * A key missing from the JSON leaves its field at the default: zero for numbers, false for
     * booleans, null for strings.
     */
    @SerializedName("SaleQuantity")
    @Expose
    private int saleQuantity;
    @SerializedName("IsGenderSpecific")
    @Expose
    private int isGenderSpecific;
    @SerializedName("SchoolStoreItemCategoryName")
    @Expose
    private String schoolStoreItemCategoryName;
    @SerializedName("ItemDescription")
    @Expose
    private String itemDescription;
    @SerializedName("ItemName")
    @Expose
    private String itemName;
    @SerializedName("SalePrice")
    @Expose
    private double salePrice;
    /**
     * Held as a boolean, unlike the int-valued IsGenderSpecific.
     */
    @SerializedName("IsLanguage")
    @Expose
    private boolean isLanguage;

    public int getSaleQuantity() {
        return saleQuantity;
    }

    public int getIsGenderSpecific() {
        return isGenderSpecific;
    }

    public String getItemName() {
        return itemName;
    }

    public String getColour() {
        return colour;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public String getSize() {
        return size;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getSchoolStoreItemCategoryName() {
        return schoolStoreItemCategoryName;
    }

    public String getItemDescription() {
        return itemDescription;
    }

    public String getBrand() {
        return brand;
    }

    public boolean isLanguage() {
        return isLanguage;
    }
}
