/*
 * Read-only set of unread counts filled by Gson. Each count defaults to 0 when its key is absent,
 * so a missing category looks the same as one with nothing unread.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Unread counts of the student's announcements, diary, gallery events, messages and assignments.
 */
public class NotificationCountModel {

    @Expose
    @SerializedName("Announcement")
    private int announcement;

    @Expose
    @SerializedName("Diary")
    private int diary;

    /**
     * The JSON key Event feeds the gallery-events count. Message below is also a count here, not
     * text as in the other models.
     */
    @Expose
    @SerializedName("Event")
    private int event;

    @Expose
    @SerializedName("Message")
    private int message;

    @Expose
    @SerializedName("Assignments")
    private int assignments;

    public int getAnnouncement() {
        return announcement;
    }

    public int getDiary() {
        return diary;
    }

    public int getEvent() {
        return event;
    }

    public int getMessage() {
        return message;
    }

    public int getAssignments() {
        return assignments;
    }
}
