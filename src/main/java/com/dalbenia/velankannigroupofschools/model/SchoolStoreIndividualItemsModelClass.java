/*
 * Holds one individual store item in three layers: values Gson reads from JSON (names, ids, the
 * assigned quantity and the colour list, each colour holding its sizes), the child's current
 * choice, and the views of the row that shows it. The selected fields mirror one
 * SchoolStoreIndividualItemSizesModelClass plus a colour and quantity, and line up with the fields
 * of SchoolStoreCartItemsModel. Nothing here keeps the choice consistent: callers set price, MRP,
 * tax and image together from one size.
 */
package com.dalbenia.velankannigroupofschools.model;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One item sold on its own, with its colours and their sizes. The size, colour and quantity the
 * child has chosen, and that size's price and tax, are kept on it, and so are the row's views
 * (transient: the item is handed to the detail screen as Serializable).
 */
public class SchoolStoreIndividualItemsModelClass implements Serializable {

    @Expose
    @SerializedName("ItemName")
    private String itemName;
    @Expose
    @SerializedName("SchoolStoreItemCategoryName")
    private String schoolStoreItemCategoryName;
    @Expose
    @SerializedName("SchoolStoreID")
    private int schoolStoreId;
    @Expose
    @SerializedName("SchoolStoreItemCategoryID")
    private int schoolStoreItemCategoryId;
    @Expose
    @SerializedName("SchoolStoreSizeTypeID")
    private int schoolStoreSizeTypeId;
    /**
     * Comes from the server and is separate from the quantity chosen below; nothing here bounds
     * one by the other.
     */
    @Expose
    @SerializedName("AssignedItemQuantity")
    private int assignedItemQuantity;
    /**
     * Nested list: each colour holds its own sizes, so reaching a size means going through a
     * colour first; Gson leaves it null when the key is missing.
     */
    @Expose
    @SerializedName("SchoolStoreItemColours")
    private ArrayList<SchoolStoreIndividualItemColoursModelClass> schoolStoreItemColours;
    /**
     * The selected fields carry no Expose or SerializedName and start at 0, 0.0 or null, changing
     * through their setters; not being transient, they go along with the item through Java
     * serialization.
     */
    private int selectedItemQuantity;
    private int selectedItemId;
    private String selectedSize;
    private String selectedColour;
    /**
     * Price, MRP, tax value, type, name and image path describe one chosen size; updating only
     * some of them on a new choice leaves values from two sizes mixed.
     */
    private double selectedSizePrice;
    private double selectedSizeMrp;
    private double selectedSizeTaxValue;
    private int selectedSizeTaxType;
    private String selectedSizeTaxName;
    private String selectedSizeImagePath;
    /**
     * Stored as given with no arithmetic here, so a change of quantity or size needs both set
     * again.
     */
    private double total;
    private double gst;
    /**
     * Java serialization skips transient fields, so on a deserialized copy every view below is
     * null; Gson also skips them by default.
     */
    private transient TextView mAddToCart;
    private transient RelativeLayout mQuantityRL;
    private transient TextView mGST;
    private transient TextView mPrice;
    private transient TextView mMRP;
    private transient TextView mQuantity;
    private transient TextView mTotal;
    private transient TextView mSize;
    private transient TextView mColour;
    private transient TextView mBrandName;
    private transient RelativeLayout mSizeRL;
    private transient RelativeLayout mColourRL;
    private transient ImageView mImage;

    public String getItemName() {
        return itemName;
    }

    public String getSchoolStoreItemCategoryName() {
        return schoolStoreItemCategoryName;
    }

    public int getSchoolStoreId() {
        return schoolStoreId;
    }

    public int getSchoolStoreItemCategoryId() {
        return schoolStoreItemCategoryId;
    }

    public int getSchoolStoreSizeTypeId() {
        return schoolStoreSizeTypeId;
    }

    public int getAssignedItemQuantity() {
        return assignedItemQuantity;
    }

    /**
     * Returns the list itself, so changes made through it alter this item.
     */
    public ArrayList<SchoolStoreIndividualItemColoursModelClass> getSchoolStoreItemColours() {
        return schoolStoreItemColours;
    }

    public int getSelectedItemQuantity() {
        return selectedItemQuantity;
    }

    /**
     * No range check; zero or a negative value is stored as given.
     */
    public void setSelectedItemQuantity(int selectedItemQuantity) {
        this.selectedItemQuantity = selectedItemQuantity;
    }

    public int getSelectedItemId() {
        return selectedItemId;
    }

    public void setSelectedItemId(int selectedItemId) {
        this.selectedItemId = selectedItemId;
    }

