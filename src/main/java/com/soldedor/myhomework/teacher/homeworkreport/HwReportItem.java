/*
 * Holds one row of the homework report. It is either filled by Gson from JSON keys such as
 * "studentname" and "userid", or built directly as a placeholder whose type marks the loading
 * spinner row.
 */
package com.soldedor.myhomework.teacher.homeworkreport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HwReportItem {
    @SerializedName("studentname")
    @Expose
    private String studentName;

    @SerializedName("objsubmitteddate")
    @Expose
    private String objSubmitDate;


    @SerializedName("subsubmitteddate")
    @Expose
    private String submitDate;


    @SerializedName("score")
    @Expose
    private String score;

    @SerializedName("userid")
    @Expose
    private String userId;

    /**
     * Row kind: blank for student rows and "load" for the spinner row the activity appends.
     */
    String type = " ";

    public HwReportItem(String type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public String getType() {

        // Null is mapped to a blank, so callers can call equals or switch on the result without a
        // null check.
        return type == null ? " " : type;
    }

    public String getScore() {
        return score;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    public String getObjSubmitDate() {
        return objSubmitDate;
    }
}
