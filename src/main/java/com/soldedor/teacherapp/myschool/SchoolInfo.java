/*
 * Holds the school details returned for a school code, with the JSON keys mapped to fields by Gson
 * annotations. It exposes only getters, and SchoolCodeFragment copies these values into
 * preferences.
 */
package com.soldedor.teacherapp.myschool;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SchoolInfo {

    /**
     * The JSON keys are all lowercase, unlike the camel-case field names.
     */
    @SerializedName("organizationname")
    @Expose
    private String organizationName;
    @SerializedName("organizationid")
    @Expose
    private String organizationId;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("schoolcode")
    @Expose
    private String schoolCode;

    public String getOrganizationName() {
        return organizationName;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getAddress() {
        return address;
    }

    public String getSchoolCode() {
        return schoolCode;
    }
}
