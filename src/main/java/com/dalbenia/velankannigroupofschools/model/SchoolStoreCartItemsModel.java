/*
 * Carries one cart line as Gson reads it. Its fields line up with the selected fields of
 * SchoolStoreIndividualItemsModelClass (item id, size, colour, quantity and the chosen size's
 * price, MRP, tax value, type, name and image path), but under the cart's own JSON keys. With no
 * setters, its values come from deserialization only.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One line of the child's school store cart: the item's size and colour chosen, its quantity and
 * that size's price and tax.
 */
public class SchoolStoreCartItemsModel {

    /**
     * Identifies the cart line itself, apart from the item id below.
     */
    @Expose
    @SerializedName("CartID")
    private int cartId;
    @Expose
    @SerializedName("ItemName")
    private String itemName;
    @Expose
    @SerializedName("SchoolStoreItemCategoryID")
    private int schoolStoreItemCategoryId;
    /**
     * JSON key ItemId fills a field named selectedItemId; the names differ, so renaming either one
     * needs the other checked.
     */
    @Expose
    @SerializedName("ItemId")
    private int selectedItemId;
    @Expose
    @SerializedName("Quantity")
    private int selectedItemQuantity;
    @Expose
    @SerializedName("Size")
    private String selectedSize;
    @Expose
    @SerializedName("Colour")
    private String selectedColour;
    /**
     * The price of the chosen size, read from the same key name a size uses for its own price.
     */
    @Expose
    @SerializedName("ItemPrice")
    private double selectedSizePrice;
    @Expose
    @SerializedName("Mrp")
    private double selectedMrp;
    @Expose
    @SerializedName("TaxValue")
    private double taxValue;
    /**
     * An int code kept beside the double tax value; nothing here applies either to the price.
     */
    @Expose
    @SerializedName("TaxType")
    private int taxType;
    @Expose
    @SerializedName("TaxName")
    private String taxName;
    @Expose
    @SerializedName("ImagePath")
    private String imagePath;


    public int getCartId() {
        return cartId;
    }

    public String getItemName() {
        return itemName;
    }

    public int getSchoolStoreItemCategoryId() {
        return schoolStoreItemCategoryId;
    }

    public int getSelectedItemId() {
        return selectedItemId;
    }

    public int getSelectedItemQuantity() {
        return selectedItemQuantity;
    }

    public String getSelectedSize() {
        return selectedSize;
    }

    public String getSelectedColour() {
        return selectedColour;
    }

    public double getSelectedSizePrice() {
        return selectedSizePrice;
    }

    public double getSelectedMrp() {
        return selectedMrp;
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
}
