/*
 * Gson reads one check-up, with only the BMI as a double and height, weight, chest, vision and
 * dental hygiene kept as text. The BMI is taken as sent and not computed here from height and
 * weight.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One health check-up entry: height, weight, BMI, chest, vision and dental hygiene.
 */
public class HealthBMIModel {

    @Expose
    @SerializedName("EntryDate")
    private String entryDate;
    @Expose
    @SerializedName("Height")
    private String height;
    @Expose
    @SerializedName("Weight")
    private String weight;
    /**
     * A double reads as 0.0 rather than null when the key is absent, so a missing BMI cannot be
     * told from a real zero.
     */
    @Expose
    @SerializedName("Bmi")
    private double bmi;
    @Expose
    @SerializedName("ChestMeasurement")
    private String chestMeasurement;
    @Expose
    @SerializedName("VisionL")
    private String visionL;
    @Expose
    @SerializedName("VisionR")
    private String visionR;
    @Expose
    @SerializedName("DentalHygiene")
    private String dentalHygiene;

    public String getEntryDate() {
        return entryDate;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public double getBmi() {
        return bmi;
    }

    public String getChestMeasurement() {
        return chestMeasurement;
    }

    public String getVisionL() {
        return visionL;
    }

    public String getVisionR() {
        return visionR;
    }

    public String getDentalHygiene() {
        return dentalHygiene;
    }
}
