/*
 * Gson model for one homework record, mapping the JSON keys homeworkmasterid, classname and
 * subjectname to read-only fields.
 */
package com.soldedor.myhomework.teacher.viewquestionset;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeworkInfo {

    @Expose
    @SerializedName("homeworkmasterid")
    private String homeworkMasterId;
    @Expose
    @SerializedName("classname")
    private String className;
    @Expose
    @SerializedName("subjectname")
    private String subjectName;

    public String getHomeworkMasterId() {
        return homeworkMasterId;
    }

    public String getClassName() {
        return className;
    }

    public String getSubjectName() {
        return subjectName;
    }

}
