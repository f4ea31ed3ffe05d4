/*
 * Holds one course pack as parsed by Gson, read-only through getters. Price fields are doubles,
 * and gst is stored apart from amount. Nothing here adds them, so any total must be computed by
 * the caller. No field besides designmateLicenseId marks a purchase; the other purchase fields
 * carry no flag of their own.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One DesignMate course pack for the child's grade. DesignmateLicenseId is above 0 once the pack
 * is bought; the licence and payment fields are then set too.
 */
public class DesignMateCoursePacksModel {

    @Expose
    @SerializedName("MasterClassId")
    private int masterClassId;
    @Expose
    @SerializedName("CoursePackId")
    private int coursePackId;
    @Expose
    @SerializedName("CoursePack")
    private String coursePack;
    @Expose
    @SerializedName("Grade")
    private String grade;
    @Expose
    @SerializedName("Subjects")
    private String subjects;
    @Expose
    @SerializedName("Amount")
    private double amount;
    @Expose
    @SerializedName("Gst")
    private double gst;
    /**
     * A missing key leaves this 0, which reads as not bought under the above-0 rule.
     */
    @Expose
    @SerializedName("DesignmateLicenseId")
    private int designmateLicenseId;
    @Expose
    @SerializedName("ActivationDate")
    private String activationDate;
    @Expose
    @SerializedName("ExpiryDate")
    private String expiryDate;
    /**
     * The licence length in days, as an int. The dates beside it stay as text, so expiry is not
     * derived from activation plus licdays here.
     */
    @Expose
    @SerializedName("Licdays")
    private int licdays;
    /**
     * The transaction id and the paid date are strings, passed through as sent.
     */
    @Expose
    @SerializedName("McbTransactionId")
    private String mcbTransactionId;
    @Expose
    @SerializedName("PaidAmount")
    private double paidAmount;
    @Expose
    @SerializedName("PaidDate")
    private String paidDate;

    public int getMasterClassId() {
        return masterClassId;
    }

    public int getCoursePackId() {
        return coursePackId;
    }

    public String getCoursePack() {
        return coursePack;
    }

    public String getGrade() {
        return grade;
    }

    public String getSubjects() {
        return subjects;
    }

    public double getAmount() {
        return amount;
    }

    public double getGst() {
        return gst;
    }

    public int getDesignmateLicenseId() {
        return designmateLicenseId;
    }

    public String getActivationDate() {
        return activationDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public int getLicdays() {
        return licdays;
    }

    public String getMcbTransactionId() {
        return mcbTransactionId;
    }

    public double getPaidAmount() {
        return paidAmount;
    }

    public String getPaidDate() {
        return paidDate;
    }
}
