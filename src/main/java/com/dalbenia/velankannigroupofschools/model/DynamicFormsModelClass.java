/*
 * Holds a form entry parsed by Gson, with the dates kept as text and the filled state held as an
 * int.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A form the school asks the parents to fill, and whether they have.
 */
public class DynamicFormsModelClass {

    @Expose
    @SerializedName("FormId")
    private int formId;

    @Expose
    @SerializedName("FormName")
    private String formName;

    @Expose
    @SerializedName("Disclaimer")
    private String disclaimer;

    @Expose
    @SerializedName("CreatedDate")
    private String createdDate;

    /**
     * entryDate is null when its key is absent.
     */
    @Expose
    @SerializedName("EntryDate")
    private String entryDate;

    /**
     * An int rather than a boolean. The getter returns the raw number, so callers decide how to
     * read it, and a missing key gives 0.
     */
    @Expose
    @SerializedName("IsFilled")
    private int isFilled;

    public int getFormId() {
        return formId;
    }

    public String getFormName() {
        return formName;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public int getIsFilled() {
        return isFilled;
    }
}
