/*
 * Carries one sent SMS as two strings from JSON, its date and its text, with no parsing of the
 * date.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An SMS the school sent to the parents.
 */
public class SMSMessagesModel {

    @Expose
    @SerializedName("Date")
    private String date;

    @Expose
    @SerializedName("Message")
    private String message;

    public String getDate() {
        return date;
    }

    public String getMessage() {
        return message;
    }
}
