/*
 * Carries one pickup as Gson reads it: who collected the child, their relationship and the time,
 * each kept as the server's text with no parsing. A missing key makes its getter return null.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A pickup of the child from school today: by whom and when.
 */
public class PickupGatePassModel {

    @Expose
    @SerializedName("PickedUpBy")
    private String pickedUpBy;

    @Expose
    @SerializedName("Relationship")
    private String relationship;

    @Expose
    @SerializedName("PickupTime")
    private String pickupTime;

    public String getPickedUpBy() {
        return pickedUpBy;
    }

    public String getRelationship() {
        return relationship;
    }

    public String getPickupTime() {
        return pickupTime;
    }
}
