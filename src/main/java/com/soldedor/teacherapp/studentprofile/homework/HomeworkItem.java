/*
 * Student-profile homework row that adds nothing of its own. Both constructors pass their
 * arguments straight to the teacher-side HomeworkItem, so the two lists share one row shape and
 * any adapter code written for the parent applies here.
 */
package com.soldedor.teacherapp.studentprofile.homework;

/**
 * One homework of a student with its submission status: the same row as the teacher's homework
 * list.
 */
public class HomeworkItem extends com.soldedor.teacherapp.homework.homeworklisting.HomeworkItem {

    /**
     * Passes only the type to the parent constructor.
     */
    public HomeworkItem(String type) {
        super(type);
    }

    /**
     * Every argument is a String, so a swapped pair would still compile; the order must match the
     * parent constructor exactly.
     */
    public HomeworkItem(String status, String submitDate, String file, String studentId, String className,
                        String sectionName, String subjectName, String nepaliDate, String academicYear,
                        String homeworkDate, String weekday, String homework, String teacherName, String classId,
                        String sectionId, String subjectId) {
        super(status, submitDate, file, studentId, className, sectionName, subjectName, nepaliDate, academicYear,
                homeworkDate, weekday, homework, teacherName, classId, sectionId, subjectId);
    }
}
