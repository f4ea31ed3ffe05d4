/*
 * Carries one webinar listing read by Gson, with no setters. The screen reads its display texts
 * through the getters and decides what to offer from registerStatus together with joinUrl.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One live webinar. RegisterStatus: 1 registered, 2 expired, otherwise not registered yet;
 * JoinUrl is where a registered child joins it.
 */
public class McbLiveWebinorsModel {

    @Expose
    @SerializedName("WebinorID")
    private int webinorId;
    @Expose
    @SerializedName("SpeakerName")
    private String speakerName;
    @Expose
    @SerializedName("Title")
    private String title;
    @Expose
    @SerializedName("Day")
    private String day;
    @Expose
    @SerializedName("ProgramType")
    private String programType;
    @Expose
    @SerializedName("ProfilePic")
    private String profilePic;
    /**
     * Any value other than 1 or 2 counts as not registered, including the default 0 when the key
     * is absent.
     */
    @Expose
    @SerializedName("RegisterStatus")
    private int registerStatus;
    /**
     * Read alongside registerStatus, but nothing here ties the two together, so a join address can
     * be present in any state.
     */
    @Expose
    @SerializedName("JoinUrl")
    private String joinUrl;

    public int getWebinorId() {
        return webinorId;
    }

    public String getSpeakerName() {
        return speakerName;
    }

    public String getTitle() {
        return title;
    }

    public String getDay() {
        return day;
    }

    public String getProgramType() {
        return programType;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public int getRegisterStatus() {
        return registerStatus;
    }

    public String getJoinUrl() {
        return joinUrl;
    }
}
