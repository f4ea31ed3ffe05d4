/*
 * Holds one bus route as parsed by Gson, with its stops in the order the JSON lists them. The
 * getters only read.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A bus route and its stops.
 */
public class BusRouteModel {

    /**
     * Stays 0 when the key is absent, since it is a primitive int.
     */
    @Expose
    @SerializedName("BusRouteID")
    private int busRouteID;

    @Expose
    @SerializedName("BusRouteName")
    private String busRouteName;

    @Expose
    @SerializedName("Stops")
    private ArrayList<BusStopModel> stops;

    public int getBusRouteID() {
        return busRouteID;
    }

    public String getBusRouteName() {
        return busRouteName;
    }

    public ArrayList<BusStopModel> getStops() {
        return stops;
    }
}
