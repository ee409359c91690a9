/*
 * Gson model for one bill row, with month name, paid flag and amount all read as strings.
 */
package com.soldedor.billing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Bill {

    @Expose
    @SerializedName("monthname")
    private String monthName;

    @Expose
    @SerializedName("paid")
    private String paidFlag;

    @Expose
    @SerializedName("billamount")
    private String amount;


    public String getMonthName() {
        return monthName;
    }

    public String getPaidFlag() {
        return paidFlag;
    }

    public String getAmount() {
        return amount;
    }

}
