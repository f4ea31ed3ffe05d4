/*
 * Combines one exam as the server describes it with view state that the list screen attaches to
 * it. Gson fills the exposed fields, including the nested subject list. The three transient fields
 * are skipped by Gson and set by the screen through the setters instead, so one object carries
 * both the data and its card's arrow image and subject list view.
 */
package com.dalbenia.velankannigroupofschools.model;

import android.widget.ImageView;

import com.dalbenia.velankannigroupofschools.utils.ExpandedListViewCustom;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One online exam: its name, date, state (IsValidExamDate: 1 open, -2 submitted, 0 due date
 * expired, -1 not started, -3 result published) and subjects. The card's arrow and subject list
 * and whether they are expanded are the screen's, not the server's.
 */
public class OnlineExamModelClass {

    @Expose
    @SerializedName("OnlineExaminationID")
    private int onlineExaminationId;
    @Expose
    @SerializedName("ExamName")
    private String examName;
    @Expose
    @SerializedName("ExamDate")
    private String examDate;
    /**
     * Compared against the numeric codes listed above; a missing key leaves 0, which falls into
     * the due-date-expired case.
     */
    @Expose
    @SerializedName("IsValidExamDate")
    private int isValidExamDate;
    @Expose
    @SerializedName("PublishedDate")
    private String publishedDate;
    @Expose
    @SerializedName("OnlineExamSubjects")
    private ArrayList<OnlineExamSubjectModelClass> onlineExamSubjects;
    /**
     * Marked transient so Gson neither reads nor writes these fields. They start as false and null
     * until the screen sets them, and they hold references to views tied to the card.
     */
    private transient boolean expanded;
    private transient ImageView arrowImg;
    private transient ExpandedListViewCustom subjectsView;

    public int getOnlineExaminationId() {
        return onlineExaminationId;
    }

    public String getExamName() {
        return examName;
    }

    public String getExamDate() {
        return examDate;
    }

    public int getIsValidExamDate() {
        return isValidExamDate;
    }

    public String getPublishedDate() {
        return publishedDate;
    }

    public ArrayList<OnlineExamSubjectModelClass> getOnlineExamSubjects() {
        return onlineExamSubjects;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public ImageView getArrowImg() {
        return arrowImg;
    }

    public void setArrowImg(ImageView arrowImg) {
        this.arrowImg = arrowImg;
    }

    public ExpandedListViewCustom getSubjectsView() {
        return subjectsView;
    }

    public void setSubjectsView(ExpandedListViewCustom subjectsView) {
        this.subjectsView = subjectsView;
    }
}
