/*
 * Gson fills this class from the keys named in SerializedName, and it is read back through getters
 * only. The teacher's id is an int, while the unread count and the photo path are kept as strings.
 * A key missing from the JSON leaves its string null and the id 0.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A teacher of the student, with the count of unread messages from them.
 */
public class StaffModelClass {

    @Expose
    @SerializedName("StaffUserId")
    private int staffUserId;

    /**
     * The JSON key is spelled Staffname with a lower-case n. Gson matches keys case-sensitively,
     * so the annotation must keep that spelling.
     */
    @Expose
    @SerializedName("Staffname")
    private String staffname;

    @Expose
    @SerializedName("Type")
    private String type;

    @Expose
    @SerializedName("SubjectName")
    private String subjectName;

    /**
     * A string, not a number: parse it before comparing or adding. Expect null when the key is
     * absent.
     */
    @Expose
    @SerializedName("MessageCount")
    private String messageCount;

    @Expose
    @SerializedName("PhotoUpload")
    private String photoUpload;

    public int getStaffUserId() {
        return staffUserId;
    }

    public String getStaffname() {
        return staffname;
    }

    public String getType() {
        return type;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getMessageCount() {
        return messageCount;
    }

    public String getPhotoUpload() {
        return photoUpload;
    }
}
