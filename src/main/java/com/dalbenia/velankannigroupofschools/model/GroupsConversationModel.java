/*
 * Gson reads a group's counts and flags from JSON. The same JSON is what makes the object
 * Parcelable: writeToParcel writes the Gson JSON as one string, and CREATOR parses that string
 * back. Each direction uses a fresh Gson, so a parcelled copy is a new object with the same field
 * values, not the same instance. The two sides must stay in step, one string written and one
 * string read, or unparcelling reads the wrong data.
 */
package com.dalbenia.velankannigroupofschools.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A conversation group of the student's parents: its posts and settings. Parcelled as its JSON.
 */
public class GroupsConversationModel implements Parcelable {

    @Expose
    @SerializedName("GroupId")
    private int groupId;
    @Expose
    @SerializedName("GroupName")
    private String groupName;
    @Expose
    @SerializedName("GroupClasses")
    private String groupClasses;
    @Expose
    @SerializedName("NoOfPosts")
    private int noOfPosts;
    @Expose
    @SerializedName("NoOfStaffPosts")
    private int noOfStaffPosts;
    @Expose
    @SerializedName("NotificationEnabled")
    private boolean notificationEnabled;
    @Expose
    @SerializedName("AllNotificationEnabled")
    private boolean allNotificationEnabled;
    @Expose
    @SerializedName("EnableStudentPosts")
    private boolean enableStudentPosts;
    @Expose
    @SerializedName("EnableStaffPosts")
    private boolean enableStaffPosts;

    /**
     * Required by Parcelable; Android uses it to rebuild this model, and arrays of it, from a
     * Parcel.
     */
    public static final Creator<GroupsConversationModel> CREATOR = new Creator<GroupsConversationModel>() {
        @Override
        public GroupsConversationModel createFromParcel(Parcel in) {
            // A default Gson honours @SerializedName, so the keys written by writeToParcel map
            // back onto the same fields.
            return new Gson().fromJson(in.readString(), GroupsConversationModel.class);
        }

        @Override
        public GroupsConversationModel[] newArray(int size) {
            // Only allocates the array; its slots start null and are filled one by one.
            return new GroupsConversationModel[size];
        }
    };

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupClasses() {
        return groupClasses;
    }

    public int getNoOfPosts() {
        return noOfPosts;
    }

    public int getNoOfStaffPosts() {
        return noOfStaffPosts;
    }

    public boolean isNotificationEnabled() {
        return notificationEnabled;
    }

    public boolean isAllNotificationEnabled() {
        return allNotificationEnabled;
    }

    public boolean isEnableStudentPosts() {
        return enableStudentPosts;
    }

    public boolean isEnableStaffPosts() {
        return enableStaffPosts;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A default Gson writes every non-static, non-transient field under its @SerializedName
        // key; the static CREATOR is left out.
        dest.writeString(new Gson().toJson(this));
    }
}
