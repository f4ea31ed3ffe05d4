/*
 * Holds the day's gate passes from a JSON response: the PreApprovedGatePasses list of student
 * gate-pass models and the TodayPickups list of pickup models, each null when its key is absent.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TodayStudentGatePassesModel {

    @Expose
    @SerializedName("PreApprovedGatePasses")
    private ArrayList<StudentGatePassModel> preApprovedGatePasses = null;

    @Expose
    @SerializedName("TodayPickups")
    private ArrayList<PickupGatePassModel> todayPickups = null;

    public ArrayList<PickupGatePassModel> getTodayPickups() {
        return todayPickups;
    }

    public ArrayList<StudentGatePassModel> getPreApprovedGatePasses() {
        return preApprovedGatePasses;
    }
}
