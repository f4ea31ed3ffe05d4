package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Parent login response: Status 0 fails with Message, -1 asks for an upgrade, 2 shows Message first.
 */
public class LoginResponse {

    @Expose
    @SerializedName("Status")
    private int status;

    @Expose
    @SerializedName("Message")
    private String message;

    @Expose
    @SerializedName("data")
    private LoginModel data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public LoginModel getData() {
        return data;
    }
}
