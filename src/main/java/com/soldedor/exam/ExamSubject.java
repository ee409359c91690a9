/*
 * Gson model of one exam subject row, read from the JSON keys subjectname, examdate and examtime.
 */
package com.soldedor.exam;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExamSubject {
    @Expose
    @SerializedName("subjectname")
    private String subjectName;
    @Expose
    @SerializedName("examtime")
    private String examTime;
    @Expose
    @SerializedName("examdate")
    private String examDate;
    /**
     * Defaults to empty. Nothing in this class sets it, and the adapter checks it for the literal
     * "load".
     */
    String type = "";

    public ExamSubject() {
    }

    /**
     * Takes the date before the time, which is not the order the fields are declared in.
     */
    public ExamSubject(String subjectName, String examDate, String examTime) {
        this.subjectName = subjectName;
        this.examDate = examDate;
        this.examTime = examTime;
    }
    
    public String getSubjectName() {
        return subjectName;
    }

    public String getExamTime() {
        return examTime;
    }

    public String getExamDate() {
        return examDate;
    }

    public String getType() {
        return type;
    }

}
