/*
 * Gson model of a student-code lookup result. Each field is filled from the JSON key in its
 * @SerializedName, and the getters return the values unchanged, or null for any key missing from
 * the reply.
 */
package com.soldedor.auth.newparentregister;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The student a student code belongs to, with the school and class, mapped by Gson from the
 * lowercase keys below.
 */
public class StudentDetails {

    /**
     * All fields, ids included, are Strings, so numeric ids in the JSON are kept as text rather
     * than parsed.
     */
    @Expose
    @SerializedName("studentid")
    private String studentId;
    @Expose
    @SerializedName("firstname")
    private String firstName;
    @Expose
    @SerializedName("lastname")
    private String lastName;
    @Expose
    @SerializedName("classid")
    private String classId;
    @Expose
    @SerializedName("schoolid")
    private String schoolId;
    @Expose
    @SerializedName("schoolname")
    private String schoolName;
    @Expose
    @SerializedName("schooladdress")
    private String schoolAddress;
    /**
     * districtId and districtName come as a pair but are read independently, so either may be null
     * without the other.
     */
    @Expose
    @SerializedName("districtid")
    private String districtId;
    @Expose
    @SerializedName("districtname")
    private String districtName;

    public String getStudentId() {
        return studentId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getClassId() {
        return classId;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getSchoolAddress() {
        return schoolAddress;
    }

    public String getDistrictId() {
        return districtId;
    }

    public String getDistrictName() {
        return districtName;
    }
}
