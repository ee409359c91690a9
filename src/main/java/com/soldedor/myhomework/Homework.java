/*
 * Gson model for one entry in a student's homework list. The annotated fields are filled from the
 * JSON keys named in each @SerializedName, and the getters hand them unchanged to HomeworkAdapter,
 * which builds each row and the quiz or submitted-homework launch from them.
 */
package com.soldedor.myhomework;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Homework {
    /**
     * Set only by the constructor and read through getType, which HomeworkAdapter uses to choose a
     * row layout.
     */
    String type;
    @SerializedName("homeworkmasterid")
    @Expose
    private String homeworkMasterId;
    @SerializedName("subjectid")
    @Expose
    private String subjectId;
    @SerializedName("chapterid")
    @Expose
    private String chapterId;
    @SerializedName("subjectname")
    @Expose
    private String subjectName;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("startdate")
    @Expose
    private String startDate;
    @SerializedName("enddate")
    @Expose
    private String endDate;
    /**
     * Null means the objective part is not yet submitted, and HomeworkAdapter then opens the quiz
     * instead of the submitted view.
     */
    @SerializedName("objsubmitteddate")
    @Expose
    private String objSubmittedDate;
    /**
     * Whole days left, with 0 kept when the key is absent; HomeworkAdapter shows the count when it
     * is zero or more and a not-submitted state when it is negative.
     */
    @SerializedName("remainingdays")
    @Expose
    private int remainingDays;
    @SerializedName("teachername")
    @Expose
    private String teacherName;
    @SerializedName("profileimage")
    @Expose
    private String profileImage;
    @SerializedName("studenthomeworkmasterid")
    @Expose
    private String studentHomeworkMasterId;

    public Homework(String type) {
        this.type = type;
    }

    /**
     * Maps a null type to a single space, so callers can display or compare it without a null
     * check.
     */
    public String getType() {
        return type == null ? " " : type;
    }

    public String getHomeworkMasterId() {
        return homeworkMasterId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getTitle() {
        return title;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getObjSubmittedDate() {
        return objSubmittedDate;
    }

    public int getRemainingDays() {
        return remainingDays;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getProfileImage() {

        return profileImage;
    }

    public String getStudentHomeworkMasterId() {
        return studentHomeworkMasterId;
    }
}
