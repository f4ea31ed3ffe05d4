/*
 * Holds a gallery event parsed by Gson, with its id, name, created date and file path all as
 * strings read through getters.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A school event of the gallery, with its file when it has one.
 */
public class EventModelClass {

    @Expose
    @SerializedName("EventID")
    private String eventID;

    @Expose
    @SerializedName("EventName")
    private String eventName;

    @Expose
    @SerializedName("CreatedDate")
    private String createdDate;

    /**
     * Null when the JSON has no FilePath key, so check it before loading.
     */
    @Expose
    @SerializedName("FilePath")
    private String filePath;

    public String getEventID() {
        return eventID;
    }

    public String getEventName() {
        return eventName;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getFilePath() {
        return filePath;
    }
}
