/*
 * Plain holder built in one of two ways: with only a type for the marker row, or with all sixteen
 * values, which leaves type at "". The fields are package-private, and only some of them have
 * getters.
 */
package com.soldedor.teacherapp.homework.homeworklisting;

/**
 * One homework of a class for a day, or the loading row (type "load"). The status is "" for the
 * teacher's own list, where a row opens the per-student view.
 */
public class HomeworkItem {

    String type = "";
    /**
     * Every one of these is null in a row made by the type-only constructor, so list code must
     * check getType before reading them.
     */
    String status, submitDate, file, studentId, className, sectionName, subjectName, nepaliDate,
            academicYear, homeworkDate, weekday, homework, teacherName, classId, sectionId, subjectId;

    /**
     * Marker-row constructor; every data field stays null.
     */
    public HomeworkItem(String type) {
        this.type = type;
    }

    /**
     * Sixteen arguments of the same type: swapping two of them still compiles, so each call must
     * follow exactly this order.
     */
    public HomeworkItem(String status, String submitDate, String file, String studentId, String className,
                        String sectionName, String subjectName, String nepaliDate, String academicYear,
                        String homeworkDate, String weekday, String homework, String teacherName, String classId,
                        String sectionId, String subjectId) {
        this.status = status;
        this.submitDate = submitDate;
        this.file = file;
        this.studentId = studentId;
        this.className = className;
        this.sectionName = sectionName;
        this.subjectName = subjectName;
        this.nepaliDate = nepaliDate;
        this.academicYear = academicYear;
        this.homeworkDate = homeworkDate;
        this.weekday = weekday;
        this.homework = homework;
        this.teacherName = teacherName;
        this.classId = classId;
        this.sectionId = sectionId;
        this.subjectId = subjectId;
    }

    /** Submit date. */
    public String getSubmitDate() {
        return submitDate;
    }

    /** Status; "" in the teacher's own list. */
    public String getStatus() {
        return status;
    }

    /** Attached file url, or "". */
    public String getFile() {
        return file;
    }

    public String getClassId() {
        return classId;
    }

    public String getSectionId() {
        return sectionId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    /** Row type: "load" for the loading row. */
    public String getType() {
        return type;
    }

    public String getClassName() {
        return className;
    }

    /**
     * Returns subjectName, despite the shorter getter name.
     */
    public String getSubject() {
        return subjectName;
    }

    /** Homework date. */
    public String getHomeworkDate() {
        return homeworkDate;
    }

    /** Homework text. */
    public String getHomework() {
        return homework;
    }

    public String getTeacherName() {
        return teacherName;
    }
}
