/*
 * Holds one assignment as parsed by Gson and read through getters only. Every value except the
 * started flag is kept as text, so dates, marks and max marks reach callers unparsed. Any numeric
 * or date use needs a conversion, which can fail on blank or odd text.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An assignment set for the student's class, with its dates, status, marks and remarks.
 */
public class AssignmentModelClass {

    @Expose
    @SerializedName("Ids")
    private String ids;

    @Expose
    @SerializedName("Heading")
    private String heading;

    @Expose
    @SerializedName("Description")
    private String description;

    @Expose
    @SerializedName("Subject")
    private String subject;

    /**
     * The field names keep the JSON spelling "assgnment". A rename must leave the SerializedName
     * key unchanged, or Gson leaves the field null.
     */
    @Expose
    @SerializedName("AssgnmentStart")
    private String assgnmentStart;

    @Expose
    @SerializedName("Due")
    private String due;

    @Expose
    @SerializedName("AssgnmentStatus")
    private String assgnmentStatus;

    @Expose
    @SerializedName("MaxMarks")
    private String maxMarks;

    @Expose
    @SerializedName("AssgnmentCategory")
    private String assgnmentCategory;

    @Expose
    @SerializedName("FileStatus")
    private String fileStatus;

    /**
     * Kept as a String like maxMarks, so compare or sum marks only after parsing them.
     */
    @Expose
    @SerializedName("Marks")
    private String marks;

    @Expose
    @SerializedName("TeacherRemarks")
    private String teacherRemarks;

    /**
     * A missing key leaves this false, the same value as a not-started assignment, so the two
     * cases can't be told apart.
     */
    @Expose
    @SerializedName("IsAssignmentDateStarted")
    private boolean isAssignmentDateStarted;

    public String getIds() {
        return ids;
    }

    public String getHeading() {
        return heading;
    }

    public String getDescription() {
        return description;
    }

    public String getSubject() {
        return subject;
    }

    public String getAssgnmentStart() {
        return assgnmentStart;
    }

    public String getDue() {
        return due;
    }

    public String getAssgnmentStatus() {
        return assgnmentStatus;
    }

    public String getMaxMarks() {
        return maxMarks;
    }

    public String getAssgnmentCategory() {
        return assgnmentCategory;
    }

    public String getFileStatus() {
        return fileStatus;
    }

    public String getMarks() {
        return marks;
    }

    public String getTeacherRemarks() {
        return teacherRemarks;
    }

    public boolean getIsAssignmentDateStarted() {
        return isAssignmentDateStarted;
    }
}
