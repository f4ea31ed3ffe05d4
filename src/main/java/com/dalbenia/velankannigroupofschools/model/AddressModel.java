/*
 * Maps one saved delivery address from the server's JSON through Gson. Each field is bound to the
 * exact key in its SerializedName, so renaming a field changes nothing but changing a key string
 * breaks the mapping.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One of the child's saved delivery addresses.
 */
public class AddressModel {

    /**
     * The server's id for this address; it is 0 if the key is missing, as Gson leaves primitives
     * at their defaults.
     */
    @Expose
    @SerializedName("SchoolStoreStudentAddressDetailsID")
    private int addressId;
    @Expose
    @SerializedName("AddressTitle")
    private String addressTitle;
    @Expose
    @SerializedName("FirstName")
    private String firstName;
    @Expose
    @SerializedName("LastName")
    private String lastName;
    /**
     * Mobile number and pincode are kept as strings, so leading zeros and any formatting survive
     * as sent.
     */
    @Expose
    @SerializedName("MobileNo")
    private String mobileNo;
    @Expose
    @SerializedName("Address1")
    private String address1;
    @Expose
    @SerializedName("Address2")
    private String address2;
    @Expose
    @SerializedName("SelectedLocality")
    private String selectedLocality;
    @Expose
    @SerializedName("CityName")
    private String cityName;
    @Expose
    @SerializedName("StateName")
    private String stateName;
    @Expose
    @SerializedName("Pincode")
    private String pincode;
    /**
     * Stays 0.0 when the reply lacks the key.
     */
    @Expose
    @SerializedName("Latitude")
    private double latitude;
    /**
     * Bound to the key "Langitude" exactly as written; a reply that spells the key any other way
     * leaves this at 0.0.
     */
    @Expose
    @SerializedName("Langitude")
    private double langitude;

    public int getAddressId() {
        return addressId;
    }

    public String getAddressTitle() {
        return addressTitle;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getSelectedLocality() {
        return selectedLocality;
    }

    public String getCityName() {
        return cityName;
    }

    public String getStateName() {
        return stateName;
    }

    public String getPincode() {
        return pincode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLangitude() {
        return langitude;
    }
}
