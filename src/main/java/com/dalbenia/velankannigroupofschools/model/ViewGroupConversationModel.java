/*
 * Carries one conversation post as Gson reads it. ApiInterface returns this type both in the
 * getSchoolConversationTopics and getSchoolConversationStaffTopics lists and as the single
 * GetSchoolConversationTopicDetails answer. There are no setters, so the like flag and the counts
 * here change only with a fresh read.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A post (topic) of a conversation group: who wrote it, its text and files, its likes and comments.
 */
public class ViewGroupConversationModel {

    /**
     * ApiInterface sends an int under this same key, SchoolConversationTopicID, to fetch a topic's
     * details, likes and comments.
     */
    @Expose
    @SerializedName("SchoolConversationTopicID")
    private int schoolConversationTopicID;

    @Expose
    @SerializedName("SchoolConversationTopicName")
    private String schoolConversationTopicName;

    @Expose
    @SerializedName("TopicDescription")
    private String topicDescription;

    @Expose
    @SerializedName("Name")
    private String name;

    @Expose
    @SerializedName("UserDetails")
    private String userDetails;

    @Expose
    @SerializedName("Photo")
    private String photo;

    @Expose
    @SerializedName("CreatedDate")
    private String createdDate;

    /**
     * A missing key reads as 0 here, as it does for every int field in this class.
     */
    @Expose
    @SerializedName("UserTypeID")
    private int userTypeID;

    /**
     * This and isLiked are primitive booleans, so a missing key reads as false.
     */
    @Expose
    @SerializedName("NotificationEnabled")
    private boolean notificationEnabled;

    @Expose
    @SerializedName("IsLiked")
    private boolean isLiked;

    /**
     * The counts are whatever the server sent at read time and are never recomputed locally.
     */
    @Expose
    @SerializedName("NoOfLikes")
    private int noOfLikes;

    @Expose
    @SerializedName("NoOfComments")
    private int noOfComments;

    /**
     * This is null, not an empty list, when the post has no Docs key.
     */
    @Expose
    @SerializedName("Docs")
    private ArrayList<Doc> docs;

    public int getSchoolConversationTopicID() {
        return schoolConversationTopicID;
    }

    public String getSchoolConversationTopicName() {
        return schoolConversationTopicName;
    }

    public String getTopicDescription() {
        return topicDescription;
    }

    public String getName() {
        return name;
    }

    public String getUserDetails() {
        return userDetails;
    }

    public String getPhoto() {
        return photo;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public int getUserTypeID() {
        return userTypeID;
    }

    public boolean isNotificationEnabled() {
        return notificationEnabled;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public int getNoOfLikes() {
        return noOfLikes;
    }

    public int getNoOfComments() {
        return noOfComments;
    }

    public ArrayList<Doc> getDocs() {
        return docs;
    }
}
