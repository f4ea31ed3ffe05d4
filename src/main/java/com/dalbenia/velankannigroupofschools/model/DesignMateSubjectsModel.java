/*
 * Holds one subject of a pack parsed by Gson, read-only through getters. subjectId and topicsCount
 * fall back to 0 when their keys are missing.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One subject of a DesignMate course pack, with its number of topics.
 */
public class DesignMateSubjectsModel {

    @Expose
    @SerializedName("SubjectID")
    private int subjectId;
    @Expose
    @SerializedName("SubjectName")
    private String subjectName;
    /**
     * Only a count; the topics themselves are not carried here.
     */
    @Expose
    @SerializedName("TopicsCount")
    private int topicsCount;

    public int getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public int getTopicsCount() {
        return topicsCount;
    }
}
