/*
 * Gson model for a location row that holds a district, and for some rows a VDC inside it, plus
 * coordinates. getId and getName return the VDC value when the row has one and fall back to the
 * district value otherwise.
 */
package com.soldedor.auth.location;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class District {

    @SerializedName("districtname")
    @Expose
    String districtName;
    /**
     * Null in rows that describe a district alone, which is the case getId and getName test for.
     */
    @SerializedName("vdcname")
    @Expose
    String vdcName;
    @SerializedName("districtid")
    @Expose
    String districtId;
    @SerializedName("vdcid")
    @Expose
    String vdcId;
    /**
     * Primitive, so a row without latitude or longitude keys reads as 0.0 rather than null.
     */
    @SerializedName("latitude")
    @Expose
    double latitude;
    @SerializedName("longitude")
    @Expose
    double longitude;

    public String getVdcId() {
        return vdcId;
    }

    public String getVdcName() {
        return vdcName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getDistrictId() {
        return districtId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** The VDC id for a VDC row, else the district id. */
    public String getId() {
        return vdcId != null ? vdcId : districtId;
    }

    /** The VDC name for a VDC row, else the district name. */
    public String getName() {
        return vdcName != null ? vdcName : districtName;
    }
}
