/*
 * One sub-topic as Gson reads it: a title and its list of WizenozeQueriesModelClass queries, the
 * level between a unit and its queries.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One sub-topic of a Wizenoze unit, with its curated search queries.
 */
public class WizenozeChildrenModelClass {

    @Expose
    @SerializedName("ChildrensTitle")
    private String childrensTitle;
    /**
     * This is null when the Queries key is absent, so callers must check it before iterating.
     */
    @Expose
    @SerializedName("Queries")
    private ArrayList<WizenozeQueriesModelClass> queries;

    public String getChildrensTitle() {
        return childrensTitle;
    }

    public ArrayList<WizenozeQueriesModelClass> getQueries() {
        return queries;
    }
}
