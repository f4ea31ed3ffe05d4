/*
 * Holds one day's attendance parsed by Gson. The data list holds the period-level entries. The
 * counts and percentages come ready from the server; nothing here computes them from that list.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A school day's attendance: the subject of each period and the day's counts.
 */
public class DayWiseAttendanceModel {

    @Expose
    @SerializedName("AttendanceDateDisp")
    private String attendanceDateDisp;

    @Expose
    @SerializedName("data")
    private ArrayList<PeriodWiseAttendanceModel> data;

    /**
     * The field and key names keep the "Toatal" spelling. Changing the SerializedName value would
     * make Gson leave the counts at 0.
     */
    @Expose
    @SerializedName("ToatalClasses")
    private int toatalClasses;

    @Expose
    @SerializedName("ToatalPresent")
    private int toatalPresent;

    @Expose
    @SerializedName("ToatalAbsent")
    private int toatalAbsent;

    /**
     * The percentages are doubles, stored as sent with no rounding here. Nothing here ties them to
     * the counts.
     */
    @Expose
    @SerializedName("PresentPercentage")
    private double presentPercentage;

    @Expose
    @SerializedName("AbsentPercentage")
    private double absentPercentage;

    public String getAttendanceDateDisp() {
        return attendanceDateDisp;
    }

    public ArrayList<PeriodWiseAttendanceModel> getData() {
        return data;
    }

    public int getToatalClasses() {
        return toatalClasses;
    }

    public int getToatalPresent() {
        return toatalPresent;
    }

    public int getToatalAbsent() {
        return toatalAbsent;
    }

    public double getPresentPercentage() {
        return presentPercentage;
    }

    public double getAbsentPercentage() {
        return absentPercentage;
    }
}
