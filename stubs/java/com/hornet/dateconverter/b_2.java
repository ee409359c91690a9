// Stands in for keyrunHORNET date_converter's date Model (scrambled name; the library is not
// served): a year, a 0-based month and a day.
package com.hornet.dateconverter;

public class b_2 {

    private final int year;
    private final int month;
    private final int day;

    public b_2(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** getYear */
    public int a() {
        return year;
    }

    /** getDay */
    public int b() {
        return day;
    }

    /** getMonth, 0-based */
    public int c() {
        return month;
    }
}
