/*
 * Holds a file attached to a post, parsed by Gson as a file name and a path. Both are strings and
 * are null when their keys are absent.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A file attached to a conversation post.
 */
public class Doc {

    @Expose
    @SerializedName("FileName")
    private String fileName;

    @Expose
    @SerializedName("FilePath")
    private String filePath;

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }
}
