/*
 * One query that Gson reads from JSON and that moves between Android components as a Parcel.
 * writeToParcel writes the id first and then the name. CREATOR reads them back in that same order
 * into a new instance made with the implicit no-argument constructor.
 */
package com.dalbenia.velankannigroupofschools.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One curated search query of a Wizenoze sub-topic. Parcelable, as the queries screen gets its
 * list in the intent.
 */
public class WizenozeQueriesModelClass implements Parcelable {

    @Expose
    @SerializedName("QueriesId")
    private int queriesId;
    @Expose
    @SerializedName("QueriesName")
    private String queriesName;

    /**
     * Fields are read in the order writeToParcel wrote them. A new field must be written and read
     * at the same position in both places, or later values shift.
     */
    public static final Creator<WizenozeQueriesModelClass> CREATOR = new Creator<WizenozeQueriesModelClass>() {
        @Override
        public WizenozeQueriesModelClass createFromParcel(Parcel in) {
            WizenozeQueriesModelClass query = new WizenozeQueriesModelClass();
            query.queriesId = in.readInt();
            query.queriesName = in.readString();
            return query;
        }

        @Override
        public WizenozeQueriesModelClass[] newArray(int size) {
            return new WizenozeQueriesModelClass[size];
        }
    };

    public int getQueriesId() {
        return queriesId;
    }

    public String getQueriesName() {
        return queriesName;
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(queriesId);
        dest.writeString(queriesName);
    }
}
