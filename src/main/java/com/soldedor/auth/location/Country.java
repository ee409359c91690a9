/*
 * Gson model for one country entry, reading the JSON keys countryname and countryid into fields
 * that expose getters only.
 */
package com.soldedor.auth.location;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Country {

    @SerializedName("countryname")
    @Expose
    private String countryName;
    @SerializedName("countryid")
    @Expose
    private String countryId;

    public String getCountryId() {
        return countryId;
    }

    public String getCountryName() {
        return countryName;
    }
}
