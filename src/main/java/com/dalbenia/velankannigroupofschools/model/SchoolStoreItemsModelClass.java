/*
 * Holds one school store item with its prices, tax, quantities and selection state, plus
 * references to the on-screen views that show it, and carries it between Android components
 * through a Parcel. The Parcel constructor reads values in exactly the order writeToParcel writes
 * them: nine strings as one array, one boolean in a one-element array, seven doubles, seventeen
 * ints and then the list of sizes. A field added on one side must be added at the same position on
 * the other, or every later value lands in the wrong field. The view references, isLanguage and
 * isSelected are never written, so an item rebuilt from a Parcel has them null or false.
 */
package com.dalbenia.velankannigroupofschools.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Also marked Serializable; the hand-written methods below define only the Parcelable form.
 */
public class SchoolStoreItemsModelClass implements Serializable, Parcelable {
    private String schoolStoreItemCategoryName, itemName;
    private String imagePath, selectedSize, selectedColour, selectedBrand, selectedVendor, selectedItemDescription;
    /**
     * Several of these ints hold flags, such as isKitPrice and isDuringAcademicYear, and are
     * copied through the Parcel as plain ints.
     */
    private int schoolStoreItemGroupId, taxType, assignedItemQuantity, selectedItemQuantity, selectedItemId, assignedLevel, isKitPrice, schoolStoreItemCategoryId, schoolStoreSizeTypeId, cartId, isDuringAcademicYear;
    /**
     * Money and tax amounts; total and gst are stored as set, and nothing in this class computes
     * them from price and quantity.
     */
    private double taxValue, assignedItemPrice, finalItemPrice, total, gst, selectedSizePrice, selectedMrp;
    /**
     * Parcelled last, and its elements are read back with the class loader of the size class.
     */
    private ArrayList<SchoolStoreItemSizesModelClass> schoolStoreItemSizes;
    /**
     * Factory the Parcelable contract requires; createFromParcel hands the Parcel to the Parcel
     * constructor, and newArray returns an empty typed array of the requested size.
     */
    public static final Creator CREATOR = new Creator() {
        public SchoolStoreItemsModelClass createFromParcel(Parcel in) {
            return new SchoolStoreItemsModelClass(in);
        }
        public SchoolStoreItemsModelClass[] newArray(int size) {
            return new SchoolStoreItemsModelClass[size];
        }
    };
    /**
     * Of these three flags, only isGenderSpecific travels through the Parcel.
     */
    private boolean isGenderSpecific, isLanguage, isSelected;
    /**
     * View references for a displayed row, kept here so callers can reach them through the item;
     * none of them is parcelled.
     */
    private TextView mBrandName, mVendorName, mSize, mQuantity, mPrice, mTotal, mGST, mAddToCart, mMRP;
    private ImageView mCheck, mImage;
    /**
     * Written as the ninth entry, index 8, of the string array.
     */
    private String taxName;
    private RelativeLayout mQuantityRL;
    /**
     * These six ints are written first among the ints, ahead of schoolStoreItemGroupId and the
     * other ints declared above.
     */
    private int isEnableQtyModification, isEnableItemSelection, feeAccountId, schoolStoreId, itemDeliverySourceId, isKit;

    /**
     * Builds an empty item to be filled with setters; numbers start at zero, booleans at false and
     * references at null.
     */
    public SchoolStoreItemsModelClass() {

    }

