package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A push channel that the student's device subscribes to.
 */
public class NotificationChannelModel {

    @Expose
    @SerializedName("ChannelName")
    private String channelName;

    public String getChannelName() {
        return channelName;
    }
}
