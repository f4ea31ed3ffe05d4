/*
 * Gson reads one immunization record, holding both the record's own ID and the ID of the
 * immunization it refers to. The other fields are text, and none is parsed here.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One immunization of the child.
 */
public class HealthImmunizationModel {

    @Expose
    @SerializedName("StudentHealthImmunizationID")
    private int studentHealthImmunizationId;
    /**
     * Read from the same HealthImmunizationID key that HealthImmunizationMasterModel uses, so
     * records can be matched to master entries by this value.
     */
    @Expose
    @SerializedName("HealthImmunizationID")
    private int healthImmunizationId;
    @Expose
    @SerializedName("ImmunizationName")
    private String immunizationName;
    @Expose
    @SerializedName("VaccineType")
    private String vaccineType;
    /**
     * The date stays as text; nothing here parses it.
     */
    @Expose
    @SerializedName("Date")
    private String date;
    @Expose
    @SerializedName("Comments")
    private String comments;

    public int getStudentHealthImmunizationId() {
        return studentHealthImmunizationId;
    }

    public int getHealthImmunizationId() {
        return healthImmunizationId;
    }

    public String getImmunizationName() {
        return immunizationName;
    }

    public String getVaccineType() {
        return vaccineType;
    }

    public String getDate() {
        return date;
    }

    public String getComments() {
        return comments;
    }
}
