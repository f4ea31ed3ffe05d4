/*
 * Pairs a weekday number with its display name, both read by Gson. The class is Serializable, so
 * instances can go through Java serialization whole.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A school day of the week in the timetable.
 */
public class TimeTableDayModelClass implements Serializable {

    /**
     * This is a boxed Integer, so a missing WeekDayNo stays null rather than 0. Unboxing that null
     * into an int throws.
     */
    @Expose
    @SerializedName("WeekDayNo")
    private Integer weekDayNo;

    @Expose
    @SerializedName("WeekDayName")
    private String weekDayName;

    public Integer getWeekDayNo() {
        return weekDayNo;
    }

    public String getWeekDayName() {
        return weekDayName;
    }
}
