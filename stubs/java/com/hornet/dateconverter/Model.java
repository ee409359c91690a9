// Stands in for keyrunHORNET date_converter's date Model (the library is not served): a year, a 0-based month and a day.
package com.hornet.dateconverter;

public class Model {

    private final int year;
    private final int month;
    private final int day;

    public Model(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getDay() {
        return day;
    }

    /** 0-based */
    public int getMonth() {
        return month;
    }
}
