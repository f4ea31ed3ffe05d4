package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One immunization the school records.
 */
public class HealthImmunizationMasterModel {

    @Expose
    @SerializedName("HealthImmunizationID")
    private int healthImmunizationId;
    @Expose
    @SerializedName("ImmunizationName")
    private String immunizationName;

    public int getHealthImmunizationId() {
        return healthImmunizationId;
    }

    /** The name, as the type lists show it. */
    @Override
    public String toString() {
        return immunizationName;
    }
}