    public String getSelectedSize() {
        return selectedSize;
    }

    /**
     * Size and colour are stored as text, so they tie back to the colour and size lists only by
     * matching strings.
     */
    public void setSelectedSize(String selectedSize) {
        this.selectedSize = selectedSize;
    }

    public String getSelectedColour() {
        return selectedColour;
    }

    public void setSelectedColour(String selectedColour) {
        this.selectedColour = selectedColour;
    }

    public double getSelectedSizePrice() {
        return selectedSizePrice;
    }

    /**
     * Setting the price leaves MRP, tax and image untouched; they are set separately from the same
     * size.
     */
    public void setSelectedSizePrice(double selectedSizePrice) {
        this.selectedSizePrice = selectedSizePrice;
    }

    public double getSelectedSizeMrp() {
        return selectedSizeMrp;
    }

    public void setSelectedSizeMrp(double selectedSizeMrp) {
        this.selectedSizeMrp = selectedSizeMrp;
    }

    public double getSelectedSizeTaxValue() {
        return selectedSizeTaxValue;
    }

    public void setSelectedSizeTaxValue(double selectedSizeTaxValue) {
        this.selectedSizeTaxValue = selectedSizeTaxValue;
    }

    public int getSelectedSizeTaxType() {
        return selectedSizeTaxType;
    }

    public void setSelectedSizeTaxType(int selectedSizeTaxType) {
        this.selectedSizeTaxType = selectedSizeTaxType;
    }

    public String getSelectedSizeTaxName() {
        return selectedSizeTaxName;
    }

    public void setSelectedSizeTaxName(String selectedSizeTaxName) {
        this.selectedSizeTaxName = selectedSizeTaxName;
    }

    public String getSelectedSizeImagePath() {
        return selectedSizeImagePath;
    }

    public void setSelectedSizeImagePath(String selectedSizeImagePath) {
        this.selectedSizeImagePath = selectedSizeImagePath;
    }

    /**
     * Takes the value as given; nothing here multiplies price by quantity, so quantity 2 at 250.0
     * needs 500.0 passed in.
     */
    public void setTotal(double total) {
        this.total = total;
    }

    /**
     * Likewise stored as given, with no tax arithmetic here.
     */
    public void setGst(double gst) {
        this.gst = gst;
    }

    public TextView getmAddToCart() {
        return mAddToCart;
    }

    /**
     * View setters only store the reference and change no text; the getters return null until set,
     * and always on a deserialized copy.
     */
    public void setmAddToCart(TextView mAddToCart) {
        this.mAddToCart = mAddToCart;
    }

    public RelativeLayout getmQuantityRL() {
        return mQuantityRL;
    }

    public void setmQuantityRL(RelativeLayout mQuantityRL) {
        this.mQuantityRL = mQuantityRL;
    }

    public TextView getmGST() {
        return mGST;
    }

    public void setmGST(TextView mGST) {
        this.mGST = mGST;
    }

    public TextView getmPrice() {
        return mPrice;
    }

    public void setmPrice(TextView mPrice) {
        this.mPrice = mPrice;
    }

    public TextView getmMRP() {
        return mMRP;
    }

    public void setmMRP(TextView mMRP) {
        this.mMRP = mMRP;
    }

    public TextView getmQuantity() {
        return mQuantity;
    }

    public void setmQuantity(TextView mQuantity) {
        this.mQuantity = mQuantity;
    }

    public TextView getmTotal() {
        return mTotal;
    }

    public void setmTotal(TextView mTotal) {
        this.mTotal = mTotal;
    }

    public TextView getmSize() {
        return mSize;
    }

    public void setmSize(TextView mSize) {
        this.mSize = mSize;
    }

    public TextView getmColour() {
        return mColour;
    }

    public void setmColour(TextView mColour) {
        this.mColour = mColour;
    }

    public TextView getmBrandName() {
        return mBrandName;
    }

    public void setmBrandName(TextView mBrandName) {
        this.mBrandName = mBrandName;
    }

    public RelativeLayout getmSizeRL() {
        return mSizeRL;
    }

    public void setmSizeRL(RelativeLayout mSizeRL) {
        this.mSizeRL = mSizeRL;
    }

    public RelativeLayout getmColourRL() {
        return mColourRL;
    }

    public void setmColourRL(RelativeLayout mColourRL) {
        this.mColourRL = mColourRL;
    }

    public ImageView getmImage() {
        return mImage;
    }

    public void setmImage(ImageView mImage) {
        this.mImage = mImage;
    }
}
