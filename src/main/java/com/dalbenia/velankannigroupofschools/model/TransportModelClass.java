/*
 * Holds one student's transport assignment as Gson reads it from JSON: the bus and its driver, the
 * route and its stops, the pickup and drop times, a tracking link, the device number, the
 * distance, the coordinates, a landmark and two teacher phone numbers. Every field is a String,
 * including the ids, times and coordinates, and each field has a plain getter and setter that do
 * no checking. Values come in through Gson, and a setter can overwrite any of them afterwards.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransportModelClass {

    /**
     * Ids are held as Strings; Gson stores a JSON number here as its text, so ids must be compared
     * with equals or parsed, not with ==.
     */
    @Expose
    @SerializedName("AssignID")
    private String AssignID;
    @Expose
    @SerializedName("TypeID")
    private String TypeID;
    @Expose
    @SerializedName("Type")
    private String Type;
    @Expose
    @SerializedName("BusNumber")
    private String BusNumber;
    @Expose
    @SerializedName("BusDriverName")
    private String BusDriverName;
    @Expose
    @SerializedName("BusDriverContactNo")
    private String BusDriverContactNo;
    @Expose
    @SerializedName("BusRouteName")
    private String BusRouteName;
    @Expose
    @SerializedName("BusPickupPlace")
    private String BusPickupPlace;
    @Expose
    @SerializedName("BusRouteID")
    private String BusRouteID;
    @Expose
    @SerializedName("BusRouteStopID")
    private String BusRouteStopID;
    /**
     * Pickup and drop times are kept exactly as sent, with no parsing or format check in this
     * class.
     */
    @Expose
    @SerializedName("BusPickupTime")
    private String BusPickupTime;
    @Expose
    @SerializedName("BusDropTime")
    private String BusDropTime;
    @Expose
    @SerializedName("DropBusRouteStopID")
    private String DropBusRouteStopID;
    /**
     * The field TrackUrl differs in case from the key TrackURL, so the annotation alone makes the
     * match and must stay if the field is renamed.
     */
    @Expose
    @SerializedName("TrackURL")
    private String TrackUrl;
    @Expose
    @SerializedName("IMEINo")
    private String IMEINo;
    @Expose
    @SerializedName("RouteDistance")
    private String RouteDistance;
    @Expose
    @SerializedName("TransportType")
    private String TransportType;
    /**
     * Type1 is read from its own key, separate from Type, and the two are never combined here.
     */
    @Expose
    @SerializedName("Type1")
    private String Type1;
    /**
     * Latitude and Longitude are Strings; Double.parseDouble on them throws NumberFormatException
     * for non-numeric text and NullPointerException when the key was missing.
     */
    @Expose
    @SerializedName("Latitude")
    private String Latitude;
    @Expose
    @SerializedName("Longitude")
    private String Longitude;
    @Expose
    @SerializedName("NearestLandmark")
    private String NearestLandmark;
    /**
     * The two teacher phone numbers are separate fields, each null when its key is missing.
     */
    @Expose
    @SerializedName("Teacherincharge2mobileno")
    private String Teacherincharge2mobileno;
    @Expose
    @SerializedName("Teacherincharge1mobileno")
    private String Teacherincharge1mobileno;

    public String getAssignID() {
        return AssignID;
    }

    /**
     * Fields start with a capital letter and the parameter differs from the field in case, so the
     * plain assignment reaches the field; every setter works this way except setIMEINo.
     */
    public void setAssignID(String assignID) {
        AssignID = assignID;
    }

    public String getBusDriverContactNo() {
        return BusDriverContactNo;
    }

    public void setBusDriverContactNo(String busDriverContactNo) {
        BusDriverContactNo = busDriverContactNo;
    }

    public String getBusDriverName() {
        return BusDriverName;
    }

    public void setBusDriverName(String busDriverName) {
        BusDriverName = busDriverName;
    }

    public String getBusDropTime() {
        return BusDropTime;
    }

    public void setBusDropTime(String busDropTime) {
        BusDropTime = busDropTime;
    }

    public String getBusNumber() {
        return BusNumber;
    }

    public void setBusNumber(String busNumber) {
        BusNumber = busNumber;
    }

    public String getBusPickupPlace() {
        return BusPickupPlace;
    }

    public void setBusPickupPlace(String busPickupPlace) {
        BusPickupPlace = busPickupPlace;
    }

    public String getBusPickupTime() {
        return BusPickupTime;
    }

    public void setBusPickupTime(String busPickupTime) {
        BusPickupTime = busPickupTime;
    }

    public String getBusRouteID() {
        return BusRouteID;
    }

    public void setBusRouteID(String busRouteID) {
        BusRouteID = busRouteID;
    }

    public String getBusRouteName() {
        return BusRouteName;
    }

    public void setBusRouteName(String busRouteName) {
        BusRouteName = busRouteName;
    }

    public String getBusRouteStopID() {
        return BusRouteStopID;
    }

    public void setBusRouteStopID(String busRouteStopID) {
        BusRouteStopID = busRouteStopID;
    }

    public String getDropBusRouteStopID() {
        return DropBusRouteStopID;
    }

    public void setDropBusRouteStopID(String dropBusRouteStopID) {
        DropBusRouteStopID = dropBusRouteStopID;
    }

    public String getIMEINo() {
        return IMEINo;
    }

    /**
     * The parameter has exactly the field's name, so this. is required; without it the value would
     * go back into the parameter and the field would keep its old value.
     */
    public void setIMEINo(String IMEINo) {
        this.IMEINo = IMEINo;
    }

    public String getRouteDistance() {
        return RouteDistance;
    }

    public void setRouteDistance(String routeDistance) {
        RouteDistance = routeDistance;
    }

    public String getTransportType() {
        return TransportType;
    }

    public void setTransportType(String transportType) {
        TransportType = transportType;
    }

    /**
     * Setters accept null and overwrite whatever Gson parsed, so a later getter returns the new
     * value.
     */
    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getType1() {
        return Type1;
    }

    public void setType1(String type1) {
        Type1 = type1;
    }

    public String getTypeID() {
        return TypeID;
    }

    public void setTypeID(String typeID) {
        TypeID = typeID;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getNearestLandmark() {
        return NearestLandmark;
    }

    public void setNearestLandmark(String nearestLandmark) {
        NearestLandmark = nearestLandmark;
    }

    public String getTeacherincharge2mobileno() {
        return Teacherincharge2mobileno;
    }

    public void setTeacherincharge2mobileno(String teacherincharge2mobileno) {
        Teacherincharge2mobileno = teacherincharge2mobileno;
    }

    public String getTeacherincharge1mobileno() {
        return Teacherincharge1mobileno;
    }

    public void setTeacherincharge1mobileno(String teacherincharge1mobileno) {
        Teacherincharge1mobileno = teacherincharge1mobileno;
    }

    public String getTrackUrl() {
        return TrackUrl;
    }

    /**
     * Replaces the value parsed from TrackURL without checking the text.
     */
    public void setTrackUrl(String trackUrl) {
        TrackUrl = trackUrl;
    }
}
