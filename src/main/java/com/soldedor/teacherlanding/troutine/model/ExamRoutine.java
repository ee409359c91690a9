/*
 * Gson model for one exam entry, with its id, subject, time and date copied verbatim from the JSON
 * keys in the annotations; time and date stay as raw strings with no parsing, so their format is
 * whatever the server sends.
 */
package com.soldedor.teacherlanding.troutine.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExamRoutine {

    @SerializedName("examroutineid")
    @Expose
    private String examRoutineId;


    @SerializedName("subjectname")
    @Expose
    private String subjectName;


    @SerializedName("examtime")
    @Expose
    private String examTime;


    @SerializedName("examdate")
    @Expose
    private String examDate;


    public String getExamRoutineId() {
        return this.examRoutineId;
    }


    public String getSubjectName() {
        return this.subjectName;
    }


    public String getExamTime() {
        return this.examTime;
    }


    public String getExamDate() {
        return this.examDate;
    }
}
