/*
 * Carries per-student settings from a JSON response: the notification channels under
 * Channels_Subscribe and Channels_UnSubscribe, and the menu models under UnAssignMenus.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StudentSpecificDataModel {

    /**
     * Each list stays null when its key is absent from the response, so callers check for null
     * before looping.
     */
    @Expose
    @SerializedName("Channels_Subscribe")
    private ArrayList<NotificationChannelModel> subscribeChannels = null;
    @Expose
    @SerializedName("Channels_UnSubscribe")
    private ArrayList<NotificationChannelModel> unsubscribeChannels = null;
    @Expose
    @SerializedName("UnAssignMenus")
    private ArrayList<StudentInActiveMenusModel> inActiveMenus = null;

    public ArrayList<StudentInActiveMenusModel> getInActiveMenus() {
        return inActiveMenus;
    }

    public ArrayList<NotificationChannelModel> getSubscribeChannels() {
        return subscribeChannels;
    }

    public ArrayList<NotificationChannelModel> getUnsubscribeChannels() {
        return unsubscribeChannels;
    }
}
