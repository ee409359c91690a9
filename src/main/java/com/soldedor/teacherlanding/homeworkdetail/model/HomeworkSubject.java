/*
 * Gson model for one subject within a class, holding flags and submission counts exactly as the
 * response strings give them; nothing here parses them into numbers.
 */
package com.soldedor.teacherlanding.homeworkdetail.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeworkSubject {

    @Expose
    @SerializedName("subjectid")
    String subjectId;

    @Expose
    @SerializedName("subjectname")
    String subjectName;

    /**
     * Kept as text; the landing fragment copies it into a row's status text without interpreting
     * it.
     */
    @Expose
    @SerializedName("isassigned")
    String isAssigned;

    @Expose
    @SerializedName("ismanual")
    String isManual;

    @Expose
    @SerializedName("submitted")
    String submitted;

    @Expose
    @SerializedName("notsubmitted")
    String notSubmitted;

    @Expose
    @SerializedName("passed")
    String passed;

    @Expose
    @SerializedName("failed")
    String failed;

    /**
     * The fragment copies this into a row's not-submitted count slot, while the notsubmitted value
     * goes into the passed count slot.
     */
    @Expose
    @SerializedName("all")
    String all;

    public String getIsManual() {
        return isManual;
    }

    public String getAll() {
        return all;
    }

    public String getPassed() {
        return passed;
    }

    public String getFailed() {
        return failed;
    }

    public String getSubmitted() {
        return submitted;
    }

    public String getNotSubmitted() {
        return notSubmitted;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getIsAssigned() {
        return isAssigned;
    }

}
