/*
 * Plain holder for one store notification read by Gson. Every field, including date and type,
 * stays a string exactly as the server sent it, with no parsing or checks.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One school store notification.
 */
public class NotificationsModel {

    @Expose
    @SerializedName("Date")
    private String date;
    @Expose
    @SerializedName("Message")
    private String message;
    @Expose
    @SerializedName("MobileNo")
    private String mobileNo;
    @Expose
    @SerializedName("Type")
    private String type;

    public String getDate() {
        return date;
    }

    public String getMessage() {
        return message;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getType() {
        return type;
    }
}
