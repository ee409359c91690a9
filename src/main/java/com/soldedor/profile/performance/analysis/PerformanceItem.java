/*
 * Gson model for one score cell; all three values are kept as strings, so the score is text and
 * any number parsing is up to the code that shows it.
 */
package com.soldedor.profile.performance.analysis;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One score cell of a performance report: its title, the score text and the type code (QEC, QES,
 * PE, QA) that picks its icon.
 */
public class PerformanceItem {

    @Expose
    @SerializedName("score")
    private String score;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("type")
    private String type;

    public String getScore() {
        return score;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
