/*
 * Holds the account data returned inside a successful login, read by Gson from the response's data
 * object and exposed only through getters. It mixes identity values (user, enrollment,
 * organisation and user-type ids) with values used for later calls (OAuth token, school API key,
 * Ably key). It also carries display values (school name, logo path) and flags for OTP security
 * and for masking email and mobile. Contact details for both father and mother come with it.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The logged-in parent's account, school and security settings.
 */
public class LoginModel {

    @Expose
    @SerializedName("Username")
    private String username;

    /**
     * The key for the Ably service, held as the plain string the server sent.
     */
    @Expose
    @SerializedName("AblyApiKey")
    private String ablyApiKey;

    @Expose
    @SerializedName("UserId")
    private int userId;

    @Expose
    @SerializedName("StudentEnrollmentId")
    private int studentEnrollmentId;

    @Expose
    @SerializedName("OrgName")
    private String orgName;

    @Expose
    @SerializedName("BranchLogoPath")
    private String branchLogoPath;

    /**
     * Because the field is named oAuthToken, its getter is getoAuthToken, with a lowercase o after
     * get, and calling code must use that exact spelling.
     */
    @Expose
    @SerializedName("OAuthToken")
    private String oAuthToken;

    @Expose
    @SerializedName("SchoolApiKey")
    private String schoolApiKey;

    @Expose
    @SerializedName("OrgId")
    private int orgId;

    @Expose
    @SerializedName("UserTypeId")
    private int userTypeId;

    /**
     * A JSON boolean read through isOTPSecurityEnabled, unlike isChangePassword below, which
     * arrives as an int.
     */
    @Expose
    @SerializedName("IsOTPSecurityEnabled")
    private boolean isOTPSecurityEnabled;

    @Expose
    @SerializedName("MaskEmail")
    private boolean maskEmail;

    @Expose
    @SerializedName("MaskMobile")
    private boolean maskMobile;

    /**
     * Sent as an int rather than a boolean, so callers compare it with a number; a missing key
     * leaves it at 0.
     */
    @Expose
    @SerializedName("IsChangePassword")
    private int isChangePassword;

    @Expose
    @SerializedName("LastDate")
    private String lastDate;

    @Expose
    @SerializedName("FatherName")
    private String fatherName;

    @Expose
    @SerializedName("FatherPhone")
    private String fatherPhone;

    @Expose
    @SerializedName("FatherEmail")
    private String fatherEmail;

    @Expose
    @SerializedName("MotherName")
    private String motherName;

    @Expose
    @SerializedName("MotherPhone")
    private String motherPhone;

    @Expose
    @SerializedName("MotherEmail")
    private String motherEmail;

    public String getUsername() {
        return username;
    }

    public String getAblyApiKey() {
        return ablyApiKey;
    }

    public int getUserId() {
        return userId;
    }

    public int getStudentEnrollmentId() {
        return studentEnrollmentId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getBranchLogoPath() {
        return branchLogoPath;
    }

    public String getoAuthToken() {
        return oAuthToken;
    }

    public String getSchoolApiKey() {
        return schoolApiKey;
    }

    public int getOrgId() {
        return orgId;
    }

    public int getUserTypeId() {
        return userTypeId;
    }

    public boolean isOTPSecurityEnabled() {
        return isOTPSecurityEnabled;
    }

    public boolean isMaskEmail() {
        return maskEmail;
    }

    public boolean isMaskMobile() {
        return maskMobile;
    }

    public int getIsChangePassword() {
        return isChangePassword;
    }

    public String getLastDate() {
        return lastDate;
    }

    public String getFatherName() {
        return fatherName;
    }

    public String getFatherPhone() {
        return fatherPhone;
    }

    public String getFatherEmail() {
        return fatherEmail;
    }

    public String getMotherName() {
        return motherName;
    }

    public String getMotherPhone() {
        return motherPhone;
    }

    public String getMotherEmail() {
        return motherEmail;
    }
}
