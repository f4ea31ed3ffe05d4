/*
 * Represents any kind of topic content in one flat record that Gson fills from JSON. Type tells
 * the reader which group of fields carries meaning: topicNote for notes, VideoUrl and VideoTitle
 * for a video, FilePath and FileName for a file, and Link and LinkDescription for a link. Fields
 * outside the chosen group stay null or 0 when the JSON leaves them out.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One content of a topic: Type 1 notes, 2 video, 3 file, 4 link. LastViewed is empty until the
 * child has viewed it.
 */
public class LearningChapterTopicContentModel {

    @Expose
    @SerializedName("Type")
    private int type;
    @Expose
    @SerializedName("ID")
    private int id;
    @Expose
    @SerializedName("TopicNote")
    private String topicNote;
    @Expose
    @SerializedName("VideoUrl")
    private String videoUrl;
    @Expose
    @SerializedName("VideoTitle")
    private String videoTitle;
    @Expose
    @SerializedName("FilePath")
    private String filePath;
    @Expose
    @SerializedName("FileName")
    private String fileName;
    @Expose
    @SerializedName("Link")
    private String link;
    @Expose
    @SerializedName("LinkDescription")
    private String linkDescription;
    @Expose
    @SerializedName("ExerciseTime")
    private int exerciseTime;
    /**
     * Held as a string and never parsed here, so callers test it for emptiness rather than reading
     * a date from it.
     */
    @Expose
    @SerializedName("LastViewed")
    private String lastViewed;

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public String getTopicNote() {
        return topicNote;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public String getLink() {
        return link;
    }

    public String getLinkDescription() {
        return linkDescription;
    }

    public int getExerciseTime() {
        return exerciseTime;
    }

    public String getLastViewed() {
        return lastViewed;
    }
}
