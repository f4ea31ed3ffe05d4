package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A device logged in to the parent's account. Texts default to "" so they can be shown as HTML.
 */
public class LoggedInDevicesModel {

    @Expose
    @SerializedName("DeviceID")
    private String deviceId = "";
    @Expose
    @SerializedName("DeviceModel")
    private String deviceModel = "";
    @Expose
    @SerializedName("LastLoggedIn")
    private String lastLoggedIn = "";

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getLastLoggedIn() {
        return lastLoggedIn;
    }
}
