package com.soldedor.teacherapp.homework.homeworklisting;

/**
 * One homework of a class for a day, or the loading row (type "load"). The status is "" for the
 * teacher's own list, where a row opens the per-student view.
 */
public class HomeworkItem {

    String type = "";
    String status, submitDate, file, studentId, className, sectionName, subjectName, nepaliDate,
            academicYear, homeworkDate, weekday, homework, teacherName, classId, sectionId, subjectId;

    public HomeworkItem(String type) {
        this.type = type;
    }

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
    public String a() {
        return submitDate;
    }

    /** Status; "" in the teacher's own list. */
    public String b() {
        return status;
    }

    /** Attached file url, or "". */
    public String c() {
        return file;
    }

    public String d() {
        return classId;
    }

    public String e() {
        return sectionId;
    }

    public String f() {
        return subjectId;
    }

    /** Row type: "load" for the loading row. */
    public String g() {
        return type;
    }

    public String h() {
        return className;
    }

    public String i() {
        return subjectName;
    }

    /** Homework date. */
    public String j() {
        return homeworkDate;
    }

    /** Homework text. */
    public String k() {
        return homework;
    }

    public String l() {
        return teacherName;
    }
}
