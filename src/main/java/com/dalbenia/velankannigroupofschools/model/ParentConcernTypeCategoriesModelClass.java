/*
 * Carries one concern type as Gson reads it, an int id and its label; with no toString override,
 * an ArrayAdapter of these would show Object's default text unless the label is taken from its
 * getter.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A kind of concern parents raise (finance, transport, academic).
 */
public class ParentConcernTypeCategoriesModelClass {

    @Expose
    @SerializedName("ConcernTypeCategoryId")
    private int concernTypeCategoryId;

    @Expose
    @SerializedName("ConcernTypeCategory")
    private String concernTypeCategory;

    public int getConcernTypeCategoryId() {
        return concernTypeCategoryId;
    }

    public String getConcernTypeCategory() {
        return concernTypeCategory;
    }
}
