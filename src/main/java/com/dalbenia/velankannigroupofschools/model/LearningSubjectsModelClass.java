/*
 * Maps one subject object from JSON, including its nested Chapters array, which Gson turns into
 * LearningChapterModelClass instances. The chapter and question counts are stored as sent, not
 * computed from the list.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One learning subject of the child's class, with its chapters.
 */
public class LearningSubjectsModelClass {

    @Expose
    @SerializedName("SubjectGUID")
    private String subjectGuid;
    @Expose
    @SerializedName("SubjectName")
    private String subjectName;
    @Expose
    @SerializedName("ChaptersCount")
    private int chaptersCount;
    @Expose
    @SerializedName("QuestionsCount")
    private int questionsCount;
    /**
     * getChapters returns this same list instance, so a change a caller makes to it shows up in
     * the model. If the JSON has no Chapters key, the field stays null.
     */
    @Expose
    @SerializedName("Chapters")
    private ArrayList<LearningChapterModelClass> chapters;

    public String getSubjectGuid() {
        return subjectGuid;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public int getChaptersCount() {
        return chaptersCount;
    }

    public int getQuestionsCount() {
        return questionsCount;
    }

    public ArrayList<LearningChapterModelClass> getChapters() {
        return chapters;
    }
}