    /**
     * Rebuilds an item from a Parcel filled by writeToParcel; each read takes the next value in
     * the stream, so this order must match the write order exactly.
     */
    public SchoolStoreItemsModelClass(Parcel in) {
        // The length must equal the nine strings written, because readStringArray rejects an array
        // of a different length; adding a string means changing both sides and this size.
        String[] data = new String[9];
        in.readStringArray(data);
        this.imagePath = data[0];
        this.schoolStoreItemCategoryName = data[1];
        this.itemName = data[2];
        this.selectedSize = data[3];
        this.selectedColour = data[4];
        this.selectedBrand = data[5];
        this.selectedVendor = data[6];
        this.selectedItemDescription = data[7];
        this.taxName = data[8];
        // Same length rule as the string array: exactly one boolean is written.
        boolean[] dataBool = new boolean[1];
        in.readBooleanArray(dataBool);
        this.isGenderSpecific = dataBool[0];
        // Doubles and then ints are read one at a time; swapping two reads of the same type would
        // quietly exchange the values rather than fail.
        this.taxValue = in.readDouble();
        this.assignedItemPrice = in.readDouble();
        this.finalItemPrice = in.readDouble();
        this.total = in.readDouble();
        this.gst = in.readDouble();
        this.selectedSizePrice = in.readDouble();
        this.selectedMrp = in.readDouble();
        // The ints begin with the six fields declared last in the class and then continue with the
        // earlier ones; the order follows writeToParcel, not the declarations.
        this.isEnableQtyModification = in.readInt();
        this.isEnableItemSelection = in.readInt();
        this.feeAccountId = in.readInt();
        this.schoolStoreId = in.readInt();
        this.itemDeliverySourceId = in.readInt();
        this.isKit = in.readInt();
        this.schoolStoreItemGroupId = in.readInt();
        this.taxType = in.readInt();
        this.assignedItemQuantity = in.readInt();
        this.selectedItemQuantity = in.readInt();
        this.selectedItemId = in.readInt();
        this.assignedLevel = in.readInt();
        this.isKitPrice = in.readInt();
        this.schoolStoreItemCategoryId = in.readInt();
        this.schoolStoreSizeTypeId = in.readInt();
        this.cartId = in.readInt();
        this.isDuringAcademicYear = in.readInt();
        // Read last because it is written last; a null list written by writeList is read back as
        // null.
        this.schoolStoreItemSizes = in.readArrayList(SchoolStoreItemSizesModelClass.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // None of the written values is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Packs the strings in the fixed index order the constructor reads back, from imagePath at
        // index 0 to taxName at index 8; null entries are allowed.
        dest.writeStringArray(new String[]{this.imagePath,
                this.schoolStoreItemCategoryName,
                this.itemName,
                this.selectedSize,
                this.selectedColour,
                this.selectedBrand,
                this.selectedVendor,
                this.selectedItemDescription,
                this.taxName});
        // A single boolean still goes into an array because the reading side uses readBooleanArray
        // with a one-element array.
        dest.writeBooleanArray(new boolean[]{this.isGenderSpecific});
        dest.writeDouble(this.taxValue);
        dest.writeDouble(this.assignedItemPrice);
        dest.writeDouble(this.finalItemPrice);
        dest.writeDouble(this.total);
        dest.writeDouble(this.gst);
        dest.writeDouble(this.selectedSizePrice);
        dest.writeDouble(this.selectedMrp);
        dest.writeInt(this.isEnableQtyModification);
        dest.writeInt(this.isEnableItemSelection);
        dest.writeInt(this.feeAccountId);
        dest.writeInt(this.schoolStoreId);
        dest.writeInt(this.itemDeliverySourceId);
        dest.writeInt(this.isKit);
        dest.writeInt(this.schoolStoreItemGroupId);
        dest.writeInt(this.taxType);
        dest.writeInt(this.assignedItemQuantity);
        dest.writeInt(this.selectedItemQuantity);
        dest.writeInt(this.selectedItemId);
        dest.writeInt(this.assignedLevel);
        dest.writeInt(this.isKitPrice);
        dest.writeInt(this.schoolStoreItemCategoryId);
        dest.writeInt(this.schoolStoreSizeTypeId);
        dest.writeInt(this.cartId);
        dest.writeInt(this.isDuringAcademicYear);
        // Written last to match the final read in the Parcel constructor.
        dest.writeList(this.schoolStoreItemSizes);
    }

    public String getSelectedBrand() {
        return selectedBrand;
    }

    public void setSelectedBrand(String selectedBrand) {
        this.selectedBrand = selectedBrand;
    }

    public String getSelectedVendor() {
        return selectedVendor;
    }

    public void setSelectedVendor(String selectedVendor) {
        this.selectedVendor = selectedVendor;
    }

    public int getIsDuringAcademicYear() {
        return isDuringAcademicYear;
    }

    public void setIsDuringAcademicYear(int isDuringAcademicYear) {
        this.isDuringAcademicYear = isDuringAcademicYear;
    }

    public int getCartId() {
        return cartId;
    }

    public void setCartId(int cartId) {
        this.cartId = cartId;
    }

    public int getSchoolStoreSizeTypeId() {
        return schoolStoreSizeTypeId;
    }

    public void setSchoolStoreSizeTypeId(int schoolStoreSizeTypeId) {
        this.schoolStoreSizeTypeId = schoolStoreSizeTypeId;
    }

    public int getSchoolStoreItemCategoryId() {
        return schoolStoreItemCategoryId;
    }

    public void setSchoolStoreItemCategoryId(int schoolStoreItemCategoryId) {
        this.schoolStoreItemCategoryId = schoolStoreItemCategoryId;
    }

    public boolean isLanguage() {
        return isLanguage;
    }

    /**
     * Not parcelled, so the value is lost when the item is rebuilt from a Parcel.
     */
    public void setLanguage(boolean language) {
        isLanguage = language;
    }

    public RelativeLayout getmQuantityRL() {
        return mQuantityRL;
    }

    /**
     * Keeps only the reference; like the other views, it is not parcelled.
     */
    public void setmQuantityRL(RelativeLayout mQuantityRL) {
        this.mQuantityRL = mQuantityRL;
    }

    public TextView getmAddToCart() {
        return mAddToCart;
    }

    public void setmAddToCart(TextView mAddToCart) {
        this.mAddToCart = mAddToCart;
    }

    public TextView getmMRP() {
        return mMRP;
    }

    public void setmMRP(TextView mMRP) {
        this.mMRP = mMRP;
    }

    public ImageView getmImage() {
        return mImage;
    }

    public void setmImage(ImageView mImage) {
        this.mImage = mImage;
    }

    public int getAssignedLevel() {
        return assignedLevel;
    }

    public void setAssignedLevel(int assignedLevel) {
        this.assignedLevel = assignedLevel;
    }

    public double getTotal() {
        return total;
    }

    /**
     * Stored as given; nothing here recomputes it when the price or the quantity changes.
     */
    public void setTotal(double total) {
        this.total = total;
    }

    public double getGst() {
        return gst;
    }

    /**
     * Stored as given, with no calculation from taxValue or taxType.
     */
    public void setGst(double gst) {
        this.gst = gst;
    }

    public TextView getmBrandName() {
        return mBrandName;
    }

    public void setmBrandName(TextView mBrandName) {
        this.mBrandName = mBrandName;
    }

    public TextView getmVendorName() {
        return mVendorName;
    }

    public void setmVendorName(TextView mVendorName) {
        this.mVendorName = mVendorName;
    }

    public TextView getmSize() {
        return mSize;
    }

    public void setmSize(TextView mSize) {
        this.mSize = mSize;
    }

    public TextView getmQuantity() {
        return mQuantity;
    }

    public void setmQuantity(TextView mQuantity) {
        this.mQuantity = mQuantity;
    }

    public TextView getmPrice() {
        return mPrice;
    }

    public void setmPrice(TextView mPrice) {
        this.mPrice = mPrice;
    }

    public TextView getmTotal() {
        return mTotal;
    }

    public void setmTotal(TextView mTotal) {
        this.mTotal = mTotal;
    }

    public TextView getmGST() {
        return mGST;
    }

    public void setmGST(TextView mGST) {
        this.mGST = mGST;
    }

    public boolean isGenderSpecific() {
        return isGenderSpecific;
    }

    /**
     * Parcelled as the single entry of the boolean array.
     */
    public void setGenderSpecific(boolean genderSpecific) {
        isGenderSpecific = genderSpecific;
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

    public void setSelectedSize(String selectedSize) {
        this.selectedSize = selectedSize;
    }

    public String getSelectedColour() {
        return selectedColour;
    }

    public void setSelectedColour(String selectedColour) {
        this.selectedColour = selectedColour;
    }

    public String getSelectedItemDescription() {
        return selectedItemDescription;
    }

    public void setSelectedItemDescription(String selectedItemDescription) {
        this.selectedItemDescription = selectedItemDescription;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Not parcelled, so a rebuilt item always starts unselected.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public ImageView getmCheck() {
        return mCheck;
    }

    public void setmCheck(ImageView mCheck) {
        this.mCheck = mCheck;
    }

    public int getSelectedItemQuantity() {
        return selectedItemQuantity;
    }

    public void setSelectedItemQuantity(int selectedItemQuantity) {
        // No range check, so zero or negative values are kept and parcelled as given.
        this.selectedItemQuantity = selectedItemQuantity;
    }

    public int getIsEnableQtyModification() {
        return isEnableQtyModification;
    }

    public void setIsEnableQtyModification(int isEnableQtyModification) {
        this.isEnableQtyModification = isEnableQtyModification;
    }

    public int getIsEnableItemSelection() {
        return isEnableItemSelection;
    }

    public void setIsEnableItemSelection(int isEnableItemSelection) {
        this.isEnableItemSelection = isEnableItemSelection;
    }

    public int getFeeAccountId() {
        return feeAccountId;
    }

    public void setFeeAccountId(int feeAccountId) {
        this.feeAccountId = feeAccountId;
    }

    public int getSchoolStoreId() {
        return schoolStoreId;
    }

    public void setSchoolStoreId(int schoolStoreId) {
        this.schoolStoreId = schoolStoreId;
    }

    public int getItemDeliverySourceId() {
        return itemDeliverySourceId;
    }

    public void setItemDeliverySourceId(int itemDeliverySourceId) {
        this.itemDeliverySourceId = itemDeliverySourceId;
    }

    public int getIsKit() {
        return isKit;
    }

    /**
     * Kept as an int, so any value, not only 0 or 1, is stored and parcelled.
     */
    public void setIsKit(int isKit) {
        this.isKit = isKit;
    }

    public int getSchoolStoreItemGroupId() {
        return schoolStoreItemGroupId;
    }

    public void setSchoolStoreItemGroupId(int schoolStoreItemGroupId) {
        this.schoolStoreItemGroupId = schoolStoreItemGroupId;
    }

    public String getImagePath() {
        return imagePath;
    }

    /**
     * Parcelled as index 0 of the string array.
     */
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public double getTaxValue() {
        return taxValue;
    }

    public void setTaxValue(double taxValue) {
        this.taxValue = taxValue;
    }

    public int getTaxType() {
        return taxType;
    }

    public void setTaxType(int taxType) {
        this.taxType = taxType;
    }

    public String getSchoolStoreItemCategoryName() {
        return schoolStoreItemCategoryName;
    }

    public void setSchoolStoreItemCategoryName(String schoolStoreItemCategoryName) {
        this.schoolStoreItemCategoryName = schoolStoreItemCategoryName;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public double getAssignedItemPrice() {
        return assignedItemPrice;
    }

    public void setAssignedItemPrice(double assignedItemPrice) {
        this.assignedItemPrice = assignedItemPrice;
    }

    public double getFinalItemPrice() {
        return finalItemPrice;
    }

    public void setFinalItemPrice(double finalItemPrice) {
        this.finalItemPrice = finalItemPrice;
    }

    public int getAssignedItemQuantity() {
        return assignedItemQuantity;
    }

    public void setAssignedItemQuantity(int assignedItemQuantity) {
        this.assignedItemQuantity = assignedItemQuantity;
    }

    /**
     * Returns the stored list itself, so changes made through it also change this item.
     */
    public ArrayList<SchoolStoreItemSizesModelClass> getSchoolStoreItemSizes() {
        return schoolStoreItemSizes;
    }

    /**
     * Keeps the given list reference, not a copy; a null list is kept and parcelled as null.
     */
    public void setSchoolStoreItemSizes(ArrayList<SchoolStoreItemSizesModelClass> schoolStoreItemSizes) {
        this.schoolStoreItemSizes = schoolStoreItemSizes;
    }

    public int getIsKitPrice() {
        return isKitPrice;
    }

    public void setIsKitPrice(int isKitPrice) {
        this.isKitPrice = isKitPrice;
    }

    public double getSelectedSizePrice() {
        return selectedSizePrice;
    }

    public void setSelectedSizePrice(double selectedSizePrice) {
        this.selectedSizePrice = selectedSizePrice;
    }

    public double getSelectedMrp() {
        return selectedMrp;
    }

    public void setSelectedMrp(double selectedMrp) {
        this.selectedMrp = selectedMrp;
    }

    public String getTaxName() {
        return taxName;
    }

    public void setTaxName(String taxName) {
        this.taxName = taxName;
    }
}
