/*
 * Holds one class's attendance summary as Gson deserializes it from a JSON object. Each field is
 * filled from the lowercase key named in its SerializedName and read back through a plain getter;
 * there is no other logic. Counts and percentages arrive as strings, so callers must parse them
 * before doing arithmetic.
 */
package com.soldedor.myhomework.play.attendance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.soldedor.teacherlanding.sections.SectionItem;

import java.util.List;

public class AttendanceReport {

    @SerializedName("latepercent")
    @Expose
    private String latePercent;
    @SerializedName("absentpercent")
    @Expose
    private String absentPercent;
    /**
     * Stays null when the JSON has no sections key, so getSections can return null rather than an
     * empty list.
     */
    @SerializedName("sections")
    @Expose
    private List<SectionItem> sections = null;
    @SerializedName("percentage")
    @Expose
    private String percentage;
    @SerializedName("all")
    @Expose
    private String all;

    @SerializedName("classid")
    @Expose
    private String classId;
    @SerializedName("present")
    @Expose
    private String present;

    @SerializedName("classname")
    @Expose
    private String className;

    @SerializedName("latecount")
    @Expose
    private String lateCount;

    public String getLatePercent() {
        return latePercent;
    }

    public String getAbsentPercent() {
        return absentPercent;
    }

    public List<SectionItem> getSections() {
        return sections;
    }

    public String getPercentage() {
        return percentage;
    }

    public String getAll() {
        return all;
    }

    public String getClassId() {
        return classId;
    }

    public String getPresent() {
        return present;
    }

    public String getClassName() {
        return className;
    }

    public String getLateCount() {
        return lateCount;
    }
}
