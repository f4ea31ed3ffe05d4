/*
 * Holds one transport request record that Gson reads from JSON: the student's address, pickup and
 * drop points with their ids, the route, distance, nearest landmark, authorized-person details,
 * and the request and enrollment ids. Only getters exist, so values arrive solely through
 * deserialization and callers cannot change them.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransportConcernModel {

    @Expose
    @SerializedName("Address")
    private String address;
    @Expose
    @SerializedName("AttendantPickUp")
    private String attendantPickUp;
    @Expose
    @SerializedName("AuthorizedPersonPhoto")
    private String authorizedPersonPhoto;
    @Expose
    @SerializedName("AvailDate")
    private String availDate;
    /**
     * CreatedBy and the ticket, request and enrollment ids are long, while the pickup, drop and
     * route ids are int; a value beyond the int range in one of those three keys makes Gson fail
     * to parse the response.
     */
    @Expose
    @SerializedName("CreatedBy")
    private long createdBy;
    @Expose
    @SerializedName("CreatedDate")
    private String createdDate;
    /**
     * Distance is text, not a number, so sums or comparisons need parsing first.
     */
    @Expose
    @SerializedName("Distance")
    private String distance;
    /**
     * A missing id key leaves the field at 0.
     */
    @Expose
    @SerializedName("DropID")
    private int dropId;
    @Expose
    @SerializedName("DropPoint")
    private String dropPoint;
    /**
     * Primitive boolean: a missing IsAuthorizedPerson reads as false, and its getter uses the is
     * prefix rather than get.
     */
    @Expose
    @SerializedName("IsAuthorizedPerson")
    private boolean isAuthorizedPerson;
    @Expose
    @SerializedName("NearestLandMark")
    private String nearestLandMark;
    @Expose
    @SerializedName("PickUpID")
    private int pickUpId;
    @Expose
    @SerializedName("PickUpPoint")
    private String pickUpPoint;
    @Expose
    @SerializedName("RouteID")
    private int routeId;
    @Expose
    @SerializedName("RouteName")
    private String routeName;
    @Expose
    @SerializedName("ServiceRequestTicketID")
    private long serviceRequestTicketId;
    @Expose
    @SerializedName("ServiceRequestTransportRequestID")
    private long serviceRequestTransportRequestId;
    @Expose
    @SerializedName("StudentEnrollmentID")
    private long studentEnrollmentId;

    public String getAddress() {
        return address;
    }

    public String getAttendantPickUp() {
        return attendantPickUp;
    }

    public String getAuthorizedPersonPhoto() {
        return authorizedPersonPhoto;
    }

    public String getAvailDate() {
        return availDate;
    }

    public long getCreatedBy() {
        return createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDistance() {
        return distance;
    }

    public int getDropId() {
        return dropId;
    }

    public String getDropPoint() {
        return dropPoint;
    }

    public boolean isAuthorizedPerson() {
        return isAuthorizedPerson;
    }

    public String getNearestLandMark() {
        return nearestLandMark;
    }

    public int getPickUpId() {
        return pickUpId;
    }

    public String getPickUpPoint() {
        return pickUpPoint;
    }

    public int getRouteId() {
        return routeId;
    }

    public String getRouteName() {
        return routeName;
    }

    public long getServiceRequestTicketId() {
        return serviceRequestTicketId;
    }

    public long getServiceRequestTransportRequestId() {
        return serviceRequestTransportRequestId;
    }

    public long getStudentEnrollmentId() {
        return studentEnrollmentId;
    }
}
