/*
 * Models a username-check response: an int Status, a Message string and a nested data object that
 * carries the user name.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserNameCheckModelClass {

    @Expose
    @SerializedName("Status")
    private int status;
    @Expose
    @SerializedName("Message")
    private String message;
    /**
     * Stays null when the response lacks data, so check it before calling getmUserName.
     */
    @Expose
    @SerializedName("data")
    private UserNameCheckDataModel data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public UserNameCheckDataModel getData() {
        return data;
    }
}
