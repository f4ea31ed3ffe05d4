/*
 * Carries one raised concern as Gson reads it, joining what the parent sent (category, service,
 * message, attached file name) with the school's reply (remarks, status, satisfaction flag).
 * Values arrive only through deserialization, since no setters exist.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A concern the parent raised, and the school's answer.
 */
public class ParentConcernsModelClass {

    @Expose
    @SerializedName("CreatedDate")
    private String createdDate;

    /**
     * Text ticket number, kept apart from the int id in serviceRequestTicketId.
     */
    @Expose
    @SerializedName("TicketNumber")
    private String ticketNumber;

    /**
     * Category and service come as names, not as the ids the category classes carry, so matching
     * them back needs a string comparison.
     */
    @Expose
    @SerializedName("ConcernTypeCategory")
    private String concernTypeCategory;

    @Expose
    @SerializedName("ServiceName")
    private String serviceName;

    @Expose
    @SerializedName("Message")
    private String message;

    /**
     * Holds the file's name only; no path or content is kept here.
     */
    @Expose
    @SerializedName("FileName")
    private String fileName;

    @Expose
    @SerializedName("Remarks")
    private String remarks;

    /**
     * Gson leaves false when the key is missing, which reads the same as not satisfied.
     */
    @Expose
    @SerializedName("IsSatisfied")
    private boolean isSatisfied;

    @Expose
    @SerializedName("IsZonal")
    private boolean isZonal;

    /**
     * Status is plain text here, while ParentConcernStatusModelClass pairs such a name with an int
     * id.
     */
    @Expose
    @SerializedName("Status")
    private String status;

    @Expose
    @SerializedName("ServiceRequestTicketId")
    private int serviceRequestTicketId;

    @Expose
    @SerializedName("Type")
    private String type;

    public String getCreatedDate() {
        return createdDate;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public String getConcernTypeCategory() {
        return concernTypeCategory;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getMessage() {
        return message;
    }

    public String getFileName() {
        return fileName;
    }

    public String getRemarks() {
        return remarks;
    }

    public boolean isSatisfied() {
        return isSatisfied;
    }

    public boolean isZonal() {
        return isZonal;
    }

    public String getStatus() {
        return status;
    }

    public int getServiceRequestTicketId() {
        return serviceRequestTicketId;
    }

    public String getType() {
        return type;
    }
}
