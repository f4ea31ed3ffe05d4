/*
 * Holds one subject that Gson reads from JSON: its name from SubjectName and its chapters from
 * onlineSyllabusChapters. Gson sets the fields by reflection, and the getters only read them back.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One subject of an online exam's syllabus, with its chapters.
 */
public class SyllabusSubjectsModelClass {

    @Expose
    @SerializedName("SubjectName")
    private String subjectName;
    @Expose
    @SerializedName("onlineSyllabusChapters")
    private ArrayList<SyllabusChaptersModelClass> onlineSyllabusChapters;

    public String getSubjectName() {
        return subjectName;
    }

    /**
     * This is null, not an empty list, when the answer has no onlineSyllabusChapters key.
     */
    public ArrayList<SyllabusChaptersModelClass> getOnlineSyllabusChapters() {
        return onlineSyllabusChapters;
    }
}
