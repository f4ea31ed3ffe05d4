package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One result of a Wizenoze query: a page's title and address.
 */
public class WizezoneContentTopicsModelClass {

    @Expose
    @SerializedName("Title")
    private String title;
    @Expose
    @SerializedName("ClickUrl")
    private String clickUrl;

    public String getTitle() {
        return title;
    }

    public String getClickUrl() {
        return clickUrl;
    }
}
