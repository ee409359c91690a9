/*
 * Gson model for one class's exam schedule: the class name, the class id, and the list of its
 * exams, each read from the JSON keys given in the annotations and exposed through read-only
 * getters.
 */
package com.soldedor.teacherlanding.troutine.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClassSchedule {

    @SerializedName("classname")
    @Expose
    private String className;

    @SerializedName("classid")
    @Expose
    private String classId;

    @SerializedName("exam")
    @Expose
    private List<ExamRoutine> exams = null;

    public String getClassName() {
        return this.className;
    }

    public String getClassId() {
        return this.classId;
    }

    public List<ExamRoutine> getExams() {
        return this.exams;
    }

}
