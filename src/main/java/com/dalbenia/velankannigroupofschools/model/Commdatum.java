/*
 * Holds one comment on a post, parsed by Gson, with the commenting student's name, class and
 * section and a photo alongside the text. There are only getters, so the object is read-only after
 * parsing.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A comment on a conversation post and the student whose parent wrote it.
 */
public class Commdatum {

    /**
     * A primitive id, so a missing key reads as 0.
     */
    @Expose
    @SerializedName("CommentID")
    private int commentID;

    @Expose
    @SerializedName("Comment")
    private String comment;

    @Expose
    @SerializedName("StudentName")
    private String studentName;

    @Expose
    @SerializedName("ClassName")
    private String className;

    @Expose
    @SerializedName("Section")
    private String section;

    /**
     * The created date is passed through as unparsed text.
     */
    @Expose
    @SerializedName("CommentCreatedDate")
    private String commentCreatedDate;

    /**
     * The photo is a string from the server, passed through unchanged. It is null when the key is
     * absent.
     */
    @Expose
    @SerializedName("PhotoUpload")
    private String photoUpload;

    public int getCommentID() {
        return commentID;
    }

    public String getComment() {
        return comment;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getClassName() {
        return className;
    }

    public String getSection() {
        return section;
    }

    public String getCommentCreatedDate() {
        return commentCreatedDate;
    }

    public String getPhotoUpload() {
        return photoUpload;
    }
}
