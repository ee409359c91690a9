/*
 * Holds one school record that Gson fills from a school-list response. It exposes the organization
 * id, name, address and district through getters, while the tag is set only through the
 * constructor and has no JSON mapping.
 */
package com.soldedor.auth.school;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SchoolItem {

    /**
     * The JSON keys are all lowercase, so each field maps its camel-case name to the response key
     * explicitly.
     */
    @SerializedName("organizationid")
    @Expose
    private String organizationId;
    @SerializedName("organizationname")
    @Expose
    private String organizationName;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("districtname")
    @Expose
    private String districtName;
    String tag = " ";

    public SchoolItem(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public String  getOrganizationId() {
        return organizationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getAddress() {
        return address;
    }

    public String getDistrictName() {
        return districtName;
    }

}
