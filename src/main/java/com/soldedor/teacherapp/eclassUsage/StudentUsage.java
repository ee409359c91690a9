/*
 * Holds one student's usage row. Gson parses it from the per-class student report, and
 * StudentUsageAdapter serializes it back to JSON for the detail screen. Every field, the total
 * included, is a String mapped to the JSON key in its @SerializedName. @Expose lets each field
 * take part when Gson is set to require that annotation. Renaming a key breaks both the parsing
 * and the JSON handed to the detail screen.
 */
package com.soldedor.teacherapp.eclassUsage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentUsage {
    @SerializedName(value = "hh")
    @Expose
    private String hhInfo;
    @SerializedName(value = "qe")
    @Expose
    private String qeInfo;
    @SerializedName(value = "pe")
    @Expose
    private String peInfo;
    @SerializedName(value = "t")
    @Expose
    private String tInfo;
    @SerializedName(value = "lc")
    @Expose
    private String lcInfo;
    @SerializedName(value = "mc")
    @Expose
    private String mcInfo;
    @SerializedName(value = "studentname")
    @Expose
    private String studentName;
    @SerializedName(value = "studentimage")
    @Expose
    private String studentImage;
    @SerializedName(value = "classname")
    @Expose
    private String className;
    /**
     * StudentUsageAdapter shows this text after the prefix "Total Uses: ".
     */
    @SerializedName(value = "total")
    @Expose
    private String total;

    public String getHhInfo() {
        return hhInfo;
    }

    public String getQeInfo() {
        return qeInfo;
    }

    public String getPeInfo() {
        return peInfo;
    }

    public String getTInfo() {
        return tInfo;
    }

    public String getLcInfo() {
        return lcInfo;
    }

    public String getMcInfo() {
        return mcInfo;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStudentImage() {
        return studentImage;
    }

    public String getClassName() {
        return className;
    }

    public String getTotal() {
        return total;
    }
}
