/*
 * Read-only Gson model with no setters, so its fields are filled only by deserialization.
 */
package com.soldedor.profile.performance.analysis;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A subject's performance statistics: the score items, the progress entries and the total,
 * mapped by Gson from the lowercase keys below.
 */
public class SubjectPerformance {

    /**
     * Each list is null, not empty, when its key is missing from the JSON.
     */
    @Expose
    @SerializedName("performance")
    private List<PerformanceItem> performance;
    @Expose
    @SerializedName("progress")
    private List<ProgressEntry> progress;
    /**
     * total is kept as the string the server sends; no number parsing happens here.
     */
    @Expose
    @SerializedName("total")
    private String total;

    public List<PerformanceItem> getPerformance() {
        return performance;
    }

    public List<ProgressEntry> getProgress() {
        return progress;
    }

    public String getTotal() {
        return total;
    }
}
