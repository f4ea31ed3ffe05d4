/*
 * Holds one announcement as Gson reads it from JSON, each field filled from the key named in its
 * SerializedName. There are getters and no setters, so nothing here changes the object after
 * parsing.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * An announcement to the student's parents with its attachments.
 */
public class AnnouncementModelClass {

    @Expose
    @SerializedName("AnnouncementID")
    private String announcementID;

    @Expose
    @SerializedName("Heading")
    private String heading;

    @Expose
    @SerializedName("Description")
    private String description;

    @Expose
    @SerializedName("Date")
    private String date;

    /**
     * Null, not an empty list, when the JSON has no Files key, so check it before iterating.
     */
    @Expose
    @SerializedName("Files")
    private ArrayList<FilePathModelClass> files;

    public String getAnnouncementID() {
        return announcementID;
    }

    public String getHeading() {
        return heading;
    }

    public String getDescription() {
        return description;
    }

    public String getDate() {
        return date;
    }

    public ArrayList<FilePathModelClass> getFiles() {
        return files;
    }
}
