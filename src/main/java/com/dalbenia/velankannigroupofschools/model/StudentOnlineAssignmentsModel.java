/*
 * Holds one online assignment as Gson reads it from JSON. Each field is bound to a server key by
 * @SerializedName and marked @Expose, so it is still read when Gson is built to skip fields
 * without that annotation. Only getters exist, so values arrive solely through Gson's reflective
 * field writes and callers cannot change them. Files attached to the assignment and files the
 * student submitted arrive as two separate nested lists.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StudentOnlineAssignmentsModel {

    /**
     * maxMarks is an int but marks further down is a String, so the two must be parsed to the same
     * type before they are compared.
     */
    @Expose
    @SerializedName("MaxMarks")
    private int maxMarks;
    @Expose
    @SerializedName("Title")
    private String title;
    @Expose
    @SerializedName("DeadlineDate")
    private String deadlineDate;
    @Expose
    @SerializedName("AssignmentDate")
    private String assignmentDate;
    /**
     * Int code kept as sent; a missing key leaves it at 0, so 0 cannot be told apart from absence.
     */
    @Expose
    @SerializedName("ChkDeadLineDate")
    private int chkDeadLineDate;
    /**
     * Boxed Boolean that stays null when IsSubmitted is missing; unboxing it, as in getSubmitted()
     * == true, then throws NullPointerException.
     */
    @Expose
    @SerializedName("IsSubmitted")
    private Boolean isSubmitted;
    @Expose
    @SerializedName("SubjectName")
    private String subjectName;
    @Expose
    @SerializedName("Description")
    private String description;
    @Expose
    @SerializedName("Answer")
    private String answer;
    @Expose
    @SerializedName("TeacherRemarks")
    private String teacherRemarks;
    @Expose
    @SerializedName("SubmissionDate")
    private String submissionDate;
    /**
     * The field name differs from the JSON key: TeacherName lands here and StaffSubmissionDate
     * lands in remarksGivenDate, so the annotations alone carry the mapping.
     */
    @Expose
    @SerializedName("TeacherName")
    private String remarksGivenBy;
    @Expose
    @SerializedName("StaffSubmissionDate")
    private String remarksGivenDate;
    /**
     * Both file lists stay null, not empty, when their keys are absent, so callers must check
     * before iterating.
     */
    @Expose
    @SerializedName("assignmentfiles")
    private List<OnlineAssignmentFilesModel> assignmentfiles = null;

    @Expose
    @SerializedName("submittedfiles")
    private List<OnlineAssignmentSubmittedFilesModel> submittedFiles = null;

    @Expose
    @SerializedName("Marks")
    private String marks;

    @Expose
    @SerializedName("Wordslimitation")
    private int wordsLimitation;

    @Expose
    @SerializedName("Grades")
    private String grades;

    public int getMaxMarks() {
        return maxMarks;
    }

    public String getTitle() {
        return title;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getDeadlineDate() {
        return deadlineDate;
    }

    public String getAssignmentDate() {
        return assignmentDate;
    }

    public Boolean getSubmitted() {
        return isSubmitted;
    }

    public int getChkDeadLineDate() {
        return chkDeadLineDate;
    }

    public String getDescription() {
        return description;
    }

    public String getAnswer() {
        return answer;
    }

    public String getTeacherRemarks() {
        return teacherRemarks;
    }

    public String getSubmissionDate() {
        return submissionDate;
    }

    public String getRemarksGivenBy() {
        return remarksGivenBy;
    }

    public String getRemarksGivenDate() {
        return remarksGivenDate;
    }

    /**
     * Returns the held list itself, so changes a caller makes to it also show up in this model.
     */
    public List<OnlineAssignmentFilesModel> getAssignmentfiles() {
        return assignmentfiles;
    }

    public List<OnlineAssignmentSubmittedFilesModel> getSubmittedFiles() {
        return submittedFiles;
    }

    public String getMarks() {
        return marks;
    }

    public int getWordsLimitation() {
        return wordsLimitation;
    }

    public String getGrades() {
        return grades;
    }
}
