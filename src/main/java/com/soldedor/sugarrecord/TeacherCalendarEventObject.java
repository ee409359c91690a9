/*
 * Adds no fields; both constructors hand their work straight to CalendarEventObject, so this
 * subclass holds exactly the parent's columns.
 */
package com.soldedor.sugarrecord;

/**
 * Sugar entity for a school calendar event seen by a teacher: the same record as
 * CalendarEventObject, kept in its own table.
 */
public class TeacherCalendarEventObject extends CalendarEventObject {

    /**
     * Sugar needs this to create rows before filling their fields.
     */
    public TeacherCalendarEventObject() {
    }

    /**
     * Arguments run month, year, id, title, description, full date, weekday, active flag, day.
     */
    public TeacherCalendarEventObject(String datemnth, String dateyr, String e_id, String title, String desc,
                                      String fulldate, String day, String flag, String date) {
        // Arguments pass through in the same order, so the parent's argument order applies
        // unchanged.
        super(datemnth, dateyr, e_id, title, desc, fulldate, day, flag, date);
    }
}
