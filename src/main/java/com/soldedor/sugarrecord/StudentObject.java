/*
 * Persistent roster row: name, image and roll come from the constructor, while student_id, the
 * org, class and section keys and the numeric rollno are set afterwards.
 */
package com.soldedor.sugarrecord;

import com.orm.SugarRecord;

/**
 * Sugar entity for one student of a teacher's class list, cached per org, class and section and
 * listed by roll number. uid "load" marks the loading row.
 */
public class StudentObject extends SugarRecord {

    /**
     * No constructor or setter here changes it from "".
     */
    String uid = "";
    String name;
    String image;
    String roll;
    String student_id;
    String orgid;
    String classid;
    String sectionid;
    /**
     * An int copy of the roll, so stored rows sort 2 before 10 instead of as text.
     */
    int rollno;

    public StudentObject() {
    }

    public StudentObject(String name, String image, String roll) {
        this.name = name;
        this.image = image;
        this.roll = roll;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getRoll() {
        return roll;
    }

    public String getStudent_id() {
        return student_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

    /**
     * setClass_id and setSection_id write classid and sectionid, so the setter names differ from
     * the field names.
     */
    public void setClass_id(String classid) {
        this.classid = classid;
    }

    public void setSection_id(String sectionid) {
        this.sectionid = sectionid;
    }

    public void setRollno(int rollno) {
        this.rollno = rollno;
    }
}
