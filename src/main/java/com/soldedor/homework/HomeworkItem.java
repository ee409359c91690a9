/*
 * Holds one homework entry mapped from JSON by Gson, with each exposed field matched to the key in
 * its SerializedName. The getters return the raw strings, which stay null when a key is absent;
 * HomeworkViewHolder passes them through nonNullString, and the adapter catches a null file.
 */
package com.soldedor.homework;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeworkItem {

    @Expose
    @SerializedName("classname")
    private String className;

    @Expose
    @SerializedName("subjectname")
    private String subjectName;

    @Expose
    @SerializedName("homework")
    private String homework;

    @Expose
    @SerializedName("file")
    private String file;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("teachername")
    private String teacherName;

    @Expose
    @SerializedName("submitdate")
    private String submitDate;

    /**
     * type has no serialization annotations and starts empty. The adapter treats "load" as a
     * loading row and any other value as homework.
     */
    String type = "";
    public String getType(){return type;}

    public String getClassName() {
        return className;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getHomework() {
        return homework;
    }

    public String getFile() {
        return file;
    }

    public String getStatus() {
        return status;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    public String getTeacherName() {
        return teacherName;
    }
}
