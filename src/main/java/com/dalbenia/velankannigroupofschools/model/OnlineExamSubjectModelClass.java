/*
 * Carries one exam subject as Gson reads it from JSON, each field filled from the key named in its
 * SerializedName. The values are reached through getters alone, and a key absent from the JSON
 * leaves 0, false or null.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One subject of an online exam: its date, questions, marks and time.
 */
public class OnlineExamSubjectModelClass {

    @Expose
    @SerializedName("SubjectName")
    private String subjectName;
    /**
     * The date and the timings stay as the server's text; nothing here parses them.
     */
    @Expose
    @SerializedName("SubjectExamDate")
    private String subjectExamDate;
    @Expose
    @SerializedName("NumberOfQuestions")
    private int numberOfQuestions;
    @Expose
    @SerializedName("MinMarks")
    private int minMarks;
    @Expose
    @SerializedName("MaxMarks")
    private int maxMarks;
    @Expose
    @SerializedName("ExamDurationInMinutes")
    private int examDurationInMinutes;
    @Expose
    @SerializedName("ExamTimings")
    private String examTimings;
    /**
     * The field keeps the "is" of its key and the getter shares that name; when the key is absent
     * Gson leaves false.
     */
    @Expose
    @SerializedName("IsTimeBased")
    private boolean isTimeBased;

    public String getSubjectName() {
        return subjectName;
    }

    public String getSubjectExamDate() {
        return subjectExamDate;
    }

    public int getNumberOfQuestions() {
        return numberOfQuestions;
    }

    public int getMinMarks() {
        return minMarks;
    }

    public int getMaxMarks() {
        return maxMarks;
    }

    public int getExamDurationInMinutes() {
        return examDurationInMinutes;
    }

    public String getExamTimings() {
        return examTimings;
    }

    public boolean isTimeBased() {
        return isTimeBased;
    }
}
