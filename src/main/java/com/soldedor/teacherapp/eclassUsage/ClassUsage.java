/*
 * Holds one class's row from the usage report, filled by Gson from the class-list response; each
 * field maps to the JSON key in its @SerializedName, and every value stays a String, including the
 * counts, so callers compare or show them as text.
 */
package com.soldedor.teacherapp.eclassUsage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClassUsage {
    @SerializedName(value = "eclassuser")
    @Expose
    private String eclassUser;
    @SerializedName(value = "total")
    @Expose
    private String total;
    /**
     * ClassUsageAdapter trims this and compares it to "0" to decide whether tapping the row opens
     * the student list.
     */
    @SerializedName(value = "active")
    @Expose
    private String active;
    @SerializedName(value = "classname")
    @Expose
    private String className;
    @SerializedName(value = "classid")
    @Expose
    private String classId;

    public String getEclassUser() {
        return eclassUser;
    }

    public String getTotal() {
        return total;
    }

    public String getActive() {
        return active;
    }

    public String getClassName() {
        return className;
    }

    public String getClassId() {
        return classId;
    }
}
