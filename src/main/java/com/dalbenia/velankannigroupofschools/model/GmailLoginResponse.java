/*
 * Gson fills the status, message and data object. When the status shows failure the data object
 * may be absent and getData returns null, so callers must read getStatus first.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Parent e-mail login response: Status 1 with data, 0 with a message.
 */
public class GmailLoginResponse {

    @Expose
    @SerializedName("Status")
    private int status;

    @Expose
    @SerializedName("Message")
    private String message;

    @Expose
    @SerializedName("data")
    private GmailLoginModel data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public GmailLoginModel getData() {
        return data;
    }
}
