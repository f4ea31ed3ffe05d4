/*
 * Gson reads one handbook entry as three text fields and two lists of FilePathModelClass. These
 * are the same items the attachment rows use, so they start with no views bound and downloaded
 * false. Either list is null, not empty, when its key is missing.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A handbook entry with its files and its pictures or videos.
 */
public class HandBookDetailsModel {

    @Expose
    @SerializedName("HandBookName")
    private String handBookName;

    @Expose
    @SerializedName("HandBookDesc")
    private String handBookDesc;

    @Expose
    @SerializedName("HandBookDate")
    private String handBookDate;

    @Expose
    @SerializedName("FileList")
    private ArrayList<FilePathModelClass> fileList;

    @Expose
    @SerializedName("VideoOrImgList")
    private ArrayList<FilePathModelClass> videoOrImgList;

    public String getHandBookName() {
        return handBookName;
    }

    public String getHandBookDesc() {
        return handBookDesc;
    }

    public String getHandBookDate() {
        return handBookDate;
    }

    public ArrayList<FilePathModelClass> getFileList() {
        return fileList;
    }

    public ArrayList<FilePathModelClass> getVideoOrImgList() {
        return videoOrImgList;
    }
}
