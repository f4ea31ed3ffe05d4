/*
 * Gson fills each field from the JSON key named on it, and the fields are read through getters
 * only. Every id and GUID is kept as a string, even the numeric-looking ones; themeID is the only
 * int. A missing key leaves its string null and themeID at 0. The getters change the ID suffix to
 * Id (getClassId reads ClassID), but the GUID getters keep the upper case. The JSON key, field and
 * getter spellings can therefore differ.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A child of the account: who, which class, and the school ids and settings that follow the child.
 */
public class StudentInfoModel {

    /**
     * SerializedName ties each field to its exact JSON key, so renaming the Java field does not
     * change which key is read. Changing the annotation text does.
     */
    @Expose
    @SerializedName("StudentEnrollmentID")
    private String studentEnrollmentID;

    @Expose
    @SerializedName("FullName")
    private String fullName;

    @Expose
    @SerializedName("ClassName")
    private String className;

    @Expose
    @SerializedName("Section")
    private String section;

    @Expose
    @SerializedName("BranchName")
    private String branchName;

    @Expose
    @SerializedName("PhotoUpload")
    private String photoUpload;

    @Expose
    @SerializedName("DateOfBirth")
    private String dateOfBirth;

    @Expose
    @SerializedName("BloodGroup")
    private String bloodGroup;

    @Expose
    @SerializedName("ClassID")
    private String classID;

    @Expose
    @SerializedName("AcademicYearID")
    private String academicYearID;

    @Expose
    @SerializedName("BranchID")
    private String branchID;

    @Expose
    @SerializedName("BranchSectionID")
    private String branchSectionID;

    @Expose
    @SerializedName("LocID")
    private String locID;

    @Expose
    @SerializedName("StudentGUID")
    private String studentGUID;

    @Expose
    @SerializedName("BranchGUID")
    private String branchGUID;

    @Expose
    @SerializedName("OrgGUID")
    private String orgGUID;

    @Expose
    @SerializedName("ParentAddress")
    private String parentAddress;

    /**
     * The only int field; a missing ThemeID key gives 0.
     */
    @Expose
    @SerializedName("ThemeID")
    private int themeID;

    /**
     * Kept as the server's text; nothing here parses it into a colour value.
     */
    @Expose
    @SerializedName("PrimaryColor")
    private String primaryColor;

    /**
     * The getter ends in Id while the field and key end in ID.
     */
    public String getStudentEnrollmentId() {
        return studentEnrollmentID;
    }

    public String getFullName() {
        return fullName;
    }

    public String getClassName() {
        return className;
    }

    public String getSection() {
        return section;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getPhotoUpload() {
        return photoUpload;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getBloodGroup() {
        return bloodGroup;
    }

    public String getClassId() {
        return classID;
    }

    public String getAcademicYearId() {
        return academicYearID;
    }

    public String getBranchId() {
        return branchID;
    }

    public String getBranchSectionId() {
        return branchSectionID;
    }

    public String getLocId() {
        return locID;
    }

    public String getStudentGUID() {
        return studentGUID;
    }

    public String getBranchGUID() {
        return branchGUID;
    }

    public String getOrgGUID() {
        return orgGUID;
    }

    public String getParentAddress() {
        return parentAddress;
    }

    public int getThemeId() {
        return themeID;
    }

    public String getPrimaryColor() {
        return primaryColor;
    }
}
