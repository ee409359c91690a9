/*
 * Gson model of one month-based package offer, read from the keys named in @SerializedName, plus a
 * client-side selected flag that MonthAdapter2 reads and writes to track the user's single choice.
 * Several getters read the same field: getPRate and getPrate, getAutoRenew and getAutorenew,
 * getAmount and getRate.
 */
package com.soldedor.subjectpackage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MonthPackage {
    @Expose

    @SerializedName("pkgcode")
    private String pkgCode;
    @Expose

    @SerializedName("title")
    private String title;
    @Expose

    @SerializedName("noofdays")
    private String noOfDays;
    @Expose

    @SerializedName("amount")
    private String amount;
    @Expose

    @SerializedName("terms")
    private String terms;
    @Expose

    @SerializedName("prate")
    private String pRate;
    @Expose

    @SerializedName("autorenew")
    private Boolean autoRenew;

    public Boolean getAutoRenew() {
        return autoRenew;
    }

    public String getTitle() {
        return title;
    }

    public String getNoOfDays() {
        return noOfDays;
    }

    public String getAmount() {
        return amount;
    }

    public String getPkgCode() {
        return pkgCode;
    }

    public String getPRate() {
        return pRate;
    }

    private Boolean selected=false;

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }




    public String getTerms() {
        return terms;
    }

    /** The package rate shown to the user: the amount. */
    public String getRate() {
        return amount;
    }

    public String getPrate() {
        return pRate;
    }

    public Boolean getAutorenew() {
        return autoRenew;
    }

    /**
     * Reads a null flag as not selected instead of throwing on unboxing.
     */
    public boolean isSelected() {
        return selected != null && selected;
    }
}
