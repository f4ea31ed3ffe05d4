/*
 * A read-only holder for one account entry as Gson reads it: name, class name, enrollment code and
 * profile picture path. Each is a String and is null when its key is missing.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A child account as the accounts list shows it.
 */
public class UserModelClass {

    @Expose
    @SerializedName("Name")
    private String name;

    @Expose
    @SerializedName("ClassName")
    private String className;

    @Expose
    @SerializedName("EnrollmentCode")
    private String enrollmentCode;

    /**
     * This is the path text exactly as the server sends it. Nothing in this class turns it into a
     * full address.
     */
    @Expose
    @SerializedName("ProfilePicPath")
    private String profilePicPath;

    public String getName() {
        return name;
    }

    public String getClassName() {
        return className;
    }

    public String getEnrollmentCode() {
        return enrollmentCode;
    }

    public String getProfilePicPath() {
        return profilePicPath;
    }
}
