/*
 * Holds one academic year from the server JSON: its id under "ayearid" and its label under
 * "ayear", read through two getters.
 */
package com.soldedor.billing.academicyear;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AcademicYearItem {

    @Expose
    @SerializedName("ayearid")
    private String yearId;

    @Expose
    @SerializedName("ayear")
    private String year;

    public String getYearId() {
        return yearId;
    }

    public String getYear() {
        return year;
    }
}
