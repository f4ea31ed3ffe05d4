/*
 * Holds one certificate record read from JSON: display name, creation date, description and file
 * path. All four are kept as strings, with no parsing of the date or the path. A key the JSON
 * omits makes its getter return null.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A certificate of the child.
 */
public class StudentCertificatesModel {

    @Expose
    @SerializedName("DisplayName")
    private String displayName;

    @Expose
    @SerializedName("CreatedDate")
    private String createdDate;

    @Expose
    @SerializedName("Description")
    private String description;

    @Expose
    @SerializedName("FilePath")
    private String filePath;

    public String getDisplayName() {
        return displayName;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDescription() {
        return description;
    }

    public String getFilePath() {
        return filePath;
    }
}
