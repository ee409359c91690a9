package com.soldedor.forum.askedby;

import com.google.gson.a.c_2;

/**
 * One asker row parsed from JSON, using the lower-case serialized names below. kind has no
 * annotation, and the adapter reads it to pick a loading row.
 */
public class AskedByItem {
    @com.google.gson.a.a_2
    @c_2(a = "studentname")
    private String studentName;
    @com.google.gson.a.a_2
    @c_2(a = "studentimage")
    private String studentImage;
    @com.google.gson.a.a_2
    @c_2(a = "organizationname")
    private String organizationName;
    @com.google.gson.a.a_2
    @c_2(a = "classname")
    private String className;
    @com.google.gson.a.a_2
    @c_2(a = "dataposteddatetime")
    private String postedDateTime;
    String kind;

    public String getStudentName() {
        return studentName;
    }

    public String getStudentImage() {
        return studentImage;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getClassName() {
        return className;
    }

    public String getPostedDateTime() {
        return postedDateTime;
    }

    public String getKind() {
        return kind;
    }
}
