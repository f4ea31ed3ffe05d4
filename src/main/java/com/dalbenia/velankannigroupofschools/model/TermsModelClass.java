package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A term of the academic year.
 */
public class TermsModelClass {

    @Expose
    @SerializedName("TermID")
    private int termID;

    @Expose
    @SerializedName("TypeId")
    private int typeId;

    @Expose
    @SerializedName("TermName")
    private String termName;

    public String getTermName() {
        return termName;
    }

    public int getTermID() {
        return termID;
    }

    /** How the term's exams are marked: 1 internal evaluation (IPE), 2 objective tests. */
    public int getTypeId() {
        return typeId;
    }
}
