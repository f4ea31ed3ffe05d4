/*
 * Splits the student's notifications into three lists by category, each an array of
 * NotificationModel in the JSON. The getters return the lists themselves, and a category whose key
 * is absent stays null rather than empty, so callers must check before iterating.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The student's notifications by category.
 */
public class NotificationsTypeModel {

    @Expose
    @SerializedName("General")
    private ArrayList<NotificationModel> general;

    @Expose
    @SerializedName("Attendance")
    private ArrayList<NotificationModel> attendance;

    @Expose
    @SerializedName("Transport")
    private ArrayList<NotificationModel> transport;

    public ArrayList<NotificationModel> getGeneral() {
        return general;
    }

    public ArrayList<NotificationModel> getAttendance() {
        return attendance;
    }

    public ArrayList<NotificationModel> getTransport() {
        return transport;
    }
}
