/*
 * Gson model holding the single summary string read from the response's summary field.
 */
package com.soldedor.eclass.summary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SummaryData {

    @SerializedName("summary")
    @Expose
    private String summary;

    public String getSummary() {
        return summary;
    }
}
