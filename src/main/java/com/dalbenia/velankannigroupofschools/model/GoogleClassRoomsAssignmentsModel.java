/*
 * Gson reads one assignment as eight text fields bound to their JSON keys, with getters only.
 * DueDate and sDate arrive as server text and are not parsed here. A key the reply omits, such as
 * a missing due date, leaves its field null.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One Google Classroom assignment (coursework) of the child's classes.
 */
public class GoogleClassRoomsAssignmentsModel {

    @Expose
    @SerializedName("Title")
    private String title;
    @Expose
    @SerializedName("Description")
    private String description;
    @Expose
    @SerializedName("ClassRoomTopicName")
    private String classRoomTopicName;
    @Expose
    @SerializedName("DueDate")
    private String dueDate;
    @Expose
    @SerializedName("sDate")
    private String sDate;
    @Expose
    @SerializedName("SubjectName")
    private String subjectName;
    /**
     * Free text from the server; nothing here limits it to a fixed set of values.
     */
    @Expose
    @SerializedName("Type")
    private String type;
    /**
     * Matched only by the exact key alternateLink, whose case differs from the other keys.
     */
    @Expose
    @SerializedName("alternateLink")
    private String alternateLink;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getClassRoomTopicName() {
        return classRoomTopicName;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getsDate() {
        return sDate;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getType() {
        return type;
    }

    public String getAlternateLink() {
        return alternateLink;
    }
}
