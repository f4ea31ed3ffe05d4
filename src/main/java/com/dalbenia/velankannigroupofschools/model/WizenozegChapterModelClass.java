/*
 * One unit as Gson reads it from the GetWizenozeSubjectChapters array: its name and its
 * sub-topics, the second level of the subject, unit, sub-topic and query tree.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One unit of a Wizenoze subject, with its sub-topics.
 */
public class WizenozegChapterModelClass {

    @Expose
    @SerializedName("UnitName")
    private String unitName;
    /**
     * This is null when the Childrens key is missing.
     */
    @Expose
    @SerializedName("Childrens")
    private ArrayList<WizenozeChildrenModelClass> childrens;

    public String getUnitName() {
        return unitName;
    }

    public ArrayList<WizenozeChildrenModelClass> getChildrens() {
        return childrens;
    }
}
