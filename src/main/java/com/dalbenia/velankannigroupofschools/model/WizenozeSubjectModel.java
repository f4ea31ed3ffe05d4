/*
 * One subject as Gson reads it: a numeric id, a name, a logo address and the ServiceApi text, each
 * filled from the key named in its annotation.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One Wizenoze subject; ServiceApi names the Wizenoze service that holds its units.
 */
public class WizenozeSubjectModel {

    /**
     * This is an int, the same type that GetWizenozeSubjectChapters in ApiInterface sends as
     * SubjectID. A missing key reads as 0.
     */
    @Expose
    @SerializedName("SubjectID")
    private int subjectId;
    @Expose
    @SerializedName("SubjectName")
    private String subjectName;
    @Expose
    @SerializedName("LogoUrl")
    private String logoUrl;
    /**
     * Kept as plain text. GetWizenozeSubjectChapters takes a String ServerApi field alongside the
     * subject id.
     */
    @Expose
    @SerializedName("ServiceApi")
    private String serviceApi;

    public int getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getServiceApi() {
        return serviceApi;
    }
}
