/*
 * Holds one timetable period (week day number and name, duration, break flag, subject and staff
 * name), filled by Gson from JSON or through setters. It implements Serializable, and every field
 * is an Integer, String or Boolean, each of which is itself serializable.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TimeTableModelClass implements Serializable {

    /**
     * No serialVersionUID is declared, so Java derives one from the class shape; adding or
     * renaming fields changes it, and copies serialized earlier then fail to read back.
     */
    @Expose
    @SerializedName("WeekDayNo")
    private Integer weekDayNo;
    @Expose
    @SerializedName("WeekDayName")
    private String weekDayName;
    @Expose
    @SerializedName("Duration")
    private String duration;
    /**
     * Boxed Boolean that stays null when IsBreak is missing; unboxing it directly throws
     * NullPointerException.
     */
    @Expose
    @SerializedName("IsBreak")
    private Boolean isBreak;
    @Expose
    @SerializedName("SubjectName")
    private String subjectName;
    @Expose
    @SerializedName("StaffName")
    private String staffName;


    public Integer getWeekDayNo() {
        return weekDayNo;
    }

    public void setWeekDayNo(Integer weekDayNo) {
        this.weekDayNo = weekDayNo;
    }

    public String getWeekDayName() {
        return weekDayName;
    }

    public void setWeekDayName(String weekDayName) {
        this.weekDayName = weekDayName;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public Boolean getIsBreak() {
        return isBreak;
    }

    public void setIsBreak(Boolean isBreak) {
        this.isBreak = isBreak;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    /**
     * Prints every field and quotes the strings: weekDayNo 1, weekDayName Monday and isBreak false
     * give TimeTableModelClass{weekDayNo=1, weekDayName='Monday', ..., isBreak=false, ...}, and a
     * null string prints as 'null'.
     */
    @Override
    public String toString() {
        return "TimeTableModelClass{" +
                "weekDayNo=" + weekDayNo +
                ", weekDayName='" + weekDayName + '\'' +
                ", duration='" + duration + '\'' +
                ", isBreak=" + isBreak +
                ", subjectName='" + subjectName + '\'' +
                ", staffName='" + staffName + '\'' +
                '}';
    }
}
