/*
 * Persistent marks row: the five-argument constructor fills the shown data, and the setters add
 * the keys used to find the row later. The text rollno is kept alongside the int roll, which is
 * only ever written here, through setRoll. Every field except uid starts null or 0.
 */
package com.soldedor.sugarrecord;

import com.orm.SugarRecord;

/**
 * Sugar entity for one student's marks in an exam and subject, or the loading row (uid "load").
 * Stored rows are found by orgid, classid, sectionid, subjectid and examid, by roll.
 */
public class MarksObject extends SugarRecord {
    /**
     * Kind of list row ("load" marks the loading row); not part of the message itself.
     */
    String uid = "";
    String rollno;
    String name;
    String theory;
    String practical;
    String studentid;
    /**
     * A numeric column orders rows as numbers: with rollno as text, "10" would sort before "2",
     * while the int roll keeps 2 before 10.
     */
    int roll;
    String orgid;
    String classid;
    String sectionid;
    String subjectid;
    String examid;

    /**
     * No-arg constructor lets Sugar create instances before setting fields.
     */
    public MarksObject() {
    }

    /**
     * Loading-row constructor: every data field stays null and roll stays 0.
     */
    public MarksObject(String uid) {
        this.uid = uid;
    }

    /**
     * Leaves uid at "" and leaves the lookup keys and roll unset; they must be set before saving
     * if the row is to be found by them.
     */
    public MarksObject(String rollno, String name, String theory, String practical, String studentid) {
        this.rollno = rollno;
        this.name = name;
        this.theory = theory;
        this.practical = practical;
        this.studentid = studentid;
    }

    public String getUid() {
        return uid;
    }

    public String getRollno() {
        return rollno;
    }

    public String getName() {
        return name;
    }

    public String getTheory() {
        return theory;
    }

    public String getPractical() {
        return practical;
    }

    public String getStudentid() {
        return studentid;
    }

    public void setRoll(int roll) {
        this.roll = roll;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getSectionid() {
        return sectionid;
    }

    public void setSectionid(String sectionid) {
        this.sectionid = sectionid;
    }

    public String getSubjectid() {
        return subjectid;
    }

    public void setSubjectid(String subjectid) {
        this.subjectid = subjectid;
    }

    public String getExamid() {
        return examid;
    }

    public void setExamid(String examid) {
        this.examid = examid;
    }
}
