/*
 * Holds one summative exam entry that Gson reads from JSON, identified by
 * OnlineSummativeExaminationID. The name, date, time, duration, publish date and marks are kept as
 * text, and there are three int status codes. Only getters exist, so deserialization is the only
 * way the fields get set.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SummativeExamModelClass {

    @Expose
    @SerializedName("OnlineSummativeExaminationID")
    private int examId;
    @Expose
    @SerializedName("ExamName")
    private String examName;
    @Expose
    @SerializedName("ExamDate")
    private String examDate;
    @Expose
    @SerializedName("ExamTime")
    private String time;
    @Expose
    @SerializedName("Duration")
    private String duration;
    @Expose
    @SerializedName("PublishedDate")
    private String publishedDate;
    /**
     * MaxMarks and Marks are Strings here, so any arithmetic or comparison on them needs parsing
     * first.
     */
    @Expose
    @SerializedName("MaxMarks")
    private String maxMarks;
    @Expose
    @SerializedName("Marks")
    private String marks;
    /**
     * IsExamDone, IsUpload and Status are int codes; a missing key leaves each at 0, the same
     * value absence gives.
     */
    @Expose
    @SerializedName("IsExamDone")
    private int isExamDone;
    @Expose
    @SerializedName("IsUpload")
    private int isUpload;
    @Expose
    @SerializedName("Status")
    private int status;
    @Expose
    @SerializedName("ExamGUID")
    private String examGUID;

    public int getExamId() {
        return examId;
    }

    public String getExamName() {
        return examName;
    }

    public String getExamDate() {
        return examDate;
    }

    public String getTime() {
        return time;
    }

    public String getDuration() {
        return duration;
    }

    public String getPublishedDate() {
        return publishedDate;
    }

    public String getMaxMarks() {
        return maxMarks;
    }

    public String getMarks() {
        return marks;
    }

    public int getIsExamDone() {
        return isExamDone;
    }

    public int getStatus() {
        return status;
    }

    public int getIsUpload() {
        return isUpload;
    }

    public String getExamGUID() {
        return examGUID;
    }
}
