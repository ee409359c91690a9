/*
 * Has no setters, so its values never change after construction: the full constructor sets three
 * strings and the getters read them back. The no-arg constructor leaves all three null.
 */
package com.soldedor.teacherapp.attendance;

/**
 * One attendance day: its AD date, BS date and weekday.
 */
public class AttendanceDate {

    private String adDate;
    private String bsDate;
    private String weekday;

    public AttendanceDate() {
    }

    /**
     * No format check is made; the dates are stored as given.
     */
    public AttendanceDate(String adDate, String bsDate, String weekday) {
        this.adDate = adDate;
        this.bsDate = bsDate;
        this.weekday = weekday;
    }

    public String getAdDate() {
        return adDate;
    }

    public String getBsDate() {
        return bsDate;
    }

    public String getWeekday() {
        return weekday;
    }
}
