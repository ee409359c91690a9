// Stands in for the date library's DateConverter (the library is not served): Gregorian to
// Bikram Sambat, months 0-based both ways as in java.util.Calendar.
package com.hornet.dateconverter;

public class DateConverter {

    public ConvertedDate convert(int year, int month, int day) {
        b_2 date = new a_2().b(year, month + 1, day);
        return new ConvertedDate(date.a(), date.c(), date.b());
    }
}
