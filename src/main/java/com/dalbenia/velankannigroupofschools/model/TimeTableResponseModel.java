/*
 * Maps a timetable response: the class teacher name, the WeekDayNames day list, the data list of
 * period entries and a roomdetails string. It reads the same three keys as TimeTableDataModel plus
 * roomdetails, and its setters let values be replaced after parsing.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TimeTableResponseModel {

    @Expose
    @SerializedName("ClassTeacherName")
    private String classTeacherName;
    @Expose
    @SerializedName("WeekDayNames")
    private ArrayList<TimeTableDayModelClass> TimeTableDayModelClasss = null;
    @Expose
    @SerializedName("data")
    private ArrayList<TimeTableModelClass> data = null;
    @Expose
    @SerializedName("roomdetails")
    private String roomdetails;

    public String getClassTeacherName() {
        return classTeacherName;
    }

    public void setClassTeacherName(String classTeacherName) {
        this.classTeacherName = classTeacherName;
    }

    public ArrayList<TimeTableDayModelClass> getTimeTableDayModelClasss() {
        return TimeTableDayModelClasss;
    }

    /**
     * The parameter has the same name as the field, so the this. prefix is what sends the value to
     * the field rather than back to the parameter.
     */
    public void setTimeTableDayModelClasss(ArrayList<TimeTableDayModelClass> TimeTableDayModelClasss) {
        this.TimeTableDayModelClasss = TimeTableDayModelClasss;
    }

    public ArrayList<TimeTableModelClass> getData() {
        return data;
    }

    public void setData(ArrayList<TimeTableModelClass> data) {
        this.data = data;
    }

    public String getRoomdetails() {
        return roomdetails;
    }

    public void setRoomdetails(String roomdetails) {
        this.roomdetails = roomdetails;
    }
}
