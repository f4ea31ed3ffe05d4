/*
 * Describes one summative-exam answer file: the uploaded file's name and path, the teacher's
 * remarks and the path of a correction file, each filled by Gson from its JSON key.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SummativeExamAnswerFilesModel {
    @Expose
    @SerializedName("FileName")
    private String submittedFileName;
    @Expose
    @SerializedName("FilePath")
    private String submittedFilePath;
    @Expose
    @SerializedName("TeacherRemarks")
    private String teacherRemarks;
    /**
     * Read from TeacherCorrectionFilePath; it stays null when the response omits that key.
     */
    @Expose
    @SerializedName("TeacherCorrectionFilePath")
    private String staffUploadedFilePath;

    public String getSubmittedFileName() {
        return submittedFileName;
    }

    public String getSubmittedFilePath() {
        return submittedFilePath;
    }

    public String getTeacherRemarks() {
        return teacherRemarks;
    }

    public String getStaffUploadedFilePath() {
        return staffUploadedFilePath;
    }
}
