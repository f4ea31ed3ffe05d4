/*
 * Wraps the UserName value nested in a username-check response; Gson fills it and only a getter
 * reads it.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserNameCheckDataModel {

    @Expose
    @SerializedName("UserName")
    private String mUserName;

    public String getmUserName() {
        return mUserName;
    }
}
