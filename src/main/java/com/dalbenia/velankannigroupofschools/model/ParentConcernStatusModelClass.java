/*
 * Carries one concern status read by Gson, an int id paired with the name to show for it.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A status a concern can be in.
 */
public class ParentConcernStatusModelClass {

    @Expose
    @SerializedName("StatusId")
    private int statusId;

    @Expose
    @SerializedName("StatusName")
    private String statusName;

    public int getStatusId() {
        return statusId;
    }

    public String getStatusName() {
        return statusName;
    }
}
