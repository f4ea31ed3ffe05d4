/*
 * Holds a like on a post, shown by the student's name, class, section and photo. It is parsed by
 * Gson and read-only through getters.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A student whose parent liked a conversation post.
 */
public class ConversationLikesStudentModel {

    @Expose
    @SerializedName("FullName")
    private String fullName;

    @Expose
    @SerializedName("ClassName")
    private String className;

    @Expose
    @SerializedName("Section")
    private String section;

    /**
     * CreatedDate is kept as the server's unparsed text. The photo string below is likewise passed
     * through as given, and both are null if their keys are missing.
     */
    @Expose
    @SerializedName("CreatedDate")
    private String createdDate;

    @Expose
    @SerializedName("PhotoUpload")
    private String photoUpload;

    public String getFullName() {
        return fullName;
    }

    public String getClassName() {
        return className;
    }

    public String getSection() {
        return section;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getPhotoUpload() {
        return photoUpload;
    }
}
