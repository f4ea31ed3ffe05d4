package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The child's stored baseline measurements: the uniform's and the shoe's (the first of each is the
 * latest).
 */
public class SchoolStoreStudentMeasurementsModel {

    @Expose
    @SerializedName("UniformMeasurements")
    private ArrayList<SchoolStoreStudentUniFormMeasurementsModel> uniformMeasurements;
    @Expose
    @SerializedName("ShoeMeasurements")
    private ArrayList<SchoolStoreStudentShoeMeasurementsModel> shoeMeasurements;

    public ArrayList<SchoolStoreStudentUniFormMeasurementsModel> getUniformMeasurements() {
        return uniformMeasurements;
    }

    public ArrayList<SchoolStoreStudentShoeMeasurementsModel> getShoeMeasurements() {
        return shoeMeasurements;
    }
}
