/*
 * One subject assignment as returned by the server, mapped by Gson from teacherteachesid,
 * classsection and subjectname. SubjectAdapter shows the class and subject and uses the id for
 * deletion.
 */
package com.soldedor.teacherapp.myschool.addsubject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubjectItem {
    /**
     * Not mapped from JSON and defaults to a single space. SubjectAdapter therefore gives such
     * items the normal row type.
     */
    String viewType = " ";
    @SerializedName("teacherteachesid")
    @Expose
    private String teacherTeachesId;
    @SerializedName("classsection")
    @Expose
    private String classSection;
    @SerializedName("subjectname")
    @Expose
    private String subjectName;

    public String getTeacherTeachesId() {
        return teacherTeachesId;
    }

    public String getClassSection() {
        return classSection;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getViewType() {
        return viewType;
    }
}
