/*
 * Holds one subject's diary entry parsed by Gson, with the work fields as HTML text. Each kind of
 * attachment comes in two lists, one for files and one for pictures or videos, so rendering a
 * section means reading both of its lists. Class work and home work each have their own pair.
 * fileList and videoOrImgList are a third pair, not tied to a named work field.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One subject's class diary of a day: its work texts (HTML) and attachments, split into files and pictures or videos.
 */
public class DiaryModelClass {

    /**
     * subjectId defaults to 0 if its key is missing.
     */
    @Expose
    @SerializedName("SubjectId")
    private int subjectId;

    @Expose
    @SerializedName("SubjectName")
    private String subjectName;

    /**
     * An int here, while AssignmentModelClass keeps its FileStatus as a string, so compare it with
     * the right type.
     */
    @Expose
    @SerializedName("FileStatus")
    private int fileStatus;

    /**
     * The work fields are HTML as sent, so they must be rendered or stripped, not shown as plain
     * text. Each is null when its key is missing.
     */
    @Expose
    @SerializedName("ClassWork")
    private String classWork;

    @Expose
    @SerializedName("HomeWork")
    private String homeWork;

    @Expose
    @SerializedName("ProjectWork")
    private String projectWork;

    @Expose
    @SerializedName("Assignment")
    private String assignment;

    @Expose
    @SerializedName("Description")
    private String description;

    /**
     * Any of the six lists is null, not empty, when its key is absent, so check before iterating.
     */
    @Expose
    @SerializedName("ClassWorkFileList")
    private ArrayList<FilePathModelClass> classWorkFileList;

    @Expose
    @SerializedName("ClassWorkVideoOrImgList")
    private ArrayList<FilePathModelClass> classWorkVideoOrImgList;

    @Expose
    @SerializedName("HomeWorkFileList")
    private ArrayList<FilePathModelClass> homeWorkFileList;

    @Expose
    @SerializedName("HomeWorkVideoOrImgList")
    private ArrayList<FilePathModelClass> homeWorkVideoOrImgList;

    @Expose
    @SerializedName("FileList")
    private ArrayList<FilePathModelClass> fileList;

    @Expose
    @SerializedName("VideoOrImgList")
    private ArrayList<FilePathModelClass> videoOrImgList;

    public int getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public int getFileStatus() {
        return fileStatus;
    }

    public String getClassWork() {
        return classWork;
    }

    public String getHomeWork() {
        return homeWork;
    }

    public String getProjectWork() {
        return projectWork;
    }

    public String getAssignment() {
        return assignment;
    }

    public String getDescription() {
        return description;
    }

    public ArrayList<FilePathModelClass> getClassWorkFileList() {
        return classWorkFileList;
    }

    public ArrayList<FilePathModelClass> getClassWorkVideoOrImgList() {
        return classWorkVideoOrImgList;
    }

    public ArrayList<FilePathModelClass> getHomeWorkFileList() {
        return homeWorkFileList;
    }

    public ArrayList<FilePathModelClass> getHomeWorkVideoOrImgList() {
        return homeWorkVideoOrImgList;
    }

    public ArrayList<FilePathModelClass> getFileList() {
        return fileList;
    }

    public ArrayList<FilePathModelClass> getVideoOrImgList() {
        return videoOrImgList;
    }
}
