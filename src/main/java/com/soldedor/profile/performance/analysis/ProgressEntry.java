/*
 * Gson-mapped holder of one progress entry; its fields are read only through the getters.
 */
package com.soldedor.profile.performance.analysis;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One progress value of a report: the category label, the value reached, its maximum and the type
 * code (QE, T, HH, KR) of the section it measures.
 */
public class ProgressEntry {

    @Expose
    @SerializedName("category")
    private String category;
    /**
     * A boxed Double, so a missing "progress" key leaves null, and callers that unbox it must
     * check for null first.
     */
    @Expose
    @SerializedName("progress")
    private Double progress;
    /**
     * An Integer likewise stays null when "max" is absent from the JSON.
     */
    @Expose
    @SerializedName("max")
    private Integer max;
    @Expose
    @SerializedName("type")
    private String type;

    public String getCategory() {
        return category;
    }

    public Double getProgress() {
        return progress;
    }

    public Integer getMax() {
        return max;
    }

    public String getType() {
        return type;
    }
}
