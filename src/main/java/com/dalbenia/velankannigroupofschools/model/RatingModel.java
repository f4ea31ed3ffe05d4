/*
 * Carries one rating choice from JSON (id, image URL, remarks) plus a selection flag set on the
 * client.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A rating the parent can give in feedback.
 */
public class RatingModel {

    @Expose
    @SerializedName("RatingID")
    private String ratingID;

    @Expose
    @SerializedName("RatingImageUrl")
    private String ratingImageUrl;

    @Expose
    @SerializedName("Remarks")
    private String remarks;

    public String getRatingID() {
        return ratingID;
    }

    public String getRatingImageUrl() {
        return ratingImageUrl;
    }

    public String getRemarks() {
        return remarks;
    }

    /**
     * Transient, so Gson skips it by default: it is never read from the JSON, each object starts
     * unselected and the flag stays local.
     */
    private transient boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
