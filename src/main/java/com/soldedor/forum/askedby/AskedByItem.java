/*
 * Holds one asker entry as parsed by Gson from the asked-by reply. The annotated fields map the
 * server's lowercase keys to the student, organization, class, posted time and image, and each is
 * read through a plain getter.
 */
package com.soldedor.forum.askedby;

import com.google.gson.annotations.SerializedName;

public class AskedByItem {
    @com.google.gson.annotations.Expose
    @SerializedName("studentname")
    private String studentName;
    @com.google.gson.annotations.Expose
    @SerializedName("studentimage")
    private String studentImage;
    @com.google.gson.annotations.Expose
    @SerializedName("organizationname")
    private String organizationName;
    @com.google.gson.annotations.Expose
    @SerializedName("classname")
    private String className;
    @com.google.gson.annotations.Expose
    @SerializedName("dataposteddatetime")
    private String postedDateTime;
    /**
     * This field has no serialized name or Expose mark; the adapter reads it to choose the loading
     * row.
     */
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
