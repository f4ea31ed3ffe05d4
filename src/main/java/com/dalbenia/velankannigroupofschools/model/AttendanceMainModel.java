package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One month of a child's attendance: the day's periods and each school day.
 */
public class AttendanceMainModel {

    @Expose
    @SerializedName("Periods")
    private ArrayList<String> periods;

    @Expose
    @SerializedName("data")
    private ArrayList<DayWiseAttendanceModel> data;

    public ArrayList<String> getPeriods() {
        return periods;
    }

    public ArrayList<DayWiseAttendanceModel> getData() {
        return data;
    }
}
