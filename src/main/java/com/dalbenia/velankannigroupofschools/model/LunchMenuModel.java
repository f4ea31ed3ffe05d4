/*
 * Holds one day's lunch. Gson can fill it from the JSON keys below, or the app can build one
 * directly through the constructor.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The lunch served on a day.
 */
public class LunchMenuModel {

    @Expose
    @SerializedName("MenuID")
    private String menuID;

    @Expose
    @SerializedName("Message")
    private String message;

    @Expose
    @SerializedName("CreatedDate")
    private String createdDate;

    /** A day's lunch as kept on the phone. */
    public LunchMenuModel(String menuID, String message, String createdDate) {
        // The arguments are assigned as given with no null checks, so a null argument stays null.
        this.menuID = menuID;
        this.message = message;
        this.createdDate = createdDate;
    }

    public String getMenuID() {
        return menuID;
    }

    public String getMessage() {
        return message;
    }

    public String getCreatedDate() {
        return createdDate;
    }
}
