/*
 * Gson reads one check-up with every field, BMI included, as a String. Unlike HealthBMIModel,
 * where Bmi is a double, a missing BMI here is null rather than 0. Nothing is parsed or checked,
 * so callers that compute or compare must parse and guard against null.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One health check-up record with all its measurements, as text.
 */
public class HealthDetailsModelClass {

    @Expose
    @SerializedName("Name")
    private String name;
    @Expose
    @SerializedName("Height")
    private String height;
    @Expose
    @SerializedName("Weight")
    private String weight;
    @Expose
    @SerializedName("VisionL")
    private String visionL;
    @Expose
    @SerializedName("VisionR")
    private String visionR;
    /**
     * The key here is Dental, not DentalHygiene as in HealthBMIModel.
     */
    @Expose
    @SerializedName("Dental")
    private String dental;
    @Expose
    @SerializedName("ChestMeasurement")
    private String chestMeasurement;
    @Expose
    @SerializedName("Bmi")
    private String bmi;

    public String getName() {
        return name;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getVisionL() {
        return visionL;
    }

    public String getVisionR() {
        return visionR;
    }

    public String getDental() {
        return dental;
    }

    public String getChestMeasurement() {
        return chestMeasurement;
    }

    public String getBmi() {
        return bmi;
    }
}
