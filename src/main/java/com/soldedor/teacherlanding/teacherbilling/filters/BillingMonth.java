/*
 * Gson model for one billing month: the JSON keys "monthid" and "monthname" fill monthId and
 * monthName, which two getters expose.
 */
package com.soldedor.teacherlanding.teacherbilling.filters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BillingMonth {
    @SerializedName("monthid")
    @Expose
    String monthId;
    @SerializedName("monthname")
    @Expose
    String monthName;


    public String getMonthId() {
        return monthId;
    }

    public String getMonthName() {
        return monthName;
    }
}
