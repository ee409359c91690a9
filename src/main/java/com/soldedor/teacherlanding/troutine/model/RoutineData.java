/*
 * Plain holder for one slot of a day's routine, either a timed class with room, subject, teacher
 * and times, or a slot that carries a list of month items; each constructor fills only its own
 * subset of fields.
 */
package com.soldedor.teacherlanding.troutine.model;

import com.soldedor.util.customView.scrollto.MonthItem;

import java.util.List;

public class RoutineData {
    String dayName;
    String slot;
    String startTime;
    String endTime;
    String teacherName;
    String room;
    String subjectCode;
    List<MonthItem> classes=null;

    /**
     * Leaves every field null, including the day name.
     */
    public RoutineData() {
    }

    public RoutineData(String dayName) {
        this.dayName = dayName;
    }

    /**
     * Parameter order differs from field order: room and subjectCode come before startTime and
     * endTime, so callers must pass them in that order to avoid swapped values.
     */
    public RoutineData(String dayName, String slot, String room, String subjectCode, String startTime, String endTime, String teacherName) {
        this.dayName = dayName;
        this.slot = slot;
        this.room = room;
        this.subjectCode = subjectCode;
        this.startTime = startTime;
        this.endTime = endTime;
        this.teacherName = teacherName;
    }

    /**
     * Fills only the day, the slot and the month items; the times, teacher, room and subject stay
     * null.
     */
    public RoutineData(List<MonthItem> classes, String dayName,  String slot) {
        this.dayName = dayName;
        this.slot = slot;
        this.classes=classes;
    }

    public List<MonthItem> getClasses() {
        return classes;
    }

    public String getDayName() {
        return dayName;
    }

    public String getSlot() {
        return slot;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getTeacherName() {
        return teacherName;

    }
}
