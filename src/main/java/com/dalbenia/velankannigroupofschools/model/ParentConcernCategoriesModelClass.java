package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A category of concern the parent can raise, with what it is for; shown by its name in a
 * spinner.
 */
public class ParentConcernCategoriesModelClass {

    @Expose
    @SerializedName("ServiceRequestId")
    private int serviceRequestId;
    @Expose
    @SerializedName("ServiceName")
    private String serviceName;
    @Expose
    @SerializedName("Description")
    private String description;

    public int getServiceRequestId() {
        return serviceRequestId;
    }

    public void setServiceRequestId(int serviceRequestId) {
        this.serviceRequestId = serviceRequestId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return serviceName;
    }
}
