/*
 * Gson fills fourteen measurements, each as a cm string and an inch string, from the keys named in
 * SerializedName, and the getters hand them back unchanged. isVisible lets one instance drive a
 * pair of views. It scans only the cm fields and reports whether a "data" block or a "nodata"
 * placeholder should show. Called once with each name, it makes exactly one of the two visible.
 * Any block name other than "data" behaves like "nodata".
 */
package com.dalbenia.velankannigroupofschools.model;

import android.view.View;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The child's baseline uniform measurements, each in cm and in inches (text, empty when not
 * taken).
 */
public class SchoolStoreStudentUniFormMeasurementsModel {

    /**
     * Each measurement arrives as two separate strings, cm and inches; nothing here converts one
     * unit into the other.
     */
    @Expose
    @SerializedName("ChestInCM")
    private String chestInCM;
    @Expose
    @SerializedName("ChestInINCHES")
    private String chestInINCHES;
    @Expose
    @SerializedName("BackLengthInCM")
    private String backLengthInCM;
    @Expose
    @SerializedName("BackLengthInINCHES")
    private String backLengthInINCHES;
    @Expose
    @SerializedName("HalfSleeveInCM")
    private String halfSleeveInCM;
    @Expose
    @SerializedName("HalfSleeveInINCHES")
    private String halfSleeveInINCHES;
    @Expose
    @SerializedName("FullSleeveInCM")
    private String fullSleeveInCM;
    @Expose
    @SerializedName("FullSleeveInINCHES")
    private String fullSleeveInINCHES;
    @Expose
    @SerializedName("WaistInCM")
    private String waistInCM;
    @Expose
    @SerializedName("WaistInINCHES")
    private String waistInINCHES;
    @Expose
    @SerializedName("KneeLengthInCM")
    private String kneeLengthInCM;
    @Expose
    @SerializedName("KneeLengthInINCHES")
    private String kneeLengthInINCHES;
    @Expose
    @SerializedName("TrouserLengthInCM")
    private String trouserLengthInCM;
    @Expose
    @SerializedName("TrouserLengthInINCHES")
    private String trouserLengthInINCHES;
    @Expose
    @SerializedName("PinaforeLengthInCM")
    private String pinaforeLengthInCM;
    @Expose
    @SerializedName("PinaforeLengthInINCHES")
    private String pinaforeLengthInINCHES;
    /**
     * Read like every other pair here: two strings with no unit conversion.
     */
    @Expose
    @SerializedName("ActualBottomSizeInCM")
    private String actualBottomSizeInCM;
    @Expose
    @SerializedName("ActualBottomSizeInINCHES")
    private String actualBottomSizeInINCHES;
    @Expose
    @SerializedName("ActualTopSizeInCM")
    private String actualTopSizeInCM;
    @Expose
    @SerializedName("ActualTopSizeInINCHES")
    private String actualTopSizeInINCHES;
    @Expose
    @SerializedName("MuscleInCM")
    private String muscleInCM;
    @Expose
    @SerializedName("MuscleInINCHES")
    private String muscleInINCHES;
    @Expose
    @SerializedName("SkirtInCM")
    private String skirtInCM;
    @Expose
    @SerializedName("SkirtInINCHES")
    private String skirtInINCHES;
    @Expose
    @SerializedName("KurthiInCM")
    private String kurthiInCM;
    @Expose
    @SerializedName("KurthiInINCHES")
    private String kurthiInINCHES;
    /**
     * The field and key keep the name TotalLengthInSize as the server sends it.
     */
    @Expose
    @SerializedName("TotalLengthInSizeInCM")
    private String totalLengthInSizeInCM;
    @Expose
    @SerializedName("TotalLengthInSizeInINCHES")
    private String totalLengthInSizeInINCHES;

    public String getChestInCM() {
        return chestInCM;
    }

    public String getChestInINCHES() {
        return chestInINCHES;
    }

    public String getBackLengthInCM() {
        return backLengthInCM;
    }

    public String getBackLengthInINCHES() {
        return backLengthInINCHES;
    }

    public String getHalfSleeveInCM() {
        return halfSleeveInCM;
    }

    public String getHalfSleeveInINCHES() {
        return halfSleeveInINCHES;
    }

    public String getFullSleeveInCM() {
        return fullSleeveInCM;
    }

    /**
     * The getter's name has an extra "i" that the field's name lacks; callers must use the getter
     * name as written.
     */
    public String getFullSleeveiInINCHES() {
        return fullSleeveInINCHES;
    }

    public String getWaistInCM() {
        return waistInCM;
    }

    public String getWaistInINCHES() {
        return waistInINCHES;
    }

    public String getKneeLengthInCM() {
        return kneeLengthInCM;
    }

    public String getKneeLengthInINCHES() {
        return kneeLengthInINCHES;
    }

    public String getTrouserLengthInCM() {
        return trouserLengthInCM;
    }

    public String getTrouserLengthInINCHES() {
        return trouserLengthInINCHES;
    }

    public String getPinaforeLengthInCM() {
        return pinaforeLengthInCM;
    }

    public String getPinaforeLengthInINCHES() {
        return pinaforeLengthInINCHES;
    }

    public String getActualBottomSizeInCM() {
        return actualBottomSizeInCM;
    }

    public String getActualBottomSizeInINCHES() {
        return actualBottomSizeInINCHES;
    }

    public String getActualTopSizeInCM() {
        return actualTopSizeInCM;
    }

    public String getActualTopSizeInINCHES() {
        return actualTopSizeInINCHES;
    }

    public String getMuscleInCM() {
        return muscleInCM;
    }

    public String getMuscleInINCHES() {
        return muscleInINCHES;
    }

    public String getSkirtInCM() {
        return skirtInCM;
    }

    public String getSkirtInINCHES() {
        return skirtInINCHES;
    }

    public String getKurthiInCM() {
        return kurthiInCM;
    }

    public String getKurthiInINCHES() {
        return kurthiInINCHES;
    }

    public String getTotalLengthInSizeInCM() {
        return totalLengthInSizeInCM;
    }

    public String getTotalLengthInSizeInINCHES() {
        return totalLengthInSizeInINCHES;
    }

    /**
     * The visibility of the "data" block (VISIBLE when any measurement is stored) or of the
     * "nodata" text (VISIBLE when none is).
     */
    public int isVisible(String block) {
        // Starts false, so an instance whose cm fields are all null or empty reports no data.
        boolean stored = false;
        // Only the fourteen cm fields are checked, so an inch value stored without its cm partner
        // does not count as data.
        for (String value : new String[]{chestInCM, backLengthInCM, halfSleeveInCM, fullSleeveInCM, waistInCM, kneeLengthInCM,
                trouserLengthInCM, pinaforeLengthInCM, actualBottomSizeInCM, actualTopSizeInCM, muscleInCM, skirtInCM, kurthiInCM,
                totalLengthInSizeInCM}) {
            // Null and empty strings both count as not taken. A string of spaces counts as stored,
            // because only isEmpty is tested.
            stored |= value != null && !value.isEmpty();
        }
        // Compares two booleans: stored against (block equals "data"). Example: chest is "60" and
        // block is "data", so true == true gives VISIBLE. With block "nodata", true == false gives
        // GONE. With nothing stored, "nodata" gives false == false, so VISIBLE. A null block
        // throws NullPointerException.
        return stored == block.equals("data") ? View.VISIBLE : View.GONE;
    }
}
