/*
 * Holds the values one ordered item needs for display: name, price, quantity, description, brand,
 * colour, size, gender flag and image path. The class has no Gson annotations, and every field has
 * a plain getter and setter. It also keeps a reference to the row's ImageView, which ties each
 * instance to a view.
 */
package com.dalbenia.velankannigroupofschools.model;

import android.widget.ImageView;

/**
 * One ordered item as the order screens show it, with the row's picture view.
 */
public class SchoolStoreItemsVendorCatItemsModelClass {
    private String itemName;
    private double salePrice;
    private int saleQuantity;
    private boolean language;
    /**
     * The field, getter and setter all share this spelling, so a rename has to change all three.
     */
    private String itemDesctiption;
    private String brand;
    private String colour;
    private String size;
    /**
     * Kept as an int flag; nothing here treats it as a boolean.
     */
    private int isGenderSpecific;
    private String imagePath;
    /**
     * A View holds its Context, so keeping this object longer than its screen also keeps that
     * screen in memory.
     */
    private ImageView mImage;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public int getSaleQuantity() {
        return saleQuantity;
    }

    public void setSaleQuantity(int saleQuantity) {
        this.saleQuantity = saleQuantity;
    }

    public boolean isLanguage() {
        return language;
    }

    public void setLanguage(boolean language) {
        this.language = language;
    }

    public String getItemDesctiption() {
        return itemDesctiption;
    }

    public void setItemDesctiption(String itemDesctiption) {
        this.itemDesctiption = itemDesctiption;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getColour() {
        return colour;
    }

    public void setColour(String colour) {
        this.colour = colour;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public int getIsGenderSpecific() {
        return isGenderSpecific;
    }

    public void setIsGenderSpecific(int isGenderSpecific) {
        this.isGenderSpecific = isGenderSpecific;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public ImageView getmImage() {
        return mImage;
    }

    public void setmImage(ImageView mImage) {
        this.mImage = mImage;
    }
}
