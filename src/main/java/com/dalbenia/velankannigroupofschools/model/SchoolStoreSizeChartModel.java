/*
 * Collects the size charts for an item category, one list per garment kind: shirt, skirt, pant,
 * shoe, pinafore and belt. Gson fills each list from its own JSON key. A chart the JSON leaves out
 * stays null, not empty, so each getter's result needs a null check before use. The shoe chart is
 * the only nested one: its entries are shoe types, and each type carries its own rows.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The size charts of an item category, one list per kind of size.
 */
public class SchoolStoreSizeChartModel {

    @Expose
    @SerializedName("ShirtSizeChart")
    private ArrayList<SchoolStoreShirtSizesModel> shirtSizeChart;
    @Expose
    @SerializedName("SkirtSizeChart")
    private ArrayList<SchoolStoreSkirtSizesModel> skirtSizeChart;
    @Expose
    @SerializedName("PantSizeChart")
    private ArrayList<SchoolStorePantSizesModel> pantSizeChart;
    /**
     * Each entry here is a whole shoe type with its own size list, not a single row.
     */
    @Expose
    @SerializedName("ShoeSizeChart")
    private ArrayList<SchoolStoreShoeSizeTypeModel> shoeSizeChart;
    @Expose
    @SerializedName("PinosSizeChart")
    private ArrayList<SchoolStorePinosSizesModel> pinosSizeChart;
    @Expose
    @SerializedName("BeltSizeChart")
    private ArrayList<SchoolStoreBeltSizesModel> beltSizeChart;

    public ArrayList<SchoolStoreShirtSizesModel> getShirtSizeChart() {
        return shirtSizeChart;
    }

    public ArrayList<SchoolStoreSkirtSizesModel> getSkirtSizeChart() {
        return skirtSizeChart;
    }

    public ArrayList<SchoolStorePantSizesModel> getPantSizeChart() {
        return pantSizeChart;
    }

    public ArrayList<SchoolStoreShoeSizeTypeModel> getShoeSizeChart() {
        return shoeSizeChart;
    }

    public ArrayList<SchoolStorePinosSizesModel> getPinosSizeChart() {
        return pinosSizeChart;
    }

    public ArrayList<SchoolStoreBeltSizesModel> getBeltSizeChart() {
        return beltSizeChart;
    }
}
