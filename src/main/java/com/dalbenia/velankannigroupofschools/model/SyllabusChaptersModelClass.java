/*
 * Represents one syllabus chapter with its SubjectSyllabusID, its Chapters text and the nested
 * onlineSyllabusTopics list, read by Gson and also writable through setters.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SyllabusChaptersModelClass {

    /**
     * Fields have package access, so other classes in this package can read or write them without
     * going through the setters.
     */
    @Expose
    @SerializedName("SubjectSyllabusID")
    int syllabusId;
    @Expose
    @SerializedName("Chapters")
    String chapter;

    /**
     * Stays null when the key is absent.
     */
    @Expose
    @SerializedName("onlineSyllabusTopics")
    ArrayList<SyllabusTopicsModelClass> onlineSyllabusTopics;

    public int getSyllabusId() {
        return syllabusId;
    }

    public void setSyllabusId(int syllabusId) {
        this.syllabusId = syllabusId;
    }

    public String getChapter() {
        return chapter;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    public ArrayList<SyllabusTopicsModelClass> getOnlineSyllabusTopics() {
        return onlineSyllabusTopics;
    }

    public void setOnlineSyllabusTopics(ArrayList<SyllabusTopicsModelClass> onlineSyllabusTopics) {
        this.onlineSyllabusTopics = onlineSyllabusTopics;
    }
}
