// Stands in for the date library's ConvertedDate (the library is not served): a Bikram Sambat
// date, its month 0-based.
package com.hornet.dateconverter;

public class ConvertedDate {

    private final int year;
    private final int month;
    private final int day;

    ConvertedDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
