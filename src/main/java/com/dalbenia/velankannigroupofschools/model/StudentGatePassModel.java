/*
 * Gson fills the fields from the keys named in SerializedName, and they are read through getters
 * only. The pass id, date, time and contact number are all kept as text, so nothing here parses or
 * validates them. The last three fields describe the person named on the pass, together with the
 * goingWithParent flag.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A gate pass for the child to leave school: when, why, and with whom.
 */
public class StudentGatePassModel {

    @Expose
    @SerializedName("GatePassID")
    private String gatePassID;

    @Expose
    @SerializedName("FullName")
    private String fullName;

    @Expose
    @SerializedName("StudentPhoto")
    private String studentPhoto;

    /**
     * Date and Time arrive as separate strings; nothing here joins or parses them.
     */
    @Expose
    @SerializedName("Date")
    private String date;

    @Expose
    @SerializedName("Time")
    private String time;

    @Expose
    @SerializedName("Reason")
    private String reason;

    @Expose
    @SerializedName("PermissionGivenBy")
    private String permissionGivenBy;

    /**
     * A JSON boolean; it reads as false when the key is absent.
     */
    @Expose
    @SerializedName("GoingWithParent")
    private boolean goingWithParent;

    @Expose
    @SerializedName("Name")
    private String name;

    @Expose
    @SerializedName("Relationship")
    private String relationship;

    @Expose
    @SerializedName("PointOfContactNum")
    private String pointOfContactNum;

    public String getGatePassID() {
        return gatePassID;
    }

    public String getFullName() {
        return fullName;
    }

    public String getStudentPhoto() {
        return studentPhoto;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getReason() {
        return reason;
    }

    public String getPermissionGivenBy() {
        return permissionGivenBy;
    }

    /**
     * Named with get rather than is, so a caller looking for isGoingWithParent will not find it.
     */
    public boolean getGoingWithParent() {
        return goingWithParent;
    }

    public String getName() {
        return name;
    }

    public String getRelationship() {
        return relationship;
    }

    public String getPointOfContactNum() {
        return pointOfContactNum;
    }
}
