/*
 * Holds the name of a single topic, which Gson reads from the TopicName key. It stays null when
 * that key is absent.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One topic of a syllabus chapter.
 */
public class SyllabusTopicsModelClass {

    @Expose
    @SerializedName("TopicName")
    private String topicName;

    public String getTopicName() {
        return topicName;
    }
}
