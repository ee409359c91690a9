/*
 * Gson model for the package list response, with one list under the JSON key "ntc" and one under
 * "ncell"; either getter returns null when its key is absent.
 */
package com.soldedor.landing.purchase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackageGroups {
    @Expose
    @SerializedName("ntc")
    private List<PackageItem> ntcPackages = null;

    @Expose
    @SerializedName("ncell")
    private List<PackageItem> ncellPackages = null;

    public List<PackageItem> getNcellPackages() {
        return ncellPackages;
    }

    public List<PackageItem> getNtcPackages() {
        return ntcPackages;
    }
}
