/*
 * Shares its parent's simple name, so the superclass is named in full to avoid a clash; nothing is
 * added.
 */
package com.soldedor.teacherapp.examRoutine.examlisting;

/**
 * One subject of a teacher's exam routine: the same row as the parent's exam subject.
 */
public class ExamSubject extends com.soldedor.exam.ExamSubject {

    public ExamSubject(String subjectName, String examDate, String examTime) {
        super(subjectName, examDate, examTime);
    }
}
