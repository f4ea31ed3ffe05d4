package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An answer in a sent form: its question, kind (text, image, PDF) and value.
 */
public class ViewDynamicFormModelClass {

    @Expose
    @SerializedName("ColumnName")
    private String columnName;

    @Expose
    @SerializedName("DataType")
    private String dataType;

    @Expose
    @SerializedName("ColumnData")
    private String columnData;

    public String getColumnName() {
        return columnName;
    }

    public String getDataType() {
        return dataType;
    }

    public String getColumnData() {
        return columnData;
    }
}
