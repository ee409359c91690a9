/*
 * Holds one attendance entry that Sugar ORM stores as a table row, since the class extends
 * SugarRecord, and that Gson fills from JSON through the annotated fields. uid is not mapped from
 * JSON and is shared by getUid and the getAtt_id/setAtt_id pair.
 */
package com.soldedor.sugarrecord;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.orm.SugarRecord;

public class AttendanceObject extends SugarRecord {
    String uid;

    @Expose
    @SerializedName("bsdate")
    private String bsdate;
    @Expose
    @SerializedName("attendancedate")
    private String attendancedate;
    @Expose
    @SerializedName("days")
    private String days;
    @Expose
    @SerializedName("attendance")
    private String attendance;

    /**
     * Declared as Object, so Gson keeps whatever JSON shape arrives, such as a String, a Double
     * for a number, or null.
     */
    @Expose
    @SerializedName("intime")
    private Object intime;
    @Expose
    @SerializedName("outtime")
    private Object outtime;

    public AttendanceObject(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public String getBsdate() {
        return bsdate;
    }

    public String getAttendancedate() {
        return attendancedate;
    }

    public String getAttendance() {
        return attendance;
    }

    public void setAttendance(String attendance) {
        this.attendance = attendance;
    }

    public String getDays() {
        return days;
    }

    /**
     * Sugar ORM creates records through an empty constructor when it loads rows.
     */
    public AttendanceObject() {
    }

    public AttendanceObject(String bsdate, String attendancedate, String days, String attendance) {
        this.bsdate = bsdate;
        this.attendancedate = attendancedate;
        this.days = days;
        this.attendance = attendance;
    }

    public AttendanceObject(String bsdate, String attendancedate, String days, String attendance,
                            String uid) {
        this.bsdate = bsdate;
        this.attendancedate = attendancedate;
        this.days = days;
        this.attendance = attendance;
        this.uid = uid;
    }

    public String getAtt_id() {
        return uid;
    }

    public void setAtt_id(String att_id) {
        this.uid = att_id;
    }


}
