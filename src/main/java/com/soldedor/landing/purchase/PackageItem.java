/*
 * Gson model for one purchasable package. Each field is read from a lowercase JSON key. Prices,
 * ids, day counts and codes stay as strings, exactly as received. PackageCardAdapter shows the
 * title and amount and passes the rest on as Intent extras.
 */
package com.soldedor.landing.purchase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Every getter returns the raw field, so any key missing from the JSON yields null.
 */
public class PackageItem {
    @Expose
    @SerializedName("subjects")
    private ArrayList<String> subjects = null;

    /**
     * Boxed Boolean, so a missing "autorenew" key leaves it null rather than false.
     */
    @SerializedName("autorenew")
    private Boolean autoRenew;
    public Boolean getAutoRenew() {
        return autoRenew;
    }

    @SerializedName("packagename")
    private String packageName;
    public String getPackageName() {
        return packageName;
    }

    public String getAmount() {
        return amount;
    }

    public String getNoOfDays() {
        return noOfDays;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getPackageType() {
        return packageType;
    }

    public String getPkgCode() {
        return pkgCode;
    }

    public String getPrate() {
        return prate;
    }

    public String getTitle() {
        return title;
    }

    public String getTerms() {
        return terms;
    }

    public ArrayList<String> getSubjects() {
        return subjects;
    }

    /**
     * Kept as text; the adapter both shows it after "Rs." and passes it on as the "rate" extra.
     */
    @SerializedName("amount")
    private String amount;

    @SerializedName("noofdays")
    private String noOfDays;

    @SerializedName("packageid")
    private String packageId;
    @SerializedName("packagetype")
    private String packageType;
    @SerializedName("pkgcode")
    private String pkgCode;
    @SerializedName("prate")
    private String prate;

    @SerializedName("title")
    private String title;

    @SerializedName("terms")
    private String terms;
}
