/*
 * Carries one language or optional subject entry from JSON; two flags say which kind it is, and
 * the type name and subject name give its text.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A language or optional subject of the student.
 */
public class ProfilelistModel {

    /**
     * The two flags are independent booleans, so an entry may carry both or neither; a missing key
     * reads false.
     */
    @Expose
    @SerializedName("Language")
    private boolean language;

    @Expose
    @SerializedName("Optional")
    private boolean optional;

    @Expose
    @SerializedName("LanguageTypeName")
    private String languageTypeName;

    @Expose
    @SerializedName("SubjectName")
    private String subjectName;

    public boolean isLanguage() {
        return language;
    }

    public boolean isOptional() {
        return optional;
    }

    public String getLanguageTypeName() {
        return languageTypeName;
    }

    public String getSubjectName() {
        return subjectName;
    }
}
