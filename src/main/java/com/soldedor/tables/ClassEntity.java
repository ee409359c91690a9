/*
 * Carries one class record parsed by Gson and is also the row type ClassTableDao writes to and
 * reads from CLASS_TABLE, where seven fields map to seven columns; the three list-state flags are
 * not part of that mapping.
 */
package com.soldedor.tables;

import com.google.gson.annotations.SerializedName;

public class ClassEntity {

    @SerializedName("classid")
    private String classId;
    @SerializedName("eclassid")
    private String eclassId;
    @SerializedName("classname")
    private String className;
    @SerializedName("priority")
    private Integer priority;
    /**
     * The JSON key and the matching CLASS_TABLE column are both spelled stauts, so both must keep
     * that spelling for status to load.
     */
    @SerializedName("stauts")
    private String status;
    /**
     * No constructor or setter here assigns these three, and ClassTableDao does not store them, so
     * a class read back from the table has all three false.
     */
    private boolean enabled, expanded, locked;
    @SerializedName("chapters")
    private String chapters;
    @SerializedName("topics")
    private String topics;

    public ClassEntity(String classId, String eclassId, String className, Integer priority, String status, String chapters, String topics) {
        this.classId = classId;
        this.eclassId = eclassId;
        this.className = className;
        this.priority = priority;
        this.status = status;
        this.chapters = chapters;
        this.topics = topics;
    }

    public ClassEntity() {
    }

    public String getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public String getStatus() {
        return status;
    }

    public Integer getPriority() {
        return priority;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getChapters() {
        return chapters;
    }

    public String getTopics() {
        return topics;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isLocked() {
        return locked;
    }

    public String getEclassId() {
        return eclassId;
    }

    /** The class name, under the name the search lists use. */
    public String getName() {
        return getClassName();
    }
}
