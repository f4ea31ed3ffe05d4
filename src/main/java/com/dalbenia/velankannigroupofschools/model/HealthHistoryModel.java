/*
 * Gson reads four lists from one JSON object, mapping each list's items to its own model class.
 * Any list may be null when its key is missing, so each needs a null check before use. The getters
 * return the lists themselves, not copies, so a caller's changes show up in this model.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The child's medical history: past history, clinical evaluations, allergies and current
 * medication, and health issues.
 */
public class HealthHistoryModel {

    @Expose
    @SerializedName("PastMedicalHistory")
    private ArrayList<PastMedicalHistoryModel> pastMedicalHistory;
    @Expose
    @SerializedName("ClinicalEvaluations")
    private ArrayList<ClinicalEvaluationsModel> clinicalEvaluations;
    @Expose
    @SerializedName("OtherMedicalHistory")
    private ArrayList<OtherMedicalHistoryModel> otherMedicalHistory;
    @Expose
    @SerializedName("HealthIssues")
    private ArrayList<HealthIssuesModel> healthIssues;

    public ArrayList<PastMedicalHistoryModel> getPastMedicalHistory() {
        return pastMedicalHistory;
    }

    public ArrayList<ClinicalEvaluationsModel> getClinicalEvaluations() {
        return clinicalEvaluations;
    }

    public ArrayList<OtherMedicalHistoryModel> getOtherMedicalHistory() {
        return otherMedicalHistory;
    }

    public ArrayList<HealthIssuesModel> getHealthIssues() {
        return healthIssues;
    }
}
