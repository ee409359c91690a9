/*
 * Adds only a title to the inherited report fields; Gson fills it from the "title" key.
 */
package com.soldedor.profile.performance.analysis;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A subject's overall performance (the same report as SubjectPerformance) with the subject title
 * that names its tab.
 */
public class PerformanceSummary extends SubjectPerformance {

    @Expose
    @SerializedName("title")
    private String title;

    public String getTitle() {
        return title;
    }
}
