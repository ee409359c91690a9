/*
 * Holds one subject record parsed by Gson and serves as the row type SubjectsTableDao stores in
 * SUBJECTS_TABLE, mapping nine string fields to nine TEXT columns.
 */
package com.soldedor.tables;

import com.google.gson.annotations.SerializedName;

public class SubjectEntity {

    @SerializedName("icon")
    private String icon;
    /**
     * Priority is text here, unlike the Integer on ClassEntity. An ORDER BY on its TEXT column
     * therefore compares characters, so "10" sorts before "9".
     */
    @SerializedName("priority")
    private String priority;
    @SerializedName("status")
    private String status;
    @SerializedName("subjectid")
    private String subjectId;
    @SerializedName("subjectname")
    private String subjectName;
    @SerializedName("classid")
    private String classId;
    @SerializedName("isnepali")
    private String isNepali;
    @SerializedName("isstory")
    private String isStory;
    @SerializedName("allowmockup")
    private String allowMockup;

    public SubjectEntity(String icon, String priority, String status, String subjectId, String subjectName, String classId, String isNepali, String isStory, String allowMockup) {
        this.icon = icon;
        this.priority = priority;
        this.status = status;
        this.subjectId = subjectId;
        this.subjectName = subjectName;
        this.classId = classId;
        this.isNepali = isNepali;
        this.isStory = isStory;
        this.allowMockup = allowMockup;
    }

    public SubjectEntity() {
    }

    public String getIcon() {
        return icon;
    }

    public String getPriority() {
        return priority;
    }

    public String getStatus() {
        return status;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getClassId() {
        return classId;
    }

    /**
     * Despite the is prefix, this and isStory return the stored string, or null if the key was
     * absent, and not a boolean; callers must compare its text.
     */
    public String isNepali() {
        return isNepali;
    }

    public String isStory() {
        return isStory;
    }

    public String getAllowMockup() {
        return allowMockup;
    }

}
