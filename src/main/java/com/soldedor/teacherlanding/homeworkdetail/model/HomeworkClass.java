/*
 * Gson model for one class in the homework report: its id, name, subjects and sections, as parsed
 * from a response and read by the landing fragment when it builds list rows.
 */
package com.soldedor.teacherlanding.homeworkdetail.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.soldedor.teacherlanding.sections.SectionItem;

import java.util.ArrayList;
import java.util.List;

public class HomeworkClass {

    @Expose
    @SerializedName("classid")
    String classId;

    @Expose
    @SerializedName("classname")
    String className;

    /**
     * Starts as an empty list, so a response with no "subject" key still yields a list whose size
     * can be checked.
     */
    @Expose
    @SerializedName("subject")
    List<HomeworkSubject> subjects = new ArrayList<>();

    @Expose
    @SerializedName("sections")
    private List<SectionItem> sections = null;

    public List<SectionItem> getSections() {
        return sections;
    }

    public String getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public List<HomeworkSubject> getSubjects() {
        return subjects;
    }
}
