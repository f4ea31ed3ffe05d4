/*
 * Holds one academic year's kits for a class as Gson fills it from JSON, with each field bound to
 * the key in its SerializedName.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The kits of one academic year for the child's class, or the message why there are none.
 */
public class AcademicYearWiseKitsModel {

    @Expose
    @SerializedName("AcademicYearID")
    private int academicYearId;
    @Expose
    @SerializedName("AcademicYear")
    private String academicYear;
    @Expose
    @SerializedName("ClassID")
    private int classId;
    /**
     * The status code and message are kept as the server sends them; this class does not interpret
     * them.
     */
    @Expose
    @SerializedName("Status")
    private int status;
    @Expose
    @SerializedName("Message")
    private String message;
    /**
     * Gson leaves this null, not empty, when the reply has no "Kits" key.
     */
    @Expose
    @SerializedName("Kits")
    private ArrayList<KitWiseModelClass> kits;

    public int getAcademicYearId() {
        return academicYearId;
    }

    public String getAcademicYear() {
        return academicYear;
    }

    public int getClassId() {
        return classId;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<KitWiseModelClass> getKits() {
        return kits;
    }
}
