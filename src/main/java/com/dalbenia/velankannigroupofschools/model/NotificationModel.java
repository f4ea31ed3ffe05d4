/*
 * One notification filled by Gson from JSON. It implements Serializable so it can be passed whole
 * between Android components, for instance in an Intent or Bundle, without turning it back into
 * JSON.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One notification sent to the student's parents.
 */
public class NotificationModel implements Serializable {

    @Expose
    @SerializedName("Title")
    private String title;

    @Expose
    @SerializedName("Message")
    private String message;

    @Expose
    @SerializedName("Date")
    private String date;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }
}
