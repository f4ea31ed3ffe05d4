package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Inner data of a parent e-mail login: the parent's user GUID.
 */
public class GmailLoginModel {

    @Expose
    @SerializedName("UserGUID")
    private String userGUID;

    public String getUserGUID() {
        return userGUID;
    }
}
