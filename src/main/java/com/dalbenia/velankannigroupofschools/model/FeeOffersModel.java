/*
 * Gson fills this offer from JSON. There are no setters, so the values come only from that parse,
 * and a missing key leaves its field null or 0.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A fee offer and when it expires.
 */
public class FeeOffersModel {

    @Expose
    @SerializedName("FeeTotalPaidConcessionSettingID")
    private int feeTotalPaidConcessionSettingID;

    @Expose
    @SerializedName("Description")
    private String description;

    /**
     * Kept as the server's text; nothing here parses it into a date.
     */
    @Expose
    @SerializedName("ExpiryDate")
    private String expiryDate;

    public int getFeeTotalPaidConcessionSettingID() {
        return feeTotalPaidConcessionSettingID;
    }

    public String getDescription() {
        return description;
    }

    public String getExpiryDate() {
        return expiryDate;
    }
}
