/*
 * Holds one district that Gson reads from the JSON keys districtname and districtid, both kept as
 * strings and exposed through two getters.
 */
package com.soldedor.auth.teachersignup.newsingup.location;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class District {
    @SerializedName("districtname")
    @Expose
    String districtName;
    @SerializedName("districtid")
    @Expose
    String districtId;

    public String getDistrictName() {
        return districtName;
    }


    public String getDistrictId() {
        return districtId;
    }
}
