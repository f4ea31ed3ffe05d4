/*
 * Gson reads five switches from JSON into booleans: whether to show item price, GST and MRP, and
 * whether uniforms and books are sold category-wise. Any switch absent from the JSON stays false.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SchoolStoreKitDisplaySettingsModel {
    @SerializedName("ShowItemPrice")
    @Expose
    private boolean showItemPrice;
    @SerializedName("ShowGST")
    @Expose
    private boolean showGST;
    @SerializedName("ShowMRP")
    @Expose
    private boolean showMRP;
    /**
     * The JSON key is IsUniformCatWiseSale, with a capital I, and must match exactly; a misspelt
     * key leaves the switch false.
     */
    @SerializedName("IsUniformCatWiseSale")
    @Expose
    private boolean isUniformCatWiseSale;
    @SerializedName("IsBooksCatWiseSale")
    @Expose
    private boolean isBooksCatWiseSale;

    public boolean isUniformCatWiseSale() {
        return isUniformCatWiseSale;
    }

    public boolean isBooksCatWiseSale() {
        return isBooksCatWiseSale;
    }

    public boolean isShowMRP() {
        return showMRP;
    }

    public boolean isShowItemPrice() {
        return showItemPrice;
    }

    public boolean isShowGST() {
        return showGST;
    }
}
