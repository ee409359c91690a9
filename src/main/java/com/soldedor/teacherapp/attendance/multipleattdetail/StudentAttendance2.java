/*
 * Gson model for one student's summary in the attendance detail response, mapped from the JSON
 * keys named in the annotations. The present, late and days counts are kept as strings, exactly as
 * received, and MultipleAttDetailAdapter parses them into numbers when binding.
 */
package com.soldedor.teacherapp.attendance.multipleattdetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentAttendance2 {

    /**
     * Read from the JSON key "studentname".
     */
    @Expose
    @SerializedName("studentname")
    String name;

    @Expose
    @SerializedName("image")
    String image;

    @Expose
    @SerializedName("present")
    String present;

    @Expose
    @SerializedName("late")
    String late;

    @Expose
    @SerializedName("days")
    String days;


    public String getDays() {
        return days;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getPresent() {
        return present;
    }

    public String getLate() {
        return late;
    }
}
