/*
 * Groups a timetable response: the week-day list from WeekDayNames, the period entries from data
 * and the class teacher's name, all filled by Gson and exposed through getters only.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TimeTableDataModel {

    /**
     * Both lists stay null when their keys are missing.
     */
    @Expose
    @SerializedName("WeekDayNames")
    private ArrayList<TimeTableDayModelClass> days = null;
    @Expose
    @SerializedName("data")
    private ArrayList<TimeTableModelClass> timetable = null;
    @Expose
    @SerializedName("ClassTeacherName")
    private String classTeacherName;

    public ArrayList<TimeTableDayModelClass> getDays() {
        return days;
    }

    public ArrayList<TimeTableModelClass> getTimetable() {
        return timetable;
    }

    public String getClassTeacherName() {
        return classTeacherName;
    }
}
