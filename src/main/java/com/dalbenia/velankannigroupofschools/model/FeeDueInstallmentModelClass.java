package com.dalbenia.velankannigroupofschools.model;

import android.widget.ImageView;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A due installment with its fee types; whether the parent picked it to pay (an installment with
 * FreezeBit 1 must be paid), and the tick that shows it.
 */
public class FeeDueInstallmentModelClass {

    @Expose
    @SerializedName("InstallmentName")
    private String installmentName;
    @Expose
    @SerializedName("FreezeBit")
    private int freezeBit;
    @Expose
    @SerializedName("FeeDuesDetails")
    private ArrayList<FeeDueDetailsModelClass> feeDuesDetails;

    private transient boolean selected;
    private transient ImageView checkboxImg;

    public String getInstallmentName() {
        return installmentName;
    }

    public int getFreezeBit() {
        return freezeBit;
    }

    public ArrayList<FeeDueDetailsModelClass> getFeeDuesDetails() {
        return feeDuesDetails;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public ImageView getCheckboxImg() {
        return checkboxImg;
    }

    public void setCheckboxImg(ImageView checkboxImg) {
        this.checkboxImg = checkboxImg;
    }
}
