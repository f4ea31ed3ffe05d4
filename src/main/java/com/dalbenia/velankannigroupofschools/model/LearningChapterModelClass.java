/*
 * Carries one chapter's progress figures as Gson reads them from JSON; deserialization alone sets
 * the fields, which the getters expose read-only. No figure is derived from another here: the read
 * percentage is stored as the server sent it and is not computed from readTopicsCount and
 * topicsCount.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One chapter of a learning subject, with the child's reading progress and its counts of files,
 * links and videos.
 */
public class LearningChapterModelClass {

    @Expose
    @SerializedName("ChapterID")
    private int chapterId;
    @Expose
    @SerializedName("ChapterName")
    private String chapterName;
    @Expose
    @SerializedName("TopicsCount")
    private int topicsCount;
    @Expose
    @SerializedName("ReadTopicsCount")
    private int readTopicsCount;
    /**
     * Stored as the double taken straight from JSON. For example, 3 read of 8 topics would match
     * 37.5, but the class never checks that the figures agree.
     */
    @Expose
    @SerializedName("ReadPercentage")
    private double readPercentage;
    @Expose
    @SerializedName("FilesCount")
    private int filesCount;
    @Expose
    @SerializedName("LinksCount")
    private int linksCount;
    @Expose
    @SerializedName("VideoCount")
    private int videoCount;

    public int getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public int getTopicsCount() {
        return topicsCount;
    }

    public int getReadTopicsCount() {
        return readTopicsCount;
    }

    public double getReadPercentage() {
        return readPercentage;
    }

    public int getFilesCount() {
        return filesCount;
    }

    public int getLinksCount() {
        return linksCount;
    }

    public int getVideoCount() {
        return videoCount;
    }
}
