/*
 * Gson model for one saved practice exam, mapping lowercase JSON keys to String fields that the
 * adapter reads for display and launch. The type field has no annotations and is read only to pick
 * a loading row.
 */
package com.soldedor.practiceexam.list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PracticeListItem {

    @Expose
    @SerializedName("numberofchapters")
    private String numberOfChapters;
    @Expose
    @SerializedName("practiceexammasterid")
    private String practiceExamMasterId;
    @Expose
    @SerializedName("fullmark")
    private String fullMark;
    @Expose
    @SerializedName("date")
    private String date;

    @Expose
    @SerializedName("time")
    private String time;
    @Expose
    @SerializedName("answerviewedtime")
    private String answerViewedTime;

    public String getAnswerViewedTime() {
        return answerViewedTime;
    }

    String type;

    public String getPracticeExamMasterId() {
        return practiceExamMasterId;
    }

    public String getNumberOfChapters() {
        return numberOfChapters;
    }

    public String getFullMark() {
        return fullMark;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }
}
