/*
 * Gson reads one announcement, all text, with getters only. The getter for sDate is spelled
 * getsDate, as it stands.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One Google Classroom announcement of the child's classes.
 */
public class GoogleClassRoomsAnnouncementsModel {

    @Expose
    @SerializedName("Title")
    private String title;
    @Expose
    @SerializedName("sDate")
    private String sDate;
    @Expose
    @SerializedName("SubjectName")
    private String subjectName;
    /**
     * The key is lower-camel alternateLink, unlike the capitalized keys above. If the key is
     * renamed here, the field is quietly left null.
     */
    @Expose
    @SerializedName("alternateLink")
    private String alternateLink;

    public String getTitle() {
        return title;
    }

    public String getsDate() {
        return sDate;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getAlternateLink() {
        return alternateLink;
    }
}
