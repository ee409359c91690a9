/*
 * Holds one row of a teacher's homework list. Gson fills the exposed fields from the JSON keys
 * named in each annotation. The type-only constructor builds the "load" placeholder that the
 * activity appends and removes around page fetches, so a placeholder's getters return null strings
 * and zero counts.
 */
package com.soldedor.myhomework.teacher.homeworklanding;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeworkItem {
    // "load" marks the placeholder row shown while the next page is fetched.
    String type = " ";

    /**
     * Only the type is set here; every data field stays null or zero.
     */
    public HomeworkItem(String type) {
        this.type = type;
    }

    @SerializedName("homeworkmasterid")
    @Expose
    private String homeworkMasterId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("enddate")
    @Expose
    private String endDate;
    @SerializedName("assigneddate")
    @Expose
    private String assignedDate;
    @SerializedName("classname")
    @Expose
    private String className;
    @SerializedName("subjectname")
    @Expose
    private String subjectName;
    @SerializedName("assignedcount")
    @Expose
    private int assignedCount;
    @SerializedName("subsubmitted")
    @Expose
    private int subSubmitted;
    @SerializedName("objsubmitted")
    @Expose
    private int objSubmitted;
    @SerializedName("studenthomeworkmasterid")
    @Expose
    private String studentHomeworkMasterId;
    /**
     * A negative value makes the card show the homework as completed, and the value is also passed
     * as the "count" extra when the report opens.
     */
    @SerializedName("remainingdays")
    @Expose
    private int remainingDays;

    public int getRemainingDays() {
        return remainingDays;
    }

    public int getSubSubmitted() {
        return subSubmitted;
    }

    public int getObjSubmitted() {
        return objSubmitted;
    }

    /**
     * A null type is reported as " ", so callers can call equals on the result and such rows fall
     * into the ordinary homework view type.
     */
    public String getType() {
        return type == null ? " " : type;
    }

    public String getHomeworkMasterId() {
        return homeworkMasterId;
    }


    public String getTitle() {
        return title;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getAssignedDate() {
        return assignedDate;
    }

    public String getClassName() {
        return className;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public int getAssignedCount() {
        return assignedCount;
    }

    public String getStudentHomeworkMasterId() {
        return studentHomeworkMasterId;
    }
}
