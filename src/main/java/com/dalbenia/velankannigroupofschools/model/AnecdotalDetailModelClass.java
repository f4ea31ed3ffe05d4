/*
 * Carries one anecdote record as Gson reads it, with each field bound to its SerializedName key,
 * including "Remaks" as spelled.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A teacher's anecdote about the child.
 */
public class AnecdotalDetailModelClass {

    @Expose
    @SerializedName("AnecdotesName")
    private String anecdotesName;

    @Expose
    @SerializedName("Remaks")
    private String remaks;

    @Expose
    @SerializedName("AppliedBy")
    private String appliedBy;

    /**
     * The date and the image address are plain strings, kept exactly as the server sends them; a
     * missing key leaves null.
     */
    @Expose
    @SerializedName("Date")
    private String date;

    @Expose
    @SerializedName("ImageURL")
    private String imageURL;

    public String getAnecdotesName() {
        return anecdotesName;
    }

    public String getRemaks() {
        return remaks;
    }

    public String getAppliedBy() {
        return appliedBy;
    }

    public String getDate() {
        return date;
    }

    public String getImageURL() {
        return imageURL;
    }
}
