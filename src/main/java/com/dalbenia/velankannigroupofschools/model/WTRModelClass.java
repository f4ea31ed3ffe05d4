/*
 * Holds one entry that Gson reads from the GetWorkToRecord array: the event type id and name, the
 * event name, a month-year label and a file path, all as Strings. Besides the parsed data, it can
 * also hold a View reference that the caller sets.
 */
package com.dalbenia.velankannigroupofschools.model;

import android.view.View;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A work-to-record entry of a month, with its attachment if it has one.
 */
public class WTRModelClass {

    /**
     * The id is kept as a String, so whatever text the server sends is stored without number
     * parsing.
     */
    @Expose
    @SerializedName("EventTypeID")
    private String eventTypeID;

    @Expose
    @SerializedName("EventTypeName")
    private String eventTypeName;

    @Expose
    @SerializedName("EventName")
    private String eventName;

    @Expose
    @SerializedName("MonthYear")
    private String monthYear;

    /**
     * Null when the entry has no FilePath key.
     */
    @Expose
    @SerializedName("FilePath")
    private String filePath;

    public String getEventTypeID() {
        return eventTypeID;
    }

    public String getEventTypeName() {
        return eventTypeName;
    }

    public String getEventName() {
        return eventName;
    }

    public String getMonthYear() {
        return monthYear;
    }

    public String getFilePath() {
        return filePath;
    }

    /** The row that last showed this entry. */
    private transient View view;

    /**
     * Gson never fills the view. The field is transient, and ApiClient's exclusion strategy also
     * skips any field whose type is a View.
     */
    public void setView(View view) {
        this.view = view;
    }
}
