/*
 * Holds a single stop parsed by Gson and read through getters. BusRouteModel keeps these in its
 * Stops list.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A stop on a bus route.
 */
public class BusStopModel {

    /**
     * Defaults to 0 if the JSON omits the key.
     */
    @Expose
    @SerializedName("BusRouteStopID")
    private int busRouteStopID;

    @Expose
    @SerializedName("BusPickupPlace")
    private String busPickupPlace;

    public int getBusRouteStopID() {
        return busRouteStopID;
    }

    public String getBusPickupPlace() {
        return busPickupPlace;
    }
}
