/*
 * Gson fills the three labelled sections into LinkedHashMaps, which keep the key order of each
 * JSON object. Iterating a section therefore returns its label-value pairs in the server's order.
 * Languages and responsibilities are lists of their own models. A section missing from the JSON
 * makes its getter return null, not an empty map or list.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The student's profile: personal, parent and academic details as labelled values, with the
 * languages and responsibilities.
 */
public class StudentProfileDetailsModel {

    /**
     * Keys are the labels and values are their text. Replacing LinkedHashMap with a HashMap here
     * would lose the display order.
     */
    @Expose
    @SerializedName("Personal")
    private LinkedHashMap<String, String> personal;

    @Expose
    @SerializedName("Parent")
    private LinkedHashMap<String, String> parent;

    @Expose
    @SerializedName("Academic")
    private LinkedHashMap<String, String> academic;

    @Expose
    @SerializedName("Languages")
    private ArrayList<ProfilelistModel> languages;

    @Expose
    @SerializedName("Responsibilities")
    private ArrayList<ResponsibilityListModelClass> responsibilities;

    public LinkedHashMap<String, String> getPersonal() {
        return personal;
    }

    public LinkedHashMap<String, String> getParent() {
        return parent;
    }

    public LinkedHashMap<String, String> getAcademic() {
        return academic;
    }

    public ArrayList<ProfilelistModel> getLanguages() {
        return languages;
    }

    public ArrayList<ResponsibilityListModelClass> getResponsibilities() {
        return responsibilities;
    }
}
