/*
 * Holds a calendar event parsed by Gson, with every field as text, including the id and the event
 * date. Ordering events by date needs parsing by the caller.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A school event on the calendar, with its attachment if it has one.
 */
public class CalenderModelClass {

    @Expose
    @SerializedName("EventID")
    private String eventID;

    @Expose
    @SerializedName("Title")
    private String title;

    @Expose
    @SerializedName("Description")
    private String description;

    @Expose
    @SerializedName("EventDate")
    private String eventDate;

    /**
     * Null when the JSON omits the key; the getter passes it on unchanged.
     */
    @Expose
    @SerializedName("FilePath")
    private String filePath;

    @Expose
    @SerializedName("DisplayFileName")
    private String displayFileName;

    @Expose
    @SerializedName("EventType")
    private String eventType;

    /**
     * The first four getters use lowercase names that differ from their fields: getids returns
     * eventID, gettitles returns title, getdescriptions returns description, and getdate returns
     * eventDate.
     */
    public String getids() {
        return eventID;
    }

    public String gettitles() {
        return title;
    }

    public String getdescriptions() {
        return description;
    }

    public String getdate() {
        return eventDate;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getDisplayFileName() {
        return displayFileName;
    }

    public String getEventType() {
        return eventType;
    }
}
