package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One video, file, audio or link of a learning subject, with the chapter and topic it belongs to
 * and the times the child has viewed it. FilePath is the address of the file or the link.
 */
public class LearningContentModel {

    @Expose
    @SerializedName("ChapterID")
    private int chapterId;
    @Expose
    @SerializedName("TopicID")
    private int topicId;
    @Expose
    @SerializedName("ID")
    private int id;
    @Expose
    @SerializedName("FilePath")
    private String filePath;
    @Expose
    @SerializedName("FileName")
    private String fileName;
    @Expose
    @SerializedName("Chapter")
    private String chapter;
    @Expose
    @SerializedName("Topic")
    private String topic;
    @Expose
    @SerializedName("ViewCount")
    private int viewCount;

    public int getChapterId() {
        return chapterId;
    }

    public int getTopicId() {
        return topicId;
    }

    public int getId() {
        return id;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public String getChapter() {
        return chapter;
    }

    public String getTopic() {
        return topic;
    }

    public int getViewCount() {
        return viewCount;
    }
}
